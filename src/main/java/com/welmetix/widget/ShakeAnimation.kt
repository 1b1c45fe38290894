package com.welmetix.widget

import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/** Shakes [view] sideways [counts] times (used to point at a field with an error). */
internal fun shakeView(view: View, counts: Int) {
    val animation = TranslateAnimation(0f, 10f, 0f, 0f).apply {
        interpolator = CycleInterpolator(counts.toFloat())
        duration = 500
    }
    view.startAnimation(animation)
}
