/*
 * Mutable record of an id with longitude and latitude strings.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Longitude comes before latitude here, the reverse of LocalLatLng, so positional arguments and
 * destructuring follow this order.
 */
data class LocationRouteLineData(
    var id: String,
    var longitude: String,
    var latitude: String
)
