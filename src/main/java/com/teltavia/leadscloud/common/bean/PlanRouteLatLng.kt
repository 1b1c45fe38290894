package com.teltavia.leadscloud.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Equality and hashCode ignore uid, which sits outside the constructor.
 */
@Parcelize
data class PlanRouteLatLng(
    var name: String,
    var lat: String,
    var lng: String,
    var site: String = "",
) : Parcelable {
    // Not part of the constructor, so it is not written to the parcel.
    var uid: String? = ""
}
