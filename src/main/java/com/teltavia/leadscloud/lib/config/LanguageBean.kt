/*
 * Holds one selectable language: its display name, its Locale and whether it is chosen.
 */
package com.teltavia.leadscloud.lib.config

import java.util.Locale

data class LanguageBean(
    var name:String,
    var code:Locale,
    var isSelect:Boolean = false
)
