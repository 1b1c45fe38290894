/*
 * Pairs a nullable currency value with local and foreign currency names, codes and symbols; the
 * codes cannot be reassigned.
 */
package com.teltavia.leadscloud.crm

class CurrencyData(
    val currency: Double?,
    var localCurrency: String, // 今日汇率本币币种名称
    var foreignCurrency: String,  // 今日汇率外币币种名称
    val localCurrencyCode: String, // 今日汇率本币币种code
    val foreignCurrencyCode: String, // 今日汇率外币币种code
    var localCurrencySymbol: String, // 今日汇率本币币种符号
    var foreignCurrencySymbol: String   //  今日汇率外币币种符号
)
