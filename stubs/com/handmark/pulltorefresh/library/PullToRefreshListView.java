// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any
// registry: a pull-to-refresh wrapper around a real ListView. Like the original, the ListView
// carries a loading header row, so item click positions start at 1 for the first data row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private View emptyView;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = getRefreshableView();
        headerProgress = new ProgressBar(context);
        footerProgress = new ProgressBar(context);
        listView.addHeaderView(wrapIndicator(context, headerProgress), null, false);
        listView.addFooterView(wrapIndicator(context, footerProgress), null, false);
    }

    private static View wrapIndicator(Context context, ProgressBar progress) {
        // The frame keeps the row; with the bar gone the row has no height.
        FrameLayout frame = new FrameLayout(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        progress.setPadding(0, pad, 0, pad);
        progress.setVisibility(View.GONE);
        frame.addView(progress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL));
        return frame;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Layout attributes such as divider and selector reach the list, as in the original.
        ListView listView = attrs == null ? new ListView(context) : new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // The wrapper handles visibility; the list itself starts visible.
        listView.setVisibility(View.VISIBLE);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getVisibility() != View.VISIBLE) {
            return true;
        }
        return !listView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getVisibility() != View.VISIBLE) {
            return true;
        }
        return !listView.canScrollVertically(1);
    }

    @Override
    protected void onRefreshingChanged(boolean refreshing, boolean fromStart) {
        ProgressBar progress = fromStart ? headerProgress : footerProgress;
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            ListView listView = getRefreshableView();
            listView.setSelection(fromStart ? 0 : listView.getCount() - 1);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows newView in place of the list while the adapter has no rows. The view is moved into this
     * layout, so a view inflated without a parent works.
     */
    public final void setEmptyView(View newView) {
        if (emptyView != null) {
            getRefreshableViewWrapper().removeView(emptyView);
        }
        emptyView = newView;
        if (newView != null) {
            ViewGroup parent = (ViewGroup) newView.getParent();
            if (parent != null) {
                parent.removeView(newView);
            }
            getRefreshableViewWrapper().addView(newView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(newView);
    }
}
