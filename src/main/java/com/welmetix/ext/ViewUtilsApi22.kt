/*
 * Tries View.setLeftTopRightBottom first. If that method is missing at runtime, the
 * NoSuchMethodError clears a flag shared by all instances, so this call and every later one fall
 * back to the reflective setFrame in ViewUtilsBase.
 */
package com.welmetix.ext

import android.annotation.SuppressLint
import android.view.View

internal open class ViewUtilsApi22 : ViewUtilsBase() {
    @SuppressLint("NewApi")
    override fun setFrame(v: View, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        return if (leftTopRightBottomSupported) {
            try {
                v.setLeftTopRightBottom(left, top, right, bottom)
                true
            } catch (n: NoSuchMethodError) {
                leftTopRightBottomSupported = false
                super.setFrame(v, left, top, right, bottom)
            }
        } else super.setFrame(v, left, top, right, bottom)
    }

    companion object {
        private var leftTopRightBottomSupported = true
    }
}
