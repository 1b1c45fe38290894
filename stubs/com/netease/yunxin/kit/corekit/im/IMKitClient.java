// Stand-in for the NetEase Yunxin kit (com.netease.yunxin.kit): the IM kit's client: init, login and logout over the in-process NimStandIn service.
package com.netease.yunxin.kit.corekit.im;

import android.content.Context;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;

public final class IMKitClient {
    private IMKitClient() {
    }

    /** Starts the SDK; a loginInfo logs that account in at once. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimStandIn.INSTANCE.init(context, options);
        if (loginInfo != null) {
            loginIM(loginInfo, null);
        }
    }

    public static void loginIM(LoginInfo loginInfo, LoginCallback<LoginInfo> callback) {
        NimStandIn.INSTANCE.login(loginInfo, callback);
    }

    public static void logoutIM(LoginCallback<Void> callback) {
        NimStandIn.INSTANCE.logout();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** The logged-in account, null when logged out. */
    public static String account() {
        return NimStandIn.INSTANCE.getAccount();
    }
}
