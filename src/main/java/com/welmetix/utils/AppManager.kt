package com.welmetix.utils

import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * Stack of the running activities, fed by ActivityLifecycle.
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun allActivity(): List<Activity> = activityStack.toList()

    /** The activity under the top one, or null when fewer than two are open. */
    val lastTwoActivity: Activity?
        get() = if (activityStack.size >= 2) activityStack[activityStack.size - 2] else null

    fun isHasCurrentActivity(simpleName: String): Boolean =
        activityStack.any { it.javaClass.simpleName == simpleName }

    /** Finishes every activity except the one whose simple name is [simpleName]. */
    fun finishActivityApartFromMainActivity(simpleName: String) {
        activityStack.toList().forEach {
            if (it.javaClass.simpleName != simpleName) {
                it.finish()
                activityStack.remove(it)
            }
        }
    }

    /** Finishes the activities whose class name is [className]. */
    fun removeActivityStyle1(className: String) {
        activityStack.toList().forEach {
            if (it.javaClass.name == className || it.javaClass.simpleName == className) {
                it.finish()
                activityStack.remove(it)
            }
        }
    }

    fun finishAllActivity() {
        activityStack.toList().forEach { it.finish() }
        activityStack.clear()
    }

    fun exitApp(context: Context?) {
        finishAllActivity()
    }

    companion object {
        @JvmStatic
        val instance: AppManager by lazy { AppManager() }

        // Kotlin callers also use the getter form.
        @JvmName("getInstanceCompat")
        fun getInstance(): AppManager = instance
    }
}
