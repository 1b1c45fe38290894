/*
 * Wraps a mutable list of translation results, each pairing request text with translation.
 */
package com.teltavia.leadscloud.common.bean

data class TranslationsBean(
	var translations: MutableList<TranslationsItem>
)
