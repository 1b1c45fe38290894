package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class CrmOptionValueDto(
    var value: String,
    var key: String,
    var order: Long
) : Serializable{
    /**
     * Declared in the body, so equals, hashCode and copy ignore color and isCustomSelect.
     */
    var color: Int = 0 // 颜色 0 灰色 1橙色 2红色 3绿色
    var isCustomSelect: Boolean  = false // 是否是状态流的自定义选项
}
