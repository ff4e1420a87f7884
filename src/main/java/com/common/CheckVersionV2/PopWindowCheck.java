package com.common.CheckVersionV2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Update dialog: title, message, confirm / cancel buttons and a download progress bar. After
 * confirm the buttons are hidden and the bar follows setProgress() until 100 %.
 */
public class PopWindowCheck {

    private Context context;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private LinearLayout buttons;
    private boolean confirmed;

    public PopWindowCheck(Context context) {
        this.context = context;
    }

    /**
     * @param showProgress show the progress bar at once
     * @param showSure     show the confirm button
     * @param cancelable   show the cancel button and allow back/outside dismissal (false for a
     *                     forced update)
     */
    public void show(String title, String message, boolean showProgress, boolean showSure,
                     boolean cancelable, final VersionCallBackInterface callBack) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        confirmed = false;
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvTitle);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(tvMessage);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar);
        tvProgress = new TextView(context);
        tvProgress.setText("0%");
        root.addView(tvProgress);
        setProgressVisible(showProgress);

        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Button btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        buttons.addView(btnCancel, weight);
        Button btnSure = new Button(context);
        btnSure.setText(android.R.string.ok);
        btnSure.setVisibility(showSure ? View.VISIBLE : View.GONE);
        buttons.addView(btnSure, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);

        dialog = new AlertDialog.Builder(context).setView(root).setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (!confirmed && callBack != null) {
                    callBack.doCancel();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.doCancel();
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = true;
                buttons.setVisibility(View.GONE);
                setProgressVisible(true);
                if (callBack != null) {
                    callBack.doSure();
                }
            }
        });
        dialog.show();
    }

    /**
     * Download progress in percent; the dialog closes at 100.
     */
    public void setProgress(int percent) {
        if (progressBar == null) {
            return;
        }
        setProgressVisible(true);
        progressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
        if (percent >= 100 && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // window already gone
            }
        }
    }

    private void setProgressVisible(boolean visible) {
        int v = visible ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(v);
        tvProgress.setVisibility(v);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
