// Stand-in for Spannable (com.drake:spannable), which the registry does not serve: the members the
// app calls.
package com.drake.spannable.span

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** Text colour span. */
class ColorSpan(@ColorInt color: Int) : ForegroundColorSpan(color)
