/*
 * Wraps the top-level MarketingMenu list, and deeper levels nest through each menu's children.
 */
package com.teltavia.leadscloud.common.bean

data class MarketingMenuData(
    val menuList: List<MarketingMenu>
)
