/*
 * Runs the app's startup sequence from one entry point, initLeadsCloudCore, which takes the
 * Application and calls each setup step in a fixed order: shared utilities, the common core,
 * language, logging and the marketing user manager, then the consent-gated camera and IM setup,
 * and finally push. The later steps read state from MarketingUserManager, so it must be
 * initialized before initAgreement and initPush run. IM and push setup each run only in the main
 * process, so other processes of the same app skip them.
 */
package com.teltavia.leadscloud.lib.utils

import android.app.Application
import com.welmetix.initCommonCore
import com.welmetix.utils.AppUtils
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.luck.lib.camerax.InitializePhotoClockMethod
import com.netease.nimlib.sdk.SDKOptions
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.utils.IMKitUtils
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit
import com.teltavia.leadscloud.chat.webchat.chatroom.config.ImAppInfoUtils
import com.teltavia.leadscloud.chat.webchat.chatroom.config.NimSDKOptionConfig
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventManager
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.config.initMultiLanguage
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.push.PushHelper
import java.io.File

fun initLeadsCloudCore(app: Application) {
    //工具类的初始化
    AppUtils.init(app)
    //通用核心模块初始化
    app.initCommonCore()

    app.initMultiLanguage()
    // 日志打印模块的初始化
    initLogger(app)

    // Must come before initAgreement and initPush, which both ask this manager for the agreement
    // flag and the logged-in user.
    MarketingUserManager.getInstance().initialize(app)
    //首次隐私政策同意
    initAgreement(app)
    //推送服务的初始化
    initPush(app)
}

/**
 * 首次隐私政策同意
 */
fun initAgreement(app: Application) {
    // Camera clock and IM setup run only when appIsFirstAgreement() returns false; otherwise this
    // call does nothing.
    if (!MarketingUserManager.getInstance().appIsFirstAgreement()) {
        InitializePhotoClockMethod.initialize(app)
        initImKit(app)
    }
}

/**
 * 初始化iM_kit：以及聊天列表和会话界面的UI
 */
private fun initImKit(app: Application) {
    if (IMKitUtils.isMainProcess(app)) {
        val sdkOptions: SDKOptions = NimSDKOptionConfig.getSDKOptions(
            app,
            ImAppInfoUtils.readAppKey(
                app
            )
        )
        // The same SDK options object is passed to both IMKitClient and ChatUIKit.
        IMKitClient.init(app, null, sdkOptions)
        ChatUIKit.init(app, sdkOptions)
        OnlineStateEventManager.init()
    }
}

/**
 * 日志打印模块
 */
private fun initLogger(app: Application) {
    val config: LogConfiguration = LogConfiguration.Builder()
        .logLevel(LogLevel.ALL) // 指定日志级别，低于该级别的日志将不会被打印
        .enableThreadInfo() // 允许打印线程信息
        .enableStackTrace(4) // 允许打印深度为4的调用栈信息
        .enableBorder() // 允许打印日志边框
        .build()

    val androidPrinter: Printer = AndroidPrinter(true) // 通过 android.util.Log 打印日志的打印器

    // getExternalFilesDir returns null when shared storage is unavailable, so logs then go to a
    // log folder in the internal files directory.
    val path = app.getExternalFilesDir("log") ?: File(app.filesDir, "log")

    // Log files are named by date, never backed up, and deleted once last modified more than 30
    // days ago: 30*24*60*60 is the Int 2,592,000, and multiplying it by a Long 1000 gives
    // 2,592,000,000 ms, which would exceed Int's maximum of 2,147,483,647.
    val filePrinter: Printer = FilePrinter // 打印日志到文件的打印器
        .Builder(path.absolutePath)
        .fileNameGenerator(DateFileNameGenerator()) // 指定日志文件名生成器
        .backupStrategy(NeverBackupStrategy()) // 指定日志文件备份策略
        .cleanStrategy(FileLastModifiedCleanStrategy(30 * 24 * 60 * 60 * 1000.toLong())) // 指定日志文件清除策略
        .build()

    XLog.init(
        config,
        *arrayOf(
            androidPrinter,
            filePrinter
        )
    )
}


/**
 * 推送服务的初始化
 */
private fun initPush(app: Application) {
    PushHelper.preInit(app)
    initPushSDK(app)

}

fun initPushSDK(app: Application) {
    val user = MarketingUserManager.getInstance().userInfo
    // With no stored user, userid becomes empty and push initialization is skipped.
    val userid = user?.userId ?: ""
    if (userid.isNotEmpty() && PushHelper.isMainProcess(app)) {
        // Push SDK setup runs on a new background thread so it does not block the caller; when
        // reached through initPush, preInit has already run on the calling thread.
        Thread { PushHelper.init(app, userid) }.start()
        BuriedPoint.setPageAutoMode(true)
    }
}
