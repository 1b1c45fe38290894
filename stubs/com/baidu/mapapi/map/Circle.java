// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Circle (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** A filled circle of a radius in metres around a point. */
public final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;
    private final int fillColor;

    Circle(CircleOptions o) {
        center = o.center;
        radius = o.radius;
        fillColor = o.fillColor;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Point p = projection.toScreenLocation(center);
        if (p == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, (float) (radius / projection.metresPerPixel()), paint);
    }
}
