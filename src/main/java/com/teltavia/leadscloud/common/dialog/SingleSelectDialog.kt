/*
 * Shows a pick-one option list in a dialog built on SelectBaseDialog and hands the tapped option
 * to listener. initChildView sets the top bar's close icon and title, then wires the handlers. The
 * close icon dismisses the dialog, while tapping an enabled row marks it as the only default,
 * passes it to listener and closes the dialog.
 */
package com.teltavia.leadscloud.common.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail

class SingleSelectDialog(
    context: Context,
    bundle: Bundle,
    var listener: (OptionDetail) -> Unit
) : SelectBaseDialog(context, bundle, true) {

    override fun getChildAdapter(): BaseQuickAdapter<OptionDetail, BaseViewHolder> {
        return BaseSelectAdapter(true)
    }

    override fun initChildView(view: View?) {
        super.initChildView(view)
        topBar?.iv_left?.setImageResource(R.drawable.chat_close)
        topBar?.tv_title?.text = title
        initListeners()
    }

    private fun initListeners() {
        topBar?.iv_left?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0 // 默认为0

            override fun onClick(v: View?) {
                // 230毫秒内不能重复点击
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                // Stamp the time before dismissing, so that a second tap within 230 ms is dropped,
                // e.g. taps at 1000 and 1100 ms elapsed.
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                dismiss()
            }
        })

        selectAdapter?.setOnItemClickListener { adapter, view, i ->
            //设置选中的
            selectAdapter?.data?.get(i)?.apply {
                // Rows whose enableFlag is anything but 1 ignore taps and leave the dialog open.
                if (this.enableFlag == 1) {
                    // Clear defaultFlag on every entry in recordList first, so that only the
                    // tapped option stays marked.
                    recordList?.forEach {
                        it.defaultFlag = 0
                    }
                    defaultFlag = 1
                    listener.invoke(this)
                    dismiss()
                }
            }
        }
    }
}
