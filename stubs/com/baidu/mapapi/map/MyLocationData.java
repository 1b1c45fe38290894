// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MyLocationData (the SDK is not served and is native).
package com.baidu.mapapi.map;

/** The device position shown by the map's location layer. */
public final class MyLocationData {
    public final double latitude;
    public final double longitude;
    /** Accuracy radius in metres. */
    public final float accuracy;
    /** Heading in degrees, clockwise from north. */
    public final float direction;

    private MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
        direction = b.direction;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        /** Callers pass the heading both as Float and as Int. */
        public Builder direction(int direction) {
            return direction((float) direction);
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
