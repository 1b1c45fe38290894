/*
 * Serializable pair of display name and value, carrying a selection flag and four api key strings.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class CrmScanCardItem constructor(
    var displayName: String,
    var value: String
) :
    Serializable {
    /**
     * Body properties stay outside data-class equals, hashCode and copy.
     */
    var isSelect: Boolean = false
    var leadApikey: String = ""
    var customerApikey: String = ""
    var contactApikey: String = ""
    var oppApikey: String = ""
}
