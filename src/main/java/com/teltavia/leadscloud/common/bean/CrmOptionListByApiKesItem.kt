package com.teltavia.leadscloud.common.bean

/**
 * sortType is declared Any, so its runtime type must be checked before comparing it with 1 or 2.
 */
data class CrmOptionListByApiKesItem(
    val apiKey: String,
    val createTime: String,
    val createUserId: Int,
    val defaultFlag: Int,
    val deleteConfigFlag: Int,
    val deletedFlag: Int,
    val displayName: String,
    val enableFlag: Int,
    val fieldId: Long,
    val id: Long,
    val objectId: Int,
    val optionSourceType: Int,// 1：自定义选项 2：地区选项 3：分组选项 4：回款计划类型选项 5：用户选项 6：部门选项 7：用户明细 8：产品明细 9：商机客户选项
    val orgId: Int,
    val sort: Int,
    val sortType: Any,// 1转正序 2倒序 0无序 如果返回0/null/空则默认正序
    val updateTime: String,
    val updateUserId: Int
)
