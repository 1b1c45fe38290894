/*
 * Tracks the latest activity of the app and whether it is started or resumed, using the platform's
 * activity lifecycle callbacks once this object is registered. Created, started and resumed
 * activities replace the weakly held top activity. Pause, stop and destroy change the flags only
 * when they concern that same activity. The two getters filter it: resumeTopActivity needs the
 * resumed flag, while startTopActivity accepts either flag. Create and destroy are also mirrored
 * into AppManager, and each resume refreshes network state through netReceiverStateView.
 */
package com.welmetix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welmetix.utils.AppManager
import com.welmetix.utils.netReceiverStateView
import com.welmetix.utils.recordNetWorkState
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    var resumed = false
        private set
    var started = false
        private set


    /**
     * Returns the weakly held latest activity with no flag check; it is null after that activity
     * is destroyed or collected.
     */
    val topActivity: Activity?
        get() = mTopActivity?.get()

    // Kotlin callers also use the getter form.
    @JvmName("topActivityCompat")
    fun getTopActivity(): Activity? = topActivity

    /**
     * !!获取前台的Activity
     */
    val resumeTopActivity: Activity?
        get() {
            if (mTopActivity == null) {
                return null
            }
            val activity = mTopActivity!!.get()
            return if (activity != null && resumed) {
                activity
            } else {
                null
            }
        }

    /**
     * !!获取前台和后台得Activity
     */
    val startTopActivity: Activity?
        get() {
            if (mTopActivity == null) {
                return null
            }
            val activity = mTopActivity!!.get()
            return if (activity != null && (started || resumed)) {
                activity
            } else {
                null
            }
        }

    /**
     * Held weakly so that this process-wide object does not keep a destroyed activity's views
     * alive.
     */
    private var mTopActivity: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        started = false
        resumed = false
        mTopActivity = WeakReference(activity)
        AppManager.getInstance().addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying some other activity, such as one lower in the stack, leaves the tracked
        // activity and its flags untouched.
        if (mTopActivity?.get() === activity) {
            started = false
            resumed = false
            mTopActivity?.clear()
            mTopActivity = null
        }
        AppManager.getInstance().removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (mTopActivity?.get() === activity) {
            // 如果是暂停一个正在销毁的Activity，那么仍认为是在后台
            started = !activity.isFinishing
            resumed = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        started = true
        resumed = true
        if (mTopActivity?.get() !== activity) {
            mTopActivity = WeakReference(activity)
        }
        netReceiverStateView(activity, recordNetWorkState)
    }

    override fun onActivityStarted(activity: Activity) {
        started = true
        resumed = false
        if (mTopActivity?.get() !== activity) {
            mTopActivity = WeakReference(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (mTopActivity?.get() === activity) {
            started = false
            resumed = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
