/*
 * Adapts a lambda to OnApplyWindowInsetsListener, passing each call the view, the insets and the
 * padding snapshot given at construction, and returning whatever the lambda returns.
 */
package com.welmetix.ext

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(
    private val callback: (
        view: View, initialPadding: InitialPadding, insets: WindowInsetsCompat
    ) -> WindowInsetsCompat,
    private val initialPadding: InitialPadding
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) =
        callback(v, initialPadding, insets)
}
