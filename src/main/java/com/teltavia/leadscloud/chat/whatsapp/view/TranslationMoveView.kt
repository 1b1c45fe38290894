/*
 * Shows a translation button made of an icon, a language label and a Lottie loading animation, and
 * exposes the container and label views to callers. setOnTouchEvent splits the gestures on a given
 * view group between a tap callback and a DragView, using the touch-down point it keeps in oldX
 * and oldY. showLoading and hideLoading swap the icon and the animation, and detaching from the
 * window stops the animation.
 */
package com.teltavia.leadscloud.chat.whatsapp.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.welmetix.widget.DragView
import com.teltavia.leadscloud.R

import kotlin.math.abs

class TranslationMoveView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // The layout is inflated with this view as root, and the lookups below fill the private
        // fields. The non-null getters are valid only after construction, and only if the layout
        // has these ids.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_translation_move_view, this)
        flParent = view.findViewById(R.id.fl_parent)
        flTranslationView = view.findViewById(R.id.fl_translation)
        ivTranslation = view.findViewById(R.id.iv_translation)
        llLanguageView = view.findViewById(R.id.ll_language)
        tvLanguageView = view.findViewById(R.id.tv_language)
        animView = view.findViewById(R.id.translation_animation_view)
    }

    /**
     * Touch-down coordinates, relative to the touched view. They are the origin for the 5-pixel
     * tap threshold.
     */
    private var oldX: Float = 0.toFloat()
    private var oldY: Float = 0.toFloat()
    private var flParent: FrameLayout? = null
    private var flTranslationView: FrameLayout? = null
    private var ivTranslation: ImageView? = null
    val flTranslation: FrameLayout get() {
        return flTranslationView!!
    }

    private var llLanguageView: LinearLayout? = null
    val llLanguage: LinearLayout get() {
        return llLanguageView!!
    }

    private var tvLanguageView: TextView? = null
    val tvLanguage: TextView get() {
        return tvLanguageView!!
    }

    private var animView: LottieAnimationView? = null

    fun setOnTouchEvent(view: ViewGroup, parent: DragView, l: OnClickListener) {
        // The listener always returns true, so every event is consumed here. The view group's own
        // click handling never runs, and only the branches below decide between a tap and a drag.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    oldX = event.x
                    oldY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val offsetX = event.x - oldX
                    val offsetY = event.y - oldY
                    // A move under 5 pixels on both axes counts as jitter and is dropped. For
                    // example, a shift of (3, 4) is ignored, while (3, 6) is passed to the
                    // DragView.
                    if (abs(offsetX) < 5 && abs(offsetY) < 5) {

                    } else {
                        parent.onTouchEvent(event)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val offsetX = event.x - oldX
                    val offsetY = event.y - oldY
                    // A release near the down point is a tap, so the listener fires and the
                    // DragView never sees this UP. A release 5 or more pixels away on either axis
                    // ends the drag instead.
                    if (abs(offsetX) < 5 && abs(offsetY) < 5) {
                        l.onClick()
                    } else {
                        parent.onTouchEvent(event)
                    }
                }
            }
            true
        }
    }

    interface OnClickListener {
        fun onClick()
    }

    fun showLoading() {
        ivTranslation?.visibility = View.GONE
        animView?.visibility = View.VISIBLE
        animView?.removeAnimatorListener(animatorListener())
        // The loading animation loops until hideLoading or detachment cancels it.
        animView?.repeatCount = LottieDrawable.INFINITE
        animView?.clearAnimation()
        // Loads the animation from the app's assets by file name.
        animView?.setAnimation("cloudloading.json")
        animView?.playAnimation()
    }

    fun hideLoading() {
        animView?.cancelAnimation()
        animView?.visibility = View.GONE
        ivTranslation?.visibility = View.VISIBLE
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless loop started by showLoading so it does not keep running off screen.
        animView?.cancelAnimation()
    }

    private fun animatorListener(): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animView?.cancelAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }
    }
}
