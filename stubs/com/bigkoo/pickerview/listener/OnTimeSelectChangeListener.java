/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectChangeListener (the
 * library is not served here): hears the date each time a wheel of the time picker turns.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
