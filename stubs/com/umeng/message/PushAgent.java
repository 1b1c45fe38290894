// Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push), whose registration needs native code and Umeng's
// servers. Registering answers with a device token made on the device (random, kept in SharedPreferences so it
// stays the same across starts); aliases are kept in memory. Nothing arrives from outside: deliverMessage and
// clickNotification hand a message body (the push JSON) to the registered message / click handler, as a push
// arriving and a notification tap would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private String registrationId;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application; a new Application (a new process, or a new test) gets a fresh one. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.isPushReady()) {
            callback.onFailure("-1", "UMConfigure.init was not called with an app key and push secret");
            return;
        }
        String token;
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            token = prefs.getString(KEY_DEVICE_TOKEN, null);
            if (token == null) {
                byte[] bytes = new byte[22];
                new SecureRandom().nextBytes(bytes);
                StringBuilder hex = new StringBuilder();
                for (byte b : bytes) {
                    hex.append(String.format("%02x", b));
                }
                token = hex.toString();
                prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
            }
            registrationId = token;
        }
        callback.onSuccess(token);
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        synchronized (this) {
            if (registrationId == null) {
                callback.onMessage(false, "not registered");
                return;
            }
            aliases.put(type, alias);
        }
        callback.onMessage(true, "alias " + alias + " (" + type + ") set");
    }

    public synchronized void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public synchronized void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** A push with this JSON body arrives; returns false when no PushAgent exists yet. */
    public static boolean deliverMessage(String body) {
        PushAgent agent;
        UmengMessageHandler handler;
        synchronized (PushAgent.class) {
            agent = instance;
        }
        if (agent == null) {
            return false;
        }
        synchronized (agent) {
            handler = agent.messageHandler;
        }
        handler.dealWithNotificationMessage(agent.context, parse(body));
        return true;
    }

    /** The user taps the notification of a push with this JSON body; returns false when no PushAgent exists yet. */
    public static boolean clickNotification(String body) {
        PushAgent agent;
        UmengNotificationClickHandler handler;
        synchronized (PushAgent.class) {
            agent = instance;
        }
        if (agent == null) {
            return false;
        }
        synchronized (agent) {
            handler = agent.notificationClickHandler;
        }
        handler.handleMessage(agent.context, parse(body));
        return true;
    }

    private static UMessage parse(String body) {
        try {
            return new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            throw new IllegalArgumentException("push body is not a JSON object: " + body, e);
        }
    }
}
