/*
 * Integer codes for website interaction items, numbered from one rather than from zero.
 */
package com.teltavia.leadscloud.common.bean

/**
 * customer related data type
 */
object CustomerDynamicWebsiteInteractionItemType {
    const val CHAT_ITEM = 1
    const val LEAVE_MESSAGE_ITEM = 2
    const val TRAJECTORY_ITEM = 3
}
