/*
 * Draws three translucent rings growing from the view's centre while a looping value animator
 * runs, behind any child views. The animator's update listener stores its 0–1 value in fraction
 * and invalidates the view. onDraw turns that one value into each ring's radius and alpha.
 * startAnimation and stopAnimation switch the loop on and off, and detaching from the window
 * cancels it.
 */
package com.welmetix.widget.rippleview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

/**
 * A container that draws rings spreading out from its centre while the animation runs (shown
 * while recording audio).
 */
open class RippleAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#3D526EFF")
    }
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        // ViewGroups skip onDraw by default, so without this no ring would be drawn.
        setWillNotDraw(false)
    }

    fun startAnimation() {
        if (!animator.isRunning) animator.start()
    }

    fun stopAnimation() {
        animator.cancel()
        fraction = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (animator.isRunning) {
            val maxRadius = minOf(width, height) / 2f
            for (ring in 0 until RINGS) {
                // Rings are spaced a third of a cycle apart. At fraction 0.5 they sit at 0.5,
                // 0.833 and 0.167 of the maximum radius, with alpha 60, 20 and 100, so each ring
                // fades as it grows.
                val f = (fraction + ring.toFloat() / RINGS) % 1f
                paint.alpha = ((1 - f) * 120).toInt()
                canvas.drawCircle(width / 2f, height / 2f, maxRadius * f, paint)
            }
        }
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val RINGS = 3
    }
}
