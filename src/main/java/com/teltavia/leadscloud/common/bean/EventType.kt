/*
 * Serializable event type; its generated equals, hashCode and copy use only cnDesc and enDesc,
 * never the mutable body fields.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class EventType(val cnDesc: String,val enDesc: String):Serializable {

    var desc: String = ""
    var code = 0
    var deep = 0
    var isSelectStatus = 0
    var parentCode = 0
    /**
     * Nullable list that starts empty and can hold nested child types.
     */
    var typeList: MutableList<EventType>? = ArrayList()
    var dataId:Long=0
}
