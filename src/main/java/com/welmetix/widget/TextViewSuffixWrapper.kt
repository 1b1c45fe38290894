package com.welmetix.widget

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Shows [mainContent] in [textView] cut to [lines] lines with [suffix] at the end (for example
 * "...more"); a part of the suffix can be coloured and made clickable with [suffixColor].
 */
class TextViewSuffixWrapper(val textView: TextView, private val lines: Int) {

    var mainContent: CharSequence? = null
    var suffix: CharSequence? = null

    /** Animates the change when [collapse] is called with animation, inside [sceneRoot]. */
    var transition: Transition? = AutoTransition()
    var sceneRoot: ViewGroup? = null

    private var colorStart = 0
    private var colorEnd = 0
    @ColorRes
    private var colorRes = 0
    private var onSuffixClick: (() -> Unit)? = null

    /** Colours the suffix characters [start] until [end] and calls [listener] when they are tapped. */
    fun suffixColor(start: Int, end: Int, @ColorRes colorRes: Int, listener: (() -> Unit)?) {
        colorStart = start
        colorEnd = end
        this.colorRes = colorRes
        onSuffixClick = listener
    }

    /** Shows the shortened text with the suffix; [animate] runs [transition] in [sceneRoot]. */
    fun collapse(animate: Boolean) {
        val root = sceneRoot
        if (animate && root != null) TransitionManager.beginDelayedTransition(root, transition)
        textView.post { textView.text = buildCollapsed() }
        if (onSuffixClick != null) textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildCollapsed(): CharSequence {
        val content = mainContent ?: ""
        val tail = styledSuffix()
        val width = textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight
        if (width <= 0 || fits(content, width)) return content
        var end = content.length
        while (end > 0 && !fits(SpannableStringBuilder(content, 0, end).append(tail), width)) end--
        return SpannableStringBuilder(content, 0, end).append(tail)
    }

    private fun fits(text: CharSequence, width: Int): Boolean {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width).build()
        return layout.lineCount <= lines
    }

    private fun styledSuffix(): CharSequence {
        val text = SpannableStringBuilder(suffix ?: "")
        val start = colorStart.coerceIn(0, text.length)
        val end = colorEnd.coerceIn(start, text.length)
        if (colorRes != 0 && end > start) {
            val color = ContextCompat.getColor(textView.context, colorRes)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onSuffixClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
