// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.BitmapDescriptorFactory (the SDK needs the phone's map service).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
