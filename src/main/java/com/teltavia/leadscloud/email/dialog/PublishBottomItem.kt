/*
 * A mutable name and id pair with value-based equality on both fields.
 */
package com.teltavia.leadscloud.email.dialog

data class PublishBottomItem (
    var name: String,
    var id: String,
    )
