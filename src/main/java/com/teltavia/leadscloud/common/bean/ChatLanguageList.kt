/*
 * Serializable record pairing a language with a string list and language packs.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class ChatLanguageList(
    var language: String,
    val list: List<String>,
    var languagePack: List<LanguagePackItem>
) : Serializable
