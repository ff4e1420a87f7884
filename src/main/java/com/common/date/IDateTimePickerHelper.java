package com.common.date;

import android.app.Activity;

/**
 * Shows a date picker and reports the chosen date to the listener (monthOfYear is 0-based).
 */
public interface IDateTimePickerHelper {

    /**
     * @param type picker style flag passed through to the dialog (callers pass 0)
     */
    void showDatePicker(Activity activity, int year, int monthOfYear, int dayOfMonth, int type,
                        XDatePickerDialog.OnDateSetListener listener);
}
