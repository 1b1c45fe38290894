/*
 * Keeps an EditText's password masking in step with a check box.
 */
package com.welmetix.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.widget.EditText

object PasswordHelper {
    /** The check box shows the password while checked and hides it otherwise. */
    @JvmStatic
    fun bindPasswordEye(editText: EditText, eye: CheckBox) {
        fun apply(show: Boolean) {
            // The cursor position is saved before the transformation changes and put back
            // afterwards, clamped to the text length, so switching does not move it.
            val selection = editText.selectionEnd
            editText.transformationMethod = if (show) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            if (selection >= 0) editText.setSelection(selection.coerceAtMost(editText.text.length))
        }
        // Applied once at bind time so the field matches the box before any click.
        apply(eye.isChecked)
        eye.setOnCheckedChangeListener { _, isChecked -> apply(isChecked) }
    }
}
