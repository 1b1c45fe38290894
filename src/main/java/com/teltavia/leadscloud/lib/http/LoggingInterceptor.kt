/*
 * Logs each HTTP exchange after the response arrives: the request line, the request body as UTF-8
 * text, and the response body. The response is read through a copy of OkHttp's buffered source, so
 * the body handed back to the caller can still be consumed. Nothing is logged when the response
 * body is missing, looks binary, or declares a content length of zero.
 */
package com.teltavia.leadscloud.lib.http

import com.elvishew.xlog.XLog
import com.teltavia.leadscloud.lib.utils.XLogUtil
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource


class LoggingInterceptor : Interceptor {

    /**
     * A null body writes nothing and gives an empty string; an IOException gives the text "did not
     * work".
     */
    private fun bodyToString(request: RequestBody?): String {
        return try {
            Buffer().let { buffer ->
                request?.writeTo(buffer)
                buffer.readUtf8()
            }
        } catch (e: IOException) {
            "did not work"
        }
    }

    private fun getResponseBody(responseBody: ResponseBody?): String? {
        if (responseBody == null) return null
        val source: BufferedSource = responseBody.source()
        // Buffers the whole body in memory. clone() below reads from a copy, so the original bytes
        // stay for downstream readers.
        source.request(Long.MAX_VALUE)

        val buffer = source.buffer
        var charset: Charset? = UTF_8
        val contentType: MediaType? = responseBody.contentType()
        if (contentType != null) {
            try {
                // Falls back to UTF_8 when the content type names no charset.
                charset = contentType.charset(UTF_8)
            } catch (e: UnsupportedCharsetException) {
                XLog.e("将http数据写入流异常,异常原因：${e.toString()}")
            }
        }

        if (!isPlaintext(buffer)) {
            return null
        }

        // A length of -1 (unknown, as with chunked bodies) is still logged; only an explicit 0 is
        // skipped.
        return if (responseBody.contentLength() != 0L) {
            charset?.let { buffer.clone().readString(it) }
        } else null
    }


    @Throws(IOException::class)
    private fun logRequestAndResponse(request: Request, response: Response) {
        val body = getResponseBody(response.body)

        if (body != null) {
            val requestBodyString = bodyToString(request.body)
            XLogUtil.d(
                "\nrequest     $request         ",
                "\n\nparams      $requestBodyString          ",
                "\n\nresult      $body              \n"
            )
        }
    }

    /**
     * Samples at most the first 64 bytes and 16 code points. Any control character other than
     * whitespace, such as a NUL byte, marks the body as binary.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount =
                if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Logging runs only after proceed returns, so a request that throws is never logged.
        val response = chain.proceed(request)
        logRequestAndResponse(request, response)
        return response
    }


}
