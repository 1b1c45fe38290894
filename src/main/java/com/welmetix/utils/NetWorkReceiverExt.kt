package com.welmetix.utils

import android.content.Context

// Plain-function forms of the Context extensions in NetWorkStateReceiver.kt, as the app also calls them.

fun registerNetWorkReceiver(context: Context) = context.registerNetWorkReceiver()

fun unregisterNetWorkReceiver(context: Context) = context.unregisterNetWorkReceiver()
