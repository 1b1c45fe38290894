/*
 * A Serializable label record in which only labelName takes part in the generated equals, hashCode
 * and copy.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class WhatsAppLabelBean(
        var labelName: String,//标签名称
) : Serializable {
        var labelId: String? = ""//标签id
        var color: Int = 0//标签颜色
        var labeled: Boolean = false//对应用户是否被添加到过标签
        var contactWaAccount : String? = ""//这个字段只有添加用户到标签时才有用
        var order: Long = 0L
}
