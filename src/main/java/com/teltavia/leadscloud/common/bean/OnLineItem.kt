/*
 * Mutable name and id pair with a selection flag that starts false.
 */
package com.teltavia.leadscloud.common.bean

data class OnLineItem(
    var name: String,
    var id: String,
    var isSelect: Boolean = false
)
