package com.teltavia.leadscloud.personalCenter

import android.content.Context
import android.view.View
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

/**
 * Asks before a message is deleted: title, message and the two buttons of BaseStyle2Dialog.
 */
class DeleteMessageDialog(context: Context) : BaseStyle2Dialog(context) {

    override fun getChildInflater() = 0

    override fun initChildView(inflate: View?) {
    }
}
