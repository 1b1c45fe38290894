// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): observer of the main-process initialisation; NimStandIn implements it.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    /** The observer hears true once the SDK is initialised (at once if it already is). */
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
