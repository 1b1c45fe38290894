/*
 * Holds one chat history message as a mutable record for a multi-item list adapter, which picks
 * the view type from the message direction in flow. Only the optional toNick is a constructor
 * parameter, so data-class equality, hashCode and copy cover just that field; every other field is
 * set afterwards.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatHistoryMessageItem(
    var toNick: String? = null,
) : MultiItemEntity {
    var idClient: String = ""
    var attach: String? = null
    var body: String? = null
    var duration: Long=0
    var extendedJson: String? = null
    var flow: String? = null
    var fromAccount: String? = null
    var fromAvatar: String? = null
    var fromNick: String? = null
    var userBindWaAccount: String? = null
    var id: Long = 0L
    var isDownLoad: Boolean = false


    var isTeam: Boolean = false
    var isThreadStart: Boolean = false
    var isTranslated: Boolean = false
    var receiveStatus: String? = null
    var messageId: String? = null
    var msgType: String? = null
    var msgTimestamp: String? = null
    var msgTimestampTyoe = 0
    var toAccount: String? = null
    var toAvatar: String? = null
    var deleteFlag: String = "0"
    /**
     * Example: flow "out" gives OUT (2), while "in", null or any other value falls back to IN (1).
     */
    override val itemType: Int
        get() = if (flow.equals("in")) ChatHistoryMessageItemType.IN else if (flow.equals("out")) ChatHistoryMessageItemType.OUT else ChatHistoryMessageItemType.IN
}
