/*
 * Shows a bottom sheet with two actions, save to album and cancel, in a list separated by
 * dividers. Tapping either one reports the chosen ChatInfoMoreBean to the SelectCurrentPosition
 * listener and closes the sheet. initChildView fills mlist through initData before giving it to
 * the adapter, so both entries are present when the sheet first appears.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatInfoMoreBean
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.lib.dialog.BottomBaseSheetDialog

class DownLoadImageDialog(var bundle: Bundle = Bundle()) : BottomBaseSheetDialog() {

    private var mAdapter: ChatInfoMoreAdapter? = null
    /**
     * This same list instance becomes the adapter's data in initChildView.
     */
    private var mlist: MutableList<ChatInfoMoreBean>? = mutableListOf()
    private var resultListener: SelectCurrentPosition? = null

    override fun getClosedImageResource(): Int {
        return 0
    }

    /** 构建菜单项：保存到相册、取消 */
    private fun filterList(bundle: Bundle): MutableList<ChatInfoMoreBean> {
        val list: MutableList<ChatInfoMoreBean> = ArrayList()
        // Ids are "0" for save and "-1" for cancel; a listener tells the two entries apart by id.
        list.add(ChatInfoMoreBean(id2String(R.string.save_to_album), "0"))
        list.add(ChatInfoMoreBean(id2String(R.string.cancel), "-1"))
        return list
    }

    override fun getChildInflater(): Int {
        return R.layout.dialog_chat_more_layout
    }

    override fun initChildView(inflate: View?) {
        if (inflate == null) return
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recycler_view)
        val padding = getDp(inflate, 24)
        mAdapter = ChatInfoMoreAdapter()
        // Dividers are inset 24dp on the left and right.
        recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireContext(), padding, padding, R.color.clo_f0f0f0))
        initData(bundle)
        recyclerView.adapter = mAdapter
        mAdapter?.apply {
            setNewInstance(mlist)
            // Both entries, cancel included, are sent to the listener before the sheet dismisses;
            // with no listener set, a tap only dismisses.
            setOnItemClickListener { adapter, _, position ->
                (adapter.data[position] as ChatInfoMoreBean).apply {
                    resultListener?.resultCurrentPosition(this)
                }
                dismiss()
            }
        }
    }

    override fun initBottomSheetBehavior() {
    }

    fun initData(bundle: Bundle) {
        // Clearing first means repeated calls keep exactly two entries instead of appending
        // duplicates.
        mlist?.clear()
        val items = filterList(bundle).toList()
        mlist?.addAll(items)
    }

    class ChatInfoMoreAdapter : BaseQuickAdapter<ChatInfoMoreBean, BaseViewHolder>(R.layout.item_dialog_chat_more_view)  {
        override fun convert(holder: BaseViewHolder, item: ChatInfoMoreBean) {
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }

    /**
     * Receives the tapped bean itself, not an index.
     */
    interface SelectCurrentPosition {
        fun resultCurrentPosition(item: ChatInfoMoreBean)
    }

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        resultListener = listener
    }
}
