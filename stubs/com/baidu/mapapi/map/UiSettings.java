// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings (the SDK is not served and is native).
package com.baidu.mapapi.map;

/** Map UI switches; the compass is drawn in the map view's corner while enabled. */
public final class UiSettings {
    private final BaiduMap map;
    private boolean compassEnabled;

    UiSettings(BaiduMap map) {
        this.map = map;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        map.invalidate();
    }
}
