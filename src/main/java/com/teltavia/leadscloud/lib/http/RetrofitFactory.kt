/*
 * Builds a Retrofit instance for one base URL and hands out typed service proxies from it. The
 * companion object keeps one lazily built factory per backend host, and callers pick a host
 * through a getInstance accessor before calling createService with an API interface. Every factory
 * pairs the client from buildClient(), with a LoggingInterceptor added, and MJsonConverterFactory
 * for bodies, so services from different hosts differ only in base URL.
 */
package com.teltavia.leadscloud.lib.http

import com.teltavia.leadscloud.lib.config.AppConfig
import retrofit2.Retrofit

class RetrofitFactory constructor(
    baseUrl: String
) {
    /**
     * Built once in init; every proxy from createService shares this client, interceptor and
     * converter.
     */
    private val retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder()
            // The setting "leadscloud.server" (a base URL), when set, replaces every host.
            .baseUrl(System.getProperty("leadscloud.server") ?: baseUrl)
            .client(buildClient()
                .addInterceptor(LoggingInterceptor())
                .build())
            .addConverterFactory(MJsonConverterFactory.create())
            .build()
    }

    /**
     * Returns the proxy typed as the interface passed. Retrofit throws if clazz is not an
     * interface.
     */
    fun <T> createService(clazz: Class<T>): T {
        // The proxy resolves relative endpoint paths against this factory's base URL, or against
        // the system property when it is set.
        return retrofit.create(clazz)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so each host's factory is built once, on first
         * access, even when threads race.
         */
        private val newProjectInstance by lazy { createCrmApiFactory() }
        private val aiProjectInstance by lazy { createAiProjectFactory() }
        /**
         * Returns the factory for the crm-api host, whose URL is fixed here rather than read from
         * AppConfig.
         */
        fun getInstanceNewProject(): RetrofitFactory = newProjectInstance

        private val defaultInstance by lazy { createAppFactory() }
        fun getInstance(): RetrofitFactory = defaultInstance

        private val overseasInstance by lazy { createAppHkFactory() }
        fun getInstanceOverseas(): RetrofitFactory = overseasInstance

        private val hkInstance by lazy { createHkFactory() }
        fun getInstanceHK(): RetrofitFactory = hkInstance

        private val hkWhatsAppInstance by lazy { createDirectHkFactory() }
        fun getInstanceHKWhatsApp(): RetrofitFactory = hkWhatsAppInstance

        /**
         * The CRM, QA and AI hosts are literal URLs; the other hosts come from AppConfig
         * constants.
         */
        private fun createCrmApiFactory(): RetrofitFactory = RetrofitFactory("https://crm-api.sample-crm.example")
        private fun createAppFactory(): RetrofitFactory = RetrofitFactory(AppConfig.BASE_URL)
        private fun createQaCrmFactory(): RetrofitFactory = RetrofitFactory("https://qa-crm.sample-crm.example")
        private fun createAppHkFactory(): RetrofitFactory = RetrofitFactory(AppConfig.BASE_URL_OVERSEAS)
        private fun createHkFactory(): RetrofitFactory = RetrofitFactory(AppConfig.BASE_URL_HK)
        private fun createAiProjectFactory(): RetrofitFactory = RetrofitFactory("https://aicnend.sample-crm.example")
        private fun createDirectHkFactory(): RetrofitFactory = RetrofitFactory(AppConfig.BASE_URL_HK_WHATSAPP)

        /**
         * getInstanceTest() is the only path that builds the QA host's factory.
         */
        private val testInstance by lazy { createQaCrmFactory() }
        fun getInstanceTest(): RetrofitFactory = testInstance
        /**
         * Shares the lazily built AI host factory from aiProjectInstance.
         */
        fun getInstanceAiProject(): RetrofitFactory = aiProjectInstance
    }

}
