/*
 * Holds a count label that SpanStrUtils appends after a truncated list, and measures how wide it
 * draws with a given paint. Call setCount before measuring, because an empty label measures as
 * zero.
 */
package com.teltavia.leadscloud.lib.widget.tokenautocomplete

import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import java.util.Locale

/**
 * Span that shows how many more items follow an ellipsized list.
 */
class CountSpan : CharacterStyle() {


  var countText: String = ""
    private set


  fun getCountTextWidthForPaint(paint: TextPaint?): Float {
    return if (TextUtils.isEmpty(countText)) {
      0.0f
    } else Layout.getDesiredWidth(countText, 0, countText.length, paint)
  }

  fun setCount(count: Int) {
    // A count of zero or less clears the label, so its measured width becomes 0.
    countText = if (count > 0) String.format(Locale.getDefault(), "...等%d", count) + "人" else ""
  }

  override fun updateDrawState(textPaint: TextPaint) {}


}
