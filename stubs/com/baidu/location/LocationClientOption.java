// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (the SDK is not served and is a device service).
package com.baidu.location;

public final class LocationClientOption {
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "bd09ll";
    private int scanSpan;
    private boolean openGps;
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /** Coordinate type of the fixes; the stand-in's positions are given in bd09ll. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Interval between fixes in ms; below 1000 the client reports once per start or request. */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Callers use both {@code openGps} and {@code isOpenGps} as the property name. */
    public boolean isOpenGps() {
        return openGps;
    }

    public boolean getOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Without it, fixes carry no address or city. */
    public void setIsNeedAddress(boolean need) {
        this.isNeedAddress = need;
    }

    boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.isNeedLocationDescribe = need;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
