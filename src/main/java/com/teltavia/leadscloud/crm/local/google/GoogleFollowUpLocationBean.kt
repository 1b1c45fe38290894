package com.teltavia.leadscloud.crm.local.google

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes constructor properties only; a null latLng stays null after unparcelling.
 */
@Parcelize
data class GoogleFollowUpLocationBean(
    var isSelect: Boolean,
    var name: String,
    var address: String,
    var latLng: LatLng?
) : Parcelable {
    // Not part of the parcel, equals or hashCode
    var id: String? = ""

}
