/*
 * Reads and sets status bar and screen measurements for an activity or context. Sizes come from
 * display metrics, the display's real size, the system dimen resources or the root window insets,
 * and each is returned in pixels.
 */
package com.welmetix.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

/**
 * Status bar and screen size helpers.
 */
object StatusBarUtil {

    /** Dark status-bar icons when [isLightMode] is true (for light backgrounds). */
    @JvmStatic
    fun setLightMode(activity: Activity, isLightMode: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = isLightMode
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setColor(activity: Activity, @ColorInt color: Int) {
        // statusBarColor only takes effect while the window draws the system bar backgrounds, so
        // the flag is set first.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /**
     * displayMetrics can leave out system bar areas, whereas getRealScreenHeight counts the full
     * display.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of the whole display, system bars included. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getRealScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimenByName(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = dimenByName(context, "navigation_bar_height")

    /** Whether the navigation bar is showing in [window]. */
    @JvmStatic
    fun checkNavigationBarShow(context: Context, window: Window): Boolean {
        val decorView: View = window.decorView
        // Insets are null before the decor view is attached, and that case reads as not showing.
        val insets = ViewCompat.getRootWindowInsets(decorView) ?: return false
        // Both checks must pass. A bar on the side, as in some landscape layouts, has a bottom
        // inset of 0 and so reports false.
        return insets.isVisible(WindowInsetsCompat.Type.navigationBars()) &&
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }

    private fun dimenByName(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        // getIdentifier returns 0 for an unknown name, which gives a height of 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
