// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// wheels for the date and time fields chosen by the type flags; confirm returns the Date. Fields
// that are not shown keep the value of the start date.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    // Calendar fields in wheel order: year, month, day, hour, minute, second.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
    }

    /** Sets the date the wheels show. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (wheels[0] != null) {
            updateWheels();
        }
    }

    @Override
    protected void initWheels() {
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            wheels[i] = addWheel();
            final int index = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                    if (index < 2) {
                        // Day count depends on year and month.
                        updateWheel(2);
                    }
                }
            });
            if (mPickerOptions.isCenterLabel && label(i).length() > 0) {
                TextView labelView = new TextView(mPickerOptions.context);
                labelView.setText(label(i));
                labelView.setTextColor(mPickerOptions.textColorCenter);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
                labelView.setGravity(Gravity.CENTER);
                wheelRow.addView(labelView);
            }
        }
        updateWheels();
    }

    private String label(int index) {
        String[] labels = mPickerOptions.labels;
        return labels != null && index < labels.length && labels[index] != null ? labels[index] : "";
    }

    // Wheel value for a field: years from startYear, months from 1, days from 1, the rest from 0.
    private int wheelMin(int index) {
        if (index == 0) {
            return mPickerOptions.startYear;
        }
        return index == 1 || index == 2 ? 1 : 0;
    }

    private int wheelMax(int index) {
        switch (index) {
            case 0:
                return mPickerOptions.endYear;
            case 1:
                return 12;
            case 2:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int fieldValue(int index) {
        int value = current.get(FIELDS[index]);
        return index == 1 ? value + 1 : value;
    }

    private void setField(int index, int wheelValue) {
        int value = wheelMin(index) + wheelValue;
        if (index == 1) {
            // Clamp the day first so e.g. 31 January -> February does not roll into March.
            Calendar probe = (Calendar) current.clone();
            probe.set(Calendar.DAY_OF_MONTH, 1);
            probe.set(Calendar.MONTH, value - 1);
            int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, Math.min(current.get(Calendar.DAY_OF_MONTH), maxDay));
            current.set(Calendar.MONTH, value - 1);
        } else if (index == 0) {
            Calendar probe = (Calendar) current.clone();
            probe.set(Calendar.DAY_OF_MONTH, 1);
            probe.set(Calendar.YEAR, value);
            int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, Math.min(current.get(Calendar.DAY_OF_MONTH), maxDay));
            current.set(Calendar.YEAR, value);
        } else {
            current.set(FIELDS[index], value);
        }
    }

    private void updateWheels() {
        for (int i = 0; i < 6; i++) {
            updateWheel(i);
        }
    }

    private void updateWheel(int i) {
        NumberPicker wheel = wheels[i];
        if (wheel == null) {
            return;
        }
        boolean withLabel = !mPickerOptions.isCenterLabel;
        int min = wheelMin(i);
        int max = wheelMax(i);
        String[] values = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            String text = i == 0 ? String.valueOf(v) : String.format("%02d", v);
            values[v - min] = withLabel ? text + label(i) : text;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        int value = Math.min(Math.max(fieldValue(i), min), max);
        wheel.setValue(value - min);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
