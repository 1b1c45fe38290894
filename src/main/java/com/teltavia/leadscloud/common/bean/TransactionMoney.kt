package com.teltavia.leadscloud.common.bean

/** 成交金额实现类 */
data class TransactionMoney(
    /** 数量 */
    val count: String,
    /** 类型 */
    val flag: Int,
    /** 百分比 */
    val rate: String
)
