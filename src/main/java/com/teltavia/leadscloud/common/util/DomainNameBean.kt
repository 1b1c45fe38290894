/*
 * Pairs a display label with a domain code, "home" or "abroad".
 */
package com.teltavia.leadscloud.common.util

data class DomainNameBean(var name:String,var code:String)
