/*
 * Distinct integer constants that tag each row kind in a related list: title, content, view-more,
 * or no configured fields.
 */
package com.teltavia.leadscloud.common.bean

/**
 * 关联列表条目类型
 */
object CrmRelatedListType {
        const val SHOW_CRM_RELATED_LIST_TITLE = 1//关联列表名字
        const val SHOW_CRM_RELATED_LIST_CONTENT = 2//关联列表内容
        const val SHOW_CRM_RELATED_LIST_MORE_VIEW = 3//关联列表查看更多
        const val SHOW_CRM_RELATED_NO_CONFIG_FIELD = 4 //关联列表未配置字段
}
