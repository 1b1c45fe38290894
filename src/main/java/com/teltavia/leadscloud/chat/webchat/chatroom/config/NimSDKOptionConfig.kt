/*
 * Builds NIM SDKOptions that set only the app key, passed through as given, null included.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.config

import android.content.Context
import com.netease.nimlib.sdk.SDKOptions

/**
 * 云信 SDK 初始化参数
 */
object NimSDKOptionConfig {

    fun getSDKOptions(context: Context, appKey: String?): SDKOptions {
        val options = SDKOptions()
        options.appKey = appKey
        return options
    }
}
