// Stand-in for the Google Maps SDK's com.google.android.gms.maps.UiSettings (the SDK needs the phone's map service).
package com.google.android.gms.maps;

/** The map's controls; the stand-in's map view draws the compass when it is enabled. */
public final class UiSettings {
    private final Runnable changed;
    private boolean compassEnabled = true;
    private boolean zoomControlsEnabled;

    UiSettings(Runnable changed) {
        this.changed = changed;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        changed.run();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        changed.run();
    }
}
