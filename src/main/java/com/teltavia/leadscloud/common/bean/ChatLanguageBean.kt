/*
 * Serializable language option; isSelect sits outside the constructor, so equality and copy ignore
 * it.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class ChatLanguageBean(var language: String, var code: String, var msg: String,var initLanguageCode: String = "") : Serializable {
    var isSelect = false
}
