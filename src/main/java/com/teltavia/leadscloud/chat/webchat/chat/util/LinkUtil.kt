/*
 * Turns a TextView's whole text into one clickable, colored, non-underlined link that passes its
 * text to a listener on tap.
 */
package com.teltavia.leadscloud.chat.webchat.chat.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

fun TextView.toLink(link: LinkBean, click: OnLinkClickListener){
    val string = SpannableString(link.str)
    // The span covers the full string, so a tap anywhere on the text calls the listener with
    // link.str as the url.
    string.setSpan(object : ClickableSpan() {
        override fun onClick(p0: View) {
            click.onClick(p0,link.str)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false;
        }
    }, 0, link.str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
    // Color.parseColor throws IllegalArgumentException when link.color is not a form it accepts,
    // such as "#RRGGBB".
    string.setSpan(ForegroundColorSpan(Color.parseColor(link.color)), 0, link.str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = string
}
