package com.teltavia.leadscloud.common.bean

//Leave a message
data class LeaveMessage(
    val key: String,//Key key
    val value: String,//value value
    var customName: String,//Custom input key value
    var isFirst: Boolean,//Is it the first item?
)
