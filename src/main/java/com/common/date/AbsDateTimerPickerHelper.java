package com.common.date;

import android.app.Activity;

/**
 * Shows an XDatePickerDialog; the type flag is passed to it as the dialog theme (0 = default).
 */
public class AbsDateTimerPickerHelper implements IDateTimePickerHelper {

    public AbsDateTimerPickerHelper() {
    }

    @Override
    public void showDatePicker(Activity activity, int year, int monthOfYear, int dayOfMonth, int type,
                               XDatePickerDialog.OnDateSetListener listener) {
        new XDatePickerDialog(activity, type, listener, year, monthOfYear, dayOfMonth).show();
    }
}
