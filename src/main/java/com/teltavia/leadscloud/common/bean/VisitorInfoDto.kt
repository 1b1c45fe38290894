/*
 * Carries one visitor's browser, IP, location, traffic source and chat counts.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Every field, counts and flags included, is a non-null String with no default, so all must be
 * given.
 */
data class VisitorInfoDto(
    val browser: String,
    val ipAddress: String,
    val ipLocation: String,
    val leaveMessageFlag: String,
    val haveChat: String,
    val receptionServer: String,
    val orderFlag: String,//下单标志
    val shoppingCarFlag: String,//购物车标志
    val screenResolution: String,// 屏幕分辨率
    val serverChatCount: String,// 会话轮次
    val trafficSource: String,//流量来源
    val visitSource: String,//来源域名
    val visitorChatCount: String,//咨询次数
    val visitorId: String,
    val visitorName: String,
    val firstVisitorAddress: String,//首访地址
)
