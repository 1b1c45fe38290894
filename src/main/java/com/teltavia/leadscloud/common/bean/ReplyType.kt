/*
 * Selectable reply category whose listReplyType can hold nested ReplyType entries; data-class
 * equality compares only content.
 */
package com.teltavia.leadscloud.common.bean

/*
* 回复类型
* */
data class ReplyType(
    var content: String = ""
) {
    var id: Int = 0
    var isSelect: Boolean = false
    var parentId: Int = 0
    var listReplyType: List<ReplyType> = mutableListOf()
    var name = ""

    //搜索用
    var inputSearchStr = ""
}
