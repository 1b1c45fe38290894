/*
 * Builds a one-line summary of a list: the prefix plus each EmailPerson nickName joined by commas,
 * or originalText when the list is empty. The text is truncated to fit maxWidth minus the room
 * kept for the count label. When EllipsizeBounds reports a cut, the text from the last comma
 * onward is replaced by the CountSpan label, and the span is attached there.
 */
package com.teltavia.leadscloud.lib.widget.tokenautocomplete

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import com.teltavia.leadscloud.common.bean.EmailPerson

object SpanStrUtils {

  @JvmStatic
  fun ellipsizeWithSpans(prefix: CharSequence?, countSpan: CountSpan?, objects: List<Any>, paint: TextPaint, originalText: CharSequence, maxWidth: Float): Spanned? {
    val count = objects.size
    var countWidth = 0f
    if (null != countSpan) {
      countSpan.setCount(count)
      // The label width plus a fixed 45 is taken off maxWidth below; the label shows the total
      // list size, not the number of hidden names.
      countWidth = countSpan.getCountTextWidthForPaint(paint) + 45f
    }

    val sb = StringBuffer()
    if (objects.isNotEmpty()) {
      if (!TextUtils.isEmpty(prefix)) sb.append(prefix)
      objects.forEachIndexed { index, any ->
        if (any is EmailPerson) {
          sb.append(any.nickName)
          if (index !=  objects.size - 1) {
            sb.append(",")
          }

        }
      }
    } else {
      sb.append(originalText)
    }

    val bounds = EllipsizeBounds()

    val ellipsized = TextUtils.ellipsize(sb, paint, maxWidth - countWidth, TextUtils.TruncateAt.END, false, bounds)
    val spannedString = SpannableStringBuilder(ellipsized)
    // Unequal bounds mean text was cut. A missing comma (-1) or a comma at index 0 leaves the
    // ellipsized text unchanged.
    if (bounds.ellipsisStart != bounds.ellipsisEnd && null != countSpan) {
      val commaPos = spannedString.lastIndexOf(",")
      if (commaPos < spannedString.length) {
        countSpan.setCount(count)
        if (commaPos > 0) {
          spannedString.replace(commaPos, spannedString.length, countSpan.countText)
          val end = spannedString.length
          spannedString.setSpan(countSpan, commaPos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      }
    }

    return spannedString
  }


  class EllipsizeBounds: TextUtils.EllipsizeCallback {

    var ellipsisStart = 0
      private set
    var ellipsisEnd = 0
      private set

    /**
     * TextUtils.ellipsize calls this with the cut range; equal values mean nothing was removed.
     */
    override fun ellipsized(start: Int, end: Int) {
      ellipsisStart = start
      ellipsisEnd = end
    }
  }

}
