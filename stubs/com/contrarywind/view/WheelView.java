/*
 * Stand-in for Android-PickerView's com.contrarywind.view.WheelView (the library is not served
 * here): one column of a picker, built on the platform NumberPicker. setItems gives the labels,
 * the current item is the index of the selected label; the wheel does not wrap around and its
 * labels cannot be typed into.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Replaces the labels; the selection is kept when it is still in range. An empty list shows one blank row. */
    public void setItems(List<String> items) {
        int current = getValue();
        String[] labels = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
        setValue(Math.min(current, labels.length - 1));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
