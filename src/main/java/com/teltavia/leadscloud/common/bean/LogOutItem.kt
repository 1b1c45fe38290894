/*
 * Mutable data holder pairing a display name with an integer resource id and a float text size.
 */
package com.teltavia.leadscloud.common.bean

data class LogOutItem (
    var name :String,
    var resId :Int,
    var textSize :Float,
)
