/*
 * Lets the user search email recipients by keyword and return a list with toggled selections to
 * the caller. The caller passes a "type" extra and an optional serialized "selectRecipientList".
 * Typing only stores the keyword. The keyboard search action enables and starts the
 * pull-to-refresh, and its listener runs the search. With type "dashBoard" the view model filters
 * the passed-in list. Any other type sends a GetDeptContactByName event, and the result arrives
 * through the effect flow. Tapping a row flips its selection status, and tvSend returns the
 * adapter's current rows with RESULT_OK.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.dp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import com.teltavia.leadscloud.databinding.ActivitySearchEmailRecipientBinding
import com.teltavia.leadscloud.email.adapter.SearchRecipientAdapter
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import java.io.Serializable

class SearchEmailRecipientActivity : BaseBizActivity() {
    /**
     * Null until the first edit, then never null again, because afterTextChanged maps a null
     * Editable to "".
     */
    private var inputKeyword: String? = null
    private var mAdapter: SearchRecipientAdapter? = null
    /**
     * Recipients handed in by the caller; the source list for the dashBoard search and the filter
     * applied to remote results.
     */
    private var selectRecipientList: MutableList<EmailRecipientData>? = null
    val mDataBinding: ActivitySearchEmailRecipientBinding by viewBindingActivity(ActivitySearchEmailRecipientBinding::inflate)
    private val mViewModel: EmailRecipientViewModel by viewModels {
        viewModelFactory {
            initializer { EmailRecipientViewModel() }
        }
    }
    /**
     * Chooses the search path in showSearchData: "dashBoard" searches the passed-in list, and
     * anything else, including a missing extra read as "", searches remotely.
     */
    private var mType = ""
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        mType = intent.getStringExtra("type") ?: ""
        intent.getSerializableExtra("selectRecipientList")?.let {
            selectRecipientList = it as MutableList<EmailRecipientData>
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                is EmailRecipientContract.Effect.ResultGetDeptContactByName -> {
                    // Ends the refresh started by autoRefresh for every result, including a null
                    // list, which otherwise leaves the adapter untouched.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    val list = it.list
                    if (list != null) {
                        if (list.size > 0) {
                            // Keep the already selected recipients that appear in the results
                            val selectL = mutableListOf<EmailRecipientData>()
                            // For each result, every passed-in recipient with the same
                            // targetUserId is added, so rows are the caller's own objects with
                            // their selection status. Example: results with ids 1, 2 and 3 and
                            // passed ids 2 and 5 show only the passed recipient 2. A null
                            // selectRecipientList gives an empty adapter without the no-result
                            // view.
                            list.forEachIndexed { _, emailRecipientData ->
                                selectRecipientList?.forEachIndexed { _, emailRecipientData1 ->
                                    if (emailRecipientData.targetUserId == emailRecipientData1.targetUserId) {
                                        selectL.add(emailRecipientData1)
                                    }
                                }
                            }
                            mAdapter?.setNewInstance(selectL)
                        } else {
                            // An empty result clears the adapter and shows the no-result view.
                            mAdapter?.setNewInstance(list)
                            mAdapter?.setEmptyView(MarketIngNoResultView(this))
                        }
                    }
                }
            }
            false
        }
    }

    private fun showSearchData() {
        val keyword = inputKeyword
        if (keyword != null) {
            if (mType == "dashBoard") {
                mViewModel.onMainThread {
                    // Searches the passed-in list by keyword; the refresh is finished and the
                    // adapter filled inside the same block.
                    val list =
                        mViewModel.onIoThreadSearchEmailRecipientList(
                            selectRecipientList,
                            keyword
                        )
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    // A null result counts as size 0, so the adapter gets null and the no-result
                    // view is shown.
                    if ((list?.size ?: 0) > 0) {
                        mAdapter?.setNewInstance(list?.toMutableList())
                    } else {
                        mAdapter?.setNewInstance(list?.toMutableList())
                        mAdapter?.setEmptyView(MarketIngNoResultView(this@SearchEmailRecipientActivity))
                    }
                }
            } else {
                // The keyword is the only entry of the parameter map; the answer comes back as
                // ResultGetDeptContactByName in initObserver.
                val maps = ArrayMap<String, Any?>()
                maps["keyword"] = keyword
                mViewModel.sendEvent(EmailRecipientContract.Event.GetDeptContactByName(maps))
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initListeners() {
        mDataBinding.etSearch.isFocusable = true
        mDataBinding.etSearch.isFocusableInTouchMode = true
        // Focus and keyboard are requested during setup so typing can start at once.
        mDataBinding.etSearch.requestFocus()
        mDataBinding.etSearch.showKeyBoard()
        mDataBinding.tvCancel.setOnClickListener {
            finishAfterTransition()
        }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                inputKeyword = s?.toString() ?: ""
            }

        })
        // The search key does not search directly; it enables refresh and calls autoRefresh, so
        // the refresh listener is the single entry point and a spinner shows. Returning false
        // leaves the editor's default action handling in place.
        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && inputKeyword != null) {
                mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                mDataBinding.etSearch.hideKeyBoard()
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            false
        }
        // Pull-to-refresh stays disabled until the first search action, so the list cannot be
        // pulled before a keyword is submitted.
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            // An empty keyword just ends the refresh, so showSearchData, which only checks for
            // null, always receives a non-empty keyword here.
            if (!inputKeyword.isNullOrEmpty()) {
                showSearchData()
            } else {
                mDataBinding.smartRefreshLayout.finishRefresh()
            }
        }
        mDataBinding.tvSend.setOnClickListener {
            // All rows the adapter holds are returned, selected or not; each row's isSelectStatus
            // tells the caller its state.
            val list = mAdapter?.data
            val data = Intent()
            data.putExtra("selectRecipientList", list as Serializable)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun initAdapter() {
        mAdapter = SearchRecipientAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                this,
                16.dp,
                16.dp));
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mDataBinding.recyclerView.adapter = mAdapter
        // Any status other than CHOOSE_ALL becomes CHOOSE_ALL. The row object is changed in place;
        // on the remote path rows come from selectRecipientList, so that list changes too.
        // notifyDataSetChanged redraws every row.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val itemData = adapter.data[position] as EmailRecipientData
            val isSelectStatus = itemData.isSelectStatus
            if (isSelectStatus == CHOOSE_ALL) {
                itemData.isSelectStatus = CHOOSE_NONE
            } else {
                itemData.isSelectStatus = CHOOSE_ALL
            }
            adapter.notifyDataSetChanged()
        }
        // tvSend starts selected and enabled, whether or not any row is chosen.
        mDataBinding.tvSend.isSelected = true
        mDataBinding.tvSend.setEnabled(true)
    }

    private fun isSelect(list: MutableList<EmailRecipientData>?): Boolean {
        var select = false
        list?.forEachIndexed { _, emailRecipientData ->
            if (emailRecipientData.isSelectStatus == CHOOSE_ALL) {
                select = true
            }
        }
        return select
    }
}
