/*
 * Records an io callback and a main callback, each replacing any earlier one; nothing here runs
 * them.
 */
package com.teltavia.leadscloud.lib.config

class LaunchBuilder {
    var ioAction: (() -> Unit)? = null
    var mainAction: (() -> Unit)? = null

    fun io(action: () -> Unit) {
        ioAction = action
    }

    fun main(action: () -> Unit) {
        mainAction = action
    }
}
