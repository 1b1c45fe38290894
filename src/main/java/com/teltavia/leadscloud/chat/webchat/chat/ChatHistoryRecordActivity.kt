/*
 * Shows a visitor's chat history as a paged list with pull-to-refresh and load-more, and lets the
 * user copy or translate a text message by long-pressing it. Paging state (pageNo, currentField)
 * lives in this activity and is sent to ChatImViewModel as a request map. The reply comes back as
 * an effect in initObserver, which replaces or appends adapter data. A long press records the
 * selected position and message, so a later translation result can be written back into that row.
 */
package com.teltavia.leadscloud.chat.webchat.chat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.ChatImContract
import com.teltavia.leadscloud.chat.mvi.ChatImViewModel
import com.teltavia.leadscloud.chat.webchat.chat.adapter.HistoryRecordAdapter
import com.teltavia.leadscloud.chat.webchat.chat.dialog.ChatMessagePoPuWindow
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityChatHistoryRecordBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * 聊天窗口-历史消息列表
 */
class ChatHistoryRecordActivity : BaseBizActivity() {

    private var hisAdapter: HistoryRecordAdapter? = null

    private var lastMessageId: String = "" // 最后一条消息id
    private var visitorid: String = "" // 游客id
    /**
     * Stays 0 until the automatic refresh at startup sets it to 1, so the first request always
     * asks for page 1.
     */
    private var pageNo = 0 // 页面
    private var pageSize = 20

    /**
     * Token taken from each page's response and sent back as "id" with the next request; refresh
     * clears it so page 1 starts without one.
     */
    private var currentField = "" // 当前field

    /**
     * Adapter position of the last long-pressed message, or -1 until any row is pressed; a
     * translation result is applied only once this is set.
     */
    private var selectCurrentPosition: Int = -1

    companion object {
        /**
         * 启动
         */
        fun start(context: BaseBizActivity, lastMessageId: String?, visitorid: String?,title:String) {
            val data = Intent()
            data.putExtra("lastMessageId", lastMessageId)
            data.putExtra("visitorId", visitorid)
            data.putExtra("title", title)
            data.setClass(context, ChatHistoryRecordActivity::class.java)
            context.startActivity(data)
        }
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    val mDataBinding: ActivityChatHistoryRecordBinding by viewBindingActivity { ActivityChatHistoryRecordBinding.inflate(this.layoutInflater) }

    private val mViewModel: ChatImViewModel by viewModels()

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        lastMessageId = intent.getStringExtra("lastMessageId") ?: ""
        visitorid = intent.getStringExtra("visitorId") ?: ""
        // Sets the activity's own title, which initTopBar then copies into the top bar.
        title = intent.getStringExtra("title") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is ChatImContract.Effect.ResultChatHistoryMessageList -> {
                    // pageNo still holds the number of the page just requested, so it shows
                    // whether to end the refresh or the load-more animation.
                    if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                    if (it.isSuccess) {
                        it.data?.let {
                            val list = it.list
                            currentField = it.field ?: ""
                            // A short page means the end, e.g. 7 items against a pageSize of 20
                            // stops further load-more.
                            if (list.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (pageNo == 1) {
                                // An empty first page shows the empty view and a white background
                                // instead of a list.
                                if (list.size == 0) {
                                    hisAdapter?.setEmptyView(
                                        MarketIngEmptyView(
                                            this@ChatHistoryRecordActivity, R.string.no_chat_content.id2String()
                                        )
                                    )
                                    mDataBinding.llParent.setBackgroundResource(R.color.white)
                                } else {
                                    hisAdapter?.updateShowTimeItem(list, true, true)
                                }
                                // Page 1 replaces all rows, so a refresh drops anything loaded
                                // before.
                                hisAdapter?.setNewInstance(list.toMutableList())
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                // Later pages are appended after the rows already shown.
                                hisAdapter?.updateShowTimeItem(list, false, true)
                                hisAdapter?.addData(list)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    } else if (pageNo > 1) {
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again.
                        pageNo--
                    }
                }

                is ChatImContract.Effect.ResultRanslationLanguage -> {
                    if (it.data?.translations?.firstOrNull() != null) {
                        val translatedText = it.data?.translations?.firstOrNull()?.translatedText
                        val requestText = it.data?.translations?.firstOrNull()?.requestText
                        // Applies the reply only if its source text equals the selected message's
                        // current body, so a reply meant for another message is ignored.
                        if (TextUtils.equals((currentMessage?.body), requestText)) {
                            if (selectCurrentPosition >= 0) {
                                currentMessage?.apply {
                                    // Keeps the original text and adds a labelled translation
                                    // below it, e.g. "Hello\n<label>:你好".
                                    body =
                                        requestText + "\n" + R.string.translators.id2String() + ":" + translatedText
                                }
                                currentMessage?.apply {
                                    isTranslated = true
                                }
                                // The body is changed in place on the adapter's item, so only that
                                // row needs redrawing.
                                hisAdapter?.notifyItemChanged(selectCurrentPosition)
                            }
                        }
                    }
                }
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
        initTopBar()
    }

    /**
     * 获取历史数据参数
     */
    private fun getHistoryParams(): MutableMap<String, Any> {
        // Every value is sent as a string, including the page numbers.
        val params: MutableMap<String, Any> = ArrayMap()
        params["visitorId"] = visitorid//当前访客id
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["messageId"] = lastMessageId //最后一条消息的消息id
        // Empty on page 1, then the token from the previous response.
        params["id"] = currentField
        return params
    }

    private fun initAdapter() {
        hisAdapter = HistoryRecordAdapter()
        mDataBinding.recyclerView.adapter = hisAdapter
    }

    /**
     * Message chosen by the last long press; the translation effect compares against and updates
     * this object.
     */
    private var currentMessage: ChatHistoryMessageItem? = null

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request is built, so getHistoryParams sends the next page
                // number.
                pageNo++
                mViewModel.sendEvent(ChatImContract.Event.ChatHistoryMessageList(getHistoryParams()))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                currentField = ""
                mViewModel.sendEvent(ChatImContract.Event.ChatHistoryMessageList(getHistoryParams()))
            }
        })
        // Triggers onRefresh once at startup, which loads the first page.
        mDataBinding.smartRefreshLayout.autoRefresh()

        hisAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                val anchorView: View? = view.findViewById(R.id.message_item_text_body)
                // Item from the adapter's current data at the pressed position; the null check
                // covers a missing item.
                val message = hisAdapter?.data?.get(position)
                if(message != null){
                    // Selection is recorded for any message type, but only text messages open the
                    // menu below.
                    selectCurrentPosition = position
                    currentMessage = message
                    // Case-insensitive match, so "TEXT" and "text" both open the menu.
                    if (TextUtils.equals(message.msgType?.lowercase(), "text")) {
                        val messagePopuWindow = ChatMessagePoPuWindow(
                            0, 0, R.layout.popuwindow_chat_message_view, 1f, this@ChatHistoryRecordActivity
                        )
                        messagePopuWindow.setMessageItem(message)
                        messagePopuWindow.showAtLocationTop(anchorView, 12f)
                        //复制,翻译,取消回调
                        messagePopuWindow.setOnChildClickListener { bean, data ->
                            data?.let {
                                if (it is ChatHistoryMessageItem) {
                                    // Menu index 0 copies the body, 1 asks for a Chinese (zh_CN)
                                    // translation and 2 an English one; other indexes do nothing.
                                    when (bean.index) {
                                        0 -> {
                                            ClipboardUtils.copyText(it.body, this@ChatHistoryRecordActivity)
                                            toastRes(R.string.copied)
                                        }

                                        1 -> {
                                            val chatLanguageBean =
                                                ChatLanguageBean(R.string.lg_zh.id2String(), "zh_CN", it.body ?: "")
                                            mViewModel.sendEvent(ChatImContract.Event.RanslationLanguage(chatLanguageBean))
                                        }

                                        2 -> {
                                            val chatLanguageBean =
                                                ChatLanguageBean(R.string.lg_en.id2String(), "en", it.body ?: "")
                                            mViewModel.sendEvent(ChatImContract.Event.RanslationLanguage(chatLanguageBean))
                                        }
                                    }
                                }
                            }
                            // Runs after any menu choice, including indexes with no action.
                            messagePopuWindow.dismiss()
                        }
                    }
                }

                return false
            }

        })
    }

    private fun initTopBar() {
        // Uses the activity title set in initIntentData; the empty string is shown when no title
        // extra was given.
        mDataBinding.topBar.tv_title.text = title
    }
}
