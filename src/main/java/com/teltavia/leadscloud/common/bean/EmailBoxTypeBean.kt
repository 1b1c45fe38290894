package com.teltavia.leadscloud.common.bean

/**
 * findBoxAndNoReadCountNew reply: the mailbox tree (three levels through EmailBoxTypeItem.list),
 * whether the user may see subordinates' mail (1 yes, 0 no), the unread count and the user's
 * mailbox addresses.
 */
data class EmailBoxTypeBean(
    val mailBoxTypeList: List<EmailBoxTypeItem>?,
    private val haveLeaderVisibleEmail: Int,
    private val noReadCountDto: EmailNoReadCountDto?,
    //邮箱账号列表（含“全部邮箱”）
    val mailBoxList: List<String>? = null
) {
    fun isHaveLeaderVisibleEmail(): Int = haveLeaderVisibleEmail

    fun getNoReadCountDto(): EmailNoReadCountDto? = noReadCountDto
}

/**
 * Unread mail count of the current user.
 */
data class EmailNoReadCountDto(
    private val currentUserNoReadCount: Int?
) {
    fun getCurrentUserNoReadCount(): Int? = currentUserNoReadCount
}
