package com.welmetix.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * Base TextWatcher with empty before and after callbacks, so subclasses need only implement
 * onTextChanged.
 */
abstract class CustomTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
