// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place in a search result. */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
