// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation (the SDK is not served and is a device service).
package com.baidu.location;

/** One position fix, as LocationClient delivers it. */
public final class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;
    private final String city;
    private final String time;
    private final int locationWhere;

    BDLocation(double latitude, double longitude, float radius, String addrStr, String city, String time, int locationWhere) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.city = city;
        this.time = time;
        this.locationWhere = locationWhere;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Full address, or null when the option did not ask for it or no address is known here. */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    /** Fix time, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    /** 1 inside mainland China, 0 outside. */
    public int getLocationWhere() {
        return locationWhere;
    }
}
