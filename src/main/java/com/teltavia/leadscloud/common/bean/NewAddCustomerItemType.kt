package com.teltavia.leadscloud.common.bean

/**
 * Values aren't sequential (12 precedes 2); a new code must avoid every existing value, or
 * matching branches collide.
 */
object NewAddCustomerItemType {

    //显示使用点击弹框的选择器,如文本、外发客户
    const val SHOW_CLICK_SELECT = 1

    //设计平台
    const val SHOW_DESIGN_PLATFORM = 12

    //大文本输入框
    const val SHOW_CLICK_INPUT_BIG = 2

    //滑动文本输入框
    const val SHOW_SCROll_SCORE = 3

    //星级(A B C)
    const val SHOW_RATING_BAR = 4

    //选择联系人
    const val SHOW_SELECT_CONTACT = 10

    //联系方式信息
    const val SHOW_TEL_VIEW = 11

    //图片
    const val SHOW_PICTURE = 101

    //无,占位
    const val NO_SHOW = 100

    //显示选择公司名称(搜索控件)
    const val SHOW_COMPANY_NAME_SEARCH = 102

    //显示选择地址
    const val SHOW_LOCATION_CUSTOMER = 103
}
