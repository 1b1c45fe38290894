/*
 * A serializable record describing one CRM object: API key, description, display name, icon name
 * and ids.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class CrmQueryObjListItem(
    val apiKey: String,
    val description: String,
    val displayName: String,
    val iconName: String,
    val id: Long,
    val orgId: Long
) : Serializable
