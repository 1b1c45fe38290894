package com.teltavia.leadscloud.personalCenter

import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

/**
 * Buttons of DeleteMessageDialog. MessageApi has no delete request, so both buttons only close the
 * dialog, which BaseStyle2Dialog does after calling them.
 */
class DeleteMessageListener : BaseStyle2Dialog.DialogCallBackListener {
    override fun leftBtnListener() {
    }

    override fun rightBtnListener() {
    }
}
