/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (the library is not
 * served here): six wheels (year, month, day, hour, minute, second; setType says which show),
 * kept inside the range given by setRangDate: a column is bounded by the range's start or end
 * while the columns before it sit on that start or end, and the day column follows the month's
 * length. With setLayoutRes the caller's layout is used and its views with the ids year, month,
 * day, hour, min and second are the wheels (missing ones are added to its "timepicker" view);
 * its own buttons call returnData() and dismiss().
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] lows = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(options.layoutRes, new LinearLayout(context), false);
            View container = findByName("timepicker");
            for (int i = 0; i < 6; i++) {
                View found = findByName(WHEEL_IDS[i]);
                if (found instanceof WheelView) {
                    wheels[i] = (WheelView) found;
                    styleWheel(wheels[i]);
                } else if (container instanceof ViewGroup) {
                    wheels[i] = addWheel((ViewGroup) container);
                } else {
                    wheels[i] = new WheelView(context);
                }
            }
            if (options.customListener != null) {
                options.customListener.customLayout(rootView);
            }
        } else {
            LinearLayout row = buildDefaultLayout();
            for (int i = 0; i < 6; i++) {
                wheels[i] = addWheel(row);
            }
        }
        for (int i = 0; i < 6; i++) {
            wheels[i].setVisibility(i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            final int column = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[column] = lows[column] + newVal;
                refresh(column + 1);
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
        Calendar selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (selected.before(start)) selected = (Calendar) start.clone();
        if (selected.after(end)) selected = (Calendar) end.clone();
        for (int i = 0; i < 6; i++) {
            values[i] = selected.get(FIELDS[i]);
        }
        refresh(0);
    }

    private View findByName(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : rootView.findViewById(id);
    }

    /** Recomputes the range and labels of the columns from the given one on. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start.get(FIELDS[j]);
                atEnd &= values[j] == end.get(FIELDS[j]);
            }
            int low;
            int high;
            switch (i) {
                case 0: low = start.get(Calendar.YEAR); high = end.get(Calendar.YEAR); break;
                case 1: low = 0; high = 11; break;
                case 2:
                    low = 1;
                    high = new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3: low = 0; high = 23; break;
                default: low = 0; high = 59; break;
            }
            if (atStart) low = start.get(FIELDS[i]);
            if (atEnd) high = Math.min(high, end.get(FIELDS[i]));
            if (high < low) high = low;
            values[i] = Math.max(low, Math.min(values[i], high));
            lows[i] = low;
            List<String> labels = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                labels.add(i == 0 ? String.valueOf(v) : String.format(Locale.ROOT, "%02d", i == 1 ? v + 1 : v));
            }
            wheels[i].setItems(labels);
            wheels[i].setCurrentItem(values[i] - low);
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    /** Hands the wheels' date to the select listener. */
    public void returnData() {
        returnData(rootView);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), v);
        }
    }
}
