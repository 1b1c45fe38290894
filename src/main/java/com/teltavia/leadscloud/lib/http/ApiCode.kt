/*
 * Server result codes kept as strings, matching the String code fields of the response classes.
 */
package com.teltavia.leadscloud.lib.http

object ApiCode {

    const val CODE_401 = "401"

    const val CODE_403 = "403"

    const val CODE_406 = "406"

    const val CODE_SUCCESS_0 = "0"

    const val CODE_SUCCESS_1 = "1"

    const val NEED_REDIRECT = "NEED_REDIRECT"

    const val CODE_SUCCESS_10000 = "10000"
}
