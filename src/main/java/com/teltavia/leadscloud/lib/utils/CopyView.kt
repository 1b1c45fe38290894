/*
 * Adds long-press handlers to views that open a copy dialog anchored at the bottom of the screen.
 * The content goes to the dialog in a Bundle, as text under "copyText" or as a CustomerSendItem
 * under "copyItem". Both extensions do nothing when the view is null.
 */
package com.teltavia.leadscloud.lib.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.teltavia.leadscloud.common.bean.CustomerSendItem
import com.teltavia.leadscloud.email.dialog.ShowEmailCopyTextDialog
import com.teltavia.leadscloud.lib.dialog.ShowCopyTextDialog

/**
 * 定义可以 复制文本的view
 * 长按文本 弹框
 */
object CopyView {

    /**
     * 复制粘贴，接收者为控件
     * @param context      弹框要用的context
     * @param copyStr      复制内容
     */
    fun View?.onLongClick(context:Context, copyStr:String?){
        this?.setOnLongClickListener {
            // Null or empty text, or text equal to "-", opens no dialog.
            if(!TextUtils.isEmpty(copyStr) && !TextUtils.equals(copyStr,"-")){
                Bundle().apply { putString("copyText",copyStr)}.also {
                    ShowCopyTextDialog(context,it).setGravity(Gravity.BOTTOM).show()
                }
            }
            // Returning false leaves the long press unconsumed.
            false
        }
    }

    /**
     * 复制邮件字段，接收者为控件
     * @param context      弹框要用的context
     * @param item         CustomerSendItem
     */
    fun View?.onLongEmailClick(context:Context, item: CustomerSendItem){
        this?.setOnLongClickListener {
            // Unlike the text variant, nothing is checked here, so every long press opens the
            // dialog.
            Bundle().apply { putParcelable("copyItem",item)}.also {
                ShowEmailCopyTextDialog(context,it).setGravity(Gravity.BOTTOM).show()
            }
            false
        }
    }

}
