/*
 * Binds a BaseStyle2Dialog to an AddCrmObjectActivity, supplying its child layout through
 * getChildInflater and its child view setup through initChildView.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.view.View
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

class AddCrmTipsDialog(activity: AddCrmObjectActivity) : BaseStyle2Dialog(activity) {
    override fun getChildInflater(): Int {
        return 0
    }

    override fun initChildView(inflate: View?) {

    }

}
