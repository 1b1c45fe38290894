/*
 * Carries a leads count and an online order count, both held as strings.
 */
package com.teltavia.leadscloud.common.bean

data class FormOrderNumberData(
    var leadsCount: String,//线索数量
    var webCount: String//线上单数量
)
