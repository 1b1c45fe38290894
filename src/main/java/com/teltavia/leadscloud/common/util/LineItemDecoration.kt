/*
 * Draws a divider under each RecyclerView item. getItemOffsets reserves marBottom pixels below
 * every child, and onDrawOver paints a rectangle of that height into the reserved gap, from the
 * fixed left inset to the child's right edge.
 */
package com.teltavia.leadscloud.common.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R

/**
 * mColor is a color resource id, resolved through ContextCompat at draw time. marginLeft is
 * measured from the parent's left edge, not the child's.
 */
class LineItemDecoration(
    val context: Context,
    private val marginLeft: Int = getDp(16),
    private val mColor: Int = R.color.clo_f5f6f9,
    private var marBottom: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without this gap the line drawn below would cover the top of the next item.
        outRect.bottom = marBottom
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The loop starts at childCount, one past the last valid index. getChildAt returns null
        // there, and the let block skips it.
        for (i in parent.childCount downTo 0) {
            val child: View? = parent.getChildAt(i)
            child?.let {
                val left = marginLeft.toFloat()
                val top = it.bottom.toFloat()
                val right = it.right.toFloat()
                val bottom = (it.bottom.toFloat() + marBottom)
                val paint = Paint()
                paint.color = ContextCompat.getColor(context,mColor)
                c.drawRect(left, top, right, bottom, paint)
            }

        }
    }
}
