/*
 * Holds one sort setting (direction flags, property, case and null handling) as read-only values.
 */
package com.teltavia.leadscloud.common.bean

data class EmailQuickTextSort(
    val ascending: Boolean,
    val descending: Boolean,
    val direction: String,
    val ignoreCase: Boolean,
    val nullHandling: String,
    val property: String
)
