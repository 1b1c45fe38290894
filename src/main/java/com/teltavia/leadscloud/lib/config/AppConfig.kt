/*
 * Compile-time debug flag, version values and the base server hosts for each region and service.
 * Because they are const, every use site gets the value inlined.
 */
package com.teltavia.leadscloud.lib.config

object AppConfig {

    const val isDebug = true
    const val VERSION_NAME = "3.0.10"
    const val VERSION_CODE = 9

    const val BASE_URL_HK = "https://hkapp.sample-crm.example"
    const val BASE_URL_OVERSEAS = "https://apphk.sample-crm.example"
    const val BASE_URL_HK_WHATSAPP = "https://directhkend.sample-crm.example"

    const val BASE_URL_AI = "http://aicnend.sample-crm.example"
    const val BASE_URL = "https://app.sample-crm.example"

    const val BASE_URL_NEW_PROJECT = "https://api.sample-crm.example"
}
