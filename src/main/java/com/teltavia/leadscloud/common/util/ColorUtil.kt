/*
 * Supplies a fixed palette of twenty RGB colors for labels. The palette is built fresh on each
 * call, so callers may change their copy without affecting later calls.
 */
package com.teltavia.leadscloud.common.util

import android.graphics.Color

object ColorUtil {

    /**
     * The order of the add calls below sets each color's position in the list. Callers that choose
     * a color by index depend on that order, so reordering, inserting or removing entries shifts
     * which color every index gets.
     */
    fun whatsAppLabelColor(): List<Int>{
        val colors = arrayListOf<Int>()
        val deepPink = Color.rgb(151,53,110)
        val darkSeGreen =  Color.rgb(148,166,80)
        val darkGoldenrod = Color.rgb(188,161,80)
        val darkRed = Color.rgb(111,40,58)
        val lightBrown = Color.rgb(167,136,116)
        val orange = Color.rgb(229,180,77)
        val yellow = Color.rgb(180,178,69)
        val plum = Color.rgb(193,161,202)
        val lightPurple = Color.rgb(135,105,141)
        val hotPink = Color.rgb(239,143,144)
        val lightLGreen = Color.rgb(114,191,113)
        val lightRed = Color.rgb(237,130,114)
        val lightBlue = Color.rgb(94,193,216)
        val lightSkyBlue = Color.rgb(118,198,251)
        val darkGray = Color.rgb(113,102,106)
        val lightSlateGray = Color.rgb(129,142,161)
        val royalBlue = Color.rgb(102,148,246)
        val purple = Color.rgb(100,43,122)
        val mediumAquamarine = Color.rgb(141,202,168)
        val darkSlateGray = Color.rgb(40,52,64)
        colors.add(deepPink)
        colors.add(darkSeGreen)
        colors.add(darkGoldenrod)
        colors.add(darkRed)
        colors.add(lightBrown)
        colors.add(orange)
        colors.add(yellow)
        colors.add(plum)
        colors.add(lightPurple)
        colors.add(hotPink)
        colors.add(lightLGreen)
        colors.add(lightRed)
        colors.add(lightBlue)
        colors.add(lightSkyBlue)
        colors.add(darkGray)
        colors.add(lightSlateGray)
        colors.add(royalBlue)
        colors.add(purple)
        colors.add(mediumAquamarine)
        colors.add(darkSlateGray)

        return colors
    }
}
