/*
 * Pairs a Baidu PoiInfo with a mutable selection flag for one list row.
 */
package com.teltavia.leadscloud.crm.local.adapter

import com.baidu.mapapi.search.core.PoiInfo

data class FollowUpLocationBean(
        //选择
        var isSelect: Boolean,


        var poinfo: PoiInfo

)
