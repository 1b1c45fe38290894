/*
 * Serializable pair of a name string and a type string, both mutable.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class EmailDatabaseFileButtonItem(
    var name: String,
    var type: String
): Serializable
