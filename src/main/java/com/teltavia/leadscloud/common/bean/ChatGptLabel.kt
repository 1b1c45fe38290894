/*
 * Holds one label name and value pair, both mutable and required strings.
 */
package com.teltavia.leadscloud.common.bean

data class ChatGptLabel(var labelName: String, var labelValue: String)
