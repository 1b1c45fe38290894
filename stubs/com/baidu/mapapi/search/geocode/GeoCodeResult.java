// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.geocode;

/** Named by OnGetGeoCoderResultListener; the stand-in runs only reverse geocoding, so none is produced. */
public class GeoCodeResult {
}
