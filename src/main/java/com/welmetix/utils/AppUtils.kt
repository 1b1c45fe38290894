package com.welmetix.utils

import android.app.Application

/**
 * Holds the Application for code that has no Context at hand; [init] runs once at start-up.
 */
object AppUtils {
    @JvmStatic
    lateinit var app: Application
        private set

    // Kotlin callers also use the getter form.
    @JvmName("getAppCompat")
    fun getApp(): Application = app

    @JvmStatic
    fun init(application: Application) {
        app = application
    }
}
