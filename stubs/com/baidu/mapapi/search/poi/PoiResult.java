// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiResult (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The places of the requested page (empty past the last). */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
