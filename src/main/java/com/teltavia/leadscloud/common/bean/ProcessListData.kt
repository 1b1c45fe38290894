/*
 * Holds one process entry; only title counts in equals, hashCode and copy.
 */
package com.teltavia.leadscloud.common.bean

data class ProcessListData(
    val title: String
) {
    val promoterName = ""
    val createTime = ""
    val id = ""
    var status = ""

    val objId = ""
    val processInstanceId = ""

}
