/*
 * Shows WhatsApp template messages in a bottom dialog, where the user can filter them by name and
 * preview, edit or send one. On creation it binds the views and wires the search box and the list.
 * A pull-to-refresh sends GetTemplateMessage to a WhatsAppViewModel, and the dialog collects that
 * model's effect flow. A successful load fills recordTemplateList, the unfiltered cache that every
 * search reads from, and a send result closes this dialog and any detail dialog handed to
 * sendTemplateMsg. Templates that need parameters, and previews, go to the OnCallBackListener, and
 * the host sends edited values back through sendTemplateMsg.
 */
package com.teltavia.leadscloud.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.adapter.WaTemplateMsgAdapter
import com.teltavia.leadscloud.chat.whatsapp.util.isHasEdit
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class WaTemplateMsgListDialog(var activity: Activity, var owner: LifecycleOwner, var bundle: Bundle) :
    BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var et_search: EditText? = null

    private var recycler_view: RecyclerView? = null

    /**
     * Current search text, replaced on every keystroke; matching is a case-sensitive substring
     * test on each item's name.
     */
    private var inputKeyword: String = ""

    private var templateAdapter: WaTemplateMsgAdapter? = null
    /**
     * Holds the templates from the last successful non-empty load, so a narrower search never
     * loses items and widening the text brings them back.
     */
    private var recordTemplateList: MutableList<TemplateMessageData> = mutableListOf()

    private var model: WhatsAppViewModel? = null

    /**
     * Detail dialog passed in by sendTemplateMsg and kept so the send-result effect can close it
     * along with this one.
     */
    private var templateInfoDialog: WaTemplateMsgDialog? = null

    /**
     * Handle to the effect collection: onStart restarts it only when it is not active, and onStop
     * cancels it.
     */
    private var observerJob: Job? = null

    override fun onStart() {
        super.onStart()
        if (observerJob?.isActive != true) initObserver()
    }

    override fun onStop() {
        super.onStop()
        observerJob?.cancel()
    }

    /**
     * The id is the clicked view id, R.id.iv_send or R.id.iv_preview, so the host can tell an edit
     * request from a preview.
     */
    interface OnCallBackListener {
        fun resultSelectText(id: Int, item: TemplateMessageData)
    }

    private var mListener: OnCallBackListener? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_template_msg_list_view
    }

    override fun initView(parent: View?) {
        // The view model is created by this dialog, so only this dialog's observer sees its
        // effects.
        model = WhatsAppViewModel()
        parent?.apply {
            iv_close = findViewById(R.id.iv_close)
            tv_top_title = findViewById(R.id.tv_top_title)
            smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
            et_search = findViewById(R.id.et_search)
            recycler_view = findViewById(R.id.recycler_view)
            // Runs inside apply, after every view lookup, so the close button is already bound.
            initListeners()
        }
        initRecyclerView()
        initEditTextView()
        initObserver()
    }

    private fun initEditTextView() {
        et_search?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change filters the cached list again; for example, with names "promo",
                    // "prompt" and "hello", typing "prom" shows two items and deleting back to "p"
                    // still shows the same two.
                    inputKeyword = s.toString()
                    setNewData(setSearchNewData())
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setNewData(setSearchNewData())
                }
                // Returning false leaves the editor's default handling of the action in place.
                false
            }
        }
    }

    private fun initRecyclerView() {
        templateAdapter = WaTemplateMsgAdapter()
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = templateAdapter

        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                model?.sendEvent(WhatsAppContract.Event.GetTemplateMessage())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // Fires onRefresh at once, so opening the dialog starts the first template load.
        smartRefreshLayout?.autoRefresh()
        templateAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_send -> {
                    // The position indexes the adapter's current data, which is the filtered list
                    // on screen, not the cache.
                    val msg = adapter.data[position] as TemplateMessageData
                    //判断是否有参数需要编辑
                    if (isHasEdit(msg)) {
                        mListener?.resultSelectText(view.id, msg)
                    } else {
                        // Templates with nothing to edit are sent at once with an empty map and no
                        // detail dialog.
                        sendTemplateMsg(msg, ArrayMap(), null)
                    }
                }
                R.id.iv_preview -> {
                    val msg = adapter.data[position] as TemplateMessageData
                    mListener?.resultSelectText(view.id, msg)
                }
            }
        }
    }

    fun sendTemplateMsg(
        msg: TemplateMessageData,
        paramMap: Map<String, Any>,
        mDialog: WaTemplateMsgDialog?
    ) {
        // The request carries zero or one account from the bundle's "chatWaAccount", adds paramMap
        // only when it has entries, fixes sendType to "1" and passes the whole template object as
        // templateContent.
        var params = ArrayMap<String, Any>()
        var accountList = mutableListOf<String>()
        var chatWaAccount = bundle.getString("chatWaAccount")
        chatWaAccount?.let {
            accountList.add(it)
        }
        params["chatWaAccountList"] = accountList

        if (paramMap.isNotEmpty())
            params["paramMap"] = paramMap
        params["sendType"] = "1"
        params["templateContent"] = msg
        model?.sendEvent(WhatsAppContract.Event.SendWaTemplateMessage(params))

        // Stored after the event is sent; the ResultSendWaTemplateMessage branch dismisses it.
        templateInfoDialog = mDialog
    }

    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
    }

    private fun initObserver() {
        observerJob = owner.lifecycleScope.launch {
            // distinctUntilChanged drops an effect equal to the one before it, and collectLatest
            // cancels handling of an older effect when a newer one arrives. Collection runs on the
            // owner's scope and is cancelled when this dialog stops.
            model?.effect?.distinctUntilChanged()?.collectLatest {
                when (it) {
                    is WhatsAppContract.Effect.ResultTemplateMessage -> {
                        // Stops the refresh indicator whether the load succeeded or failed.
                        smartRefreshLayout?.finishRefresh()
                        if (it.isSuccess) {
                            val list = it.list
                            list?.let {
                                // Only a non-empty list replaces the cache; an empty list keeps
                                // the old cache and sets an empty view, and a null list changes
                                // nothing.
                                if (list.size > 0) {
                                    recordTemplateList.clear()
                                    recordTemplateList.addAll(it)
                                    setNewData(recordTemplateList)
                                } else {
                                    templateAdapter?.setEmptyView(MarketIngEmptyView(mContext))
                                }
                            }
                        } else {
                            toast(it.msg)
                        }
                    }
                    is WhatsAppContract.Effect.ResultSendWaTemplateMessage -> {
                        // Both dialogs close as soon as a send result arrives; this branch does
                        // not check its outcome.
                        dismiss()
                        templateInfoDialog?.dismiss()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Sets the empty view before handing the list to the adapter, so a search with no matches
     * shows MarketIngEmptyView.
     */
    internal fun setNewData(mList: MutableList<TemplateMessageData>?) {
        if ((mList?.size ?: 0) >= 0)
            templateAdapter?.setEmptyView(MarketIngEmptyView(getmContext()))
        templateAdapter?.setNewInstance(mList)
    }

    /**
     * Builds a new list of matches, so searching never modifies recordTemplateList.
     */
    private fun setSearchNewData(): MutableList<TemplateMessageData> {
        return if (inputKeyword != null) {
            val mList = mutableListOf<TemplateMessageData>()
            for (item in recordTemplateList) {
                if (item.name.contains(inputKeyword)) {
                    mList.add(item)
                }
            }
            mList
        } else {
            recordTemplateList
        }
    }

    /**
     * Without a listener, send taps on templates with editable parameters and all preview taps do
     * nothing.
     */
    fun setOnCallBackListener(listener: OnCallBackListener) {
        mListener = listener
    }
}
