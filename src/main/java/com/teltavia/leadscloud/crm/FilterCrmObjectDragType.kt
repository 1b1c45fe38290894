/*
 * Row type codes telling filter title rows from content rows.
 */
package com.teltavia.leadscloud.crm

/**
 * 过滤列表数据
 */
object FilterCrmObjectDragType {

    const val TITLE_TYPE = 1 // 过滤标题
    const val CONTENT_TYPE = 2 // 过滤内容
}
