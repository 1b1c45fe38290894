/*
 * Count and rate kept as strings, alongside an integer flag.
 */
package com.teltavia.leadscloud.common.bean

data class Company(
    val count: String,
    val flag: Int,
    val rate: String
)
