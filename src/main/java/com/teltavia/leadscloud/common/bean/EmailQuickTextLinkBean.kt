/*
 * Holds one email quick-text or link record as read-only fields plus two mutable flags, isSelect
 * and isShowType; being Serializable, it can be written out with Java serialization.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * Since isSelect and isShowType are constructor vars, changing either one changes what equals and
 * hashCode return.
 */
data class EmailQuickTextLinkBean(
    val createTime: String,
    val createUserId: String,
    val createUserName: String,
    val enterpriseId: String,
    val quickContent: String,
    val quickContentPlainText: String,
    val quickName: String,
    val sort: Any,
    val updateTime: String,
    val updateUserId: Any,
    val updateUserName: Any,
    val id: Int,
    val orgId: Int,
    val linkName: String,
    val linkUrl: String,
    val fromSource: String,
    val status: String,
    val createUser: String,

    var isSelect: Boolean, //是否被选择
    var isShowType: Int, //是否显示
    ) : Serializable
