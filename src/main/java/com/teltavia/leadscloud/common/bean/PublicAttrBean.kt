/*
 * Describes an attribute by name, code, symbol and id, with many mutable settings, and implements
 * Serializable.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class PublicAttrBean(
    val name: String = "",
    val en: String = "",
    val code: String = "",
    val symbol: String = "",
    var attrId: Int = 0,
    var attrName: String = ""
) : Serializable {
    /**
     * Properties declared in the class body are outside the constructor, so equals, hashCode,
     * toString and copy ignore them.
     */
    var attrValue: String? = null
    var attachmentStatus: Int = 0
    var createTime: String? = null
    var value: String? = null
    var picturesStatus: Int = 0
    var key: String? = null
    var order: String? = null
    var positionPunch: String? = null
    var transactionStatus: Int = 0
    var colMinLength = 0
    var isCustomSelect: Boolean = false
    var isAvailable: Int? = 0
    var ifCommon: Int? = 0
    var typeId: Int? = 0
    var sort: Int? = 0

    //name(code)，否则使用attrName
    var customerName: String = ""
        get() {
            // Both name and code must be non-empty, e.g. "Size" and "S" give "Size(S)"; otherwise
            // attrName is returned.
            return if (name.isNotEmpty() && code.isNotEmpty()) {
                "$name($code)"
            } else {
                attrName
            }
        }
    var orgId: Int? = 0
    var defaultMark: Int? = 0
    var siteScope: String? = ""

}
