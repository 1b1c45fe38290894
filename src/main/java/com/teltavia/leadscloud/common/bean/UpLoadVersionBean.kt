/*
 * Carries one version record, with its download url and an optional tip, between Android
 * components as a Parcelable.
 */
package com.teltavia.leadscloud.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpLoadVersionBean(
    var id: String,
    var deviceModel: String,
    var osType: String,
    var version: String,
    var url: String,
    var tip: String?,
    var jump: Int,
    var vstatus: Int
) : Parcelable
