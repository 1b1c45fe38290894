/*
 * Bundles buttons, an Example and three strings; being Serializable, nested Button and Example
 * must serialize too.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class Component(
    val buttons: List<Button>,
    val example: Example,
    val format: String,
    val text: String,
    val type: String
) : Serializable
