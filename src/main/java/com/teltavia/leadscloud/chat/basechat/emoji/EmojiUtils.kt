package com.teltavia.leadscloud.chat.basechat.emoji

/**
 * The emoji the picker offers, by category. Each category's tab shows its first emoji.
 */
class EmojiUtils {

    fun getAllEmoji(): Map<CharSequence, List<String>> {
        val all = LinkedHashMap<CharSequence, List<String>>()
        // Smileys, animals and nature, food, travel and places: Unicode's emoji blocks.
        for (range in listOf(0x1F600..0x1F64F, 0x1F400..0x1F43F, 0x1F345..0x1F37F, 0x1F680..0x1F6C5)) {
            val emoji = range.map { String(Character.toChars(it)) }
            all[emoji.first()] = emoji
        }
        return all
    }
}
