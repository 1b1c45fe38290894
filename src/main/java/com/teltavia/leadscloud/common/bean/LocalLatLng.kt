/*
 * A serializable coordinate pair stored as strings, with a mutable address.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class LocalLatLng(
    var latitude: String,
    var longitude: String,
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var address:String =""
}
