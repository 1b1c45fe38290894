/*
 * Holds a body, sender and recipient fields, an image URL, and nested replies that are themselves
 * Record instances, forming a tree.
 */
package com.teltavia.leadscloud.common.bean

data class Record(
    val body: String,
    val bodyCreatedAt: String,
    val fromAccount: String,
    val fromAvatar: String,
    val fromName: String,
    val reply: List<Record>,
    val toAccount: String,
    val imgUrl:String
)
