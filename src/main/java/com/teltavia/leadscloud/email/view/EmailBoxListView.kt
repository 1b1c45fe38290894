/*
 * Shows a selectable list of mailboxes that collapses to the first maxNum entries, with a toggle
 * row to expand or collapse it. setEmailList rebuilds mList from plain strings, marks the
 * remembered address as selected (or the first entry if it is not found), and stores the selection
 * callback. Tapping an item clears every select flag, marks the tapped item, redraws, and passes
 * its emailStr to the callback. The toggle flips isShowAllFlag and swaps the adapter between the
 * whole list and a truncated sublist.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBoxSelectTopItem
import com.teltavia.leadscloud.email.adapter.EmailBoxListViewAdapter

class EmailBoxListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var isShowAllFlag = false//是否全部展示
    private var maxNum = 3//最大展示数目
    private var mAdapter: EmailBoxListViewAdapter? = null
    private var mList = mutableListOf<EmailBoxSelectTopItem>()
    /**
     * Defaults to a no-op, so taps made before setEmailList runs do nothing.
     */
    private var selectEmail: (emailAddress: String?) -> Unit =
        { emailAddress: String? ->
        }

    private var inflate: View? = null
    private var email_list: RecyclerView? = null
    private var ll_an_more_email: LinearLayout? = null
    private var iv_email_arrow: ImageView? = null
    private var tv_more_email: TextView? = null

    init {
        inflate = LayoutInflater.from(context).inflate(
            R.layout.view_main_email_all_email_list_view, this
        )
        inflate?.let {
            email_list = it.findViewById(R.id.email_list)
            ll_an_more_email = it.findViewById(R.id.ll_an_more_email)
            iv_email_arrow = it.findViewById(R.id.iv_email_arrow)
            tv_more_email = it.findViewById(R.id.tv_more_email)

            initAdapter()
            initListeners()
        }
    }

    private fun initListeners() {
        ll_an_more_email?.setOnClickListener {
            // The toggle row is visible only when mList has more than maxNum entries, so
            // subList(0, maxNum) below stays in range.
            isShowAllFlag = !isShowAllFlag
            if (isShowAllFlag) {
                tv_more_email?.text = id2String(R.string.put_away_more_mailboxes)
                mAdapter?.setNewInstance(mList)
            } else {
                tv_more_email?.text = id2String(R.string.expand_more_email)
                // subList is a view backed by mList rather than a copy, so the adapter shows the
                // same item objects whose select flags are changed on tap.
                val subList = mList.subList(0, maxNum)
                mAdapter?.setNewInstance(subList)
            }
            iv_email_arrow?.isSelected = isShowAllFlag
        }
    }

    private fun initAdapter() {
        mAdapter = EmailBoxListViewAdapter()
        email_list?.adapter = mAdapter

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter?.data
            // All flags are cleared on mList, not only on the displayed data, so hidden entries
            // past maxNum also lose their selection.
            mList.forEach {
                it.select = false
            }
            data?.get(position)?.select = true
            mAdapter?.notifyDataSetChanged()
            // For the all-mailboxes row, the value passed on is the localized label that
            // showEmailList stored in place of the raw string.
            selectEmail(data?.get(position)?.emailStr)
        }
    }


    /**
     * 展示邮箱列表
     * @param mailBoxList List<String> 邮箱列表
     * @param recordSelectTopEmailBoxAddress String 记录的上次属性，默认选中的邮箱
     *
     * 全部邮箱通过 【全部邮箱】这几个字判断
     */
    private fun showEmailList(
        mailBoxList: List<String>?,
        recordSelectTopEmailBoxAddress: String
    ) {
        mList.clear()
        // index is null only when mailBoxList is null. A missing address gives 0, so ["a@x",
        // "b@x"] with a remembered "c@x" selects "a@x".
        var index = mailBoxList?.indexOf(recordSelectTopEmailBoxAddress)
        if (index != null && index < 0) {
            index = 0
        }
        mailBoxList?.forEachIndexed { i, s ->
            val isAllMailboxes = TextUtils.equals(s, "全部邮箱")
            val flag = index == i
            if (isAllMailboxes) {
                mList.add(EmailBoxSelectTopItem(id2String(R.string.all_mailboxes), flag))
            } else {
                mList.add(EmailBoxSelectTopItem(s, flag))
            }
        }
        // An empty or null input hides the whole view.
        if (mList.size == 0) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
        }
        // The toggle row appears only with more than maxNum entries.
        if (mList.size > maxNum) {
            ll_an_more_email?.visibility = VISIBLE
        } else {
            ll_an_more_email?.visibility = GONE
        }

        // isShowAllFlag survives across calls, so an expanded list stays expanded after new data
        // arrives. When collapsed, 5 mailboxes show only the first 3.
        val subList = if (isShowAllFlag) {
            mList
        } else {
            if (mList.size > maxNum) {
                mList.subList(0, maxNum)
            } else {
                mList
            }
        }
        mAdapter?.setNewInstance(subList)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 更新列表
     * @param list List<String>
     * @param recordSelectTopEmailBoxAddress String
     * @param listener Function1<String, Unit>
     */
    fun setEmailList(
        list: List<String>?,
        recordSelectTopEmailBoxAddress: String,
        listener: (emailAddress: String?) -> Unit
    ) {
        showEmailList(list, recordSelectTopEmailBoxAddress)
        // The listener is stored after the list is rebuilt, and any later tap uses the most
        // recently passed listener.
        this.selectEmail = listener
    }
}
