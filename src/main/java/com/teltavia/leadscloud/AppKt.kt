/*
 * Global holders for the App instance and process identity, filled by App.
 */
@file:JvmName("AppKt")

package com.teltavia.leadscloud

lateinit var app: App

var sIsMainProcess = false

var sProcessName: String? = null
