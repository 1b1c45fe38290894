// Stand-in for the Google Maps SDK's com.google.android.gms.maps.GoogleMap (the SDK needs the phone's map service).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller of the stand-in map: camera, the markers, lines and circles on it, and listeners.
 * moveCamera applies at once, animateCamera on the main thread; after either, and after a drag, the
 * camera-idle listener is called once on the main thread, as the SDK does when the camera stops.
 */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable idle = this::notifyIdle;
    private final Runnable invalidate;
    /** Markers, lines and circles, in the order they were added. */
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private boolean destroyed;

    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;

    GoogleMap(Runnable invalidate) {
        this.invalidate = invalidate;
        uiSettings = new UiSettings(invalidate);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::remove);
        add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, this::remove);
        add(line);
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, this::remove);
        add(circle);
        return circle;
    }

    /** Removes every marker, line and circle. */
    public void clear() {
        overlays.clear();
        invalidate.run();
    }

    public void moveCamera(CameraUpdate update) {
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        apply(update);
    }

    /**
     * Unlike the SDK, which moves the camera smoothly over time, this jumps to the target in one
     * step on the next main-thread turn, and a destroyed map drops the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        handler.post(() -> {
            if (!destroyed) apply(update);
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate.run();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    // ---- used by the map view ----

    List<Object> overlays() {
        return overlays;
    }

    void onTap(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    void onLongPress(LatLng point) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
    }

    void onDrag(boolean first, LatLng target) {
        if (first) moveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        camera = new CameraPosition(target, camera.zoom);
        invalidate.run();
    }

    void onDragEnd() {
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void add(Object overlay) {
        overlays.add(overlay);
        invalidate.run();
    }

    private void remove(Object overlay) {
        if (overlays.remove(overlay)) invalidate.run();
    }

    private void apply(CameraUpdate update) {
        if (update == null || update.target == null) return;
        float zoom = update.zoom != null ? Math.max(2f, Math.min(21f, update.zoom)) : camera.zoom;
        camera = new CameraPosition(update.target, zoom);
        invalidate.run();
        // Several moves in a row end in one idle, once the camera stops.
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    private void moveStarted(int reason) {
        if (cameraMoveStartedListener != null && !destroyed) cameraMoveStartedListener.onCameraMoveStarted(reason);
    }

    private void notifyIdle() {
        if (cameraIdleListener != null && !destroyed) cameraIdleListener.onCameraIdle();
    }
}
