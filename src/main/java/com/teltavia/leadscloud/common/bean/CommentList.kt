/*
 * One page of comment records with paging data: current page, page count, total and search flags.
 */
package com.teltavia.leadscloud.common.bean

data class CommentList(
    val countId: Any,
    val current: Int,
    val hitCount: Boolean,
    val maxLimit: Any,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val total: Int
)
