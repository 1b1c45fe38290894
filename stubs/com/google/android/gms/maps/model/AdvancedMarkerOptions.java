// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.AdvancedMarkerOptions (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

/** Marker options with a collision behaviour (the stand-in's map draws every marker). */
public class AdvancedMarkerOptions extends MarkerOptions {
    private int collisionBehavior;

    public AdvancedMarkerOptions collisionBehavior(int behavior) {
        collisionBehavior = behavior;
        return this;
    }

    public int getCollisionBehavior() {
        return collisionBehavior;
    }

    @Override
    public AdvancedMarkerOptions position(LatLng latLng) {
        super.position(latLng);
        return this;
    }

    @Override
    public AdvancedMarkerOptions icon(BitmapDescriptor descriptor) {
        super.icon(descriptor);
        return this;
    }

    @Override
    public AdvancedMarkerOptions draggable(boolean draggable) {
        super.draggable(draggable);
        return this;
    }

    @Override
    public AdvancedMarkerOptions zIndex(float zIndex) {
        super.zIndex(zIndex);
        return this;
    }
}
