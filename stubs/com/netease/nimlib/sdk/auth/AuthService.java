// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): login service; NimStandIn implements it.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
