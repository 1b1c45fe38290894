// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapPoi (the SDK is not served and is native).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A labelled point of the base map, passed to OnMapClickListener.onMapPoiClick. The stand-in map
 * draws no base-map labels, so a tap always reports onMapClick and no MapPoi is created.
 */
public final class MapPoi {
    private final LatLng position;

    MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
