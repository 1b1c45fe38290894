/*
 * Integer codes telling text, picture and divider entries apart.
 */
package com.teltavia.leadscloud.crm

object CrmBizObjectInfoType {
    const val TEXT_TYPE = 1 // 文本内容
    const val PICTURE_TYPE = 2 // 图片内容
    const val PARTING_LINE = -99 // 分割线
}
