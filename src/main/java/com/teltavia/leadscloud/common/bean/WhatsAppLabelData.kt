/*
 * Wraps a label list as one Serializable value.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class WhatsAppLabelData(var list: List<WhatsAppLabelBean>) : Serializable {
}
