package com.teltavia.leadscloud.common.bean

/**
 * Every code here is distinct, so a new entry needs an unused value.
 */
object SingleSelectItemType {
    const val SIZEOFTHE = 1
    const val SOURCES = 6 //来源
    const val SELECT_LABEL_TYPE = 8 //选择标签
    const val EXIT_GH_REASON = 9 //退公海原因
    const val COME_WAY = 10 // 来访方式
    const val REPEAT_RULES = 11
    const val EXIT_XUN_PAN = 12 //退询盘市场
    /**
     * Same label as EXIT_XUN_PAN but a separate code: 15, not 12.
     */
    const val EXIT_XUN_PAN_INQUIRY_MARKET = 15 //退询盘市场
    const val SELECT_SYMBOL = 100 //运算符
    const val SELECT_COMMUNICATION_CHANNELS = 101 //沟通渠道
    const val SELECT_CUSTOMER_ADD_CONTACT_SELECT_INQUIRY = 10000 // 客户新增联系人沟通记录关联询盘跟进阶段
    const val INQUIRY_FOLLOW_UP_STATUS = 1007 // 客户新增联系人关联询盘跟进阶段

    const val SELECT_FILTER_DYNAMIC_TYPE = 102//选择客户动态状态
    const val SELECT_GENDER_TYPE = 103//选择性别

    const val SELECT_CUSTOM_TYPE = 999//自定义

    const val CLUE_XUN_PAN_LEVEL = 1005//线索询盘等级
    const val CLUE_FOLLOW_UP = 13//线索跟进状态


    const val COME_CLUE_SOURCES = 1006//新增线索来源
    const val COME_CLUE_WAY = 1010//新增线索 客户意向

    const val SELECT_COMMUNICATION_FOLLOWUP_CHANNELS = 1011//沟通跟进渠道

    const val XUN_PAN_LEVEL = 5 //询盘等级
    const val FOLLOW_UP_STATUS = 7 //跟进阶段

    const val CUSTOMER_TYPE = 2 //客户等级
    const val DESIGN_PLATFORM = 3 //设计平台
    const val PRODUCT_CATEGORY_TYPE = 4 //品类
}
