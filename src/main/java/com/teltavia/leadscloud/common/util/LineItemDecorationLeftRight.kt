/*
 * Works like LineItemDecoration, but the divider is inset on both sides. Space is reserved below
 * each child, then a line is drawn over the gap from marginLeft to the child's right edge minus
 * marginRight.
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

class LineItemDecorationLeftRight(
    val context: Context,
    private val marginLeft: Int = getDp(16),
    private val marginRight: Int = getDp(16),
    private val mColor: Int = R.color.clo_f0f0f0,
    private val marBottom: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Reserves the strip that onDrawOver paints, so the line does not overlap the next item.
        outRect.bottom = marBottom
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Index childCount yields a null child, which the let block skips, so only real children
        // get a line.
        for (i in parent.childCount downTo 0) {
            val child: View? = parent.getChildAt(i)
            child?.let {
                val left = marginLeft.toFloat()
                val top = it.bottom.toFloat()
                // With a child right edge of 1080 and marginRight 48, the line ends at 1032.
                val right = it.right.toFloat() - marginRight
                val bottom = (it.bottom.toFloat() + marBottom)
                val paint = Paint()
                paint.color = ContextCompat.getColor(context,mColor)
                c.drawRect(left, top, right, bottom, paint)
            }

        }
    }
}
