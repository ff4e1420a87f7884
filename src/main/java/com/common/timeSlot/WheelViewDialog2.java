/*
 * Shows a dialog at the bottom of the screen with two wheels and writes the pair of chosen
 * entries, joined by a space, into a TextView. defValue is split on spaces: its first part sets
 * wheel 1's starting index and its second part sets wheel 2's. Each wheel's listener records its
 * position and entry on the UI thread. Confirm then builds the text from whichever wheels moved,
 * using the starting entry for any wheel that did not move. Unlike the single-wheel dialog, no
 * event is posted.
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

import com.eltalin.kaopusongps.R;

import java.util.ArrayList;

/**
 * description: 双列滚轮选择对话框
 */
public class WheelViewDialog2 {
    /**
     * Holds the space-separated parts of defValue. Only the first two are read.
     */
    private String[] mx;
    /**
     * Empty means this wheel has not finished a scroll during the current showing. Confirm relies
     * on this to pick its branch.
     */
    private String currentWheel1Value = "";
    private String currentWheel2Value = "";

    private int currentWheel1Position;//滚轮1的当前选定索引
    private int currentWheel2Position;//滚轮2的当前选定索引
    private int defIndex = 0;//默认滚轮1的索引
    private int defIndex2 = 0;//默认滚轮2的索引
    public void show(Context context, final TextView textView, final String defValue, final String
            title, final ArrayList<String> values, final ArrayList<String> values2) {
        // All fields are per instance and are reset at the start of each show, so a reused
        // instance starts from the new defValue rather than the previous pick.
        defIndex = 0;
        defIndex2 = 0;
        currentWheel1Value = "";
        currentWheel2Value = "";
        mx = null;
        if(!TextUtils.isEmpty(defValue)){
            mx = defValue.split(" ");
            if(!" ".equalsIgnoreCase(defValue)){
                // At least two parts are needed. For example, "a b" with values [x, a] and values2
                // [b] gives defIndex 1 and defIndex2 0, while a single word leaves both wheels at
                // 0. Any parts after the second are ignored.
                if(mx!=null&&mx.length>1){
                    for (int i = 0; i < values.size(); i++) {
                        //找到默认值第一部分对应的索引
                        if (mx[0]!=null&&mx[0].equals(values.get(i))) {
                            defIndex = i;
                        }
                    }
                    for (int i = 0; i < values2.size(); i++) {
                        //找到默认值第二部分对应的索引
                        if (mx[1]!=null&&mx[1].equals(values2.get(i))) {
                            defIndex2 = i;
                        }
                    }
                }
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
        @SuppressLint("InflateParams")
        View wheelViewDialog = inflater.inflate(R.layout.view_single_wheel2, null, false);
        dialog.setContentView(wheelViewDialog);
        TextView tv_title = (TextView) wheelViewDialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_confirm = (TextView) wheelViewDialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) wheelViewDialog.findViewById(R.id.tv_cancel);
        WheelView wheel_data = (WheelView) wheelViewDialog.findViewById(R.id.wheel_data);
        WheelView wheel_data2 = (WheelView) wheelViewDialog.findViewById(R.id.wheel_data2);
        wheel_data.setData(values);
        wheel_data2.setData(values2);
        wheel_data.setDefault(defIndex);
        wheel_data2.setDefault(defIndex2);
        // These are seeded with the defaults so that confirm can read the entry an unmoved wheel
        // still shows.
        currentWheel1Position = defIndex;
        currentWheel2Position = defIndex2;

        wheel_data.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(final int position, String text) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (position >= 0 && position < values.size()) {
                            currentWheel1Position = position;
                            currentWheel1Value = values.get(position);
                        }
                    }
                });
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        wheel_data2.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(final int position, String text) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            currentWheel2Position = position;
                            currentWheel2Value = values2.get(position);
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
                // Any exception, such as get on an empty list, is caught, and the dialog still
                // closes either way.
                try {
                    if (currentWheel1Value.equals("") && currentWheel2Value.equals("")) {
                        // When neither wheel moved and there is no default, the first entries are
                        // joined: [x, a] and [b] give "x b". When there is a default, defValue is
                        // shown exactly as given, even if one of its parts matched no entry.
                        if (TextUtils.isEmpty(defValue)) {
                            textView.setText(values.get(0) + " " + values2.get(0));
                        }else{
                            textView.setText(defValue);
                        }
                    } else if (currentWheel1Value.equals("")) {
                        // Only wheel 2 moved, so wheel 1's part is the entry it shows.
                        textView.setText(values.get(currentWheel1Position) + " " + currentWheel2Value);
                    } else if (currentWheel2Value.equals("")) {
                        // Only wheel 1 moved, so wheel 2's part is the entry it shows.
                        textView.setText(currentWheel1Value + " " + values2.get(currentWheel2Position));
                    } else {
                        // Both wheels moved, e.g. wheel 1 at "a" and wheel 2 at "b" give "a b".
                        textView.setText(currentWheel1Value + " " + currentWheel2Value);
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
