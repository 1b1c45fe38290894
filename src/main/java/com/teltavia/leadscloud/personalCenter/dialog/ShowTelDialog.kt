/*
 * Bottom-sheet dialog showing a phone number; tapping its row opens the system dialer with that
 * number, and cancel closes the dialog. setTelNumber writes straight into the view, so it has
 * effect only after initView has found tv_tel.
 */
package com.teltavia.leadscloud.personalCenter.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R

/**
 * @Description: 显示电话号码
 */
class ShowTelDialog(context: Context) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    override fun getMlayoutInflater(): Int = R.layout.dialog_show_tel_view

    private var ll_tel: LinearLayout? = null    //跳转到拨号界面
    private var tv_tel: TextView? = null        //电话号码
    private var tv_cancel: TextView? = null        //取消

    override fun initView(view: View?) {
        // With a null view the fields stay null and every later safe call does nothing.
        if (view != null) {
            ll_tel = view.findViewById(R.id.ll_tel)
            tv_tel = view.findViewById(R.id.tv_tel)
            tv_cancel = view.findViewById(R.id.tv_cancel)
        }
        initListeners()

    }

    private fun initListeners() {
        //拨打电话
        ll_tel?.setOnClickListener {
            val phone = tv_tel?.text.toString().trim()
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent().apply {
                    this.addCategory(Intent.CATEGORY_DEFAULT)
                    this.action = Intent.ACTION_DIAL//隐含意图
                    this.data = Uri.parse("tel:$phone")
                    context.startActivity(this)
                }
            } else {
                // An empty or blank number shows a toast instead of starting the dialer.
                toastRes(R.string.service_is_not_open_please_look_forward_to)
            }
        }

        tv_cancel?.setOnClickListener {
            dismiss()
        }


    }

    /**
     * 显示电话号码
     */
    fun setTelNumber(telNumber: String) {
        tv_tel?.text = telNumber
    }
}
