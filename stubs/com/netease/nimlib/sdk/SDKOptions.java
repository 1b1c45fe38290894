// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): options given to the SDK at start-up.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** The application key the IM service is reached with. */
    public String appKey;
}
