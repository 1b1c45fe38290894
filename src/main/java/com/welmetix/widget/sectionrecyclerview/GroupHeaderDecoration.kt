package com.welmetix.widget.sectionrecyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared part of the section decorations: the first row of each group gets [headerHeight] of space
 * above it for its header, and the header of the group at the top stays pinned until the next
 * header pushes it up.
 */
abstract class GroupHeaderDecoration : RecyclerView.ItemDecoration() {

    protected abstract val headerHeight: Int

    /** Key of the group of [position]; null or empty means the row has no group. */
    protected abstract fun groupKey(position: Int): String?

    /** Draws the header of the group of [position] in the given bounds. */
    protected abstract fun drawHeader(canvas: Canvas, parent: RecyclerView, position: Int, left: Int, top: Int, right: Int, bottom: Int)

    protected fun isFirstInGroup(position: Int): Boolean {
        val key = groupKey(position)
        if (key.isNullOrEmpty()) return false
        return position == 0 || groupKey(position - 1) != key
    }

    /** Adapter position of the first row of the group of [position]. */
    protected fun groupStart(position: Int): Int {
        val key = groupKey(position)
        var start = position
        while (start > 0 && groupKey(start - 1) == key) start--
        return start
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var pinnedDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || groupKey(position).isNullOrEmpty()) continue
            if (!pinnedDrawn) {
                // The header of the top group stays at the top; the next group's header pushes it up.
                pinnedDrawn = true
                val bottom = pinnedBottom(parent, child, position)
                drawHeader(canvas, parent, groupStart(position), left, bottom - headerHeight, right, bottom)
            } else if (isFirstInGroup(position)) {
                drawHeader(canvas, parent, position, left, child.top - headerHeight, right, child.top)
            }
        }
    }

    /** Bottom of the pinned header above [child], the top row with a group, at [position]. */
    private fun pinnedBottom(parent: RecyclerView, child: View, position: Int): Int {
        val bottom = maxOf(headerHeight + parent.paddingTop, child.top)
        val itemCount = parent.adapter?.itemCount ?: 0
        return if (position + 1 < itemCount && groupKey(position + 1) != groupKey(position) && child.bottom < bottom) child.bottom else bottom
    }

    /** The first position of the group whose drawn header covers height [y], else -1. */
    protected fun headerPositionAt(parent: RecyclerView, y: Float): Int {
        var pinnedFound = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || groupKey(position).isNullOrEmpty()) continue
            if (!pinnedFound) {
                pinnedFound = true
                val bottom = pinnedBottom(parent, child, position)
                if (y >= bottom - headerHeight && y < bottom) return groupStart(position)
            } else if (isFirstInGroup(position) && y >= child.top - headerHeight && y < child.top) {
                return position
            }
        }
        return -1
    }

    companion object {
        /** Lays [view] out in the bounds and draws it there. */
        @JvmStatic
        fun drawView(canvas: Canvas, view: View, left: Int, top: Int, right: Int, bottom: Int) {
            val width = right - left
            val height = bottom - top
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
            canvas.save()
            canvas.translate(left.toFloat(), top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
    }
}
