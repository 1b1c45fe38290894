// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

/**
 * An overlay icon: a bitmap, or a drawable resource decoded when first drawn (callers create these in
 * field initialisers, before any context exists). After recycle it draws as the default dot.
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;
    private boolean recycled;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Bitmap getBitmap(Context context) {
        if (recycled) return null;
        if (bitmap == null && resId != 0) {
            Context c = context != null ? context : SDKInitializer.getContext();
            if (c != null) bitmap = BitmapFactory.decodeResource(c.getResources(), resId);
        }
        return bitmap;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
    }
}
