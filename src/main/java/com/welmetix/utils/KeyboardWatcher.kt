/*
 * Reports soft keyboard changes on every global layout of the activity's content view by measuring
 * how far the visible window frame ends above the root view's bottom. The constructor registers
 * the listener at once, so a watcher from with() keeps reporting until onActivityDestroyed removes
 * it. isOpened makes each open or close report only once per change.
 */
package com.welmetix.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's window for the soft keyboard opening and closing.
 */
class KeyboardWatcher private constructor(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeight: Int)

        fun onSoftKeyboardClosed()
    }

    /**
     * requireNotNull throws IllegalArgumentException if the activity has no content view.
     */
    private val contentView: View = requireNotNull(activity.findViewById<View>(android.R.id.content))
    private var listener: SoftKeyboardStateListener? = null
    private var isOpened = false

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: SoftKeyboardStateListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        val heightDiff = contentView.rootView.height - rect.bottom
        // The threshold is 80 dp in pixels. At density 3 it is 240 px, so a 900 px difference
        // reports opened with 900, while 200 px counts as closed.
        val threshold = (MIN_KEYBOARD_HEIGHT_DP * contentView.resources.displayMetrics.density).toInt()
        if (!isOpened && heightDiff > threshold) {
            isOpened = true
            listener?.onSoftKeyboardOpened(heightDiff)
        } else if (isOpened && heightDiff <= threshold) {
            isOpened = false
            listener?.onSoftKeyboardClosed()
        }
    }

    /** Stops watching; call when the activity (or the screen using it) goes away. */
    fun onActivityDestroyed(activity: Activity?) {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }

    companion object {
        private const val MIN_KEYBOARD_HEIGHT_DP = 80

        @JvmStatic
        fun with(activity: Activity): KeyboardWatcher = KeyboardWatcher(activity)
    }
}
