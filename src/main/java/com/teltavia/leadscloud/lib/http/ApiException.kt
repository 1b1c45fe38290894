/*
 * A runtime error that carries a server code, the raw message and a message for display.
 */
package com.teltavia.leadscloud.lib.http

open class ApiException(val code: String, val msg: String,  var messageShow: String): RuntimeException(msg) {
    override fun toString(): String = "code: $code, " + super.toString()
}
