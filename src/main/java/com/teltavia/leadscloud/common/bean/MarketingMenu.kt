/*
 * Recursive menu node in which each entry in children is another MarketingMenu, forming a tree.
 */
package com.teltavia.leadscloud.common.bean

data class MarketingMenu(
    val children: List<MarketingMenu>,
    val href: String,
    val icon: String,
    val id: Int,
    val path: String,
    val spread: Boolean,
    val title: String
)
