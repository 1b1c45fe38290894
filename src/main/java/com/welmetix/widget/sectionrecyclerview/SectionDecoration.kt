/*
 * Reserves and draws a header above each group's first row. Groups are keyed by the listener's
 * group name, and each header is drawn from the view the listener returns, measured and laid out
 * into the header bounds on every draw.
 */
package com.welmetix.widget.sectionrecyclerview

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Group headers built from views ([PowerGroupListener.getGroupView]), pinned at the top.
 */
class SectionDecoration private constructor(
    private val listener: PowerGroupListener,
    override val headerHeight: Int,
) : GroupHeaderDecoration() {

    override fun groupKey(position: Int): String? = listener.getGroupName(position)

    override fun drawHeader(canvas: Canvas, parent: RecyclerView, position: Int, left: Int, top: Int, right: Int, bottom: Int) {
        // When the listener gives no view, the header's space stays empty.
        val view = listener.getGroupView(position) ?: return
        drawView(canvas, view, left, top, right, bottom)
    }

    class Builder private constructor(private val listener: PowerGroupListener) {
        private var groupHeight = 0

        fun setGroupHeight(height: Int): Builder = apply { groupHeight = height }

        fun build(): SectionDecoration = SectionDecoration(listener, groupHeight)

        companion object {
            @JvmStatic
            fun init(listener: PowerGroupListener): Builder = Builder(listener)
        }
    }
}
