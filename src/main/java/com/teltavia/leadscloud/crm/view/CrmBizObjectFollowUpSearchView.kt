/*
 * A compound search bar for follow-up records that inflates its layout and keeps references to its
 * entry area, its type and time filters, the search row, the input and the cancel text. Tapping
 * the search text or the left area reveals the search row, focuses the input and opens the
 * keyboard. Taps that come within 230 ms of that control's last accepted tap are ignored. This
 * class gives the type filter, time filter and cancel text no listeners; the getters let the host
 * wire them up and read the input.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welmetix.utils.showKeyBoard
import com.welmetix.widget.ClearEditText
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R

/**
 * Description : 跟进记录交互组件
 *
 */
class CrmBizObjectFollowUpSearchView : ConstraintLayout {
    /**
     * Set before initView in every constructor, because inflation uses it.
     */
    private var mContext: Context? = null
    private var ll_left_parent: LinearLayout? = null
    private var tv_search: TextView? = null
    private var dtv_type: DrawableTextView? = null
    private var dtv_time: DrawableTextView? = null
    private var ll_search: LinearLayout? = null
    private var et_search: ClearEditText? = null
    private var tv_cancel: TextView? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.mContext = context
        initView()
    }

    private fun initView() {

        // Inflating with this as the root attaches the layout's children here, so the lookups
        // below find them.
        val view = View.inflate(mContext, R.layout.view_crm_biz_object_follow_up_search, this)

        ll_left_parent = view.findViewById(R.id.ll_left_parent)
        tv_search = view.findViewById(R.id.tv_search)
        dtv_type = view.findViewById(R.id.dtv_type)
        dtv_time = view.findViewById(R.id.dtv_time)
        ll_search = view.findViewById(R.id.ll_search)
        et_search = view.findViewById(R.id.et_search)
        tv_cancel = view.findViewById(R.id.tv_cancel)

        //点击查询按钮
        tv_search?.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp. Starting at 0, the first tap passes once the
            // device has been up more than 230 ms.
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                //230ms 内的重复点击忽略
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                // The timestamp is updated before this check, so a null view still restarts the
                // 230 ms window.
                if (v == null) return
                showSearchView()
            }
        })

        //点击搜索框最左边区域
        ll_left_parent?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                showSearchView()
            }
        })
    }

    /**
     * Reached from both tap listeners. The input is made focusable and takes focus before the
     * keyboard is requested, so the keyboard attaches to it. The row is never hidden here.
     */
    internal fun showSearchView() {
        ll_search?.visibility = View.VISIBLE

        et_search?.isFocusable = true
        et_search?.isFocusableInTouchMode = true
        et_search?.requestFocus()
        et_search?.let { showKeyBoard(it) }
    }

    /**
     * Despite its name, this returns the search row ll_search.
     */
    val llParentView: LinearLayout? get() {
        return ll_search
    }

    val tvSearchView: TextView? get() {
        return tv_search
    }

    val tvCancelView: TextView? get() {
        return tv_cancel
    }

    val dtvTypeView: DrawableTextView? get() {
        return dtv_type
    }

    val dtvTimeView: DrawableTextView? get() {
        return dtv_time
    }

    val etSearchView: ClearEditText? get() {
        return et_search
    }


}
