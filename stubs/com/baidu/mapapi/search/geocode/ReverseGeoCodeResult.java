// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    private final LatLng location;
    private final String address;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, String address, List<PoiInfo> poiList) {
        this.location = location;
        this.address = address;
        this.poiList = poiList;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }

    /** Address of the nearest known place (within 2 km), or "" when none is near. */
    public String getAddress() {
        return address;
    }

    /** The requested page of places within the option's radius, nearest first. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
