/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (the library is
 * not served here): linked wheels over a list and, per item of it, a list of second-level items.
 * An item shows its IPickerViewData text, or toString(). Turning the first wheel puts the second
 * back on its first item; confirming hands both positions (and 0 for the unused third column) to
 * the select listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<? extends T> options1Items = new ArrayList<>();
    private List<? extends List<? extends T>> options2Items;
    private int option1;
    private int option2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = buildDefaultLayout();
        wheel1 = addWheel(row);
        wheel2 = addWheel(row);
        wheel3 = addWheel(row);
        wheel3.setVisibility(View.GONE);
        option1 = options.option1;
        option2 = options.option2;
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            option2 = 0;
            refresh();
            notifyChanged();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option2 = newVal;
            notifyChanged();
        });
        wheel1.setItems(new ArrayList<>());
        wheel2.setItems(new ArrayList<>());
    }

    /** The bounds let Kotlin callers pass lists of a subtype of T. */
    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        this.options1Items = options1Items != null ? options1Items : new ArrayList<>();
        this.options2Items = options2Items;
        refresh();
    }

    private void refresh() {
        option1 = Math.max(0, Math.min(option1, options1Items.size() - 1));
        wheel1.setItems(labels(options1Items));
        wheel1.setCurrentItem(option1);
        if (options2Items == null) {
            option2 = 0;
            wheel2.setVisibility(View.GONE);
            return;
        }
        wheel2.setVisibility(View.VISIBLE);
        List<? extends T> second = option1 < options2Items.size() && options2Items.get(option1) != null
                ? options2Items.get(option1) : new ArrayList<T>();
        option2 = Math.max(0, Math.min(option2, second.size() - 1));
        wheel2.setItems(labels(second));
        wheel2.setCurrentItem(option2);
    }

    private List<String> labels(List<? extends T> items) {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return labels;
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(option1, option2, 0);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, v);
        }
    }
}
