/*
 * A bottom dialog that lets the user pick a reply text from a tree of up to four levels, fetched
 * through ChatImViewModel. The refresh layout's refresh sends GetReplyForApp, and EffectCollector
 * stores the result in replayList and renders it through setNewData. Typing in the search box
 * builds a pruned copy of replayList with goSearchStyle1 and shows it expanded. Clearing the box
 * shows the full list again. Tapping a leaf stores its content and enables tv_ok, which hands the
 * text to OnCallBackListener and dismisses. Effect collection is tied to the dialog's visibility:
 * it is cancelled in onStop and relaunched in onStart.
 */
package com.teltavia.leadscloud.chat.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.arrayMapOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.adapter.words.FirstWordsTechniqueNode
import com.teltavia.leadscloud.chat.adapter.words.FourthWordsTechniqueNode
import com.teltavia.leadscloud.chat.adapter.words.SecondWordsTechniqueNode
import com.teltavia.leadscloud.chat.adapter.words.ThirdWordsTechniqueNode
import com.teltavia.leadscloud.chat.adapter.words.WordsTechniqueAdapter
import com.teltavia.leadscloud.chat.mvi.ChatImContract
import com.teltavia.leadscloud.chat.mvi.ChatImViewModel
import com.teltavia.leadscloud.common.bean.ReplyType
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class WordsTechniqueDialog(
    var activity: AppCompatActivity,
    var owner: LifecycleOwner
) :
    BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var iv_close: ImageView? = null
    private var model: ChatImViewModel? = null

    private var tv_top_title: TextView? = null

    /**
     * Internal so EffectCollector can end the refresh animation and set empty views on the
     * adapter.
     */
    internal var smartRefreshLayout: SmartRefreshLayout? = null
    private var et_search: EditText? = null
    private var recycler_view: RecyclerView? = null
    private var tv_ok: TextView? = null

    internal var wordsTechniqueAdapter: WordsTechniqueAdapter? = null

    /**
     * Content of the last tapped leaf. While it is empty, tv_ok shows a toast instead of
     * confirming, and every search text change resets it to empty.
     */
    private var selectWordsTechniqueText = ""

    /**
     * Handle of the collecting coroutine; onStart checks it so that only one collector runs at a
     * time.
     */
    private var effectJob: Job? = null

    private var mListener: OnCallBackListener? = null
    fun setOnCallBackListener(listener: OnCallBackListener) {
        mListener = listener
    }

    interface OnCallBackListener {
        fun resultSelectText(msg: String)
    }

    /**
     * Builds a new node with the base fields of it and the given children. A search result can
     * then carry a pruned subtree without replacing the children of the node stored in replayList.
     * A null name or content leaves the new object's default, and a null mChildList leaves its
     * listReplyType unset.
     */
    private fun copyItem(it: ReplyType, mChildList: List<ReplyType>?):ReplyType{
        return  ReplyType().apply {
            // 请先在这里复制item基础属性值
            this.isSelect = it.isSelect
            it.name?.let { s-> this.name = s }
            it.content?.let { s-> this.content = s }
            this.id = it.id
            this.parentId = it.parentId

            // 再赋值子级
            mChildList?.let { e->this.listReplyType = e }
        }
    }

    /**
     * The full tree from the last non-empty result. It is the source for every search and for
     * restoring the list once the search text is cleared.
     */
    internal val replayList = arrayListOf<ReplyType>()

    private var inputKeyword = ""
    /**
     * The keyword is the only request parameter, and onRefresh clears it first, so a refresh
     * always asks with an empty search.
     */
    private fun getParams() = arrayMapOf<String, Any>().apply {
        put("search", inputKeyword)
    }


    /**
     * Turns the tree into adapter nodes First, Second, Third and Fourth, resetting isSelect on
     * each item it visits. The Fourth node is built from its item alone, so deeper levels are
     * dropped: A>B>C>D>E becomes First(A)[Second(B)[Third(C)[Fourth(D)]]] and E is lost.
     */
    private fun filterCurrentList(replyList: List<ReplyType>?): MutableList<BaseNode> {
        val list = mutableListOf<BaseNode>()
        replyList?.forEach {
            val eList = mutableListOf<BaseNode>()
            // 忽略第五层及以后的层数，直接截掉 视为等同
            it.listReplyType.takeIf { e->CollectionExt.isNotNullAndEmpty(e) }.orEmpty().forEach {c->
                val cList = mutableListOf<BaseNode>()
                c.listReplyType?.forEach { t ->
                    val eCList = mutableListOf<BaseNode>()
                    t.listReplyType?.forEach {cl-> eCList += FourthWordsTechniqueNode(cl).apply {
                            cl.isSelect = false
                        }
                    }
                    t.isSelect = false
                    cList += ThirdWordsTechniqueNode(eCList, t)
                }
                c.isSelect = false
                eList += SecondWordsTechniqueNode(cList, c)
            }
            it.isSelect = false
            list += FirstWordsTechniqueNode(eList, it)
        }
        return list
    }
    /**
     * Has the same shape as filterCurrentList, but marks the first three levels expanded so
     * matches deep in the tree are visible, and writes the keyword into inputSearchStr of each
     * item. The writes go to the objects themselves, which are shared with replayList wherever
     * goSearchStyle1 did not copy them.
     */
    private fun filterSearchCurrentList(replyList: MutableList<ReplyType>?): MutableList<BaseNode> {
        val list = mutableListOf<BaseNode>()
        replyList?.forEach {
            val eList = mutableListOf<BaseNode>()
            // 忽略第五层及以后的层数，直接截掉 视为等同
            it.listReplyType.takeIf { e->CollectionExt.isNotNullAndEmpty(e) }.orEmpty().forEach {c->
                val cList = mutableListOf<BaseNode>()
                c.listReplyType?.forEach { t ->
                    val eCList = mutableListOf<BaseNode>()
                    t.listReplyType?.forEach {cl-> eCList += FourthWordsTechniqueNode(cl).apply {
                        cl.isSelect = false
                        cl.inputSearchStr = inputKeyword}
                    }
                    t.isSelect = false
                    cList += ThirdWordsTechniqueNode(eCList, t).apply {
                        this.isExpanded = true
                        t.inputSearchStr = inputKeyword
                    }
                }
                c.isSelect = false
                eList += SecondWordsTechniqueNode(cList, c).apply {
                    this.isExpanded = true
                    c.inputSearchStr = inputKeyword
                }
            }
            it.isSelect = false
            it.inputSearchStr = inputKeyword
            list += FirstWordsTechniqueNode(eList, it).apply {
                this.isExpanded = true
            }
        }
        return list
    }


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_words_technique_view
    }

    /**
     * model is created first because the refresh listener and initObserver both use it. If view is
     * null, listeners are never set and the view fields stay null, so the later safe calls do
     * nothing.
     */
    override fun initView(view: View?) {
        model = ChatImViewModel()
        view?.let { n ->
            iv_close = n.findViewById(R.id.iv_close)
            tv_top_title = n.findViewById(R.id.tv_top_title)
            smartRefreshLayout = n.findViewById(R.id.smartRefreshLayout)
            et_search = n.findViewById(R.id.et_search)
            recycler_view = n.findViewById(R.id.recycler_view)
            tv_ok = n.findViewById(R.id.tv_ok)
            initListeners()
        }
        initRecyclerView()
        initEditTextView()
        initObserver()
    }

    private fun initEditTextView(){
        et_search?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Each change clears the pending selection through tvOkIsSelect. Non-empty text reruns
            // the search, while empty text restores the full tree only once data has been loaded.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword = s.toString()
                if (s!!.length > 0) {
                    inputKeyword = s.toString()
                    setSearchNewData()
                } else { // 文本为空时恢复完整列表
                    if (replayList.size>0){
                        setNewData(replayList)
                    }
                }
                tvOkIsSelect("", "")
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 1.对键盘动作进行监听
        et_search?.setOnEditorActionListener { v, actionId, event ->
            // 2.只处理搜索键
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //进行搜索操作
                    setSearchNewData()
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search.
            return@setOnEditorActionListener false
        }
    }

    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
        tv_ok?.setOnClickListener {
            if (!TextUtils.isEmpty(selectWordsTechniqueText)) {
                mListener?.resultSelectText(selectWordsTechniqueText)
                dismiss()
            } else {
                id2String(R.string.please_choose_speech).toast()
            }
        }
    }

    /**
     * distinctUntilChanged skips an effect that equals the one just before it. Each relaunch
     * builds a new chain, so the first effect after a restart is always applied.
     */
    private fun initObserver() {
        // Collection runs on the activity's lifecycleScope; it is cancelled in onStop and started
        // again in onStart.
        effectJob = activity.lifecycleScope.launch {
            model?.effect?.distinctUntilChanged()?.collect(EffectCollector(this@WordsTechniqueDialog))
        }

    }

    override fun onStart() {
        super.onStart()
        // The check keeps a second collector from starting when the job launched in initView is
        // still active on the first show.
        if (effectJob?.isActive != true) initObserver()
    }

    override fun onStop() {
        effectJob?.cancel()
        super.onStop()
    }

    private fun initRecyclerView() {
        wordsTechniqueAdapter = WordsTechniqueAdapter(object : WordsTechniqueAdapter.ClickCommentsType {
            override fun clickFirstListener(item: FirstWordsTechniqueNode) {
                // Only nodes without children are selectable, so tapping a parent leaves the
                // current choice unchanged.
                if (item.replyType.listReplyType.isNullOrEmpty())
                tvOkIsSelect(item.replyType.name, item.replyType.content)
            }
            override fun clickSecondListener(item: SecondWordsTechniqueNode) {
                if (item.replyType.listReplyType.isNullOrEmpty())
                    tvOkIsSelect(item.replyType.name, item.replyType.content)
            }

            override fun clickThirdListener(item: ThirdWordsTechniqueNode) {
                if (item.replyType.listReplyType.isNullOrEmpty())
                    tvOkIsSelect(item.replyType.name, item.replyType.content)
            }

            override fun clickFourthListener(item: FourthWordsTechniqueNode) {
                if (item.replyType.listReplyType.isNullOrEmpty())
                tvOkIsSelect(item.replyType.name, item.replyType.content)
            }
        })

        recycler_view?.layoutManager=LinearLayoutManager(context)
        recycler_view?.adapter=wordsTechniqueAdapter
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            // Only the keyword is cleared, so the text in et_search stays as it was while the full
            // list is requested.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                inputKeyword = ""
                model?.sendEvent(ChatImContract.Event.GetReplyForApp(getParams()))
            }
        })
        // Starts a refresh, whose onRefresh callback performs the first load of the list.
        smartRefreshLayout?.autoRefresh()
    }

    /**
     * Called by EffectCollector with new data and by the text watcher with replayList when the
     * search box is cleared.
     */
    internal fun setNewData(mList: List<ReplyType>?) {
        val list = filterCurrentList(mList)
        wordsTechniqueAdapter?.setList(list)
    }

    /**
     * When nothing matches, the no-result view is set before the empty list is applied, so the
     * adapter shows it in place of rows.
     */
    private fun setSearchNewData(){
        if (inputKeyword != null) {
            val mList= goSearchStyle1()
            val list = filterSearchCurrentList(mList)
            if (list.size==0){
                wordsTechniqueAdapter?.setEmptyView(MarketIngNoResultView(mContext))
            }
            wordsTechniqueAdapter?.setList(list)
        }
    }

    // 精准模糊匹配 逐级
    private fun goSearchStyle1():MutableList<ReplyType>{
        val list = mutableListOf<ReplyType>()
        if (replayList.size > 0) {
            for (i in replayList.indices) {  // i 第一级
                if (replayList[i].name.contains(inputKeyword)){
                    list += replayList[i]
                } else {  // 第一级的名称不含有关键词，查看它是否有子级。
                    if (!replayList[i].listReplyType.isNullOrEmpty()) { // 有第二级
                        val mList1 = mutableListOf<ReplyType>()
                        replayList[i].listReplyType.orEmpty().forEach {
                            if (it.name.contains(inputKeyword)){
                                mList1 += it
                            } else {
                                if (!it.listReplyType.isNullOrEmpty()) { // 则当前j级的名称不含有关键词，是否有第三级。
                                    val mList2 = mutableListOf<ReplyType>()
                                    it.listReplyType.orEmpty().forEach {
                                        if (it.name.contains(inputKeyword)){
                                            mList2 += it
                                        } else {
                                            if (!it.listReplyType.isNullOrEmpty()) { // 则当前级的名称不含有关键词，是否有第四级。
                                                val mList3 = mutableListOf<ReplyType>()
                                                it.listReplyType.orEmpty().forEach {c->
                                                    if (c.name.contains(inputKeyword)){
                                                        mList3 += c
                                                    }
                                                }
                                                if (mList3.size > 0){ // 四级搜索到了
                                                    mList2 += copyItem(it, mList3)
                                                }
                                            }
                                        }
                                    }
                                    if (mList2.size > 0) // 三级搜索到了。
                                        mList1 += copyItem(it, mList2)
                                }
                            }
                        }
                        // 当前条数据内部的j子级 经过筛选不为空时，添加到源i集合中。
                        if (mList1.size>0){
                            list += copyItem(replayList[i], mList1)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Stores content as the pending choice, but enables tv_ok from name alone. A leaf with a name
     * and empty content therefore enables the button, yet tapping it only shows the toast.
     */
    private fun tvOkIsSelect(name: String, content: String) {
        selectWordsTechniqueText=content
        tv_ok?.isSelected = !TextUtils.isEmpty(name)
        tv_ok?.isEnabled = !TextUtils.isEmpty(name)
    }
}
