/*
 * Button callbacks for the add-CRM-object tips dialog: the left button does nothing and leaves the
 * activity open, while the right button finishes it without saving.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

//添加CRM对象提示dialog的按钮回调
class AddCrmTipsDialogListener(private val activity: AddCrmObjectActivity) :
    BaseStyle2Dialog.DialogCallBackListener {
    override fun leftBtnListener() {
        //取消
    }

    override fun rightBtnListener() {//确定，销毁窗体，不保存
        activity.finish()
    }

}
