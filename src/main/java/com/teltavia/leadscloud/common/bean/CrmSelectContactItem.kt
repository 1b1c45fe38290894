/*
 * Contact id and name, with separate left and right selection flags.
 */
package com.teltavia.leadscloud.common.bean

data class CrmSelectContactItem(val id: Long, val name: String) {

    var isLeftSelect = false
    var isRightSelect = false
}
