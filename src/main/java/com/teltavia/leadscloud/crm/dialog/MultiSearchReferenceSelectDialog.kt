/*
 * Runs a searchable multi-select dialog that keeps its picks in selectList, apart from the
 * adapter's current rows, so they survive across keyword searches. Earlier picks arrive as JSON
 * under "recordResultValues" in the bundle, and an earlier keyword arrives under "inputKeyword".
 * Tapping an enabled row flips its defaultFlag and adds it to or removes it from selectList. The
 * search key writes the keyword back into the bundle, sets ids from selectList and calls getData.
 * Confirm reports selectList, the ids of its flagged entries and their names joined by commas,
 * then dismisses.
 */
package com.teltavia.leadscloud.crm.dialog

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.BaseSelectAdapter

class MultiSearchReferenceSelectDialog(
    act: BaseActivity,
    bundle: Bundle,
    ids: MutableList<Long>,
    var listener: (MutableList<OptionDetail>, MutableList<Long>, String) -> Unit
) : SelectFilterBaseDialog(act, bundle, ids, only = false, isItemSearch = true) {

    /**
     * 已选中数据数据
     */
    val selectList: MutableList<OptionDetail> = arrayListOf()
    /**
     * Mirrors the search box text on every edit, but it is written into the bundle only when the
     * search key is pressed, so typing alone does not reload the list.
     */
    var inputKeyword: String = ""

    override fun getChildAdapter(): BaseQuickAdapter<OptionDetail, BaseViewHolder> {
        return BaseSelectAdapter(false)
    }

    override fun initChildView(view: View?) {
        super.initChildView(view)
        // A missing or empty value leaves selectList empty. Parsed entries are kept as they are,
        // so at confirm they count only if their parsed defaultFlag is 1.
        val recordResultValues = bundle.getString("recordResultValues") ?: ""
        if (!TextUtils.isEmpty(recordResultValues)) {
            val list = GsonUtil.jsonToList(recordResultValues, OptionDetail::class.java)
            selectList.addAll(list)
        }
        topBar?.iv_left?.setImageResource(R.drawable.chat_close)
        topBar?.tv_title?.text = title
        topBar?.tv_right?.setTextColor(R.color.clo_526eff.id2Color())
        topBar?.tv_right?.visibility = View.VISIBLE
        topBar?.tv_right?.text = R.string.ok.id2String()
        // Listeners are attached after the top bar is set up, and a null topBar, etSearch or
        // selectAdapter just skips its listener through the safe calls.
        initListeners()
    }

    private fun initListeners() {
        // Clicks within 230 ms of the previous one are ignored
        topBar?.iv_left?.setOnClickListener(object : View.OnClickListener {
            // Each listener object keeps its own timestamp, so the close and confirm buttons are
            // throttled independently, and the starting value of 0 lets the first tap through.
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
        inputKeyword = bundle.getString("inputKeyword") ?: ""
        if (!TextUtils.isEmpty(inputKeyword)) {
            // The text is set before the TextWatcher is attached, so restoring it does not go
            // through afterTextChanged; inputKeyword already holds the keyword.
            etSearch?.setText(inputKeyword)
        }
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                inputKeyword = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                bundle.putString("inputKeyword", inputKeyword)
                // Rebuilt from selectList so the reload receives every option picked so far,
                // including ones absent from the current search results.
                ids = selectList.map { it.optionId }.toMutableList()
                getData(bundle)
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after the reload is requested.
            false
        }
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
                // Only entries with defaultFlag 1 contribute ids and names, and the comma goes
                // before every name except the first; for example, flagged names A and B give
                // "A,B".
                val finalIds = arrayListOf<Long>()
                var stringBuffer: StringBuffer = StringBuffer()
                for (index in selectList.indices) {
                    if (selectList[index].defaultFlag == 1) {
                        finalIds.add(selectList[index].optionId)
                        if (!TextUtils.isEmpty(stringBuffer)) {
                            stringBuffer.append(",")
                        }
                        stringBuffer.append(selectList[index].displayName)
                    }
                }
                // The whole selectList is passed, not only its flagged entries, alongside the
                // filtered ids and joined names.
                listener(selectList, finalIds, stringBuffer.toString())
                dismiss()
            }
        })
        selectAdapter?.setOnItemClickListener { adapter, view, position ->
            val fieldTypeIndex = selectAdapter?.data?.get(position)
            // Rows whose enableFlag is not 1 ignore taps, and a null row from a missing adapter is
            // skipped.
            if (fieldTypeIndex != null && fieldTypeIndex.enableFlag == 1) {
                if (fieldTypeIndex.defaultFlag == 1) {
                    fieldTypeIndex.defaultFlag = 0
                    // The removal uses OptionDetail equality to find the matching entry in
                    // selectList.
                    selectList.remove(fieldTypeIndex)
                } else {
                    fieldTypeIndex.defaultFlag = 1
                    selectList.add(fieldTypeIndex)
                }
                // Redraws the whole list so the tapped row shows its new flag.
                selectAdapter?.notifyDataSetChanged()
            }
        }
    }
}
