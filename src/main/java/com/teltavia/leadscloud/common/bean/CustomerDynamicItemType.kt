/*
 * Integer codes for the kinds of customer dynamic items, numbered in sequence from zero.
 */
package com.teltavia.leadscloud.common.bean

object CustomerDynamicItemType {
    const val WHATSAPP = 0
    const val FOLLOW_UP_RECORDS = 1
    const val RECEIVE_THE_EMAIL = 2
    const val SEND_THE_EMAIL = 3
    const val CREATE_A_CLUE = 4
}
