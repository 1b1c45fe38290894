/*
 * Draws sticky group headers from views the listener supplies, over a background band with an
 * optional divider strip at the bottom of each. Taps on a header become OnGroupClickListener
 * calls. Header views are kept in a map keyed by the group's first position: drawHeader fills it
 * and the tap handler reads it. Click handling is hooked lazily, when a RecyclerView first draws a
 * header.
 */
package com.welmetix.widget.sectionrecyclerview.library

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.widget.sectionrecyclerview.GroupHeaderDecoration
import com.welmetix.widget.sectionrecyclerview.library.listener.PowerLibGroupListener

/**
 * Sticky group headers built from views, on a background colour with a divider line under each;
 * taps on a header go to the click listener.
 */
class PowerfulStickyDecoration private constructor(
    private val listener: PowerLibGroupListener,
    override val headerHeight: Int,
    groupBackground: Int,
    divideColor: Int,
    private val divideHeight: Int,
    private val cacheEnable: Boolean,
    private val clickListener: OnGroupClickListener?,
) : GroupHeaderDecoration() {

    fun interface OnGroupClickListener {
        /** [groupPosition] is the group's first row; [x] is where the header was tapped. */
        fun onClick(view: View, groupPosition: Int, positionInGroup: Int, x: Float)
    }

    private val backgroundPaint = Paint().apply { color = groupBackground }
    private val dividePaint = Paint().apply { color = divideColor }
    /**
     * Filled on every fetch from the listener, even with caching off; cacheEnable only decides
     * whether drawHeader reads from it.
     */
    private val headerViews = HashMap<Int, View>()
    private var attached: RecyclerView? = null

    override fun groupKey(position: Int): String? = listener.getGroupName(position)

    override fun drawHeader(canvas: Canvas, parent: RecyclerView, position: Int, left: Int, top: Int, right: Int, bottom: Int) {
        // Wiring clicks here means it happens once a RecyclerView draws a header. attachClicks
        // itself returns early after the first time for each RecyclerView.
        attachClicks(parent)
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), backgroundPaint)
        val view = (if (cacheEnable) headerViews[position] else null)
            ?: listener.getGroupView(position)?.also { headerViews[position] = it }
            ?: return
        // The view gets the band minus the divider. With headerHeight 48 and divideHeight 2, the
        // view fills 0–46 and the divider fills 46–48.
        drawView(canvas, view, left, top, right, bottom - divideHeight)
        if (divideHeight > 0) {
            canvas.drawRect(left.toFloat(), (bottom - divideHeight).toFloat(), right.toFloat(), bottom.toFloat(), dividePaint)
        }
    }

    /** Draws [view] as the header of the group at [position] from now on. */
    fun notifyRedraw(recyclerView: RecyclerView, view: View, position: Int) {
        // Stored under the group's first position. drawHeader reads it when caching is on, and
        // taps always look here first.
        headerViews[position] = view
        recyclerView.invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachClicks(parent: RecyclerView) {
        // Comparing against the last RecyclerView stops a second touch listener from being added
        // on every redraw.
        if (clickListener == null || attached === parent) return
        attached = parent
        val detector = GestureDetector(parent.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Uses the same pinned and in-list header bounds as onDrawOver, so a tap hits what
                // was drawn.
                val position = headerPositionAt(parent, e.y)
                if (position < 0) return false
                val view = headerViews[position] ?: listener.getGroupView(position) ?: return false
                clickListener.onClick(view, position, 0, e.x)
                return true
            }
        })
        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Intercepts only a single tap that lands on a header, so scrolls and taps elsewhere
            // still reach the rows.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = detector.onTouchEvent(e)
        })
    }

    class Builder private constructor(private val listener: PowerLibGroupListener) {
        private var groupHeight = 0
        private var groupBackground = Color.TRANSPARENT
        private var divideColor = Color.TRANSPARENT
        private var divideHeight = 0
        /**
         * Caching is on unless turned off; colours default to transparent and heights to 0.
         */
        private var cacheEnable = true
        private var clickListener: OnGroupClickListener? = null

        fun setGroupHeight(height: Int): Builder = apply { groupHeight = height }

        fun setGroupBackground(color: Int): Builder = apply { groupBackground = color }

        fun setDivideColor(color: Int): Builder = apply { divideColor = color }

        fun setDivideHeight(height: Int): Builder = apply { divideHeight = height }

        fun setCacheEnable(enable: Boolean): Builder = apply { cacheEnable = enable }

        fun setOnClickListener(listener: OnGroupClickListener?): Builder = apply { clickListener = listener }

        fun build(): PowerfulStickyDecoration = PowerfulStickyDecoration(
            listener, groupHeight, groupBackground, divideColor, divideHeight, cacheEnable, clickListener
        )

        companion object {
            @JvmStatic
            fun init(listener: PowerLibGroupListener): Builder = Builder(listener)
        }
    }
}
