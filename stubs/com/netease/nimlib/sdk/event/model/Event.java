// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an event an account published; online state has type 1, value 1 login, 2 logout, 3 disconnect.
package com.netease.nimlib.sdk.event.model;

import java.io.Serializable;

public class Event implements Serializable {
    public static final int EVENT_TYPE_ONLINE_STATE = 1;
    public static final int ONLINE_STATE_LOGIN = 1;
    public static final int ONLINE_STATE_LOGOUT = 2;
    public static final int ONLINE_STATE_DISCONNECT = 3;

    private final int eventType;
    private final int eventValue;
    private final String publisherAccount;
    private final long publishTime;
    private final String config;

    public Event(int eventType, int eventValue, String publisherAccount, long publishTime, String config) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
        this.config = config;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventValue() {
        return eventValue;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    /** Publisher's extra data (JSON), may be null. */
    public String getConfig() {
        return config;
    }
}
