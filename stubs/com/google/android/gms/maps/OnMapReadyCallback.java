// Stand-in for the Google Maps SDK's com.google.android.gms.maps.OnMapReadyCallback (the SDK needs the phone's map service).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
