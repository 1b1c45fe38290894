/*
 * Wraps two shared Gson instances that are created once when the class loads and reused by every
 * call. gson keeps default settings and serves the plain methods. buildGson also writes null
 * fields and leaves HTML characters unescaped, and serves the Build methods. The single-value and
 * map readers return null for null or empty text, while the list readers return an empty list.
 */
package com.welmetix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers. The plain methods use a default Gson; the "Build" ones use a Gson that keeps nulls
 * and leaves HTML characters unescaped, for request bodies.
 */
public final class GsonUtil {
    private static final Gson gson = new Gson();
    /**
     * Built through the public GsonBuilder() factory, so each outside call of that factory gets a
     * new instance with the same settings rather than this one.
     */
    private static final Gson buildGson = GsonBuilder();
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {
    }.getType();

    private GsonUtil() {
    }

    public static Gson GsonBuilder() {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static String GsonBuildString(Object object) {
        return buildGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) return null;
        return gson.fromJson(json, cls);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T GsonBuildToBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) return null;
        return buildGson.fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return toList(gson, json, cls);
    }

    public static <T> List<T> jsonBuildToList(String json, Class<T> cls) {
        return toList(buildGson, json, cls);
    }

    private static <T> List<T> toList(Gson g, String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) return list;
        // Each array element is converted on its own with cls, so elements come back as that class
        // rather than as generic maps. Text that is not an array gives an empty list, and
        // malformed JSON makes JsonParser throw.
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) return list;
        for (JsonElement item : element.getAsJsonArray()) {
            list.add(g.fromJson(item, cls));
        }
        return list;
    }

    public static <V> Map<String, V> GsonToMaps(String json) {
        if (json == null || json.isEmpty()) return null;
        // Under Gson's default number handling, numeric values come back as Double, so {"n":1}
        // yields n = 1.0.
        return gson.fromJson(json, MAP_TYPE);
    }

    /** Turns any object (or a JSON string) into a map through its JSON form. */
    public static <K, V> Map<K, V> GsonBuildToMaps(Object object) {
        if (object == null) return null;
        // A String is read as JSON text, not serialised as a JSON string. Any other object goes
        // through buildGson, so its null fields reach the map as keys with null values.
        String json = object instanceof String ? (String) object : buildGson.toJson(object);
        return buildGson.fromJson(json, MAP_TYPE);
    }
}
