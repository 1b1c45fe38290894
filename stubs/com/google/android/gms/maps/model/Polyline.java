// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Polyline (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A line on the stand-in map, made by GoogleMap.addPolyline from its options. */
public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final Consumer<Object> remover;

    public Polyline(PolylineOptions options, Consumer<Object> remover) {
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        this.remover = remover;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        remover.accept(this);
    }
}
