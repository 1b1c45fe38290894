/*
 * Two sorting flags, sorted and unsorted, held as one immutable value.
 */
package com.teltavia.leadscloud.common.bean

data class Sort(
    val sorted: Boolean,
    val unsorted: Boolean
)
