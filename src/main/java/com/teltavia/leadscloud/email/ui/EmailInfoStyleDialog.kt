/*
 * Email info dialog on BaseStyle1Dialog that supplies 0 as its child layout and leaves child view
 * setup empty.
 */
package com.teltavia.leadscloud.email.ui

import android.view.View
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog

class EmailInfoStyleDialog(activity: EmailInfoActivity) : BaseStyle1Dialog(activity) {
    override fun getChildInflater(): Int =0

    override fun initChildView(inflate: View) {

    }
}
