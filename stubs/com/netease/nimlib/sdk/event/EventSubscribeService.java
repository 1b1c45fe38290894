// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): subscription to other accounts' events (online state); NimStandIn implements it.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.List;

public interface EventSubscribeService {
    /** Subscribes; the result lists the publishers that could not be subscribed. */
    InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request);

    InvocationFuture<Void> unSubscribeEvent(EventSubscribeRequest request);
}
