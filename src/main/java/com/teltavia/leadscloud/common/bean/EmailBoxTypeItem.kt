/*
 * Holds one mailbox category; as a data class, its equals, hashCode and copy use only the four
 * constructor fields, not the fields set afterwards.
 */
package com.teltavia.leadscloud.common.bean

/**
 * 邮箱盒子类型
 */
data class EmailBoxTypeItem(
    var boxTypeName: String,//名字
    var resId: Int,
    var id: String,
    var msgCount: Int,
) {
    var boxTypeLevel: Int = 0//等级
    var boxTypeOrder: Int = 0//排序功能
    var boxTypeParentId: Int = 0//父组id
    var boxTypeUnReadCount: Int = 0//未读数量
    /**
     * Child categories of the same type; null when none are set.
     */
    var list: List<EmailBoxTypeItem>? = null//邮箱列表集合
    var createTime: String = ""
    var createUserId:String = ""
    var deleteFlag: String = ""
    var enterpriseId: String = ""
    var sysFlag: String = ""  //系统级，非系统级


}
