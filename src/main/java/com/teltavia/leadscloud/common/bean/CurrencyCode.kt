/*
 * Serializable currency entry whose isSelect flag, being a constructor property, also counts in
 * equality.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class CurrencyCode(val curno: String, val currencySymbol: String, val localCurrencyRate: Double, var isSelect: Boolean = false) : Serializable
