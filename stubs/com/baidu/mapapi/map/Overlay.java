// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Overlay (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;

/** Something drawn on the map (marker, circle, polyline); it stays until removed or the map is cleared. */
public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }

    abstract void draw(Canvas canvas, Projection projection, Context context);
}
