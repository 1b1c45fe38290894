/*
 * Lets the user search contacts by keyword and pick from the results to return to the caller.
 * Recipients chosen earlier arrive in the intent. Each search is sent to EmailRecipientViewModel
 * as an event, and the result effect is filtered against those recipients before it fills
 * SearchEmailSubAdapter. Pull-to-refresh and load-more both rerun the search and are enabled only
 * once text is typed. Item clicks and the select-all row change isSelect flags; showStatus then
 * recounts them to set the select-all icon, its tag and the send button, and send returns the
 * adapter's list as the result.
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
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmetix.ext.viewBindingActivity
import com.welmetix.mvi.UiEffect
import com.welmetix.utils.getDp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import com.teltavia.leadscloud.databinding.ActivitySearchAccountBinding
import com.teltavia.leadscloud.email.adapter.SearchEmailSubAdapter
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import java.io.Serializable

/**
 * 搜索员工帐号
 */
class SearchAccountActivity : BaseBizActivity() {
    val mDataBinding : ActivitySearchAccountBinding by viewBindingActivity(ActivitySearchAccountBinding::inflate)
    /**
     * The factory builds the view model with no arguments, and viewModels keeps one instance for
     * the activity.
     */
    private val mViewModel: EmailRecipientViewModel by viewModels {
        viewModelFactory {
            initializer { EmailRecipientViewModel() }
        }
    }

    /**
     * Holds the last text seen by the watcher: null before the first edit and "" once the field is
     * cleared. A search is sent only when it is non-empty.
     */
    private var inputKeyword: String? = null
    private var mAdapter: SearchEmailSubAdapter? = null
    /**
     * Search results are matched against these entries by targetUserId, so while this stays null
     * no result reaches the list.
     */
    private var selectRecipientList: List<EmailRecipientData>? = null

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // The extra is cast to a list of EmailRecipientData without a check. If it is absent,
        // selectRecipientList stays null.
        val serializableExtra = intent.getSerializableExtra("selectAccounts")
        if (serializableExtra != null) {
            selectRecipientList = serializableExtra as MutableList<EmailRecipientData>
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) {
            initObserverEffect(it)
        }
    }

    /**
     * Only the contact search result is acted on, and false is returned for every effect.
     */
    private fun initObserverEffect(effect: UiEffect): Boolean {
        when (effect) {
            is EmailRecipientContract.Effect.ResultGetSubContactNoEmail -> {
                // Ends the refresh or load-more spinner; a null list leaves the
                // adapter as it was.
                mDataBinding.smartRefreshLayout.finishRefresh()
                mDataBinding.smartRefreshLayout.finishLoadMore()
                val resultList = effect.list
                if (resultList != null) {
                    if (resultList.size > 0) {
                        val tempList: MutableList<EmailRecipientData> = ArrayList()
                        val selectList: MutableList<EmailRecipientData> = ArrayList()
                        // For each result, every passed-in entry with the same targetUserId adds
                        // it to tempList. If that entry is selected, the result is also marked and
                        // added to selectList. Results with no match are dropped.
                        for (aData in resultList) {
                            if (selectRecipientList != null) {
                                selectRecipientList!!.forEach { targetData ->
                                    if (aData.targetUserId == targetData.targetUserId) {
                                        if (targetData.isSelect) {
                                            aData.isSelect = true
                                            selectList.add(aData)
                                        }
                                        tempList.add(aData)
                                    }
                                }
                            }
                        }
                        mAdapter?.setNewInstance(tempList)
                        mDataBinding.llAll.visibility = View.VISIBLE
                        // The selected count is compared with the full result size, not with
                        // tempList. Example: 5 results, 3 matched, 2 of those selected gives
                        // isShowIvStatus(2, 5), so the half-selected icon and tag "-1" are shown.
                        isShowIvStatus(selectList.size, resultList.size)
                    } else {
                        // With an empty result, the select-all row is hidden and the no-result
                        // view fills the list.
                        mDataBinding.llAll.visibility = View.GONE
                        mAdapter?.setNewInstance(resultList)
                        mAdapter?.setEmptyView(MarketIngNoResultView(this))
                    }
                }
            }
            else -> {
            }
        }
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = SearchEmailSubAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(this, 16.getDp(), 16.getDp())
        )
        val mgr = LinearLayoutManager(this)
        mgr.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.layoutManager = mgr
        mDataBinding.recyclerView.adapter = mAdapter
        // The adapter changes the clicked item's selection, then the counts are taken again so the
        // icon and send button follow.
        mAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            mAdapter?.setSelectCurrentPosition(position)
            showStatus()
        }
    }

    private fun initListeners() {
        mDataBinding.etSearch.isFocusable = true
        mDataBinding.etSearch.isFocusableInTouchMode = true
        mDataBinding.etSearch.requestFocus()
        mDataBinding.etSearch.showKeyBoard()
        mDataBinding.tvCancel.setOnClickListener {
            finishAfterTransition()
        }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Refresh stays disabled while the field is empty, so an empty keyword cannot be
                // pulled.
                inputKeyword = if (s == null) "" else s.toString()
                if (s!!.length > 0)
                    mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                else
                    mDataBinding.smartRefreshLayout.setEnableRefresh(false)
            }
        })
        // The keyboard search action enables refresh, and autoRefresh runs onRefresh below. An
        // empty but non-null keyword gets through here and onRefresh just closes the spinner.
        // Returning false leaves the action unconsumed.
        mDataBinding.etSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && inputKeyword != null) {
                mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                mDataBinding.etSearch.hideKeyBoard()
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            false
        }
        // Refresh stays off until text is typed.
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Refresh and load-more send the same keyword-only request. Without a keyword, the
            // spinner is closed at once so it does not hang.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (!inputKeyword.isNullOrEmpty()) {
                    showSearchData()
                } else {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!inputKeyword.isNullOrEmpty()) {
                    showSearchData()
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        })
        // Send needs at least one selected item, but "selectEmailSubs" carries the adapter's whole
        // list with each item's isSelect flag. The caller must therefore filter it itself.
        mDataBinding.tvSend.setOnClickListener {
            val selectList = selectList()
            if (selectList.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("selectEmailSubs", mAdapter?.data as Serializable)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                toastRes(R.string.please_select_account)
            }
        }
        mDataBinding.llAll.setOnClickListener {
            if (mAdapter?.data != null) {
                for (aData in mAdapter!!.data) {
                    // The tag comes from isShowIvStatus. "1" (all selected) clears every item,
                    // while null, "0" or "-1" selects every item. The tag does not change inside
                    // the loop, because showStatus updates it afterwards.
                    val tag = mDataBinding.ivAllSelect.tag
                    if (tag == null) {
                        aData.isSelect = true
                    } else if (TextUtils.equals(tag.toString(), "1")) {
                        aData.isSelect = false
                    } else if (TextUtils.equals(tag.toString(), "0")) {
                        aData.isSelect = true
                    } else if (TextUtils.equals(tag.toString(), "-1")) {
                        aData.isSelect = true
                    }
                }
            }
            mAdapter?.notifyDataSetChanged()
            showStatus()
        }
    }

    /**
     * Equal counts are checked before zero, so 0 of 0 takes the full-selection state with send
     * enabled and tag "1".
     */
    private fun isShowIvStatus(selectListSize: Int, resultListSize: Int) {
        if (selectListSize == resultListSize) {
            mDataBinding.tvSend.isSelected = true
            mDataBinding.tvSend.isEnabled = true
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_select_icon)
            mDataBinding.ivAllSelect.tag = "1"
        } else if (selectListSize == 0) {
            mDataBinding.tvSend.isSelected = false
            mDataBinding.tvSend.isEnabled = false
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_unselect_icon)
            mDataBinding.ivAllSelect.tag = "0"
        } else {
            mDataBinding.tvSend.isSelected = true
            mDataBinding.tvSend.isEnabled = true
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_half_select_icon)
            mDataBinding.ivAllSelect.tag = "-1"
        }
    }

    /**
     * 获取选中的帐号
     */
    private fun selectList(): List<EmailRecipientData> {
        val selectList: MutableList<EmailRecipientData> = ArrayList()
        // Items are read by index from the adapter data, and only those with isSelect set are
        // kept.
        for (i in mAdapter?.data?.indices!!) {
            val recipient = mAdapter?.data?.get(i)
            if (recipient != null && recipient.isSelect) {
                selectList.add(recipient)
            }
        }
        return selectList
    }

    /**
     * The request holds only "keyword", so load-more sends the same query as refresh.
     */
    private fun showSearchData() {
        if (inputKeyword != null) {
            val arrayMap: MutableMap<String, Any?> = ArrayMap()
            arrayMap["keyword"] = inputKeyword
            mViewModel.sendEvent(EmailRecipientContract.Event.GetSubContactNoEmail(arrayMap))
        }
    }

    /**
     * Called after each selection change. It compares the selected count with the adapter's
     * itemCount.
     */
    private fun showStatus() {
        val selectList = selectList()
        var listSize = 0
        if (mAdapter != null) {
            listSize = mAdapter!!.itemCount
        }
        isShowIvStatus(selectList.size, listSize)
    }

    /**
     * The back key closes the activity through finishAfterTransition, and super still receives the
     * event afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

}
