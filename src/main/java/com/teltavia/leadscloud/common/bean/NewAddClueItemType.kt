/*
 * Integer type codes for new-clue form items: 1 to 4 name input kinds, 100 is a placeholder and
 * 102 is company-name search.
 */
package com.teltavia.leadscloud.common.bean

object NewAddClueItemType {

    //显示使用点击弹框的选择器,如文本、外发客户
    const val SHOW_CLUE_CLICK_SELECT = 1

    //小文本输入框
    const val SHOW_CLUE_CLICK_INPUT_SMALL = 2

    //大文本输入框
    const val SHOW_CLUE_CLICK_INPUT_BIG = 3

    //设计平台
    const val SHOW_CLUE_DESIGN_PLATFORM = 4

    //无,占位
    const val NO_CLUE_SHOW = 100

    //显示选择公司名称(搜索控件)
    const val SHOW_COMPANY_NAME_SEARCH = 102
}
