/*
 * Binds one inflated layout. Taps on the chat row go straight to the registered SelectCallBack.
 * Taps on the status row open a two-entry list popup, and the entry chosen there is passed to the
 * same callback. The view never changes the shown status on a choice; the host must call
 * showOnLineStatus to show the new state.
 */
package com.teltavia.leadscloud.workbench.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OnLineItem
import com.teltavia.leadscloud.databinding.ViewWorkBenchChatRemindBinding
import com.teltavia.leadscloud.lib.dialog.popu.BasePopupWindow
import com.teltavia.leadscloud.lib.dialog.popu.ListPopup

/**
 * Web-chat block of the workbench: unread count of the recent chats, online status, and a picker
 * with "online" (id "1") and "offline" (id "2").
 */
class WorkbenchChatRemindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by the host to react to the chat row and to the status picked in the popup.
     */
    interface SelectCallBack {
        fun clickChatItemListener()
        fun selectPosition(item: OnLineItem)
    }

    private val mBinding = ViewWorkBenchChatRemindBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: SelectCallBack? = null

    init {
        mBinding.llChat.setOnClickListener { listener?.clickChatItemListener() }
        mBinding.llPop.setOnClickListener { showOnLinePopup() }
        // The view starts with no count and the offline status until the host reports otherwise.
        hideData()
        showOnLineStatus(false)
    }

    /**
     * Replaces any earlier listener; until one is set, taps on either row do nothing.
     */
    fun setOnLineListener(listener: SelectCallBack) {
        this.listener = listener
    }

    private fun showOnLinePopup() {
        // A new list and a new popup are built on each tap, anchored under the status row.
        val list = mutableListOf(
            OnLineItem(id2String(R.string.on_line), "1"),
            OnLineItem(id2String(R.string.off_line), "2")
        )
        ListPopup.Builder(context, object : ListPopup.OnListener<OnLineItem> {
            override fun showView(name: TextView, ll: LinearLayout, bean: OnLineItem) {
                name.text = bean.name
            }

            override fun onSelected(popupWindow: BasePopupWindow?, position: Int, data: OnLineItem) {
                listener?.selectPosition(data)
            }
        }, Gravity.CENTER)
            .setList(list)
            .showAsDropDown(mBinding.llPop)
    }

    fun showOnLineStatus(isOnLine: Boolean) {
        mBinding.tvOnlineStatus.text = id2String(if (isOnLine) R.string.on_line else R.string.off_line)
        // The dot's selected flag follows the status: true when online, false when offline.
        mBinding.viewOnline.isSelected = isOnLine
    }

    /**
     * Shows the unread total of the recent chats; 0 hides the count, above 99 shows "99+".
     */
    fun setData(unreadNum: Int) {
        mBinding.tvCount.isVisible = unreadNum > 0
        // For example, 150 shows "99+" and 7 shows "7"; 0 or a negative number is hidden by the
        // line above but still set as text.
        mBinding.tvCount.text = if (unreadNum > 99) "99+" else unreadNum.toString()
    }

    fun hideData() {
        mBinding.tvCount.isVisible = false
        // Unlike setData(0), this also clears the text.
        mBinding.tvCount.text = ""
    }
}
