// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller of a {@link MapView}: camera, overlays, location layer and listeners. Camera changes
 * are reported to the status listener on the main thread (start, change, finish); animateMapStatus
 * also applies its change there, setMapStatus applies it at once.
 */
public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this);
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f);
    private boolean loaded;
    private boolean destroyed;

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapDoubleClickListener mapDoubleClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) invalidate();
        overlay.map = null;
    }

    /** Removes every overlay; the location layer stays. */
    public final void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
        invalidate();
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = status.merge(update.status);
        invalidate();
        handler.post(() -> notifyStatusChange(REASON_DEVELOPER_ANIMATION, true, true));
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        // The whole camera change is applied in one step when this queued callback runs, so in
        // this stub nothing moves gradually, unlike the Baidu SDK, which animates the camera over
        // time.
        handler.post(() -> {
            status = status.merge(update.status);
            invalidate();
            notifyStatusChange(REASON_DEVELOPER_ANIMATION, true, true);
        });
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final Projection getProjection() {
        return new Projection(status, mapView.surfaceWidth(), mapView.surfaceHeight());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    /** Moves the location dot; in FOLLOWING or COMPASS mode the camera centres on it. */
    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != null) {
            MapStatus follow = new MapStatus.Builder().target(new LatLng(data.latitude, data.longitude)).build();
            setMapStatus(MapStatusUpdateFactory.newMapStatus(follow));
        } else {
            invalidate();
        }
    }

    public final void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        invalidate();
    }

    /** Called once the map view first has a size; not called again if set later. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public final void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        mapDoubleClickListener = listener;
    }

    // ---- used by MapView ----

    List<Overlay> overlays() {
        return overlays;
    }

    MyLocationData myLocationData() {
        return myLocationEnabled ? myLocationData : null;
    }

    void invalidate() {
        if (!destroyed) mapView.invalidateSurface();
    }

    void onSurfaceSized() {
        if (loaded || destroyed) return;
        loaded = true;
        if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
    }

    void onTap(float x, float y) {
        if (mapClickListener != null) mapClickListener.onMapClick(getProjection().fromScreenLocation(x, y));
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(x, y));
    }

    /** A double tap reports the point and zooms in one level around it. */
    void onDoubleTap(float x, float y) {
        LatLng point = getProjection().fromScreenLocation(x, y);
        if (mapDoubleClickListener != null) mapDoubleClickListener.onMapDoubleClick(point);
        animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(status.zoom + 1).build()));
    }

    void zoomBy(float delta) {
        animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(status.zoom + delta).build()));
    }

    /** A drag: the map moves with the finger, so the new centre is the point now under the view centre. */
    void onDrag(boolean first, float dx, float dy) {
        Projection projection = getProjection();
        LatLng target = projection.fromScreenLocation(mapView.surfaceWidth() / 2f + dx, mapView.surfaceHeight() / 2f + dy);
        status = new MapStatus(target, status.zoom, status.overlook);
        invalidate();
        notifyStatusChange(REASON_GESTURE, first, false);
    }

    void onDragEnd() {
        if (mapStatusChangeListener != null) mapStatusChangeListener.onMapStatusChangeFinish(status);
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    private void notifyStatusChange(int reason, boolean start, boolean finish) {
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener == null || destroyed) return;
        if (start) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, reason);
        }
        listener.onMapStatusChange(status);
        if (finish) listener.onMapStatusChangeFinish(status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }
}
