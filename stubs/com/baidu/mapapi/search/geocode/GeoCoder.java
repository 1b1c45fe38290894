// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** Reverse geocoding over the stand-in's place table; results reach the listener on the main thread. */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        LocalPlaces.Place nearest = LocalPlaces.nearest(option.location, LocalPlaces.ADDRESS_RANGE_METRES);
        List<PoiInfo> poiList = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.page(
                LocalPlaces.nearby(option.location, option.radius, null), option.pageNum, option.pageSize)) {
            poiList.add(place.toPoiInfo());
        }
        // When no table place lies within 2000 metres, the address here is an empty string,
        // whereas the SDK looks the address up on Baidu's servers.
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, nearest != null ? nearest.address : "", poiList);
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
