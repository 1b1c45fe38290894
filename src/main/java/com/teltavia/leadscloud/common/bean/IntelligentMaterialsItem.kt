/*
 * Mutable material record; all six String fields, including isPublic, count in equality.
 */
package com.teltavia.leadscloud.common.bean

data class IntelligentMaterialsItem(
    var title: String,
    var description: String,
    var fileId: String,
    var fileType: String,
    var image: String,
    var isPublic: String
)
