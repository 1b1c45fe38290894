/*
 * Carries the server code and both messages of a failed or unreadable envelope, as an IOException.
 */
package com.teltavia.leadscloud.lib.http

import java.io.IOException

class MJSONException(code: String, msg: String?, messageShow: String?) : IOException() {
    // 关联错误码
    val code: String = code

    // 关联文本信息
    var msg: String = msg ?: ""

    var messageShow: String = messageShow ?: ""
}
