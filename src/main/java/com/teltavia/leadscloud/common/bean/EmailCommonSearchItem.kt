/*
 * Holds one email search entry as plain data; subCommonSearch nests entries of the same type,
 * forming a tree.
 */
package com.teltavia.leadscloud.common.bean

/**
 * All fields are non-null constructor parameters; only the var ones can change after creation.
 */
data class EmailCommonSearchItem(
    val colOrder: String,
    val id: String,
    val listType: String,
    val orgId: String,
    val parentId: String,
    var searchContent: String,
    var searchName: String,
    val subCommonSearch: List<EmailCommonSearchItem>,
    val type: Int,
    val userId: String,
    var searchType: String,
    var searchContentList: List<String>,
    var subUserOptTypeValue: String,
    var departmentOptTypeValue: String,
    var subUserOptTypeBeforeValue: String,
    var subUserOptTypeName: String,
    var departmentOptTypeName: String,
    var subUserOptTypeBeforeName: String,
)
