/*
 * Process-wide mutable flag, true by default.
 */
package com.teltavia.leadscloud.common

object ConfigUtil {


    var isCn: Boolean = true

    /**
     * JVM name avoids clashing with the property's isCn() getter.
     */
    @JvmName("isCnNow")
    fun isCn(): Boolean = isCn

}
