// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker (the SDK is not served and is native).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/**
 * An icon at a point, its bottom centre on the point (or pinned to a screen point). The animation
 * runs its timing and listener callbacks; the stand-in draws the icon unmoved.
 */
public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final Point fixedScreenPosition;
    private final int yOffset;
    private Animation animation;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        fixedScreenPosition = o.fixedScreenPosition;
        yOffset = o.yOffset;
        zIndex = o.zIndex;
    }

    public void setAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) this.animation.cancel();
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) animation.start();
    }

    public void cancelAnimation() {
        if (animation != null) animation.cancel();
    }

    @Override
    public void remove() {
        cancelAnimation();
        super.remove();
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Point p = fixedScreenPosition != null ? fixedScreenPosition : projection.toScreenLocation(position);
        if (p == null) return;
        Bitmap bitmap = icon != null ? icon.getBitmap(context) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() - yOffset, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(230, 60, 50));
            canvas.drawCircle(p.x, p.y - yOffset - 12, 12, paint);
        }
    }
}
