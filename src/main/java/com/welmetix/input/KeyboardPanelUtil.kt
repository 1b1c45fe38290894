package com.welmetix.input

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

/**
 * Soft keyboard helpers for input panels: the keyboard's height is measured from the window's
 * visible frame and remembered, so a panel can take the same height while the keyboard is hidden.
 */
object KeyboardPanelUtil {
    private const val PREFS = "keyboard_panel"
    private const val KEY_HEIGHT = "keyboard_height"

    /** Smallest covered height that counts as an open keyboard rather than a system bar. */
    private const val MIN_KEYBOARD_HEIGHT_DP = 80

    /** The last keyboard height measured, or 0 before any. */
    @JvmStatic
    fun getKeyboardHeight(context: Context?): Int {
        context ?: return 0
        return prefs(context).getInt(KEY_HEIGHT, 0)
    }

    @JvmStatic
    fun updateSoftInputMethod(window: Window?, softInputMode: Int) {
        window?.setSoftInputMode(softInputMode)
    }

    /** Records the keyboard height whenever the keyboard opens in [window]. */
    @JvmStatic
    fun setKeyboardListener(window: Window?) {
        window ?: return
        observe(window) { height ->
            if (height > 0) prefs(window.context).edit().putInt(KEY_HEIGHT, height).apply()
        }
    }

    /** Reports the keyboard opening and closing in [window], with its height. */
    @JvmStatic
    fun setOnSoftKeyBoardChangeListener(window: Window?, listener: OnSoftKeyBoardChangeListener?) {
        window ?: return
        var shownHeight = 0
        observe(window) { height ->
            if (height > 0 && height != shownHeight) {
                shownHeight = height
                prefs(window.context).edit().putInt(KEY_HEIGHT, height).apply()
                listener?.keyBoardShow(height)
            } else if (height == 0 && shownHeight > 0) {
                val last = shownHeight
                shownHeight = 0
                listener?.keyBoardHide(last)
            }
        }
    }

    /** Calls [onHeight] with the covered height (0 when the keyboard is closed) on each layout. */
    private fun observe(window: Window, onHeight: (Int) -> Unit) {
        val decorView: View = window.decorView
        val minHeight = (MIN_KEYBOARD_HEIGHT_DP * decorView.resources.displayMetrics.density).toInt()
        decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val covered = decorView.rootView.height - rect.bottom
            onHeight(if (covered > minHeight) covered else 0)
        })
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
