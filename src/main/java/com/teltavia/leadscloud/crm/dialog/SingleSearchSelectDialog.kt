/*
 * A single-choice filter dialog built on SelectFilterBaseDialog, passing true as its last
 * constructor argument and BaseSelectAdapter(true) as the list adapter. After the base view setup
 * it sets the top bar's close icon and title, then attaches listeners. Tapping an enabled option
 * makes it the only one with defaultFlag 1 in recordList, hands it to listener and closes the
 * dialog.
 */
package com.teltavia.leadscloud.crm.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.BaseSelectAdapter

/**
 * 单选筛选弹窗
 */
class SingleSearchSelectDialog(
        act: BaseActivity,
        bundle: Bundle,
        ids: List<Long>,
        listener: (data: OptionDetail) -> Unit
) :
        SelectFilterBaseDialog(act, bundle, ids, true) {
    var listener: (data: OptionDetail) -> Unit = listener
    override fun getChildAdapter(): BaseQuickAdapter<OptionDetail, BaseViewHolder> = BaseSelectAdapter(true)


    override fun initChildView(view: View?) {
        // topBar and selectAdapter are only read after the base setup returns.
        super.initChildView(view)
        topBar?.iv_left?.setImageResource(R.drawable.chat_close)
        topBar?.tv_title?.text = title
        initListeners()
    }

    private fun initListeners() {
        topBar?.iv_left?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(view: View?) {
                // 230ms内的重复点击忽略
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (view == null) return
                dismiss()
            }
        })
        selectAdapter?.setOnItemClickListener { adapter, view, position ->
            val optionDetail = selectAdapter?.data?.get(position) ?: return@setOnItemClickListener
            // Options whose enableFlag is not 1 do nothing, and the dialog stays open.
            if (optionDetail.enableFlag == 1) {//可选择
                recordList?.forEach {
                    it.defaultFlag = 0
                }
                optionDetail.defaultFlag = 1
                listener.invoke(optionDetail)
                dismiss()
            }
        }
    }
}
