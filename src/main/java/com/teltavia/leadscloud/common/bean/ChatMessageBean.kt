/*
 * Plain class holding a name, an Int res and an index, compared by identity.
 */
package com.teltavia.leadscloud.common.bean

class ChatMessageBean(var name: String, var res:Int, var index:Int)
