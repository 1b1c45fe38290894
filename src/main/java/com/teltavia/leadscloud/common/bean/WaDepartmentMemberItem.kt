/*
 * Department member record whose generated equals, hashCode and copy use only searchKey, not the
 * body fields.
 */
package com.teltavia.leadscloud.common.bean

data class WaDepartmentMemberItem(
    var searchKey: String
    ) {
    /**
     * Private setters mean outside code can only read these.
     */
    var departmentId: String? = null
        private set

    var userId: String? = null
        private set

    var fullname: String? = null
        private set

    var loginStatus: String? = null
        private set

    var whatsappAccount: String? = null
        private set

    var loginStatusName: String? = null
        private set
    var orgId: String? = null
        private set
}
