// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Marker (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import java.util.function.Consumer;

/** A marker on the stand-in map, made by GoogleMap.addMarker from its options. */
public class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float zIndex;
    private final Consumer<Object> remover;

    public Marker(MarkerOptions options, Consumer<Object> remover) {
        position = options.getPosition();
        icon = options.getIcon();
        zIndex = options.getZIndex();
        this.remover = remover;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** The icon's picture, null for the default pin (the stand-in's map view draws it). */
    public Bitmap icon() {
        return icon == null ? null : icon.bitmap;
    }

    public void remove() {
        remover.accept(this);
    }
}
