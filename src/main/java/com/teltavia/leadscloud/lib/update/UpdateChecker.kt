/*
 * Both methods build a CheckUpdateTask and post it. They differ only in the display type and the
 * fourth flag, which is true for the dialog and false for the notification. A null owner means no
 * task is created.
 */
package com.teltavia.leadscloud.lib.update

import androidx.lifecycle.Lifecycle
import com.welmetix.base.BaseActivity

/**
 * 通用检查升级引擎
 */
class UpdateChecker {

    fun checkForDialog(lifecycle: Lifecycle, owner: BaseActivity?, clickUpDate: Boolean) {
        owner?.let {
            CheckUpdateTask(
                lifecycle, it, UpDateConstants.TYPE_DIALOG,  // 1显示弹窗效果 2显示通知效果
                true,
                clickUpDate
            ).post()
        }
    }

    fun checkForNotification(lifecycle: Lifecycle, owner: BaseActivity?, clickUpDate: Boolean) {
        owner?.let {
            CheckUpdateTask(
                lifecycle, it, UpDateConstants.TYPE_NOTIFICATION,  // 1显示弹窗效果 2显示通知效果
                false,
                clickUpDate
            ).post()
        }
    }

}
