// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A map view without tiles. Children, in this order: 0 the map surface (draws a plain grid, the
 * overlays, the location dot and the compass, and takes taps, long presses, double taps and drags),
 * 1 the logo (callers remove child 1 to hide it), 2 the zoom buttons.
 */
public class MapView extends FrameLayout {
    private final Surface surface;
    private final LinearLayout zoomControls;
    private final BaiduMap map;
    private boolean paused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        surface = new Surface(context, this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView logo = new TextView(context);
        logo.setText("map");
        logo.setTextColor(Color.GRAY);
        logo.setTextSize(10);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton(context, "+", 1f));
        zoomControls.addView(zoomButton(context, "-", -1f));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String label, float delta) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(v -> map.zoomBy(delta));
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
        paused = false;
        surface.invalidate();
    }

    public void onPause() {
        paused = true;
    }

    /** Drops the overlays and pending callbacks; the map does nothing afterwards. */
    public void onDestroy() {
        map.destroy();
    }

    int surfaceWidth() {
        return surface.getWidth();
    }

    int surfaceHeight() {
        return surface.getHeight();
    }

    void invalidateSurface() {
        if (!paused) surface.invalidate();
    }

    private static final class Surface extends View {
        private final MapView owner;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;
        private boolean dragging;

        Surface(Context context, MapView owner) {
            super(context);
            this.owner = owner;
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    owner.map.onTap(e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    owner.map.onDoubleTap(e.getX(), e.getY());
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    owner.map.onLongPress(e.getX(), e.getY());
                }

                // In this stub only one-finger scrolls, taps, double taps and long presses reach
                // the map; there is no pinch zoom or two-finger rotation, both of which the Baidu
                // SDK map view handles.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    owner.map.onDrag(!dragging, distanceX, distanceY);
                    dragging = true;
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w > 0 && h > 0) owner.map.onSurfaceSized();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = gestures.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
                dragging = false;
                owner.map.onDragEnd();
            }
            return handled || super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            BaiduMap map = owner.map;
            canvas.drawColor(Color.rgb(242, 239, 233));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.rgb(222, 218, 210));
            for (int x = 0; x < getWidth(); x += 64) canvas.drawLine(x, 0, x, getHeight(), paint);
            for (int y = 0; y < getHeight(); y += 64) canvas.drawLine(0, y, getWidth(), y, paint);

            Projection projection = map.getProjection();
            List<Overlay> ordered = new ArrayList<>(map.overlays());
            ordered.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
            for (Overlay overlay : ordered) overlay.draw(canvas, projection, getContext());

            MyLocationData location = map.myLocationData();
            if (location != null) {
                Point p = projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(location.latitude, location.longitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x332A6CF6);
                canvas.drawCircle(p.x, p.y, (float) (location.accuracy / projection.metresPerPixel()), paint);
                paint.setColor(0xFF2A6CF6);
                canvas.drawCircle(p.x, p.y, 10, paint);
            }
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
    }
}
