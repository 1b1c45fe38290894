/*
 * Both mutable fields have defaults, so ContactTabData() builds with no arguments and fields are
 * assigned later.
 */
package com.teltavia.leadscloud.common.bean

data class ContactTabData(
    var name: String = "",
    var contactType: String = ""
)
