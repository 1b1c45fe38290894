// Stand-in for the Baidu Map SDK's com.baidu.mapapi.animation.Transformation (the SDK is not served and is native).
package com.baidu.mapapi.animation;

import android.graphics.Point;

/** A marker animation through view points; the stand-in keeps the points and runs only the timing. */
public class Transformation extends Animation {
    private final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
