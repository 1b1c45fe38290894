/*
 * A single shared no-op span whose draw and measure callbacks leave the paint unchanged, so
 * attaching INSTANCE marks a range without changing how it looks or how big it is.
 */
package com.teltavia.leadscloud.lib.widget.tokenautocomplete

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Marker span without any display or measuring effect.
 */

class DummySpan private constructor() : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {

    }

    override fun updateMeasureState(textPaint: TextPaint) {

    }

    companion object {
        val INSTANCE = DummySpan()
    }
}
