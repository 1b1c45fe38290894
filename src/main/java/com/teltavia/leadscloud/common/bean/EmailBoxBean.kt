/*
 * Wraps a mutable list of EmailBoxItem entries; equality compares the list contents element by
 * element.
 */
package com.teltavia.leadscloud.common.bean

data class EmailBoxBean(
    var content: MutableList<EmailBoxItem>
)
