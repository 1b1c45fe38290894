package com.teltavia.leadscloud.login.mvi

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R

// Shows the agreement text with clickable, coloured user-policy (block1) and privacy-policy (block2) links.
fun TextView.initAgreement(block1: () -> Unit, block2: () -> Unit) {
    val iHaveReadAndAccepted = id2String(R.string.i_have_read_and_accepted).toString()
    // Ideographic spaces pad each link so its tap area and colour reach past the words. The span
    // offsets include this padding.
    val userPolicy = "\u3000" + id2String(R.string.user_policy) + "\u3000"
    val and = id2String(R.string.and).toString()
    val privacyPolicy = "\u3000" + id2String(R.string.privacy_policy) + "\u3000"
    val text = "$iHaveReadAndAccepted$userPolicy$and$privacyPolicy"
    val string = SpannableString(text)
    // The range starts after the prefix. For example, a 10-char prefix plus a 4-char title padded
    // to 6 gives [10, 16).
    string.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            block1.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drops the default link underline. Colour comes from the ForegroundColorSpan below.
            ds.isUnderlineText = false
        }
    }, iHaveReadAndAccepted.length, iHaveReadAndAccepted.length + userPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The privacy link is the last segment, so its range is measured back from the end.
    string.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            block2.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }, string.length - privacyPolicy.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod the ClickableSpans never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
    string.setSpan(ForegroundColorSpan(Color.parseColor("#526EFF")), iHaveReadAndAccepted.length, iHaveReadAndAccepted.length + userPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    string.setSpan(ForegroundColorSpan(Color.parseColor("#526EFF")), string.length - privacyPolicy.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = string
}
