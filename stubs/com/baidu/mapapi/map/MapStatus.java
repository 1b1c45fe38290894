// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus (the SDK is not served and is native).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map camera: centre, zoom and tilt. A status built by {@link Builder} carries only the fields that
 * were set (target null, zoom/overlook NaN otherwise); applying it keeps the map's other values.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    /** This status with the set fields of {@code update} applied; zoom stays within the map's range. */
    MapStatus merge(MapStatus update) {
        LatLng t = update.target != null ? update.target : target;
        float z = Float.isNaN(update.zoom) ? zoom : Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, update.zoom));
        float o = Float.isNaN(update.overlook) ? overlook : update.overlook;
        return new MapStatus(t, z, o);
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", overlook: " + overlook;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook);
        }
    }
}
