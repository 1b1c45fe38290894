/*
 * Carries a mutable name and id, made Parcelable by the Parcelize plugin.
 */
package com.teltavia.leadscloud.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmailTopBarBean(var name: String, var id: String) : Parcelable
