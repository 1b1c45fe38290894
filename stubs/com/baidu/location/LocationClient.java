// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (the SDK is not served and is a device service).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the device position to the registered listeners on the main thread: once after start(),
 * then every scanSpan ms (when it is 1000 or more) until stop(), and once per requestLocation().
 *
 * <p>The position comes from system properties, read at each fix, so tests can move the device:
 * {@code baidu.location.latitude} and {@code baidu.location.longitude} (degrees, bd09ll; default the
 * demo position 22.5410, 113.9520 in Shenzhen), {@code baidu.location.address} and
 * {@code baidu.location.city} (default: those of the nearest place of the stand-in's place table,
 * within 2 km), {@code baidu.location.radius} (accuracy in metres, default 15).
 */
public final class LocationClient {
    public static final String PROP_LATITUDE = "baidu.location.latitude";
    public static final String PROP_LONGITUDE = "baidu.location.longitude";
    public static final String PROP_ADDRESS = "baidu.location.address";
    public static final String PROP_CITY = "baidu.location.city";
    public static final String PROP_RADIUS = "baidu.location.radius";
    static final double DEMO_LATITUDE = 22.5410;
    static final double DEMO_LONGITUDE = 113.9520;

    private static volatile boolean agreePrivacy;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            int span = option.getScanSpan();
            if (started && span >= 1000) handler.postDelayed(this, span);
        }
    };

    /** The user's consent to the location service; a client can only be created after it. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("LocationClient: call LocationClient.setAgreePrivacy(true) first");
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /** Asks a started client for one more fix. */
    public void requestLocation() {
        if (started) handler.post(this::deliver);
    }

    private void deliver() {
        BDLocation location = currentFix();
        for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
    }

    private BDLocation currentFix() {
        double lat = doubleProperty(PROP_LATITUDE, DEMO_LATITUDE);
        double lng = doubleProperty(PROP_LONGITUDE, DEMO_LONGITUDE);
        float radius = (float) doubleProperty(PROP_RADIUS, 15);
        String address = null;
        String city = null;
        if (option.isNeedAddress()) {
            LocalPlaces.Place nearest = LocalPlaces.nearest(new LatLng(lat, lng), LocalPlaces.ADDRESS_RANGE_METRES);
            address = System.getProperty(PROP_ADDRESS, nearest != null ? nearest.address : null);
            city = System.getProperty(PROP_CITY, nearest != null ? nearest.city : null);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // A rough box around mainland China.
        int where = lat >= 18 && lat <= 54 && lng >= 73 && lng <= 135 ? 1 : 0;
        return new BDLocation(lat, lng, radius, address, city, time, where);
    }

    private static double doubleProperty(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
