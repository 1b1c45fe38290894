/*
 * Builder collects a layout and a size. On build it inflates the layout with no parent and passes
 * it to the private constructor. The constructor makes the window focusable through the true
 * passed to PopupWindow.
 */
package com.welmetix.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A focusable PopupWindow built from a layout; [getItemView] finds views in it.
 */
class CustomPopupWindow private constructor(contentView: View, width: Int, height: Int) :
    PopupWindow(contentView, width, height, true) {

    init {
        // A background is set together with isOutsideTouchable, so a tap outside the popup
        // dismisses it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    /**
     * Throws IllegalArgumentException when the layout has no view with this id.
     */
    fun getItemView(@IdRes id: Int): View = requireNotNull(contentView.findViewById<View>(id))

    class Builder(private val context: Context) {
        @LayoutRes
        private var layoutRes = 0
        // Width and height stay wrap content unless setwidth or setheight is called.
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT

        fun setContentView(@LayoutRes layoutRes: Int): Builder = apply { this.layoutRes = layoutRes }

        fun setwidth(width: Int): Builder = apply { this.width = width }

        fun setheight(height: Int): Builder = apply { this.height = height }

        fun build(): CustomPopupWindow {
            val view = LayoutInflater.from(context).inflate(layoutRes, null)
            return CustomPopupWindow(view, width, height)
        }
    }
}
