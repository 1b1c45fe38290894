/*
 * Pairs one source text with its translated text; both fields stay reassignable.
 */
package com.teltavia.leadscloud.common.bean

data class TranslationsItem(
	var translatedText: String,
	var requestText: String
)
