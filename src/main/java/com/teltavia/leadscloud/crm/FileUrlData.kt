/*
 * Immutable Serializable file record, so it can be stored in a Bundle.
 */
package com.teltavia.leadscloud.crm

import java.io.Serializable

class FileUrlData(
    val id: Long,
    val fileName: String,
    val fileSize: String,
    val fileSuffix: String,
    val fileUrl: String
) : Serializable
