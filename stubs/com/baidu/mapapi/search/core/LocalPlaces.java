// Stand-in data for the Baidu Map SDK's search services (POI, suggestion, reverse geocoding), which
// need Baidu's servers: a small local table of places that PoiSearch, SuggestionSearch, GeoCoder and
// the LocationClient stand-in answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The places the search stand-ins know, and the look-ups they run over them. */
public final class LocalPlaces {
    /** A point further than this from every place has no known address. */
    public static final double ADDRESS_RANGE_METRES = 2000;

    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final LatLng location;

        Place(String name, String address, String city, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.location = new LatLng(latitude, longitude);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.location = location;
            return info;
        }
    }

    private static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("云峰科技公司", "深圳市南山区高新南一道8号", "深圳市", 22.5405, 113.9525),
            new Place("深南大道办公楼", "深圳市南山区深南大道9688号", "深圳市", 22.5402, 113.9560),
            new Place("科苑商务写字楼", "深圳市南山区科苑路15号", "深圳市", 22.5448, 113.9490),
            new Place("桃源小区", "深圳市南山区桃园路168号", "深圳市", 22.5420, 113.9290),
            new Place("南山软件园写字楼", "深圳市南山区软件产业基地4栋", "深圳市", 22.5235, 113.9440),
            new Place("海湾城购物商场", "深圳市南山区文心五路33号", "深圳市", 22.5172, 113.9380),
            new Place("前海国际商务中心", "深圳市南山区前海大道2号", "深圳市", 22.5300, 113.8960),
            new Place("福田中心商场", "深圳市福田区福华三路88号", "深圳市", 22.5370, 114.0570),
            new Place("中关村创新写字楼", "北京市海淀区中关村大街27号", "北京市", 39.9840, 116.3160),
            new Place("望京科技公司", "北京市朝阳区望京街10号", "北京市", 39.9960, 116.4810),
            new Place("陆家嘴金融办公楼", "上海市浦东新区世纪大道100号", "上海市", 31.2400, 121.5080),
            new Place("徐汇滨江小区", "上海市徐汇区龙腾大道2500号", "上海市", 31.1800, 121.4600)));

    private LocalPlaces() {
    }

    /**
     * Places within {@code radius} metres of {@code center} (no limit when 0 or less) that match the
     * keyword, nearest first. The keyword may list alternatives separated by '$'; empty matches all.
     */
    public static List<Place> nearby(LatLng center, int radius, String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (radius > 0 && DistanceUtil.getDistance(center, place.location) > radius) continue;
            if (matches(place, keyword)) found.add(place);
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(center, p.location)));
        return found;
    }

    /**
     * Places whose name or address matches a non-empty keyword. With {@code cityLimit} only places of
     * {@code city}; otherwise places of that city come first.
     */
    public static List<Place> suggest(String keyword, String city, boolean cityLimit) {
        List<Place> inCity = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return inCity;
        for (Place place : PLACES) {
            if (!matches(place, keyword)) continue;
            if (sameCity(place.city, city)) inCity.add(place);
            else if (!cityLimit) elsewhere.add(place);
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    /** The nearest place within {@code maxMetres}, or null. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place place : PLACES) {
            double d = DistanceUtil.getDistance(point, place.location);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Page {@code pageNum} (from 0) of {@code pageSize} items. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, pageNum) * pageSize;
        if (pageSize <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static boolean matches(Place place, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String term : keyword.split("\\$")) {
            String t = term.trim().toLowerCase(Locale.ROOT);
            if (t.isEmpty()) continue;
            if (place.name.toLowerCase(Locale.ROOT).contains(t) || place.address.toLowerCase(Locale.ROOT).contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** "深圳" and "深圳市" name the same city. */
    private static boolean sameCity(String placeCity, String city) {
        if (city == null || city.isEmpty()) return false;
        return placeCity.contains(city) || city.contains(placeCity);
    }
}
