/*
 * Returns the UMENG_CHANNEL meta-data string from the app's own package info. It returns null when
 * there is no meta-data, when the value is empty, or when the package lookup fails.
 */
package com.teltavia.leadscloud.lib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

/**
 * 获取channel名
 */
class ChannelUtils {

    companion object{
        // 获取友盟渠道id
        fun getChannel(context: Context): String? {
            try {
                // Each call queries the PackageManager again; nothing is cached.
                val metaData = context.myApplicationInfo.metaData
                if (metaData != null) {
                    val channel = metaData.getString("UMENG_CHANNEL")
                    if (!TextUtils.isEmpty(channel)) {
                        return channel
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return null
        }
    }

}
