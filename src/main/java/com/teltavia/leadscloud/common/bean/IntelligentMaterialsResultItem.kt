/*
 * Holds one file result with its id, name, url, suffix, code and message; every field is mutable
 * and Serializable.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class IntelligentMaterialsResultItem(
        var fileId: String,
        var fileName: String,
        var url: String,
        var code: String,
        var message: String,
        var suffix: String,
) : Serializable {
}
