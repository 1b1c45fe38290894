// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchResult (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.poi;

/** Named by OnGetPoiSearchResultListener; the stand-in runs only nearby searches, so none is produced. */
public class PoiDetailSearchResult {
}
