package com.teltavia.leadscloud.common.bean

//Leave a message sub-item
data class LeaveMessageChildItem(
    var key: String,//Custom input key value
    var value: String,//Custom input value value
)
