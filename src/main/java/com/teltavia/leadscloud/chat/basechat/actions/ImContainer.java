/*
 * Bundles the activity, message proxy, chat account and extra bundle that actions reach through
 * their container. All fields are final and fixed at construction.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base聊天行为的容器
 */
public class ImContainer {

    public final Activity activity;
    public final WhatsAppModuleProxy proxy;
    public final String mChatWaAccount;
    public final Bundle mBundle;

    public ImContainer(Activity activity, WhatsAppModuleProxy proxy, String mChatWaAccount, Bundle mBundle) {
        this.activity = activity;
        this.proxy = proxy;
        this.mChatWaAccount = mChatWaAccount;
        this.mBundle = mBundle;
    }

}
