// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Projection (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between map points and view pixels for the current camera, with a Web-Mercator world of
 * 256 * 2^zoom pixels centred on the camera target in the middle of the map view.
 */
public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        double size = worldSize(status.zoom);
        double x = (lngToX(latLng.longitude) - lngToX(status.target.longitude)) * size + width / 2.0;
        double y = (latToY(latLng.latitude) - latToY(status.target.latitude)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    LatLng fromScreenLocation(float px, float py) {
        double size = worldSize(status.zoom);
        double x = lngToX(status.target.longitude) + (px - width / 2.0) / size;
        double y = latToY(status.target.latitude) + (py - height / 2.0) / size;
        double lng = x * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    /** Metres covered by one pixel at the camera latitude. */
    double metresPerPixel() {
        return Math.cos(Math.toRadians(status.target.latitude)) * 2 * Math.PI * 6378137.0 / worldSize(status.zoom);
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double lngToX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double latToY(double lat) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
