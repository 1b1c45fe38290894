/*
 * Carries a resource id plus title, text-size and text-color resource ids for one tag.
 */
package com.teltavia.leadscloud.chat.webchat.chat.util

import com.teltavia.leadscloud.R

data class IconTagBean(
    var res:Int,
    var title:String = "  ",
    var textSize:Int = R.dimen.sp_12,
    var textColor:Int =R.color.clo_333333

){

}
