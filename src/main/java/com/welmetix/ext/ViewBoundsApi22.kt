package com.welmetix.ext

import android.view.View

internal open class ViewBoundsApi22 : ViewUtilsApi22() {

    // Sets all four bounds of the view in a single call.
    override fun setFrame(v: View, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        v.setLeftTopRightBottom(left, top, right, bottom)
        // Always reports success; nothing here returns false.
        return true
    }
}
