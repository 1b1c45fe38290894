/*
 * Wraps a list of PlanRouteLatLng so it travels as one Parcelable.
 */
package com.teltavia.leadscloud.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanRouteLatLngData(
    var viaPoints: List<PlanRouteLatLng>,
): Parcelable
