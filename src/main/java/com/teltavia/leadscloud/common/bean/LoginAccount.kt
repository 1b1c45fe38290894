/*
 * Serializable data holder for an account string, a nullable password and a flag defaulting to
 * false.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class LoginAccount(
    var account :String,
    var password :String?,
    var isAccount :Boolean =false,
):Serializable
