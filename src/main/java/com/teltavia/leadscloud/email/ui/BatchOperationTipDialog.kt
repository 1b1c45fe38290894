/*
 * A batch-operation dialog on BaseStyle2Dialog with no child content: the layout id is 0 and
 * initChildView does nothing.
 */
package com.teltavia.leadscloud.email.ui

import android.content.Context
import android.view.View
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

/**
 * 批量操作弹窗
 */
class BatchOperationTipDialog(
    context: Context
) : BaseStyle2Dialog(context) {
    override fun getChildInflater(): Int {
        return 0
    }

    override fun initChildView(inflate: View) {
    }
}
