/*
 * Wraps a reassignable list of ContactPersonEmailItem, which must be passed since it has no
 * default.
 */
package com.teltavia.leadscloud.common.bean

data class ContactPersonEmailBean(
    var content: List<ContactPersonEmailItem>,

    )
