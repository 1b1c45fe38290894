// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    Point fixedScreenPosition;
    int yOffset;
    int zIndex;
    boolean perspective;
    boolean draggable;
    boolean joinCollision = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Pins the marker to this view point, so it stays put while the map moves under it. */
    public MarkerOptions fixedScreenPosition(Point point) {
        this.fixedScreenPosition = point;
        return this;
    }

    /** Lifts the icon by this many pixels above its point. */
    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Kept for the caller; the stand-in draws the map flat. */
    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    /** Kept for the caller; the stand-in has no marker dragging. */
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /** Kept for the caller; the stand-in draws overlapping markers without collision handling. */
    public MarkerOptions isJoinCollision(boolean join) {
        this.joinCollision = join;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(this);
    }
}
