/*
 * Draws each group's title as text on a filled band. Group ids, titles and the row count come from
 * a MyPowerGroupListener, while GroupHeaderDecoration handles the header space and pinning. The
 * Builder collects the height, text size and colours, then build passes them to the private
 * constructor.
 */
package com.welmetix.widget.sectionrecyclerview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Group titles drawn as text on a coloured band, pinned at the top.
 */
class MyTitleItemDecoration private constructor(
    private val listener: MyPowerGroupListener,
    override val headerHeight: Int,
    textSize: Int,
    textColor: Int,
    textBgColor: Int,
) : GroupHeaderDecoration() {

    private val bgPaint = Paint().apply { color = textBgColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize.toFloat()
        color = textColor
    }

    /**
     * Rows past the listener's size count as having no group, so they get no header space and no
     * header.
     */
    override fun groupKey(position: Int): String? =
        if (position in 0 until listener.getSize()) listener.getId(position) else null

    override fun drawHeader(canvas: Canvas, parent: RecyclerView, position: Int, left: Int, top: Int, right: Int, bottom: Int) {
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), bgPaint)
        // Without a title, only the background band is drawn.
        val title = listener.getGroupName(position) ?: return
        val metrics = textPaint.fontMetrics
        // Centres the text vertically. In a band from 0 to 40 with ascent -30 and descent 8, the
        // baseline is 20 + 11 = 31.
        val baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(title, left + parent.paddingLeft + textPaint.textSize, baseline, textPaint)
    }

    class Builder private constructor(private val listener: MyPowerGroupListener) {
        private var titleHeight = 0
        private var textSize = 0
        private var textColor = Color.BLACK
        private var textBgColor = Color.TRANSPARENT

        fun setTitleHeight(height: Int): Builder = apply { titleHeight = height }

        fun setTextSize(size: Int): Builder = apply { textSize = size }

        fun setTextColor(color: Int): Builder = apply { textColor = color }

        fun setTextBgColor(color: Int): Builder = apply { textBgColor = color }

        fun build(): MyTitleItemDecoration = MyTitleItemDecoration(listener, titleHeight, textSize, textColor, textBgColor)

        companion object {
            @JvmStatic
            fun init(listener: MyPowerGroupListener): Builder = Builder(listener)
        }
    }
}
