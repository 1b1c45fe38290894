// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (the SDK is not served and is native).
package com.baidu.mapapi.map;

/** Options that BaiduMap.addOverlay turns into an overlay. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
