/*
 * Groups three mutable strings whose data-class equality and hashing follow their current values.
 */
package com.teltavia.leadscloud.common.bean

data class EditParamsBean(
    var type: String,
    var title: String,
    var parameter: String,) {
}
