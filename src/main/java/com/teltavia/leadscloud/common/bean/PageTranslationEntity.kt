/*
 * One translated message: its text, the detected source language and the id of the message it
 * belongs to.
 */
package com.teltavia.leadscloud.common.bean

data class PageTranslationEntity(
    val translatedText: String,
    val detectedSourceLanguage: String,
    val messageId: String
)
