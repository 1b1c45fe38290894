/*
 * Serializable welcome-page data: two titles, content, a type code and a last-page flag.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class WelcomeData(
        var title1: String,
        var title2: String,
        var content: String,
        var type: Int,
        var isLast: Boolean = false
) : Serializable{
    /**
     * These colours are body properties, so equals and copy ignore them.
     */
    var color1 = "#000000"
    var color2 = "#3865F7"
}
