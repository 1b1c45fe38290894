package com.welmetix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A floating container the user can drag within its parent; on release it moves to the nearer
 * side edge. A tap without dragging goes to the child it lands on, or else calls the drag-view click
 * listener (or the plain click listener when none is set).
 */
open class DragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false
    private var clickListener: ((View) -> Unit)? = null

    fun setOnDragViewClickListener(listener: (View) -> Unit) {
        clickListener = listener
    }

    fun setCustomerWidth(width: Int) { layoutParams?.let { it.width = width; layoutParams = it } }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY
                startX = x
                startY = y
                dragging = false
            }

            MotionEvent.ACTION_MOVE ->
                if (Math.abs(ev.rawX - downRawX) > touchSlop || Math.abs(ev.rawY - downRawY) > touchSlop) dragging = true
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? ViewGroup
        // the touch's start was recorded by onInterceptTouchEvent, which sees every ACTION_DOWN first
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) dragging = true
                if (dragging && parentView != null) {
                    x = (startX + dx).coerceIn(0f, (parentView.width - width).toFloat().coerceAtLeast(0f))
                    y = (startY + dy).coerceIn(0f, (parentView.height - height).toFloat().coerceAtLeast(0f))
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    if (parentView != null) {
                        val toLeft = x + width / 2f < parentView.width / 2f
                        animate().x(if (toLeft) 0f else (parentView.width - width).toFloat()).setDuration(200).start()
                    }
                } else {
                    clickListener?.invoke(this) ?: performClick()
                }
                dragging = false
            }

            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
