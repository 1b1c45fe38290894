package com.teltavia.leadscloud.common.bean

/**
 * One default value of BuildDefaultValueData: the field apiKey and the value to fill in.
 */
data class Item(
    val key: String,
    val value: Any?
)
