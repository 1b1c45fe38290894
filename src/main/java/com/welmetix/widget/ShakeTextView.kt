/*
 * Gives a text view a startShake call that hands itself and the requested swing count to
 * shakeView, which plays the sideways shake.
 */
package com.welmetix.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView that can shake to draw attention. */
open class ShakeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun startShake(counts: Int) = shakeView(this, counts)
}
