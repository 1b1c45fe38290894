/*
 * Serializable pair of a Long id and name, both reassignable after construction.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class RelFieldBizData(var id: Long, var name: String) : Serializable
