package com.teltavia.leadscloud.crm.local

import android.location.Address
import android.location.Geocoder
import com.baidu.mapapi.search.core.LocalPlaces
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the phone's geocoding service (android.location.Geocoder has none under Robolectric):
 * it answers from the place table of the map stand-ins. The table holds Baidu (bd09) points; the
 * phone answers in map points, about 0.006/0.0065 degrees south-west of them.
 */
@Implements(Geocoder::class)
class PlacesGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses(LocalPlaces.nearby(baidu(latitude, longitude), LocalPlaces.ADDRESS_RANGE_METRES.toInt(), ""), maxResults)

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        addresses(LocalPlaces.suggest(locationName, "", false), maxResults)

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, south: Double, west: Double, north: Double, east: Double): List<Address> =
        getFromLocationName(name, Int.MAX_VALUE).filter { it.latitude in south..north && it.longitude in west..east }.take(maxResults)

    private fun baidu(latitude: Double, longitude: Double) = com.baidu.mapapi.model.LatLng(latitude + 0.006, longitude + 0.0065)

    private fun addresses(places: List<LocalPlaces.Place>, max: Int) = places.take(max).map { place ->
        Address(Locale.getDefault()).apply {
            featureName = place.name
            setAddressLine(0, place.address)
            locality = place.city
            latitude = place.location.latitude - 0.006
            longitude = place.location.longitude - 0.0065
        }
    }
}
