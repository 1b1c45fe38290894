// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): pending result of an SDK call that can be abandoned (attachment download).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
