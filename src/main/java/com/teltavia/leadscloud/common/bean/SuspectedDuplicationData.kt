/*
 * Groups suspected duplicates found among contacts, customers and leads, with one
 * SuspectedDuplicationItem for each.
 */
package com.teltavia.leadscloud.common.bean

data class SuspectedDuplicationData(
    val contact: SuspectedDuplicationItem,
    val customer: SuspectedDuplicationItem,
    val lead: SuspectedDuplicationItem
)
