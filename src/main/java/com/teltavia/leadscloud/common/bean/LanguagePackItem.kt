/*
 * Pairs an en string with a zh_cn string; both mutable, Serializable.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class LanguagePackItem(

        var en: String,
        var zh_cn: String
) : Serializable
