/*
 * A simple successful-result holder with the data, message and code.
 */
package com.teltavia.leadscloud.lib.http

data class ApiSuccess<T>(
        var data: T? = null,
        var message: String? = "",
        var code: String = "")
