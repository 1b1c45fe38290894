/*
 * Stand-in for the Spannable library's com.drake.spannable.span.ColorSpan (the library is not
 * served here): a text colour span, from an ARGB colour int or a "#rrggbb" string.
 */
package com.drake.spannable.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class ColorSpan(@ColorInt color: Int) : ForegroundColorSpan(color) {

    constructor(color: String) : this(Color.parseColor(color))
}
