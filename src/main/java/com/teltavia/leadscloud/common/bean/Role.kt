/*
 * Serializable, immutable role record.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class Role(
        val deptId: Any,
        val flag: Int,
        val id: Long,
        val idValues: Any,
        val isManager: Any,
        val name: String,
        val parentId: Long,
        val sort: Int,
        val type: Int,
        val userId: Long
) : Serializable
