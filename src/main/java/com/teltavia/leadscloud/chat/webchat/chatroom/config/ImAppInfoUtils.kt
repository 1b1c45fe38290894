/*
 * Reads the NIM app key from the com.netease.nim.appKey meta-data entry in this app's manifest.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.config

import android.content.Context
import android.content.pm.PackageManager

/**
 * IM 应用信息：appKey 写在清单的 meta-data 里
 */
object ImAppInfoUtils {

    private const val KEY_APP_KEY = "com.netease.nim.appKey"

    /**
     * 读取清单 meta-data 中的 appKey，没有时返回 null
     */
    fun readAppKey(context: Context): String? {
        // Returns null when the package is not found, when the app has no meta-data bundle or when
        // the key is absent.
        return try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            appInfo.metaData?.getString(KEY_APP_KEY)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
