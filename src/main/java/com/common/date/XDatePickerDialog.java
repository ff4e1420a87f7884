package com.common.date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Date picker dialog that reports the chosen date through its own listener type
 * (monthOfYear is 0-based, as in DatePicker).
 */
public class XDatePickerDialog extends DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * @param themeResId dialog theme; 0 uses the context's default date picker theme
     */
    public XDatePickerDialog(Context context, int themeResId, final OnDateSetListener listener,
                             int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener == null ? null : new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                listener.onDateSet(view, y, m, d);
            }
        }, year, monthOfYear, dayOfMonth);
    }

    public XDatePickerDialog(Context context, OnDateSetListener listener,
                             int year, int monthOfYear, int dayOfMonth) {
        this(context, 0, listener, year, monthOfYear, dayOfMonth);
    }
}
