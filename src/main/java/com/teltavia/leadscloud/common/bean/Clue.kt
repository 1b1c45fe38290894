/*
 * Holds a count and a rate, both kept as strings, plus an integer flag.
 */
package com.teltavia.leadscloud.common.bean

data class Clue(
    val count: String,
    val flag: Int,
    val rate: String
)
