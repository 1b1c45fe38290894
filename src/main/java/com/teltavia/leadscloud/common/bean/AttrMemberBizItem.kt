package com.teltavia.leadscloud.common.bean

/**
 * One layout module group of getLayoutModuleList; groups with moduleType 10 carry the
 * upstream/downstream object modules in objectList.
 */
data class AttrMemberBizItem(
    val moduleType: Int,
    val objectList: List<Module>
)
