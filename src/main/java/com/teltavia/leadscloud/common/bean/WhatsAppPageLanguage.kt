/*
 * Wraps an insertion-ordered LinkedHashMap of ChatLanguageBean values keyed by String, marked
 * Serializable.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable
import java.util.LinkedHashMap

data class WhatsAppPageLanguage(
    var map: LinkedHashMap<String, ChatLanguageBean>
) : Serializable
