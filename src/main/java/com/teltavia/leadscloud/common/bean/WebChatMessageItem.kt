/*
 * Holds one web chat message; the adapter picks its layout from type.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class WebChatMessageItem(
    val enterTimeStamp: Long,
    val attach: String,
    val content: String,
    val enterTime: String,
    val msgType: String,
    val revenue: String,
    val title: String,
    val type: Int,
    var orders: MutableList<String>,
    var forms: MutableList<WebChatForm>
) : MultiItemEntity {

    // Maps the message type to the adapter's item view type
    override val itemType: Int get() {
        return when (type) {
            // Types 1, 4, 5 and 6 share view type 3; type 3 becomes 2; any other, e.g. 7, gets 1.
            1, 4, 5, 6 -> 3
            3 -> 2
            else -> 1
        }
    }
}
