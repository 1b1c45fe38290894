// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), whose SDK start-up loads native code and contacts
// Umeng's servers. It only keeps the configuration it is given, which the push stand-in checks before registering.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static String pushSecret;
    private static int deviceType;
    private static boolean processEvent;
    private static boolean initialized;

    public static synchronized void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static synchronized void init(Context context, String appkey, String channel, int deviceType,
                                         String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
    }

    public static synchronized void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    /** True once init has been called with an app key and a push secret. */
    public static synchronized boolean isPushReady() {
        return initialized && appKey != null && !appKey.isEmpty() && pushSecret != null && !pushSecret.isEmpty();
    }
}
