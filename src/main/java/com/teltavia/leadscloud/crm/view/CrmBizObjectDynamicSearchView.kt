/*
 * A compound search bar for business activity records that inflates its layout and exposes its
 * inner views to the host. Tapping the search text or the left area reveals the search row,
 * focuses the input and opens the keyboard. Tapping the type filter opens SelectDynamicTypeDialog
 * with mData. That dialog reports back through DynamicTypeCallback, which rebuilds
 * recordDynamicTypeList with filterDynamicTypeList, passes it to dynamicTypeListener and sets the
 * filter's selected state. setData should run before the type filter is tapped; until then the
 * dialog gets null and the listener does nothing.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welmetix.utils.showKeyBoard
import com.welmetix.widget.ClearEditText
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.EventType
import com.teltavia.leadscloud.crm.dialog.SelectDynamicTypeDialog

/**
 * Description : 业务动态交互组件
 *
 */

class CrmBizObjectDynamicSearchView : ConstraintLayout {
    /**
     * Every constructor sets this before calling initView, because initView inflates the layout
     * with it.
     */
    private var mContext: Context? = null
    private var ll_left_parent: LinearLayout? = null
    private var tv_search: TextView? = null
    /**
     * Internal rather than private so DynamicTypeCallback can toggle its selected state after a
     * dialog result.
     */
    internal var dtv_type: DrawableTextView? = null
    private var dtv_member: DrawableTextView? = null
    private var dtv_time: DrawableTextView? = null
    private var ll_search: LinearLayout? = null
    private var et_search: ClearEditText? = null
    private var tv_cancel: TextView? = null

    //选择了的动态类型
    internal val recordDynamicTypeList = ArrayList<Int>()

    /**
     * Put into the dialog's Bundle under "dynamicBaseInfo" on each type-filter tap; it stays null
     * until setData runs.
     */
    internal var mData: DynamicBaseInfo? = null
    /**
     * Gets recordDynamicTypeList each time the dialog reports a result; the default ignores it.
     */
    internal var dynamicTypeListener: (List<Int>) -> Unit = {}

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

    /**
     * Walks the type tree depth-first and only appends, so callers clear recordDynamicTypeList
     * first. A node's code is added only when its deep is above 1 and its isSelectStatus equals
     * CHOOSE_ALL. Example: a level-1 parent with level-2 children coded 5 (CHOOSE_ALL) and 6 (not)
     * adds only 5, and the parent is never added. A code that appears twice in the tree is added
     * twice.
     */
    internal fun filterDynamicTypeList(list: List<EventType>?) {
        if (list == null) return
        for (type in list) {
            if (type.deep > 1 && type.isSelectStatus == CHOOSE_ALL) {
                recordDynamicTypeList.add(type.code)
            }
            // The elvis binds before the comparison, so a null typeList counts as size 0 and only
            // non-empty children are visited.
            if (type.typeList?.size ?: 0 > 0) {
                filterDynamicTypeList(type.typeList)
            }
        }

    }

    private fun initView() {

        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById lookups below find them.
        val view = View.inflate(mContext, R.layout.view_crm_biz_object_dynamic_search, this)

        ll_left_parent = view.findViewById(R.id.ll_left_parent)
        tv_search = view.findViewById(R.id.tv_search)
        dtv_type = view.findViewById(R.id.dtv_type)
        dtv_member = view.findViewById(R.id.dtv_member)
        dtv_time = view.findViewById(R.id.dtv_time)
        ll_search = view.findViewById(R.id.ll_search)
        et_search = view.findViewById(R.id.et_search)
        tv_cancel = view.findViewById(R.id.tv_cancel)

        //点击查询按钮
        tv_search?.setOnClickListener(object : View.OnClickListener {
            // Each listener has its own timestamp, so the 230 ms guard applies per control.
            // Example: an accepted tap at 1000 ms makes one at 1200 ms be dropped, while one at
            // 1240 ms goes through.
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                //230ms 内的重复点击忽略
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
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

        //点击动态类型筛选
        dtv_type?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // The dialog result reaches this view only through the callback, which rebuilds
                // the selection and notifies the host.
                val bundle = Bundle()
                bundle.putSerializable("dynamicBaseInfo", mData)
                val dialog =
                    SelectDynamicTypeDialog(
                        context,
                        bundle,
                        DynamicTypeCallback(this@CrmBizObjectDynamicSearchView)
                    )
                dialog.setGravity(Gravity.BOTTOM)
                dialog.show()
            }
        })

    }

    /**
     * Reached from both the search text and the left area. Focus is made possible and requested
     * before the keyboard is shown, so the keyboard opens on the input. Nothing in this class
     * hides the row again.
     */
    internal fun showSearchView() {
        ll_search?.visibility = View.VISIBLE

        et_search?.isFocusable = true
        et_search?.isFocusableInTouchMode = true
        et_search?.requestFocus()
        et_search?.let { showKeyBoard(it) }
    }

    /**
     * Returns the search row ll_search, not ll_left_parent.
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

    val dtvMemberView: DrawableTextView? get() {
        return dtv_member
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

    /**
     * Both values are read only later, when the type filter is tapped and when the dialog reports
     * back.
     */
    fun setData(data: DynamicBaseInfo?, dyTypeListener: (List<Int>) -> Unit) {
        mData = data
        dynamicTypeListener = dyTypeListener
    }
}
