// Stand-in for the Google Maps SDK's com.google.android.gms.maps.SupportMapFragment (the SDK needs the phone's map service).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment holding the stand-in map view. The map is ready once the fragment has its view:
 * getMapAsync callbacks are then called on the main thread, those asked earlier as soon as the view
 * exists.
 */
public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private MapSurfaceView mapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (mapView != null) deliver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapSurfaceView(inflater.getContext());
        return mapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (mapView != null) mapView.map.destroy();
        mapView = null;
        super.onDestroyView();
    }

    private void deliver() {
        handler.post(() -> {
            if (mapView == null) return;
            List<OnMapReadyCallback> ready = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : ready) callback.onMapReady(mapView.map);
        });
    }
}
