/*
 * Holds one serializable region entry whose list can nest entries of the same type into a tree.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * Equality, hashCode and copy use only countryCode, so entries differing in other fields compare
 * equal.
 */
data class RegionItemBean(var countryCode: String) :Serializable{

    var list: List<RegionItemBean>? = null
    var countryName: String = ""
    var countryEnname: String = ""
    var divisionEnname: String = ""
    var divisionCode: String = ""
    var divisionCnname: String = ""
    var provinceId: String = ""
    var code: String = ""
    var name: String = ""
    var ename: String = ""
}
