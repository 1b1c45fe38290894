// Stand-in for the NetEase Yunxin kit (com.netease.yunxin.kit): process helpers of the IM kit.
package com.netease.yunxin.kit.corekit.im.utils;

import android.app.Application;
import android.content.Context;

public final class IMKitUtils {
    private IMKitUtils() {
    }

    /** Whether this process is the app's main process (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        String processName = Application.getProcessName();
        return processName == null || processName.isEmpty()
                || processName.equals(context.getApplicationContext().getPackageName());
    }
}
