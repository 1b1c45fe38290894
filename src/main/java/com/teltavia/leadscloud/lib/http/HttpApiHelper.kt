package com.teltavia.leadscloud.lib.http

import com.teltavia.leadscloud.common.ConfigUtil
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol

val UTF_8: Charset = Charset.forName("UTF-8")
val contentJsonType = "application/json;charset=UTF-8".toMediaType()
val contentFormType = "application/x-www-form-urlencoded;charset=UTF-8".toMediaType()


fun <T : Any> Class<T>.AiProject() : T = RetrofitFactory.getInstanceAiProject().createService(this)


/**
 * ConfigUtil.isCn() is read on every call, so the chosen client follows the current setting.
 */
fun <T : Any> Class<T>.api() = if(ConfigUtil.isCn())
    RetrofitFactory.getInstance().createService(this)
else
    RetrofitFactory.getInstanceOverseas().createService(this)
fun <T : Any> Class<T>.apiHK()              = RetrofitFactory.getInstanceHK().createService(this)
fun <T : Any> Class<T>.apiHKWhatsApp()              = RetrofitFactory.getInstanceHKWhatsApp().createService(this)
fun <T : Any> Class<T>.apiNewProject() = RetrofitFactory.getInstanceNewProject().createService(this)


//client
internal fun buildClient(): OkHttpClient.Builder = OkHttpClient.Builder()
    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
    .retryOnConnectionFailure(true)
    .connectTimeout(90L, TimeUnit.SECONDS)
    .readTimeout(90L, TimeUnit.SECONDS)
    .writeTimeout(90L, TimeUnit.SECONDS)
    .sslSocketFactory(createSSLSocketFactory(), platformTrustManager)
    .addInterceptor(HeaderInterceptor())

/**
 * Lazy, so the system trust store is loaded once, on first use; a null KeyStore selects the
 * platform default anchors.
 */
private val platformTrustManager: X509TrustManager by lazy {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    // first() throws if the factory yields no X509TrustManager.
    factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

private fun createSSLSocketFactory(): SSLSocketFactory {
    var ssfFactory: SSLSocketFactory? = null

    try {
        // The TLSv1.2 context uses the same trust manager handed to OkHttp alongside this factory,
        // so both check certificates alike.
        val sc = SSLContext.getInstance("TLSv1.2")
        sc.init(null, arrayOf<TrustManager>(platformTrustManager), SecureRandom())
        ssfFactory = sc.socketFactory
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Throws NullPointerException if the context could not be created, after printing the stack
    // trace.
    return ssfFactory!!
}

fun <T : Any> Class<T>.testApi() = RetrofitFactory.getInstanceTest().createService(this)
