/*
 * A serializable wrapper holding a mutable list of scanned card items.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class CrmScanCardData(
    val list: MutableList<CrmScanCardItem>
) : Serializable
