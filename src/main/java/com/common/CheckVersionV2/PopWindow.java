package com.common.CheckVersionV2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.other.CallBackInterface;

/**
 * Advert / notice popup: optional image on top, title, text, a confirm button and a close button.
 * onLoad() is called once the views exist (so the caller can change the button text), doSome()
 * on confirm, onFail() when it cannot be shown.
 */
public class PopWindow {

    private Context context;
    private AlertDialog dialog;
    private Button btnSure;

    public PopWindow(Context context) {
        this.context = context;
    }

    public void showPop(String title, String content, String bgImg, final CallBackInterface callBack) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            if (callBack != null) {
                callBack.onFail();
            }
            return;
        }
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        if (!TextUtils.isEmpty(bgImg)) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(context).load(bgImg).into(image);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setPadding(0, pad / 2, 0, 0);
            root.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = new TextView(context);
            tvContent.setText(content);
            tvContent.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(tvContent);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Button btnClose = new Button(context);
        btnClose.setText(android.R.string.cancel);
        buttons.addView(btnClose, weight);
        btnSure = new Button(context);
        btnSure.setText(android.R.string.ok);
        buttons.addView(btnSure, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);

        dialog = new AlertDialog.Builder(context).setView(root).create();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.doSome();
                }
            }
        });
        if (callBack != null) {
            callBack.onLoad();
        }
        try {
            dialog.show();
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail();
            }
        }
    }

    public void setSureButtonText(String text) {
        if (btnSure != null) {
            btnSure.setText(text);
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
