/*
 * Pairs two mutable lists of ChatMessageItem, named listNew and listServer.
 */
package com.teltavia.leadscloud.common.bean

data class ChatMessageData(val listNew:MutableList<ChatMessageItem>, val listServer:MutableList<ChatMessageItem>)
