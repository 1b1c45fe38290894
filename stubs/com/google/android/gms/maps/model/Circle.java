// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Circle (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/** A circle on the stand-in map (radius in metres), made by GoogleMap.addCircle from its options. */
public final class Circle {
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final Consumer<Object> remover;

    public Circle(CircleOptions options, Consumer<Object> remover) {
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        this.remover = remover;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        remover.accept(this);
    }
}
