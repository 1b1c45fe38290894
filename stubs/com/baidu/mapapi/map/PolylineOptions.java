// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.PolylineOptions (the SDK is not served and is native).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    int width = 5;
    boolean geodesic;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points != null ? points : new ArrayList<>();
        return this;
    }

    /** Line width in pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /** Per-segment ARGB colours. */
    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors != null ? colors : new ArrayList<>();
        return this;
    }

    /** Kept for the caller; the stand-in draws straight segments. */
    public PolylineOptions isGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(this);
    }
}
