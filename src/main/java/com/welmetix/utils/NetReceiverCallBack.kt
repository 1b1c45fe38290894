/*
 * Callback contract for network state changes, each receiving a status code.
 */
package com.welmetix.utils

/**
 *
 * @describe   网络状态变化回调接口
 */
interface  NetReceiverCallBack {
    fun netConnectSuccess(netStatus: Int)
    fun netConnectFail(netStatus: Int)
}
