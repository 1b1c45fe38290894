/*
 * Holds a button's text and type; Serializable allows Java serialization of instances.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class Button(
    val text: String,
    val type: String,

    ) : Serializable
