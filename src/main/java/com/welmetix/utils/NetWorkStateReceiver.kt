/*
 * Registers one shared NetWorkChangeReceiver for connectivity-change broadcasts and routes its
 * callbacks to the current top activity. Both callbacks store the status in recordNetWorkState,
 * then call netReceiverStateView. Receiver and callback live in file-level state, and
 * unregisterNetWorkReceiver clears both so the next register builds them again.
 */
package com.welmetix.utils

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import com.welmetix.ActivityLifecycle
import com.welmetix.base.BaseActivity

private var netWorkStateReceiver: NetWorkChangeReceiver? = null
private var netReceiverCallBack: NetReceiverCallBack? = null
/**
 * Last status from either callback; it starts at 0.
 */
var recordNetWorkState = 0

fun netReceiverStateView(topAct: Activity?, netStatus: Int) {
    topAct?.let {
        if (it is BaseActivity) {
            // Only -1 counts as failure; any other value, 0 included, counts as connected, and a
            // null or non-BaseActivity top is ignored.
            if (netStatus == -1) {
                it.netWorkStateConnectFail()
            } else {
                it.netWorkStateConnectSuccess(netStatus)
            }
        }
    }
}

fun Context.registerNetWorkReceiver() {
    // The receiver is built only once, but registerReceiver runs on every call, so repeated calls
    // register the same instance again.
    if (netWorkStateReceiver == null) {
        netReceiverCallBack = object : NetReceiverCallBack {
            override fun netConnectSuccess(netStatus: Int) {
                val topAct = ActivityLifecycle.getTopActivity()
                recordNetWorkState = netStatus
                netReceiverStateView(topAct, netStatus)
            }

            override fun netConnectFail(netStatus: Int) {
                val topAct = ActivityLifecycle.getTopActivity()
                recordNetWorkState = netStatus
                netReceiverStateView(topAct, netStatus)
            }
        }
        netWorkStateReceiver = NetWorkChangeReceiver(netReceiverCallBack)
    }
    val intentFilter = IntentFilter()
    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
    registerReceiver(netWorkStateReceiver, intentFilter)
}

fun Context.unregisterNetWorkReceiver() {
    netWorkStateReceiver?.apply {
        unregisterReceiver(this)
    }
    // Cleared even when already null, so the next register creates a new receiver.
    netWorkStateReceiver = null
    netReceiverCallBack = null
}
