/*
 * Holds allFieldList and selectedList, both mutable lists of HeaderAllField.
 */
package com.teltavia.leadscloud.common.bean

data class LayoutFieldDto(
        val allFieldList: MutableList<HeaderAllField>,
        val selectedList: MutableList<HeaderAllField>
)
