package com.welmetix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container that reaches under the status bar: its top padding grows by the status bar's height,
 * so its content starts below the bar.
 */
open class MergerStatus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0
        setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    }
}
