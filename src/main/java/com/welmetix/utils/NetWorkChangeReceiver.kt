/*
 * Classifies the active network on each broadcast and passes the result to the callback, which may
 * be null.
 */
package com.welmetix.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Connectivity receiver registered by registerNetWorkReceiver: reports the network type
 * (ConnectivityManager.TYPE_*) on a connection, or -1 when there is none.
 */
class NetWorkChangeReceiver(private val callBack: NetReceiverCallBack?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // This is null when there is no connectivity service, no active network or no capabilities
        // for it, and any of these gives -1.
        val capabilities = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        // Wi-Fi is tested first, so a network with both transports reports TYPE_WIFI. Any other
        // transport, such as a VPN, reports TYPE_ETHERNET.
        val status = when {
            capabilities == null -> -1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
            else -> ConnectivityManager.TYPE_ETHERNET
        }
        if (status == -1) callBack?.netConnectFail(status) else callBack?.netConnectSuccess(status)
    }
}
