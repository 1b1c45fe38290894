/*
 * Holds a button's identity, permission code and two mutable settings.
 */
package com.teltavia.leadscloud.common.bean

data class HeaderAllButton(
    val id: String,
    val name: String,
    val permissionCode: String,
    var objectApiKey: String,
    var publicFlag: String
)
