// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// settings shared by the builders and the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;
    /** Stored only: NumberPicker has no public setter for its divider color. */
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean isDialog;

    // Time picker: shown fields (year, month, day, hour, minute, second), start date, labels.
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public boolean isCenterLabel = true;
    public int startYear = 1900;
    public int endYear = 2100;
}
