/*
 * Holds two required mutable item lists, inquiry and clue.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppMoveCustomerData(
    var inquiry: MutableList<WhatsAppMoveContentItem>,
    var clue: MutableList<WhatsAppMoveContentItem>,
) {

}
