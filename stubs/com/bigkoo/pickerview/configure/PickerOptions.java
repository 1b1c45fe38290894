/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (the library is
 * not served here): what the builders collect and the picker views read. Colours are ARGB ints,
 * text sizes are in sp, 0 means the platform default. itemsVisibleCount, lineSpacingMultiplier,
 * isAlphaGradient and dividerColor are kept but the NumberPicker wheels draw in the platform style.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public View.OnClickListener cancelListener;

    /** Columns year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int option1;
    public int option2;
    public int option3;

    public int layoutRes;
    public CustomListener customListener;

    public String textContentTitle = "";
    public int textSizeTitle;
    public int textSizeContent;
    public int textColorTitle;
    public int bgColorTitle;
    public int textColorCancel;
    public int textColorConfirm;
    public int bgColorWheel;
    public int dividerColor;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;
    public boolean cancelable = true;
}
