/*
 * Runs a multi-select dialog whose choices live only in the defaultFlag of the loaded rows, with
 * no separate selection list. Tapping an enabled row flips that flag on the row object and redraws
 * the adapter. Confirm scans recordList and collects each flagged row, its optionId and its
 * displayName, joining the names with commas. It then hands all three to listener and dismisses.
 * The close button dismisses without calling listener.
 */
package com.teltavia.leadscloud.crm.dialog

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.BaseSelectAdapter

class MultiSearchSelectDialog(
    act: BaseActivity,
    bundle: Bundle,
    ids: MutableList<Long>,
    var listener: (MutableList<OptionDetail>, MutableList<Long>, String) -> Unit
) : SelectFilterBaseDialog(act, bundle, ids, only = false) {

    override fun getChildAdapter(): BaseQuickAdapter<OptionDetail, BaseViewHolder> {
        return BaseSelectAdapter(false)
    }

    override fun initChildView(view: View?) {
        super.initChildView(view)
        topBar?.iv_left?.setImageResource(R.drawable.chat_close)
        topBar?.tv_title?.text = title
        topBar?.tv_right?.setTextColor(R.color.clo_526eff.id2Color())
        topBar?.tv_right?.visibility = View.VISIBLE
        topBar?.tv_right?.text = R.string.ok.id2String()
        initListeners()
    }

    private fun initListeners() {
        // Clicks within 230 ms of the previous one are ignored
        topBar?.iv_left?.setOnClickListener(object : View.OnClickListener {
            // Each button keeps its own timestamp, so a tap within 230 ms of the last accepted tap
            // on the same button is dropped, regardless of the other button.
            var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
               dismiss()
            }
        })

        // Clicks within 230 ms of the previous one are ignored
        topBar?.tv_right?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // The result is built from recordList, not from the adapter's data. When no row is
                // flagged, the listener gets two empty lists and an empty string.
                val finalSelectList = arrayListOf<OptionDetail>()
                val finalIds = arrayListOf<Long>()
                var stringBuffer = StringBuffer()
                for (index in recordList.indices) {
                    if (recordList[index].defaultFlag == 1) {
                        finalSelectList.add(recordList[index])
                        finalIds.add(recordList[index].optionId)
                        // The separator goes before every name but the first; for example, flagged
                        // rows A, B and C give "A,B,C".
                        if (!TextUtils.isEmpty(stringBuffer)) {
                            stringBuffer.append(",")
                        }
                        stringBuffer.append(recordList[index].displayName)
                    }
                }
                listener(finalSelectList, finalIds, stringBuffer.toString())
                dismiss()
            }
        })
        selectAdapter?.setOnItemClickListener { adapter, view, position ->
            val fieldTypeIndex = selectAdapter?.data?.get(position)
            // Disabled rows (enableFlag not 1) and a missing row are ignored, and the flag is
            // changed on the row object itself.
            if (fieldTypeIndex != null && fieldTypeIndex.enableFlag == 1) {
                if (fieldTypeIndex.defaultFlag == 1) {
                    fieldTypeIndex.defaultFlag = 0
                } else {
                    fieldTypeIndex.defaultFlag = 1
                }
                // Redraws the whole list so the tapped row shows its new state.
                selectAdapter?.notifyDataSetChanged()
            }
        }
    }
}
