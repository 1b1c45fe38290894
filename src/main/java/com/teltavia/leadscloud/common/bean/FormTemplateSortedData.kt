/*
 * Serializable holder for one form template record; createTime is a Long, isInit an Int, and most
 * other fields are strings.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * Only isCustomSelect has a default (false), so every other field must be given when constructing.
 */
data class FormTemplateSortedData(
    var billType: String,
    var cateType: String,
    var cname: String,
    var count: String,
    var createTime: Long,
    var createUser: String,
    var createUserId: String,
    var editTime: String,
    var id: String,
    var isInit: Int,
    var orgId: String,
    var parentId: String,
    var status: String,
    var isCustomSelect: Boolean = false//是否自定义选中
) : Serializable
