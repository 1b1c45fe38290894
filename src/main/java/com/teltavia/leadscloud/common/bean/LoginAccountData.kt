/*
 * Serializable wrapper around a mutable list of LoginAccount entries, whose elements are
 * Serializable too.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class LoginAccountData(
    var list :MutableList<LoginAccount>,
):Serializable
