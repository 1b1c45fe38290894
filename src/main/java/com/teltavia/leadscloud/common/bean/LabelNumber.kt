/*
 * Five read-only integer counts, compared and copied by value.
 */
package com.teltavia.leadscloud.common.bean

data class LabelNumber(
    val groupNumber: Int,
    val labelNumber: Int,
    val linkmanNumber: Int,
    val messageNumber: Int,
    val remarkNumber: Int
)
