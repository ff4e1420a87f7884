package com.eltalin.postman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a content view (its children from XML) and switches between content, loading, empty and
 * error states. The empty and error views call the retry listener when tapped.
 */
public class MultipleStatusView extends FrameLayout {

    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;

    private final List<View> contentViews = new ArrayList<View>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnClickListener onRetryClickListener;
    private int viewStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(getContext()));
            layout.addView(label(R.string.Status_loading));
            loadingView = addStatusView(layout);
        }
        show(STATUS_LOADING, loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStatusView(label(R.string.No_data));
            emptyView.setOnClickListener(retry());
        }
        show(STATUS_EMPTY, emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStatusView(label(R.string.Status_error_retry));
            errorView.setOnClickListener(retry());
        }
        show(STATUS_ERROR, errorView);
    }

    private OnClickListener retry() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            }
        };
    }

    private TextView label(int textRes) {
        TextView textView = new TextView(getContext());
        textView.setText(textRes);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private View addStatusView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(int status, View statusView) {
        viewStatus = status;
        for (View content : contentViews) {
            content.setVisibility(status == STATUS_CONTENT ? View.VISIBLE : View.GONE);
        }
        showIf(loadingView, statusView);
        showIf(emptyView, statusView);
        showIf(errorView, statusView);
    }

    private static void showIf(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
}
