/*
 * Stand-in for the Spannable library's com.drake.spannable.span.CenterImageSpan (the library is
 * not served here): draws a drawable centred on the line, in place of the text it spans. Sizes and
 * paddings are in pixels. A drawable size of -1 (or no intrinsic size) makes the drawable as large
 * as the text plus the paddings; with setTextVisibility() the spanned text is drawn centred on the
 * drawable, in the text size given by setTextSize and the colour of the spans over it.
 */
package com.drake.spannable.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class CenterImageSpan(context: Context, @DrawableRes drawableRes: Int) : ReplacementSpan() {

    private val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)?.mutate()
    private var drawableWidth = 0
    private var drawableHeight = 0
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var paddingBottom = 0
    private var textSize = 0
    private var textVisibility = false

    fun setDrawableSize(width: Int, height: Int = width): CenterImageSpan = apply {
        drawableWidth = width
        drawableHeight = height
    }

    fun setPaddingHorizontal(left: Int, right: Int = left): CenterImageSpan = apply {
        paddingLeft = left
        paddingRight = right
    }

    fun setPaddingVertical(top: Int, bottom: Int = top): CenterImageSpan = apply {
        paddingTop = top
        paddingBottom = bottom
    }

    fun setTextSize(size: Int): CenterImageSpan = apply { textSize = size }

    fun setTextVisibility(visibility: Boolean = true): CenterImageSpan = apply { textVisibility = visibility }

    private fun textPaint(paint: Paint): TextPaint =
        TextPaint(paint).also { if (textSize > 0) it.textSize = textSize.toFloat() }

    private fun textWidth(paint: TextPaint, text: CharSequence?, start: Int, end: Int): Float =
        if (textVisibility && text != null) paint.measureText(text, start, end) else 0f

    private fun width(paint: TextPaint, text: CharSequence?, start: Int, end: Int): Int {
        val intrinsic = drawable?.intrinsicWidth ?: -1
        return when {
            drawableWidth > 0 -> drawableWidth
            drawableWidth == 0 && intrinsic > 0 -> intrinsic
            else -> Math.ceil(textWidth(paint, text, start, end).toDouble()).toInt() + paddingLeft + paddingRight
        }
    }

    private fun height(paint: TextPaint): Int {
        val intrinsic = drawable?.intrinsicHeight ?: -1
        return when {
            drawableHeight > 0 -> drawableHeight
            drawableHeight == 0 && intrinsic > 0 -> intrinsic
            else -> paint.fontMetricsInt.let { it.descent - it.ascent } + paddingTop + paddingBottom
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val tp = textPaint(paint)
        if (fm != null) {
            // Grow the line, evenly above and below its centre, when the drawable is taller.
            val lineFm = paint.fontMetricsInt
            val lineHeight = lineFm.descent - lineFm.ascent
            val extra = (height(tp) - lineHeight).coerceAtLeast(0)
            fm.ascent = lineFm.ascent - extra / 2
            fm.descent = lineFm.descent + (extra - extra / 2)
            fm.top = minOf(lineFm.top, fm.ascent)
            fm.bottom = maxOf(lineFm.bottom, fm.descent)
        }
        return width(tp, text, start, end)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val tp = TextPaint(paint)
        // The layout hands a replacement span a paint without the character styles over it, so
        // the colour spans are applied here, before this span's own text size.
        if (text is Spanned) {
            text.getSpans(start, end, CharacterStyle::class.java)
                .filter { it !== this }
                .forEach { it.updateDrawState(tp) }
        }
        if (textSize > 0) tp.textSize = textSize.toFloat()
        val w = width(tp, text, start, end)
        val h = height(tp)
        val lineFm = paint.fontMetricsInt
        val centerY = y + (lineFm.descent + lineFm.ascent) / 2
        val left = x.toInt()
        val drawableTop = centerY - h / 2
        drawable?.setBounds(left, drawableTop, left + w, drawableTop + h)
        drawable?.draw(canvas)
        if (textVisibility && text != null) {
            val fm = tp.fontMetricsInt
            val baseline = centerY - (fm.descent + fm.ascent) / 2
            val textX = x + (w - textWidth(tp, text, start, end)) / 2
            canvas.drawText(text, start, end, textX, baseline.toFloat(), tp)
        }
    }
}
