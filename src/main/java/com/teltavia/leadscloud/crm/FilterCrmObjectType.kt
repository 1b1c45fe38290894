package com.teltavia.leadscloud.crm

/**
 * 过滤列表数据
 */
object FilterCrmObjectType {

    const val INPUT_TYPE = 1 // 输入框类型
    const val NUMBER_TYPE = 2 // 数字框类型
    const val DATE_TIME_TYPE = 3 // 时间选择框类型
    /**
     * The numbering differs from AddCrmObjectType, where CLICK_SELECT is 1. Do not mix the two
     * sets.
     */
    const val CLICK_SELECT = 4 // 点击选择类型
    const val FOLLOW_UP_OBJECT = 5 // 后续动作类型
}
