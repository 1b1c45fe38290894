/*
 * Email header details; companyId and clueId can still change after construction.
 */
package com.teltavia.leadscloud.common.bean

data class SendHeadInfo(val customerType: Int,
                        val mailNo: String,
                        val nikeName: String,
                        var companyId: String,
                        var clueId: String,)
