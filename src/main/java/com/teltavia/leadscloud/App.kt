/*
 * Application class that sets up each app process at startup. attachBaseContext wraps the base
 * context with MultiLanguages and installs MultiDex before onCreate runs. onCreate runs core init
 * in every process, then stores the process name and main-process flag in the top-level vars. Only
 * the main process registers ActivityLifecycle callbacks. From API 28, each process gets its own
 * WebView data directory suffix, which falls back to the pid when the name is null.
 */
package com.teltavia.leadscloud

import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.welmetix.ActivityLifecycle
import com.welmetix.language.MultiLanguages
import com.welmetix.utils.ProcessUtil
import com.teltavia.leadscloud.lib.utils.initLeadsCloudCore

class App : MultiDexApplication() {
    init {
        // The global app reference is set at construction, so it is available before
        // attachBaseContext and onCreate run.
        app = this
    }

    private fun initAllProcess() {
        initLeadsCloudCore(this)
    }

    private fun initMainProcess() {
        registerActivityLifecycleCallbacks(ActivityLifecycle)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(MultiLanguages.attach(base))
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        initAllProcess()

        sProcessName = ProcessUtil.getProcessName(this)
        // A null process name never equals the string, so it counts as a non-main process.
        sIsMainProcess = sProcessName == "com.teltavia.leadscloud"

        if (sIsMainProcess) {
            initMainProcess()
        } else {
            initOtherProcess(sProcessName)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From P on, processes cannot share one WebView data directory; the process name suffix
            // gives each process its own, stable across launches.
            WebView.setDataDirectorySuffix("${sProcessName ?: Process.myPid()}")
        }
    }

    /*
    * 其他初始化
    * */
    private fun initOtherProcess(processName: String?) {
    }
}
