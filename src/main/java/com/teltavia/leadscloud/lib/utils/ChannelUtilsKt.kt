/*
 * Gives a Context the ApplicationInfo of its own package with manifest meta-data loaded.
 */
@file:JvmName("ChannelUtilsKt")

package com.teltavia.leadscloud.lib.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

internal val Context.myApplicationInfo: ApplicationInfo
    get() = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
