/*
 * Serializable option record whose identity is its optionId alone, because equals and hashCode
 * ignore every other field. Two options with the same optionId collapse into one entry in sets and
 * maps, even if their names differ.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class OptionDetail(
    //: 默认选项 0:不默认; 1: 默认;
    var defaultFlag: Int,
    var displayName: String = "",
) : Serializable {
    var apiKey: String = ""
    var createUserId: Long = 0
    var customCode: String = ""
    var customDataId: Long = 0
    var enableFlag: Int = 0 //: 是否启用: 0:不启用, 1: 启用
    var fieldId: Long = 0
    var id: Long = 0
    var isSelect: Boolean = false
    var objectId: Long = 0
    var objectTypeId: Long = 0
    var optionId: Long = 0
    var optionSourceType: Int = 0
    var orgId: Long = 0
    /**
     * Only code inside this class can assign it, and nothing here does.
     */
    var sort = 0
        private set
    var sortType: Int = 0

    override fun equals(o: Any?): Boolean {
        return if (this === o) {
            true
        } else if (o == null || javaClass != o.javaClass) {
            false
        } else {
            val that = o as OptionDetail
            optionId == that.optionId
        }
    }

    override fun hashCode(): Int {
        return optionId.hashCode()
    }

    /**
     * Prints only the two constructor properties and not optionId, so two logged options can look
     * the same yet be unequal.
     */
    override fun toString(): String {
        return "OptionDetail(defaultFlag=$defaultFlag, displayName=$displayName)"
    }


}
