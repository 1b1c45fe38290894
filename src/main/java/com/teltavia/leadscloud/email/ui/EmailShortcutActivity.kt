/*
 * Lets the user search a paged list of quick-text or link items, pick one and return it to the
 * screen that opened this one. The caller's selectType ("text" or "link") sets the title and hint,
 * which request event loadData sends to CreateEmailViewModel, and which result effect fills the
 * adapter. pageNo, pageSize and inputKeyword are shared by the refresh/load-more listener, the
 * parameter builders and the effect handler, so pageNo must still hold the requested page when its
 * effect arrives. The top bar's right button stays disabled until an item is selected, then
 * finishes with the chosen bean and type in a bundle.
 */
package com.teltavia.leadscloud.email.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.viewBinding
import com.welmetix.utils.getDp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.showKeyBoard
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailQuickTextLinkBean
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityEmailShortcutBinding
import com.teltavia.leadscloud.email.adapter.EmailShortcutAdapter
import com.teltavia.leadscloud.email.mvi.CreateEmailContract
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity

class EmailShortcutActivity : BaseBizActivity() {
    val mDataBinding by viewBinding(ActivityEmailShortcutBinding::inflate)
    private val mViewModel: CreateEmailViewModel by viewModels {
        viewModelFactory { initializer { CreateEmailViewModel() } }
    }
    private var mAdapter: EmailShortcutAdapter? = null

    /**
     * Empty when the caller passed no type; then the title and hint stay unchanged and loadData
     * sends nothing.
     */
    private var selectType = ""
    /**
     * Stays null until the first edit of the search field; the search action only refreshes once
     * it is non-null.
     */
    private var inputKeyword: String? = null
    private var userId = ""
    /**
     * Zero-based; 0 means the result replaces the list, any other value appends to it.
     */
    private var pageNo = 0
    /**
     * A returned page with fewer items than this, e.g. 7 < 20, is taken as the last page.
     */
    private var pageSize = 20

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initData() {
        super.initData()
        // Requests the page held in pageNo, which is still 0 here.
        loadData()
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Extras come from a bundle nested under the key "EmailShortcutActivity"; a missing bundle
        // or type gives an empty selectType.
        val intentBundle = intent.getBundleExtra("EmailShortcutActivity")
        selectType = intentBundle?.getString("selectType") ?: ""
        when (selectType) {
            "text" -> {
                mDataBinding.topBar.setTitle(id2String(R.string.quick_text))
                mDataBinding.etSearch.hint = id2String(R.string.please_enter_the_title_and_content)
            }

            "link" -> {
                mDataBinding.topBar.setTitle(id2String(R.string.insert_link))
                mDataBinding.etSearch.hint = id2String(R.string.please_enter_name_link)
            }

            else -> {}
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) { effect ->
            when (effect) {
                is CreateEmailContract.Effect.ResultFindByQuickContent -> {
                    effect.data?.let { infoData ->
                        // A missing content list counts as an empty page.
                        val emailQuickTextLinkBean = infoData.content ?: emptyList()
                        emailQuickTextLinkBean?.forEach {
                            // isShowType 1 marks quick-text items.
                            it.isShowType = 1
                        }
                        // Also applies to page 0, so a first page of 12 items shows no load-more
                        // at all.
                        if (emailQuickTextLinkBean.size < pageSize) {
                            //数据全部加载完毕
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // pageNo 0 marks a refresh; the empty view is only set when the first page
                        // is empty, so an empty later page just ends load-more.
                        if (pageNo == 0) {
                            // show empty view
                            if (emailQuickTextLinkBean.size == 0) {
                                mAdapter?.setEmptyView(MarketIngEmptyView(this))
                            }
                            // The adapter gets a mutable copy of the page list.
                            mAdapter?.setNewInstance(emailQuickTextLinkBean.toMutableList())
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            mAdapter?.addData(emailQuickTextLinkBean)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                }

                is CreateEmailContract.Effect.ResultInsertLink -> {
                    effect.data?.let { infoData ->
                        infoData.list?.forEach {
                            // isShowType 2 marks link items.
                            it.isShowType = 2
                        }

                        // A null list counts as 0 items here, so it ends load-more.
                        if ((infoData.list?.size ?: 0) < pageSize) {
                            //数据全部加载完毕
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        if (pageNo == 0) {
                            // show empty view
                            if (infoData.list?.size == 0) {
                                mAdapter?.setEmptyView(MarketIngEmptyView(this))
                            }
                            mAdapter?.setNewInstance(infoData.list)
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            infoData.list?.let { mAdapter?.addData(it) }
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                    // Re-derives the confirm button state from the items' isSelect flags after the
                    // list has been replaced or extended.
                    isSelect()
                }

                else -> {}
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // initListeners runs before initAdapter, so mAdapter is still null while it runs; every
        // use of it goes through a safe call.
        initListeners()
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = EmailShortcutAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this, getDp(15), getDp(15)))
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = mAdapter
        // Keeps a single selection: every flag is cleared, the tapped item is flagged, the whole
        // list is redrawn and the confirm button is enabled in the accent color.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.forEach {
                it.isSelect = false
            }
            val emailQuickTextLinkBean = mAdapter?.data?.get(position)
            emailQuickTextLinkBean?.isSelect = true
            adapter.notifyDataSetChanged()
            mDataBinding.topBar.getTv_right().isSelected = true
            mDataBinding.topBar.getTv_right().isEnabled = true
            mDataBinding.topBar.getTv_right().setTextColor(id2Color(R.color.clo_526eff))
        }

        // The confirm button starts disabled and grey until an item is tapped.
        mDataBinding.topBar.getTv_right().isSelected = false
        mDataBinding.topBar.getTv_right().isEnabled = false
        mDataBinding.topBar.getTv_right().setTextColor(id2Color(R.color.clo_999999))

    }

    private fun initListeners() {
        // The search field takes focus and the keyboard opens as soon as the screen is built.
        mDataBinding.etSearch.isFocusable = true
        mDataBinding.etSearch.isFocusableInTouchMode = true
        mDataBinding.etSearch.requestFocus()
        showKeyBoard(mDataBinding.etSearch)
        mDataBinding.etSearch.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as "", so after the first edit inputKeyword is never
                // null again.
                inputKeyword = s?.toString() ?: ""
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        // The search key starts a refresh through autoRefresh, which runs onRefresh and resets
        // pageNo to 0; returning false leaves the key event to default handling.
        mDataBinding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (inputKeyword != null) {
                    hideKeyBoard(mDataBinding.etSearch)
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
            }
            false
        }

        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is advanced before loadData so the request parameters carry the next
                // page, e.g. 1 after the first load-more.
                pageNo++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 0
                loadData()
            }

        })


        // Shows the refresh header and runs onRefresh, loading page 0 with the current keyword.
        mDataBinding.smartRefreshLayout.autoRefresh()

        // Uses the last item whose isSelect is set; with none, the button is disabled again and
        // nothing is returned.
        mDataBinding.topBar.getTv_right().setOnClickListener {
            var emailQuickTextLinkBean: EmailQuickTextLinkBean? = null
            mAdapter?.data?.forEach {
                if (it.isSelect) {
                    emailQuickTextLinkBean = it
                }
            }
            if (emailQuickTextLinkBean == null) {
                //没选中
                mDataBinding.topBar.getTv_right().isSelected = false
                mDataBinding.topBar.getTv_right().isEnabled = false
                mDataBinding.topBar.getTv_right().setTextColor(id2Color(R.color.clo_999999))
                return@setOnClickListener
            }
            val bundle = Bundle()
            // The bean goes into the bundle as a Serializable under "selectData", next to
            // "selectType" so the receiver knows which kind it got.
            bundle.putSerializable("selectData", emailQuickTextLinkBean)
            bundle.putString("selectType", selectType)
            finishForResultBundle(bundle)
        }
    }

    /**
     * Enables the confirm button in the accent color when any loaded item is selected, otherwise
     * disables it in grey, matching the states set by the item click listener.
     */
    private fun isSelect() {
        var isSelect = false
        mAdapter?.data?.forEach {
            if (it.isSelect) {
                isSelect = true
            }
        }
        if (isSelect) {
            mDataBinding.topBar.getTv_right().isSelected = true
            mDataBinding.topBar.getTv_right().isEnabled = true
            mDataBinding.topBar.getTv_right().setTextColor(id2Color(R.color.clo_526eff))

        } else {
            mDataBinding.topBar.getTv_right().isSelected = false
            mDataBinding.topBar.getTv_right().isEnabled = false
            mDataBinding.topBar.getTv_right().setTextColor(id2Color(R.color.clo_999999))

        }
    }


    private fun loadData() {
        // Chooses the request by selectType; any other value sends no request and leaves the list
        // as it is.
        when (selectType) {
            "text" -> {
                mViewModel.sendEvent(
                    CreateEmailContract.Event.FindByQuickContent(getQuickParams())
                )
            }

            "link" -> {
                mViewModel.sendEvent(
                    CreateEmailContract.Event.InsertLink(getLinkParams())
                )
            }

            else -> {}
        }
    }

    /**
     * Link requests use the keys pageNo and pageSize; e.g. the second load-more sends pageNo "2"
     * and pageSize "20", with content "" while no keyword was typed.
     */
    private fun getLinkParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        params["content"] = inputKeyword ?: ""
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        return params
    }

    /**
     * Quick-text requests carry the same values under the keys page and size, all as strings.
     */
    private fun getQuickParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        params["content"] = inputKeyword ?: ""
        params["page"] = pageNo.toString()
        params["size"] = pageSize.toString()
        return params
    }
}
