/*
 * Shared HTTP setup. It defines the media types, the functions that create Retrofit services from
 * the matching RetrofitFactory instance, and the OkHttpClient builder. buildClient forces
 * HTTP/1.1, retries failed connections and uses 90-second connect, read and write timeouts. TLS
 * uses a TLSv1.2 SSLContext backed by the platform trust manager, and HeaderInterceptor attaches
 * the common fields to every call.
 */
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
/**
 * The media type used by every toBody function for JSON bodies.
 */
val contentJsonType = "application/json;charset=UTF-8".toMediaType()
val contentFormType = "application/x-www-form-urlencoded;charset=UTF-8".toMediaType()


fun <T : Any> AiProject(clazz: Class<T>) : T = RetrofitFactory.getInstanceAiProject().createService(clazz)


/**
 * ConfigUtil.isCn() is checked on each call, so the domestic or overseas instance is chosen at the
 * time the service is created.
 */
fun <T : Any> api(clazz: Class<T>) = if(ConfigUtil.isCn())
    RetrofitFactory.getInstance().createService(clazz)
else
    RetrofitFactory.getInstanceOverseas().createService(clazz)
/**
 * Reified shortcut, so a caller can write api<Service>() instead of passing a Class.
 */
inline fun <reified T : Any> api(): T = api(T::class.java)
fun <T : Any> apiHK(clazz: Class<T>)              = RetrofitFactory.getInstanceHK().createService(clazz)
inline fun <reified T : Any> apiHK(): T = apiHK(T::class.java)
fun <T : Any> apiHKWhatsApp(clazz: Class<T>)              = RetrofitFactory.getInstanceHKWhatsApp().createService(clazz)
fun <T : Any> apiNewProject(clazz: Class<T>) = RetrofitFactory.getInstanceNewProject().createService(clazz)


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
 * Computed once on first use. Passing a null KeyStore makes the factory use the system default
 * trust store. first() throws if no X509TrustManager is returned.
 */
private val platformTrustManager: X509TrustManager by lazy {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

/**
 * If the SSLContext cannot be created, the exception is printed and then !! throws a
 * NullPointerException, so the failure shows up when buildClient runs.
 */
private fun createSSLSocketFactory(): SSLSocketFactory {
    var ssfFactory: SSLSocketFactory? = null

    try {
        val sc = SSLContext.getInstance("TLSv1.2")
        // Uses the same trust manager that buildClient passes to sslSocketFactory, so the two stay
        // consistent.
        sc.init(null, arrayOf<TrustManager>(platformTrustManager), SecureRandom())
        ssfFactory = sc.socketFactory
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return ssfFactory!!
}

fun <T : Any> testApi(clazz: Class<T>) = RetrofitFactory.getInstanceTest().createService(clazz)
