/*
 * Holds an immutable id, name and permission code; equality compares all three.
 */
package com.teltavia.leadscloud.common.bean

data class AllBatchButton(
    val id: String,
    val name: String,
    val permissionCode: String
)
