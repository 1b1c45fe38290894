/*
 * A Runnable posted with a delay that opens the sender selection dialog on the activity.
 */
package com.teltavia.leadscloud.email.ui

/**
 * 显示选择发件人弹框
 */
class ShowSenderDialogTask(private val activity: CreateEmailActivity) : Runnable {

    override fun run() {
        activity.showSelectSenderDialog()
    }

}
