// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): result codes that the stand-in service hands to callbacks.
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Wrong token. */
    public static final int RES_EUIDPASS = 302;
    /** Unknown account or object. */
    public static final int RES_ENONEXIST = 404;
    /** Call made while not logged in. */
    public static final int RES_EUNLOGIN = 415;
    public static final int RES_EXCEPTION = 1000;

    private ResponseCode() {
    }
}
