/*
 * An OkHttp interceptor that copies the common fields from addMapParams into the headers of each
 * request. It also sets User-Agent to the default WebView user agent for the app.
 */
package com.teltavia.leadscloud.lib.http

import android.webkit.WebSettings
import androidx.collection.ArrayMap
import com.welmetix.utils.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    companion object {
        private const val GET = "GET"
        private const val POST = "POST"
        private const val PUT = "PUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = try {
            // Every branch, including the catch, returns a plain newBuilder(), so the method does
            // not change the result.
            when (request.method) {
                GET -> {
                    request.newBuilder()
                }
                POST -> {
                    request.newBuilder()
                }
                PUT -> {
                    request.newBuilder()
                }
                else -> {
                    request.newBuilder()
                }
            }
        } catch (e: Throwable) {
            request.newBuilder()
        }
        // Built on every request, so the headers follow the current login state.
        val userTokenInfo=ArrayMap<String, Any>().addMapParams()
        userTokenInfo.forEach {
            // addHeader appends rather than replaces, so a header the request already has stays
            // alongside the new one. Values are sent via toString().
            requestBuilder.addHeader(it.key, it.value.toString())
            // Runs once per entry. Because the header is removed and then added, the request ends
            // with a single User-Agent.
            requestBuilder.removeHeader("User-Agent")
                .addHeader("User-Agent",  WebSettings.getDefaultUserAgent(AppUtils.getApp()))
        }

        return chain.proceed(requestBuilder.build())
    }
}
