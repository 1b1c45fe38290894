/*
 * Serializable immutable pair of string lists whose generated equals compares both lists by
 * content.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class Example(
    val header_handle: List<String>,
    val header_url: List<String>
) :Serializable
