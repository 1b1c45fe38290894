/*
 * Serializable named option whose isSelect flag starts false and only this class can change.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class ChatInfoMoreBean(var name: String, val visitorStatus: String = "") : Serializable {

    var isSelect: Boolean = false
        private set
}
