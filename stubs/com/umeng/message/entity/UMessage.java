// Stand-in for Umeng push's UMessage (com.umeng.umsdk:push): one push message, read from its JSON
// ({"msg_id", "display_type", "body": {"title", "text", "ticker", "after_open"}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public final String msg_id;
    public final String display_type;
    public final String title;
    public final String text;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        msg_id = raw.optString("msg_id");
        display_type = raw.optString("display_type");
        title = body == null ? "" : body.optString("title");
        text = body == null ? "" : body.optString("text");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
