// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Polyline (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A line through points, drawn straight between them in view pixels. */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width;
    private final List<Integer> colors;

    Polyline(PolylineOptions o) {
        points = new ArrayList<>(o.points);
        width = o.width;
        colors = new ArrayList<>(o.colors);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        Point prev = null;
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (prev != null) {
                // Segment i-1 takes colour i-1, and the last colour serves every later segment.
                paint.setColor(colors.isEmpty() ? 0xFF2A6CF6 : colors.get(Math.min(i - 1, colors.size() - 1)));
                canvas.drawLine(prev.x, prev.y, p.x, p.y, paint);
            }
            prev = p;
        }
    }
}
