// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** Searches the stand-in's place table; the result reaches the listener on the main thread. */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places around the option's location within its radius that match its keyword, nearest first. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null) return false;
        List<PoiInfo> page = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.page(
                LocalPlaces.nearby(option.location, option.radius, option.keyword), option.pageNum, option.pageCapacity)) {
            page.add(place.toPoiInfo());
        }
        PoiResult result = new PoiResult(page);
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
