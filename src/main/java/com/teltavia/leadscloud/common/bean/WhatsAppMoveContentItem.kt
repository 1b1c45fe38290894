/*
 * Holds one record as flat, mutable, non-null String properties, with behaviour only from the
 * generated data-class members.
 */
package com.teltavia.leadscloud.common.bean

/**
 * No property has a default, so callers must pass every value; equals and hashCode cover all
 * fields, and since each is var, changing one changes the hash of an instance already stored as a
 * key.
 */
data class WhatsAppMoveContentItem(
    var a10013: String,
    var a10017: String,
    var a10020: String,
    var a10024: String,
    var a10052: String,
    var a10054: String,
    var a1009: String,
    var createUser: String,
    var createUserId: String,
    var editTime: String,
    var editUser: String,
    var id: String,
    var orgId: String,
    var saleId: String,
    var saleName: String,
    var source: String,
    var status: String,
    var templateId: String,
    var vorder: String,
    var demandProducts: String,
    var whatsapp: String,
    var companyName: String,
    var userName: String,
    var grouping: String,
    var productCategory: String,
    var companyId: String,
    var createTime: String,
    var inquiryId: String,
    var mainContactsName: String,
    var contactsId: String,
    var seqNumber: String,
    var mType: String,
)
