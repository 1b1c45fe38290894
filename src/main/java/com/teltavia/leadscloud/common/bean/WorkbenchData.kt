/*
 * Immutable snapshot of nine integer counts for clues, companies and mail; as a data class, two
 * snapshots are equal only when all nine counts match.
 */
package com.teltavia.leadscloud.common.bean

data class WorkbenchData(
    val highseasClueCount: Int,
    val highseasCompanyCount: Int,
    val markClueCount: Int,
    val markCompanyCount: Int,
    val nonFollowupCompanyCount: Int,
    val pendingClueCount: Int,
    val pendingCompanyCount: Int,
    val pendingMailCount: Int,
    val retreatIntoHighSeasCompanyCount: Int
)
