package com.teltavia.leadscloud.lib.http

/**
 * The receiver, or the block's value when the receiver is null.
 */
inline fun <T> T?.elseNull(block: () -> T): T = this ?: block()
