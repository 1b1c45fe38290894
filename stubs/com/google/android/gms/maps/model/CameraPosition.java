// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.CameraPosition (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
