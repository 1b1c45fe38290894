package com.teltavia.leadscloud.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 下拉列表bean
 */
@Parcelize
data class TopBarBean(
    /** 标签名称 */
    var name: String,
    /** 标签id */
    var id: String,
    /** 标签日期 */
    var startDta: String,
    /** 标签结束日期 */
    var endDate: String,
    /** 是否选中当前项 */
    var isAll: Boolean = false
) : Parcelable {
}
