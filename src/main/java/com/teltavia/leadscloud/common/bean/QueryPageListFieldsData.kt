/*
 * Bundles three field lists (all, frozen, non-frozen) in one data class.
 */
package com.teltavia.leadscloud.common.bean

data class QueryPageListFieldsData(
    val allFields: List<AllFrozenField>,
    val frozenFields: List<FrozenField>,
    val nonFrozenFields: List<FrozenField>
)
