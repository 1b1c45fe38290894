/*
 * Label attribute parameters; only attrId is passed at construction.
 */
package com.teltavia.leadscloud.common.bean

data class LabelParams(
    var attrId: String
) {
    /**
     * Body properties start empty and are left out of equals, hashCode, toString and copy.
     */
    var attrName: String = ""
    var attrValue: String  = ""
    var orgId: String = ""
    var typeId: String  = ""
    var belongTable: String = ""
}
