/*
 * Shows a bottom-sheet menu of chat actions and reports the tapped one to a listener before
 * closing itself. When the view is inflated, initChildView attaches a divider, fills mlist through
 * initData and filterList from the constructor's bundle, and hands that list to
 * ChatInfoMoreAdapter. Each menu entry is a ChatInfoMoreBean holding a display string and a string
 * code. The caller's handler receives the bean on tap, so setOnSelectListener has to be called
 * before the user picks an entry.
 */
package com.teltavia.leadscloud.chat.dialog

import android.os.Bundle
import android.text.TextUtils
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

class ChatInfoMoreDialog(
    var currentVisitorStatus: String = "",
    var bundle: Bundle = Bundle()
) : BottomBaseSheetDialog() {

    /**
     * Holds the entries the adapter displays; initData empties and refills it in place.
     */
    private var mlist: MutableList<ChatInfoMoreBean>? = mutableListOf()
    private var mAdapter: ChatInfoMoreAdapter? = null

    private
    var resultListener: SelectCurrentPosition? = null

    interface SelectCurrentPosition {
        fun resultCurrentPosition(item: ChatInfoMoreBean)
    }

    override fun getClosedImageResource(): Int {
        return 0
    }

    override fun initBottomSheetBehavior() {
    }

    override fun getChildInflater(): Int {
        return R.layout.dialog_chat_more_layout
    }

    override fun initChildView(inflate: View?) {
        // Without an inflated view there is nothing to bind, so the list and adapter stay unset.
        if (inflate == null) return
        val recycler_view = inflate.findViewById<RecyclerView>(R.id.recycler_view)
        // The same 24dp value is used as both the left and right inset of the divider lines.
        val margin = getDp(inflate, 24)
        mAdapter = ChatInfoMoreAdapter()
        recycler_view?.addItemDecoration(
            LineItemDecorationLeftRight(
                requireContext(),
                margin, margin, R.color.clo_f0f0f0
            )
        )

        // The list must be filled before setNewInstance runs, or the adapter starts out showing no
        // entries.
        initData(currentVisitorStatus, bundle)
        recycler_view?.adapter = mAdapter
        mAdapter?.apply {
            setNewInstance(mlist)
            // With no listener registered, a tap only dismisses the dialog.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as ChatInfoMoreBean
                resultListener?.resultCurrentPosition(item)
                this@ChatInfoMoreDialog.dismiss()
            }
        }
    }

    fun initData(currentVisitorStatus: String, bundle: Bundle) {
        // Clearing first means a repeated call replaces the entries instead of appending
        // duplicates.
        mlist?.clear()

        mlist?.addAll(filterList(currentVisitorStatus, bundle))
    }

    /**
     * Example: selectType "whatsAppChat", whatsAppAccountType "biz" and shield "1" give remark
     * "0", label "11", unmask "21" and cancel "-1". A missing or different selectType gives
     * historical messages "100", visitor information "111", remark "0" and cancel "-1".
     */
    private fun filterList(
        currentVisitorStatus: String,
        bundle: Bundle
    ): MutableList<ChatInfoMoreBean> {
        val list = ArrayList<ChatInfoMoreBean>()
        // A missing key becomes "", which takes the non-WhatsApp branch.
        val selectType = bundle.getString("selectType") ?: ""
        //whatsappchat
        if (selectType == "whatsAppChat") {
            list.add(
                ChatInfoMoreBean(
                    id2String(R.string.remark),
                    "0"
                )
            )
            val whatsAppAccountType = bundle.getString("whatsAppAccountType") ?: ""
            if (TextUtils.equals(whatsAppAccountType, "biz")) {
                list.add(
                    ChatInfoMoreBean(
                        id2String(R.string.label),
                        "11"
                    )
                )
            }
            // Only the exact value "1" offers unmask; a missing key or any other value offers
            // shield "20".
            if (TextUtils.equals(bundle.getString("shield"), "1")) {
                list.add(
                    ChatInfoMoreBean(
                        id2String(R.string.unmask),
                        "21"
                    )
                )
            } else {
                list.add(
                    ChatInfoMoreBean(
                        id2String(R.string.shield),
                        "20"
                    )
                )
            }

        } else {
            list.add(
                ChatInfoMoreBean(
                    id2String(R.string.view_historical_messages),
                    "100"
                )
            )
            list.add(
                ChatInfoMoreBean(
                    id2String(R.string.view_visitor_information),
                    "111"
                )
            )

            list.add(
                ChatInfoMoreBean(
                    id2String(R.string.remark),
                    "0"
                )
            )
        }

        // Cancel is added after either branch, so it is always the last entry.
        list.add(
            ChatInfoMoreBean(
            id2String(R.string.cancel),
            "-1"
        )
        )
        return list
    }

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        resultListener = listener
    }

    class ChatInfoMoreAdapter :
        BaseQuickAdapter<ChatInfoMoreBean, BaseViewHolder>(R.layout.item_dialog_chat_more_view) {
        /**
         * Each row shows only the bean's name; its code is used only by the click handler.
         */
        override fun convert(holder: BaseViewHolder, item: ChatInfoMoreBean) {
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }


}
