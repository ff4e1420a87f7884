// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// up to three linked option wheels: the second level lists options2Items.get(first choice), the
// third options3Items.get(first).get(second). Items show getPickerViewText() when they are
// IPickerViewData, otherwise toString(). The lists are read again on each show.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (wheel1 != null) {
            wheel1.setValue(0);
            refreshWheels();
        }
    }

    @Override
    protected void initWheels() {
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                wheel2.setValue(0);
                wheel3.setValue(0);
                refreshLevel2();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                wheel3.setValue(0);
                refreshLevel3();
            }
        });
    }

    @Override
    protected void onPrepareShow() {
        refreshWheels();
    }

    private void refreshWheels() {
        List<T> level1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        setWheelValues(wheel1, texts(level1), mPickerOptions.cyclic);
        refreshLevel2();
    }

    // The wheel being turned is not reset; only the levels below it are.
    private void refreshLevel2() {
        wheel2.setVisibility(options2Items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        List<T> level2 = childList(options2Items, choice1());
        setWheelValues(wheel2, texts(level2), mPickerOptions.cyclic);
        refreshLevel3();
    }

    private void refreshLevel3() {
        wheel3.setVisibility(options3Items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        List<List<T>> level3Lists = childList(options3Items, choice1());
        List<T> level3 = childList(level3Lists, choice2());
        setWheelValues(wheel3, texts(level3), mPickerOptions.cyclic);
    }

    private int choice1() {
        return wheel1.isEnabled() ? wheel1.getValue() : 0;
    }

    private int choice2() {
        return wheel2.getVisibility() == NumberPicker.VISIBLE && wheel2.isEnabled() ? wheel2.getValue() : 0;
    }

    private static <E> List<E> childList(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            if (item instanceof IPickerViewData) {
                texts[i] = ((IPickerViewData) item).getPickerViewText();
            } else {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener == null) {
            return;
        }
        int o1 = choice1();
        int o2 = choice2();
        int o3 = wheel3.getVisibility() == NumberPicker.VISIBLE && wheel3.isEnabled() ? wheel3.getValue() : 0;
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, null);
    }
}
