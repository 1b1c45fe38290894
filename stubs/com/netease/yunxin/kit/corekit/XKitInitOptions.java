// Stand-in for the NetEase Yunxin kit (com.netease.yunxin.kit): options a kit module is initialised with.
package com.netease.yunxin.kit.corekit;

import android.content.Context;

public interface XKitInitOptions {
    XKitLogOptions logOption(Context context);
}
