// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MyLocationConfiguration (the SDK is not served and is native).
package com.baidu.mapapi.map;

/** How the location layer behaves: in FOLLOWING and COMPASS mode the camera follows each new position. */
public final class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        FOLLOWING,
        COMPASS
    }
}
