/*
 * Shows a bottom-sheet dialog listing the online WhatsApp accounts, minus those tagged WABA, so
 * the user can pick which account starts a private chat. Tapping an item sends a PrivateChat event
 * to a view model and dismisses the dialog. The event carries the picked account and the contact
 * account from the bundle. The observer started at the end of initView collects the view model's
 * effects while the owner's lifecycle allows. On a ResultPrivateChat with content, it finishes the
 * host activity and opens the chat screen for the returned contact.
 */
package com.teltavia.leadscloud.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.dialog.BaseDialog
import com.welmetix.glide.ImageLoader
import com.welmetix.widget.CircleImageView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.WhatsAppChatCountUtil
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ChatSelectAccountDialog(var activity: Activity, var owner: LifecycleOwner, var bundle: Bundle) :
    BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_select_account_layout
    }

    private var mAdapter: ChatSelectAccountAdapter? = null

    /**
     * Stays null until an item is tapped, and is read again later by the effect handler after the
     * dialog is dismissed.
     */
    var selectItem: WhatsAppOnLineItem? = null

    private var iv_close: AppCompatImageView? = null
    private var resultListener: SelectCurrentPosition? = null

    private var model: WhatsAppViewModel? = null

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        resultListener = listener
    }

    override fun initView(view: View?) {
        view?.let {
            // A new view model is created here and held only by this dialog, so the observer sees
            // only effects caused by this dialog's events.
            model = WhatsAppViewModel()
            iv_close = view.findViewById(R.id.iv_close)
            mAdapter = ChatSelectAccountAdapter()
            view.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
            mAdapter?.apply {
                // WABA accounts are not offered for private chats
                val adapterData = ArrayList<WhatsAppOnLineItem>()
                WhatsAppChatCountUtil.getOnlineWhatsappData()?.forEach {
                    if (!TextUtils.equals(it.tag, Util.WABA)) {
                        adapterData.add(it)
                    }
                }
                setNewInstance(adapterData)
                setOnItemClickListener { _, _, position ->
                    selectItem = data[position]
                    selectItem?.let {
                        val queryMap: MutableMap<String, Any> = ArrayMap()
                        // A missing "chatWaAccount" entry is sent as an empty keyword rather than
                        // left out of the query.
                        val chatWaAccount = bundle.getString("chatWaAccount") ?: ""
                        queryMap["userBindWaAccount"] = it.whatsappAccount
                        queryMap["queryKeyWords"] = chatWaAccount
                        model?.sendEvent(WhatsAppContract.Event.PrivateChat(queryMap))
                    }
                    // Dismisses right after sending, without waiting for a result. The result is
                    // still handled because the collector runs in the owner's lifecycleScope, not
                    // the dialog's.
                    dismiss()
                }
            }
            iv_close?.setOnClickListener { dismiss() }
        }
        // Runs even when view is null. In that case model is null, and the safe calls make the
        // observer do nothing.
        initObserver()
    }

    class ChatSelectAccountAdapter : BaseQuickAdapter<WhatsAppOnLineItem, BaseViewHolder>(
        R.layout.item_dialog_chat_select_account_view
    ) {
        override fun convert(holder: BaseViewHolder, item: WhatsAppOnLineItem) {
            val ivHead = holder.getView<CircleImageView>(R.id.cv_head)
            val tvAccount = holder.getView<TextView>(R.id.tv_account)
            // default_head is passed as the default image for the avatar.
            ImageLoader.getInstance()
                .loadImage(item.whatsappAvatar, ivHead, R.drawable.default_head)
            tvAccount.text = item.whatsappName
        }

    }

    interface SelectCurrentPosition {
        fun resultCurrentPosition(item: WhatsAppOnLineItem)
    }

    private fun initObserver() {
        owner.lifecycleScope.launch {
            model?.effect
                ?.flowWithLifecycle(owner.lifecycle)
                ?.distinctUntilChanged()
                ?.collectLatest {
                    when (it) {
                        is WhatsAppContract.Effect.ResultPrivateChat -> {
                            val currentChatContact = it.content
                            currentChatContact?.let { contacts ->
                                activity.finish()
                                // Falls back to an empty type if no item was selected.
                                contacts.whatsAppAccountType = selectItem?.tag ?: ""
                                contacts.recordListRefreshTime = System.currentTimeMillis()
                                launchWhatsAppImChatActivity(
                                    activity,
                                    null,
                                    contacts,
                                    3000,
                                    false
                                )
                                dismiss()
                            }
                        }
                        else -> {}
                    }

                }
        }
    }
}
