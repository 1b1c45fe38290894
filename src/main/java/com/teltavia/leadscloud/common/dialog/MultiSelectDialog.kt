/*
 * Shows a multi-select list of OptionDetail items and reports the confirmed choice through
 * listener. The base class builds the list, runs the optional search and fills recordList. This
 * class adds the close and confirm buttons and toggles defaultFlag when an item is tapped. On
 * confirm it gathers every flagged item from recordList, writes the result back onto the bundle's
 * "optionDetails" list by optionId, invokes listener and dismisses.
 */
package com.teltavia.leadscloud.common.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail

/**
 * Des: 多选 带弹框
 */
class MultiSelectDialog(
    context: Context,
    bundle: Bundle,
    var listener: (optionDetails: MutableList<OptionDetail>, ids: MutableList<Long>, names: String) -> Unit
) : SelectBaseDialog(context, bundle, false) {

    /**
     * Supplies the adapter that the base class's initAdapter creates and attaches to
     * mRecyclerView.
     */
    override fun getChildAdapter(): BaseQuickAdapter<OptionDetail, BaseViewHolder> = BaseSelectAdapter(false)

    override fun initChildView(view: View?) {
        // This must run first: the base call finds topBar, reads title and creates selectAdapter,
        // and the lines below depend on all three.
        super.initChildView(view)
        topBar?.iv_left?.setImageResource(R.drawable.chat_close)
        topBar?.tv_title?.text = title
        topBar?.tv_right?.setTextColor(id2Color(R.color.clo_526eff))
        topBar?.tv_right?.visibility = View.VISIBLE
        topBar?.tv_right?.text = id2String(R.string.ok)
        // If this ran before super, selectAdapter would still be null and the item click listener
        // would be skipped without any error.
        initListeners()
    }

    private fun initListeners() {
        topBar?.iv_left?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                // 防止重复点击
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                // Each listener object keeps its own timestamp, so a second tap on the same button
                // within 230 ms is ignored, while taps on different buttons do not block each
                // other.
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // Closes without calling listener, so the bundle's list keeps its flags.
                dismiss()
            }
        })
        topBar?.tv_right?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                // 防止重复点击
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                // recordList holds every item the user toggled, so items hidden by a search term
                // are kept.
                val optionDetails = mutableListOf<OptionDetail>()
                val ids = mutableListOf<Long>()
                val names = StringBuffer()
                //取出选中的数据
                recordList.let {
                    // Walks the items in recordList order. For example, A flagged 1, B flagged 0
                    // and C flagged 1 give ids [A, C] and names "A,C".
                    for (index in 0 until it.size) {
                        if (it[index].defaultFlag == 1) {
                            optionDetails.add(it[index])
                            ids.add(it[index].optionId)
                            if (!TextUtils.isEmpty(names)) {
                                names.append(",")
                            }
                            names.append(it[index].displayName)
                        }
                    }
                }
                //校正
                bundle.getSerializable("optionDetails")
                    ?.let { (it as MutableList<OptionDetail>).forEach { d -> if (ids.contains(d.optionId)) d.defaultFlag = 1 else d.defaultFlag = 0 } }
                // The bundle's list has already been synced: entries whose optionId is in ids are
                // set to 1 and all others to 0, so it matches what listener receives.
                listener.invoke(optionDetails, ids, names.toString())
                dismiss()
            }
        })
        selectAdapter?.setOnItemClickListener { adapter, view, position ->
            var selectBean = selectAdapter?.data?.let {
                it[position]
            }
            // Items whose enableFlag is not 1 ignore taps and keep their current flag.
            if (selectBean?.enableFlag == 1) {
                if (selectBean?.defaultFlag == 1) {
                    selectBean?.defaultFlag = 0
                } else {
                    selectBean?.defaultFlag = 1
                }
                selectAdapter?.notifyDataSetChanged()
            }
        }
    }
}
