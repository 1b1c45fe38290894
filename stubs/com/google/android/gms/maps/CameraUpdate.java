// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdate (the SDK needs the phone's map service).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target, and a new zoom unless it is null. */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
