/*
 * Sizes and draws an image span so that its vertical centre sits on the centre of the font's
 * ascent-to-descent band.
 */
package com.welmetix.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span centred on the text line, with [marginLeft] and [marginRight] px of space
 * around the image.
 */
class CenterAlignImageSpan(
    drawable: Drawable,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val drHeight = rect.bottom - rect.top
            val centerY = fontFm.ascent + fontHeight / 2
            // Worked case: ascent -30 and descent 10 give centerY -10. A 60 px drawable then sets
            // ascent and top to -40 and bottom and descent to 20, so the line grows to fit it.
            fm.ascent = centerY - drHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drHeight / 2
            fm.descent = fm.bottom
        }
        return marginLeft + rect.right + marginRight
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b = drawable
        val fm = paint.fontMetricsInt
        // With baseline y at 100, ascent -30 and descent 10, the text centre is 90, so a 60 px
        // drawable is moved down to 60.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x + marginLeft, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
