/*
 * Lets the user search subordinate contacts by keyword and hand one of them back to the calling
 * screen. Typing stores the keyword and turns pull-to-refresh on or off. The keyboard search
 * action, or a pull, reaches onRefresh, which sends a GetSubContact event to the view model only
 * when the keyword is non-empty. The view model replies with a ResultGetSubContact effect, which
 * stops the refresh spinner and fills the adapter. Tapping a row returns that recipient under
 * "selectEmailSub" with RESULT_OK and finishes.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.dp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import com.teltavia.leadscloud.databinding.ActivitySearchEmailRecipientBinding
import com.teltavia.leadscloud.email.adapter.SearchEmailPersonnelAdapter
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * 【转发内部邮件】搜索联系人
 */
class SearchEmailSubActivity : BaseBizActivity() {

    /**
     * The binding is inflated with this activity's layoutInflater, and getLayout hands its root to
     * the base class as the content view.
     */
    val mDataBinding: ActivitySearchEmailRecipientBinding by ActivityViewBindingProperty {
        ActivitySearchEmailRecipientBinding.inflate(it.layoutInflater)
    }

    /**
     * The factory builds EmailRecipientViewModel with no arguments, and viewModels scopes that
     * instance to this activity.
     */
    private val mViewModel by viewModels<EmailRecipientViewModel> {
        viewModelFactory {
            initializer { EmailRecipientViewModel() }
        }
    }

    // 我的下线下线用户id
    private var subordinatesId: String? = null

    // 输入编辑
    private var inputKeyword: String? = null

    /**
     * Stays null until initAdapter runs from initView. Every use goes through a safe call, so an
     * early callback does nothing instead of crashing.
     */
    private var mAdapter: SearchEmailPersonnelAdapter? = null

    /**
     * 搜索到数据后，显示的适配器
     */

    private fun initAdapter() {
        mAdapter = SearchEmailPersonnelAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                this,
                16.dp,
                16.dp
            )
        )
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerView.layoutManager = manager
        mDataBinding.recyclerView.adapter = mAdapter
        // Takes the tapped recipient from the adapter's current data by position. It returns that
        // recipient to the starting activity as the "selectEmailSub" extra with RESULT_OK, then
        // closes this screen.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val datas: List<EmailRecipientData>? = mAdapter?.data
            val data = datas?.get(position)
            val intent = Intent()
            intent.putExtra("selectEmailSub", data)
            setResult(RESULT_OK, intent)
            finish()
        }
        // The cwFollowUpRecords view from the shared layout is hidden on this screen.
        mDataBinding.cwFollowUpRecords.visibility = View.GONE
    }

    private fun initListeners() {
        with(mDataBinding) {
            //设置自动获取焦点
            etSearch.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }

            showKeyBoard(etSearch)

            tvCancel.setOnClickListener {
                finishAfterTransition()
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every edit. It keeps inputKeyword in step with the field and allows
                // pull-to-refresh only while the field has text, so an empty field cannot be
                // pulled to search.
                override fun afterTextChanged(s: Editable?) {
                    inputKeyword = s?.toString() ?: ""
                    if (s!!.isNotEmpty()) {
                        smartRefreshLayout.setEnableRefresh(true)
                    } else  smartRefreshLayout.setEnableRefresh(false)
                }
            })
            // Only the keyboard's search action starts a search. It goes through autoRefresh and
            // onRefresh, not showSearchData directly. Once any edit has happened, inputKeyword is
            // at least "". For example, if the user types "ab" and then clears it, the keyword is
            // "", so onRefresh ends the refresh at once. Returning false leaves the action
            // unconsumed.
            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (inputKeyword != null) {
                        mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                        //隐藏软键盘
                        hideKeyBoard(mDataBinding.etSearch)
                        //触发刷新以执行搜索
                        smartRefreshLayout.autoRefresh()
                    }
                }
                false
            }

            //关闭下拉刷新
            smartRefreshLayout.setEnableRefresh(false)
            //刷新和加载更多监听
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                // With a null or empty keyword, the spinner is closed at once. Otherwise it keeps
                // spinning until the ResultGetSubContact effect calls finishRefresh.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    inputKeyword.let {
                        if (!it.isNullOrEmpty()) {
                            showSearchData()
                        } else {
                            smartRefreshLayout.finishRefresh()
                        }
                    }
                }

                // There is no paging. Load-more ends immediately, so the list only ever holds the
                // result of the latest refresh.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore()
                }
            })
        }
    }

    /**
     * 展示搜索数据
     */
    private fun showSearchData() {
        // The search uses the current keyword; the view model receives it under "keyword".
        if (inputKeyword != null) {
            val map = ArrayMap<String, Any>()
            map["keyword"] = inputKeyword!!
            mViewModel.sendEvent(EmailRecipientContract.Event.GetSubContact(map))
        }
    }




    override fun getLayout() = mDataBinding.root


    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // This id is compared with each result's targetUserId to decide which rows start out
        // marked as selected.
        subordinatesId = intent.getStringExtra("subordinatesId")
    }

    override fun initObserver() {
        super.initObserver()
        // Only ResultGetSubContact is handled. The spinner stops whether or not the request
        // succeeded. On failure, or when the data is null, the list keeps its previous contents.
        collectCommonEffect(this, mViewModel.effect) { effect ->
            when (effect) {
                is EmailRecipientContract.Effect.ResultGetSubContact -> {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    if (effect.isSuccess) {
                        val data = effect.data
                        data?.let {
                            if (it.size > 0) {
                                // targetUserId is turned into a string so it can be compared with
                                // the string extra. For example, targetUserId 42 and
                                // subordinatesId "42" mark that row selected. A null
                                // subordinatesId marks no row.
                                it.forEach { recipient ->
                                    recipient.isSelect =
                                        TextUtils.equals(recipient.targetUserId.toString(), subordinatesId)
                                }
                                mAdapter?.setNewInstance(it)
                            } else {
                                // An empty result still replaces the old list, so the results of
                                // an earlier search vanish and the no-result view is shown
                                // instead.
                                mAdapter?.setNewInstance(it)
                                mAdapter?.setEmptyView(MarketIngNoResultView(this))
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
        // Listeners are set up first, which focuses the search field and opens the keyboard, and
        // then the list is configured.
        initListeners()
        initAdapter()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key starts the exit transition, but the event still reaches super, and this
        // method returns whatever super returns.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }
}
