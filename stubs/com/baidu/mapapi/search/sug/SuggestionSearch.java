// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.sug.SuggestionSearch (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

/** Keyword suggestions from the stand-in's place table; results reach the listener on the main thread. */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Places whose name or address contains the keyword; an empty keyword gives no suggestions. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) return false;
        boolean cityLimit = option.mCityLimit != null && option.mCityLimit;
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.suggest(option.keyword, option.city, cityLimit)) {
            suggestions.add(new SuggestionResult.SuggestionInfo(place.name, place.address, place.location));
        }
        SuggestionResult result = new SuggestionResult(suggestions);
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
