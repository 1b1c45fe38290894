/*
 * Add, delete and edit permission flags in one response.
 */
package com.teltavia.leadscloud.common.bean

    data class PermissionResp(
        val addPermission: Boolean,
        val deletePermission: Boolean,
        val editPermission: Boolean
    )
