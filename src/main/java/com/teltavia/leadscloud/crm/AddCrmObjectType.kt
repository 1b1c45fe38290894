package com.teltavia.leadscloud.crm

object AddCrmObjectType {
    /**
     * Each value selects one row type, so values must stay distinct. -99 matches
     * CrmBizObjectInfoType.PARTING_LINE.
     */
    const val PARTING_LINE = -99 // 分割线
    const val GROUP_PLACEHOLDER = -101 // 分组占位符

    const val INPUT_SMALL_TRANSFORM = -66

    const val CLICK_SELECT = 1 // 点击选择类型
    const val INPUT_SMALL = 2 // 小输入框类型
    const val INPUT_BIG = 3 // 大输入框类型
    const val FOLLOW_UP_OBJECT = 4 // 后续动作类型
    const val MAP_LOCATION = 5 // 定位地图位置
    const val UPLOAD_FILE = 6 // 上传文件
    const val UPLOAD_PICTURE = 7 // 上传图片
    const val CUSTOMER_CURRENCY = 8 // 客户币种
    const val MULTI_CURRENCY = 9 // 业务对象 基础货币选择框
    const val SEE_MORE = -100
}
