// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common), which reports to Umeng's servers and can't
// run here. Nothing leaves the process: events, open pages and the signed-in profile are kept in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    /** One recorded event: its name, label or params (either may be null) and its value. */
    public static final class Event {
        public final String name;
        public final String label;
        public final Map<String, Object> params;
        public final int value;

        Event(String name, String label, Map<String, ?> params, int value) {
            this.name = name;
            this.label = label;
            this.params = params == null ? null : Collections.unmodifiableMap(new LinkedHashMap<String, Object>(params));
            this.value = value;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final Set<String> openPages = new LinkedHashSet<>();
    private static PageMode pageMode = PageMode.AUTO;
    private static String profileProvider;
    private static String profileId;

    private static synchronized void record(String name, String label, Map<String, ?> params, int value) {
        events.add(new Event(name, label, params, value));
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null, null, 0);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label, null, 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId, null, map, 0);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record(eventId, null, map, 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        record(eventId, null, map, du);
    }

    public static synchronized void onPageStart(String viewName) {
        openPages.add(viewName);
    }

    public static synchronized void onPageEnd(String viewName) {
        openPages.remove(viewName);
    }

    /** Activities are tracked as pages named by their class. */
    public static void onResume(Context context) {
        onPageStart(context.getClass().getName());
    }

    public static void onPause(Context context) {
        onPageEnd(context.getClass().getName());
    }

    public static synchronized void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onProfileSignIn(String provider, String puid) {
        profileProvider = provider;
        profileId = puid;
    }

    public static synchronized void onProfileSignOff() {
        profileProvider = null;
        profileId = null;
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<Event> recordedEvents() {
        return new ArrayList<>(events);
    }
}
