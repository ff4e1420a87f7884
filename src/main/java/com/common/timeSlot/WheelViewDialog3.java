/*
 * Shows a single-column wheel picker in a dialog pinned to the bottom of the screen, and on
 * confirm broadcasts the chosen string as a REMIND CommonEvent on the default EventBus. show()
 * preselects the wheel at defValue's position. The wheel's endSelect callback stores the settled
 * entry in the static value field, and the confirm handler reads that field.
 */
package com.common.timeSlot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WheelViewDialog3 {

    /**
     * Shared by every dialog shown through this class and reset each time a dialog is shown.
     */
    private static String value = "";

    /**
     * The context must be an Activity, because the selection callback casts it to run on the UI
     * thread.
     */
    public static void show(final Context context, final TextView textView, final String defValue, String title, final ArrayList<String> values) {
        // Cleared first so a choice made in an earlier dialog is not posted when this one is
        // confirmed without scrolling.
        value = "";
        int position = 0;
        // Picks the last index whose entry equals defValue, or 0 if none matches; for values [a,
        // b, a] and defValue a, position becomes 2.
        for (int i = 0; i < values.size(); i++) {
            if (defValue.equals(values.get(i))) {
                position = i;
            }
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
        View view = inflater.inflate(R.layout.view_single_wheel3, null, false);
        dialog.setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_data);
        wheelView.setData(values);
        wheelView.setDefault(position);
        wheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(final int id, final String text) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An id outside the list is ignored, leaving value at whatever it held
                        // before.
                        if (id >= 0 && id < values.size()) {
                            value = values.get(id);
                        }
                    }
                });
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while posting is caught and ignored, for example
                // values.get(0) on an empty list when no value or default exists, so the dialog is
                // still dismissed.
                try {
                    // Post the selected value, falling back to the default or the first entry
                    if (TextUtils.isEmpty(value)) {
                        if (TextUtils.isEmpty(defValue)) {
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.REMIND, values.get(0)));
                        } else {
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.REMIND, defValue));
                        }
                    } else {
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.REMIND, value));
                    }
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Makes the dialog fill the screen's width and anchors it to the bottom, set before show()
        // is called.
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }


}
