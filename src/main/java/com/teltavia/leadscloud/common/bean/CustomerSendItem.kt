/*
 * Carries a customer's type, mail number, nickname, title, company and clue ids, plus a display
 * flag, between Android components through a Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR rebuilds an instance through the Parcel constructor, so the two orders must
 * stay matched.
 */
package com.teltavia.leadscloud.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomerSendItem(
    val customerType : String? = "",
    val mailNo : String? = "",
    val nikeName : String? = "",
    val title : String? = "",
    var companyId : String? = "",
    var clueId : String? = "",
    val isShowFirst : Boolean = false
) : Parcelable {
    /**
     * Reads the six strings and the flag in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerType)
        parcel.writeString(mailNo)
        parcel.writeString(nikeName)
        parcel.writeString(title)
        parcel.writeString(companyId)
        parcel.writeString(clueId)
        // The Boolean is stored as one byte, 1 or 0, and the reading constructor treats any
        // nonzero byte as true.
        parcel.writeByte(if (isShowFirst) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild these objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomerSendItem> {
        override fun createFromParcel(parcel: Parcel): CustomerSendItem {
            return CustomerSendItem(parcel)
        }

        override fun newArray(size: Int): Array<CustomerSendItem?> {
            return arrayOfNulls(size)
        }
    }
}
