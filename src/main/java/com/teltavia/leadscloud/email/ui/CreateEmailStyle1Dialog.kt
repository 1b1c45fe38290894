/*
 * Ties the first base dialog style to the create-email screen, with zero as the child layout value
 * and empty child view setup.
 */
package com.teltavia.leadscloud.email.ui

import android.view.View
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog

class CreateEmailStyle1Dialog(activity: CreateEmailActivity) : BaseStyle1Dialog(activity) {
    override fun getChildInflater(): Int {
        return 0
    }

    override fun initChildView(inflate: View) {}
}
