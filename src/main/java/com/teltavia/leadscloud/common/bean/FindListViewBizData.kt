package com.teltavia.leadscloud.common.bean

/**
 * findListViewBizDataList reply: the rows of a list view, each an untyped map keyed by field
 * apiKey, so callers convert every row to a map.
 */
data class FindListViewBizData(
    val list: List<Any>?
)
