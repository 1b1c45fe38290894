/*
 * Stand-in for the Spannable library's com.drake.spannable extensions (the library is not served
 * here): setSpan puts spans over the whole text, addSpan appends text with spans over the appended
 * part. `what` is one span, a List or an Array of spans, or null for none. Both return a new
 * SpannableStringBuilder and leave the receiver as it was.
 */
package com.drake.spannable

import android.text.Spanned
import android.text.SpannableStringBuilder

fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    builder.applySpans(what, 0, builder.length, flags)
    return builder
}

fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    builder.applySpans(what, start, builder.length, flags)
    return builder
}

private fun SpannableStringBuilder.applySpans(what: Any?, start: Int, end: Int, flags: Int) {
    // An empty range cannot hold an exclusive span, and there is nothing to style.
    if (what == null || start >= end) return
    when (what) {
        is List<*> -> what.forEach { applySpans(it, start, end, flags) }
        is Array<*> -> what.forEach { applySpans(it, start, end, flags) }
        else -> setSpan(what, start, end, flags)
    }
}
