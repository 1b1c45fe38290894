/*
 * String keys naming app-wide events for contacts, IM logout, CRM permission refreshes, unread
 * counts, email actions, WhatsApp chat updates and the workbench to-do list.
 */
package com.teltavia.leadscloud.common.event

object Code {

    const val REFRESH_CONTACT = "refresh_contact"
    const val IM_LOGOUT_EVENT = "im_logout_event"
    const val CRM_REFRESH_MENU_PERMISSION = "crm_refresh_menu_permission"
    const val CRM_REFRESH_BUTTON_PERMISSION = "crm_refresh_button_permission"
    const val CHAT_MESSAGE_UNREAD_COUNT = "chat_message_unread_count"
    /**
     * Unlike its neighbours, this value is upper case, so listeners must match it exactly.
     */
    const val SYNERGY_APPROVAL_UNREAD_COUNT = "SYNERGY_APPROVAL_UNREAD_COUNT"
    /**
     * This value is camelCase rather than snake_case, so compare against the constant, not a typed
     * literal.
     */
    const val REFRESH_AUTHORITY = "refreshAuthority"

    //邮件的删除已读星标消息
    const val EMAIL_DELETE_READ_STAR_INFO = "email_delete_read_star_info"

    //邮件底部操作事件
    const val EMAIL_BOTTOM_OPERATION_EVENT = "email_bottom_operation_event"

    const val EMAIL_LIST_DETAIL_IS_REFRESH = "email_list_detail_is_refresh"

    //whatsApp 标记已读
    const val MESSAGE_LIST_ITEM_IS_REFRESH = "message_list_item_is_refresh"

    //whatsApp 发送消息
    const val WHATSAPP_CHAT_NEW_ADD_MESSAGE = "whatsapp_chat_new_add_message"

    //消息未读数量有变化
    const val WHATSAPP_CHAT_CLEAR_MESSAGE_NUMBER = "whatsapp_chat_clear_message_number"
    //消息未读数量有变化
    const val WHATSAPP_CHAT_MESSAGE_UNREAD_COUNT = "whatsapp_chat_message_unread_count"


    const val WORKBENCH_TO_DO = "workbench_to_do"
}
