/*
 * Groups three event type lists with user info and implements Serializable so the object can go
 * through Java serialization.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class DynamicBaseInfo(
    val eventActionTypeList: List<EventType>,
    val eventSceneList: List<EventType>,
    var eventTypeList: List<EventType>,
    val userInfoList: Any
) : Serializable
