// Part of the stand-in for the Google Maps SDK (the SDK needs the phone's map service): the view that
// SupportMapFragment shows in place of the SDK's map view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles, in the web Mercator projection (a world 256 px wide at zoom 0): a plain grid,
 * the circles, lines and markers, and the compass. A tap or long press reports the point under the
 * finger; a drag moves the camera.
 */
final class MapSurfaceView extends View {
    final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean dragging;

    MapSurfaceView(Context context) {
        super(context);
        map = new GoogleMap(this::invalidate);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Every tap reaches the map-click listener, even one on a marker, where the SDK
                // would give the tap to the marker instead.
                map.onTap(fromScreen(e.getX(), e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onLongPress(fromScreen(e.getX(), e.getY()));
            }

            // Only a one-finger drag pans here; unlike the SDK, pinch, double tap and two-finger
            // tap do not zoom, and a fling does not carry the camera on.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                map.onDrag(!dragging, fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy));
                dragging = true;
                return true;
            }
        });
    }

    /** As wide as allowed and, unless told otherwise, 300 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (300 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            map.onDragEnd();
        }
        return handled || super.onTouchEvent(event);
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng p) {
        LatLng target = map.getCameraPosition().target;
        double size = worldSize();
        return new PointF((float) ((x(p) - x(target)) * size + getWidth() / 2.0),
                (float) ((y(p) - y(target)) * size + getHeight() / 2.0));
    }

    LatLng fromScreen(float sx, float sy) {
        LatLng target = map.getCameraPosition().target;
        double size = worldSize();
        double wx = x(target) + (sx - getWidth() / 2.0) / size;
        double wy = y(target) + (sy - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, wx * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 240, 241));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(214, 220, 222));
        for (int x = 0; x < getWidth(); x += 64) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (int y = 0; y < getHeight(); y += 64) canvas.drawLine(0, y, getWidth(), y, paint);

        List<Object> overlays = new ArrayList<>(map.overlays());
        for (Object o : overlays) {
            if (o instanceof Circle) {
                Circle circle = (Circle) o;
                PointF c = toScreen(circle.getCenter());
                double metresPerPx = 40075016.686 * Math.cos(Math.toRadians(circle.getCenter().latitude)) / worldSize();
                // Only the fill is drawn, while the SDK also strokes the circle's edge.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(c.x, c.y, (float) (circle.getRadius() / metresPerPx), paint);
            } else if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                Path path = new Path();
                for (LatLng p : line.getPoints()) {
                    PointF s = toScreen(p);
                    if (path.isEmpty()) path.moveTo(s.x, s.y);
                    else path.lineTo(s.x, s.y);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.getWidth());
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
            }
        }
        overlays.sort((a, b) -> Float.compare(zIndex(a), zIndex(b)));
        for (Object o : overlays) {
            if (!(o instanceof Marker)) continue;
            Marker marker = (Marker) o;
            PointF s = toScreen(marker.getPosition());
            Bitmap icon = marker.icon();
            if (icon != null) {
                canvas.drawBitmap(icon, s.x - icon.getWidth() / 2f, s.y - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(234, 67, 53));
                // A plain red dot stands in for the SDK's default pin.
                canvas.drawCircle(s.x, s.y - 16, 12, paint);
            }
        }
        // The compass is drawn whenever it is enabled, while the SDK shows it only when the camera
        // has a bearing or tilt; zoom controls are never drawn here.
        if (map.getUiSettings().isCompassEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(40, 40, 24, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(24);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("N", 40, 48, paint);
        }
    }

    private static float zIndex(Object o) {
        return o instanceof Marker ? ((Marker) o).getZIndex() : 0f;
    }
}
