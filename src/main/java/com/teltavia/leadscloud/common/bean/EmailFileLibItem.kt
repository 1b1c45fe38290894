package com.teltavia.leadscloud.common.bean

/*
* 文件传输数据  from 原文件  to 目标地址 即可
* */
data class EmailFileLibItem (
    var fromFileKey: String,
    var toFileKey: String
)
