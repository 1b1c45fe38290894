/*
 * Groups a creation time and an id with a list of LeadsDetails.
 */
package com.teltavia.leadscloud.common.bean

data class FaceBookDetailDate(
    val create_time: String,
    val leadsDetails: List<LeadsDetails>,
    val leads_id: String
)
