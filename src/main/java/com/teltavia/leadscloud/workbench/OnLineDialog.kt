/*
 * Style-2 dialog that adds nothing of its own: the child inflater returns 0 and initChildView is
 * empty.
 */
package com.teltavia.leadscloud.workbench

import android.content.Context
import android.view.View

import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

class OnLineDialog constructor( context: Context) : BaseStyle2Dialog(context) {

    override fun getChildInflater() = 0

    override fun initChildView(inflate: View?) {
    }

}
