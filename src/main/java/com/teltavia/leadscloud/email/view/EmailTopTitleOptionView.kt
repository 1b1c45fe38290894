/*
 * Title bar that holds two alternative header rows: a normal row with the inbox label, the account
 * email and the right-side write and search controls, and a selection row with select-all, title
 * and cancel. The constructor inflates the layout into this view and caches each child. Public
 * getters hand those children to the host, which sets their text and click handling, since this
 * class attaches no listeners itself. isShowSelectTitleView switches which of the two rows is
 * visible.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.welmetix.widget.MergerStatus
import com.teltavia.leadscloud.R

/**
 * 首页标题
 */
class EmailTopTitleOptionView : MergerStatus {

    /**
     * Inflating with this as root returns the root itself, so view refers to this bar and serves
     * only for the lookups below.
     */
    private lateinit var view: View

    /**
     * 第一个布局
     */
    private var llTopParentOne: LinearLayout? = null

    /**
     * 收件箱
     */
    private var llInbox: LinearLayout? = null
    private var tvTopLeft: TextView? = null
    private var tvTopLeftEmail: TextView? = null

    /**
     * 跳转搜索或进入撰写布局
     */
    private var llTopRight: LinearLayout? = null

    /**
     * 写邮件
     */
    private var ivTopRight: AppCompatImageView? = null
    private var tvTopRight: TextView? = null

    /**
     * 搜索
     */
    private var ivTopRightSearch: AppCompatImageView? = null

    /**
     * Selection-mode row, always given the opposite visibility to llTopParentOne by
     * isShowSelectTitleView.
     */
    private var llTopParentSecond: LinearLayout? = null
    private var tvTopSecondSelectAll: TextView? = null
    private var tvTopSecondTitle: TextView? = null
    private var tvTopSecondCancel: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // The fields stay nullable because findViewById returns null for an id absent from the
        // inflated layout, so callers of the getters below need safe calls.
        view = LayoutInflater.from(context).inflate(R.layout.email_top_title_option_view, this)
        llTopParentOne = view.findViewById(R.id.ll_top_parent_one)
        tvTopLeft = view.findViewById(R.id.tv_top_left)
        llInbox = view.findViewById(R.id.ll_inbox)
        tvTopLeftEmail = view.findViewById(R.id.tv_top_left_email)
        llTopRight = view.findViewById(R.id.ll_top_right)
        ivTopRight = view.findViewById(R.id.iv_top_right)
        tvTopRight = view.findViewById(R.id.tv_top_right)
        ivTopRightSearch = view.findViewById(R.id.iv_top_right_search)

        llTopParentSecond = view.findViewById(R.id.ll_top_parent_second)
        tvTopSecondSelectAll = view.findViewById(R.id.tv_top_second_select_all)
        tvTopSecondTitle = view.findViewById(R.id.tv_top_second_title)
        tvTopSecondCancel = view.findViewById(R.id.tv_top_second_cancel)
    }

    /**
     * The two row containers are private so that their visibility changes only through
     * isShowSelectTitleView, keeping exactly one row shown.
     */
    private fun llTopParentOne(): LinearLayout? {
        return llTopParentOne
    }

    private fun llTopParentSecond(): LinearLayout? {
        return llTopParentSecond
    }

    /**
     * The public getters return the cached children unchanged, so text or listeners set on them
     * apply directly to this bar.
     */
    fun llInbox(): LinearLayout? {
        return llInbox
    }

    fun tvTopLeft(): TextView? {
        return tvTopLeft
    }

    fun tvTopLeftEmail(): TextView? {
        return tvTopLeftEmail
    }

    fun llTopRight(): LinearLayout? {
        return llTopRight
    }

    fun ivTopRight(): AppCompatImageView? {
        return ivTopRight
    }

    fun tvTopRight(): TextView? {
        return tvTopRight
    }

    fun ivTopRightSearch(): AppCompatImageView? {
        return ivTopRightSearch
    }

    fun tvTopSecondSelectAll(): TextView? {
        return tvTopSecondSelectAll
    }

    fun tvTopSecondTitle(): TextView? {
        return tvTopSecondTitle
    }

    fun tvTopSecondCancel(): TextView? {
        return tvTopSecondCancel
    }

    /**
     * 选择的布局还是正常的布局
     */
    fun isShowSelectTitleView(isShow: Boolean) {
        // true hides the normal row and shows the selection row, and false does the reverse; both
        // rows are set on every call, so the result does not depend on their earlier visibility.
        if (isShow) {
            llTopParentOne()?.visibility = View.GONE
            llTopParentSecond()?.visibility = View.VISIBLE
        } else {
            llTopParentOne()?.visibility = View.VISIBLE
            llTopParentSecond()?.visibility = View.GONE
        }

    }

}
