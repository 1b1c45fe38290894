/*
 * Describes one participant of a group chat using nullable values. Only admins is a constructor
 * property, so equality, hashing and copy compare admins alone. Many body properties have private
 * setters and can be changed only from inside the class.
 */
package com.teltavia.leadscloud.common.bean

data class GroupParticipantItem(
    val admins: String? = ""
) {
    val deleteFlag: Int? = 0
    var chatWaAvatar: String? = null
    var nickName: String? = null
    var contactWaAvatar: String? = null
        private set
    var isAdmin: String? = null
        private set
    var participant: String? = null
    /**
     * Takes deleteFlag's value once during construction, so it starts as 0 and is not a live link.
     */
    val permission: Int? = deleteFlag
    var remark: String? = null
        private set
    /**
     * Copied from permission at construction, so it also starts as 0; this chain relies on
     * declaration order.
     */
    var leadscloudStatus: Int? = permission
    var type: String? = null
        private set
    var statusDesc: String? = null
    var extendedJson: Any? = null
        private set
    var superAdmins: String? = null
        private set
    var createTime: String? = null
        private set
    var updateTime: String? = null
        private set
    var content: String? = null
        private set
    var subject: String? = null
        private set
    var id: String? = null
        private set
    var chatId: String? = null
        private set
}
