/*
 * Mutable item: name, resource id, selection flag, 16f default text size, optional map.
 */
package com.teltavia.leadscloud.common

data class BaseBottomData(var name:String) {
    var resId: Int = 0
    var isSelect: Boolean = false
    var textSize: Float = 16f
    var paramsMap: MutableMap<String, Any>? = null
}
