// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.BitmapDescriptor (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
