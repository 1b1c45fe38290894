/*
 * Generic server response wrapper holding the data, message and code, plus error fields including
 * a Throwable. Every property is open so that subclasses can override it.
 */
package com.teltavia.leadscloud.lib.http

open class ApiResponse<T>(open val data: T? = null,//数据
                          open var message: String? = "",//消息
                          open var code: String = "",//code码
                          open var error_string: String = "",
                          open var messageShow:String="",
                          open var error_code: String="",
                          open var error: Throwable? = null) {



}
