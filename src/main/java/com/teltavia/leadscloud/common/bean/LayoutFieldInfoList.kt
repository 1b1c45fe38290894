/*
 * allFieldList is typed as AllField entries, while selectedList is a read-only List<Any>.
 */
package com.teltavia.leadscloud.common.bean

data class LayoutFieldInfoList(
    val allFieldList: MutableList<AllField>,
    val selectedList: List<Any>
)
