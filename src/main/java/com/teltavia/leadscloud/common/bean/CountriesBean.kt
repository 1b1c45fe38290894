/*
 * Wraps a list of RegionItemBean; both the list and the reference to it can change.
 */
package com.teltavia.leadscloud.common.bean

data class CountriesBean(
    var countrys: MutableList<RegionItemBean>
)
