/*
 * Ties the second base dialog style to the create-email screen, with zero as the child layout
 * value and empty child view setup.
 */
package com.teltavia.leadscloud.email.ui

import android.view.View
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

class CreateEmailStyle2Dialog(activity: CreateEmailActivity) : BaseStyle2Dialog(activity) {
    override fun getChildInflater(): Int {
        return 0
    }

    override fun initChildView(inflate: View) {}
}
