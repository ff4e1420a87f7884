/*
 * Shows a dialog at the bottom of the screen with one wheel that lists the given strings and
 * starts at the entry equal to defValue. When a scroll ends, the wheel's listener stores the
 * chosen entry in a shared one-element holder on the UI thread. Confirm writes that entry to the
 * TextView and posts it on the default EventBus under the EDITSEX key. Cancel only closes the
 * dialog.
 */
package com.common.timeSlot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * description: 单列滚轮选择对话框
 */
public class WheelViewDialog {

    public static void show(Context context, final TextView textView, String defValue, final String
            title, final ArrayList<String> values) {
        // The anonymous listeners below can replace the chosen string through this one-element
        // array, which they could not do with a captured local. It stays "" when values is empty.
        final String[] sex = {""};
        int defIndex = 0;
        // The loop has no break, so with duplicates the last match wins: values [A, B, B] and
        // defValue B give index 2. With no match, the wheel starts at 0. defValue must be non-null
        // whenever values has entries, because equals is called on it.
        for (int i = 0; i < values.size(); i++) {
            //找到默认值对应的索引
            if (defValue.equals(values.get(i))) {
                defIndex = i;
            }
        }
        if (!values.isEmpty()) {
            sex[0] = values.get(defIndex);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
        @SuppressLint("InflateParams")
        View wheelViewDialog = inflater.inflate(R.layout.view_single_wheel, null, false);
        dialog.setContentView(wheelViewDialog);
        TextView tv_title = (TextView) wheelViewDialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_confirm = (TextView) wheelViewDialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) wheelViewDialog.findViewById(R.id.tv_cancel);
        WheelView wheel_data = (WheelView) wheelViewDialog.findViewById(R.id.wheel_data);
        wheel_data.setData(values);
        wheel_data.setDefault(defIndex);
        wheel_data.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(final int id, String text) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (id >= 0 && id < values.size()) {
                            sex[0] = values.get(id);
                        }
                    }
                });
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        // 确定选择
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If values is empty, get(0) throws and is caught here, so the dialog still closes
                // and the TextView is left unchanged.
                try {
                    // Only when there is neither a default nor a scrolled value is the first entry
                    // used; otherwise the stored selection (the entry shown at start unless endSelect
                    // changed it) is shown and posted.
                    if(TextUtils.isEmpty(defValue)&&TextUtils.isEmpty(sex[0])){
                        textView.setText(values.get(0));
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.EDITSEX,""+values.get(0)));
                    }else{
                        textView.setText(sex[0]);
                        // For values [A, B, C] and defValue B, the held string starts as B. If the
                        // wheel stops at index 2, it becomes C, so C is both shown and posted.
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.EDITSEX,sex[0]));
                    }
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });
        // 取消选择
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(wheelViewDialog);

        // Full width plus bottom gravity makes the dialog sit along the bottom edge of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

}
