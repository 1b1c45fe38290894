// Stand-in for the NetEase Yunxin kit (com.netease.yunxin.kit): log level of the kit's log.
package com.netease.yunxin.kit.corekit;

public enum XKitLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
