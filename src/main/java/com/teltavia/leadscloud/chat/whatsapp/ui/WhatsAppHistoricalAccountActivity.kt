/*
 * Shows a searchable list of department members under name headers and opens a subordinate's
 * WhatsApp view when a member with an account is tapped. initData asks the view model for the
 * member list. The result effect arrives in initObserver, is converted into totalList and pushed
 * to the adapter. Each edit of the search box filters totalList on Dispatchers.IO, and a
 * generation counter drops results from searches that a newer edit has replaced. Tapping a row
 * marks it selected and requests subordinate data, and the first returned record is passed as
 * extras to CheckSubordinateWhatsAppActivity.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.getDp
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2Color
import com.welmetix.widget.sectionrecyclerview.MyPowerGroupListener
import com.welmetix.widget.sectionrecyclerview.MyTitleItemDecoration
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.adapter.WaDepartmentMemberAdapter
import com.teltavia.leadscloud.common.bean.WaDepartmentMemberItem
import com.teltavia.leadscloud.common.bean.WaUserSubordinatesData
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityWhatsAppHistoricalAccountBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WhatsAppHistoricalAccountActivity : BaseBizActivity() {
    /**
     * The binding is inflated from the activity's layoutInflater by the property delegate, and
     * getLayout hands its root to the base class.
     */
    val mDataBinding: ActivityWhatsAppHistoricalAccountBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityWhatsAppHistoricalAccountBinding.inflate(activity.layoutInflater)
    }
    /**
     * The factory builds the view model with no arguments.
     */
    private val mViewModel: WhatsAppViewModel by viewModels {
        viewModelFactory {
            initializer { WhatsAppViewModel() }
        }
    }
    /**
     * Unfiltered member list that every search starts from. It stays null until the first
     * successful load, so a search before that gives an empty result.
     */
    private var totalList: List<WaDepartmentMemberItem>? = null
    private var adapter: WaDepartmentMemberAdapter? = null
    private var showDecoration: RecyclerView.ItemDecoration? = null
    private var inputKeyword = ""
    /**
     * Raised by one for each search. When a search finishes, it updates the adapter only if its
     * number still matches. For example, typing "a" then "ab" starts searches 1 and 2, and if
     * search 1 finishes after search 2 started, 1 != 2 and its result is dropped.
     */
    private var searchGeneration = 0
    override fun initData() {
        super.initData()
        // The progress indicator stays up until ResultWaDepartmentMember arrives, and it is hidden
        // there whether or not the load succeeded.
        showProgress()
        mViewModel.sendEvent(WhatsAppContract.Event.GetWaDepartmentMember())
    }

    private fun initAdapter() {
        this.adapter = WaDepartmentMemberAdapter()
        // The decoration instance is kept in a field so setAdapterData can remove and re-add the
        // same object.
        showDecoration = showDecoration()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerView.layoutManager = layoutManager
        showDecoration?.let { mDataBinding.recyclerView.addItemDecoration(it) }
        mDataBinding.recyclerView.adapter = this.adapter
        this.adapter?.setOnItemClickListener { adapter, view, position ->
            this.adapter?.refreshPosition(position)
            this.adapter?.notifyDataSetChanged()
            val itemData: WaDepartmentMemberItem? = this.adapter?.data?.get(position)
            // Rows without a WhatsApp account are only highlighted and send no request. Missing
            // userId or orgId values are sent as empty strings.
            if (!TextUtils.isEmpty(itemData?.whatsappAccount)) {
                val params = ArrayMap<String, String?>()
                params["whatsappAccount"] = itemData?.whatsappAccount ?: ""
                params["userId"] = itemData?.userId ?: ""
                params["orgId"] = itemData?.orgId ?: ""
                mViewModel.sendEvent(WhatsAppContract.Event.GetWaUserSubordinates(params))
            }
        }
    }

    private fun initEdittext() {
        if (mDataBinding != null) {
            mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Clearing the text also clears any selection (position -1), so no row stays
                // highlighted when the full list returns. Every change, including clearing, then
                // runs a new search.
                override fun afterTextChanged(s: Editable?) {
                    inputKeyword = s?.toString() ?: ""
                    if (TextUtils.isEmpty(inputKeyword)) {
                        if (adapter == null) {
                            //不处理了
                        } else if (adapter?.selectPosition == -1) {
                            //不处理了
                        } else {
                            adapter?.refreshPosition(-1)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    searchData()
                }
            })

            // The search key only hides the keyboard, because filtering already happens on each
            // edit. Returning false leaves the action to default handling.
            mDataBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
                var flag = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (inputKeyword != null) {
                        hideKeyBoard(mDataBinding.etSearch)
                        flag = false
                    }
                }
                flag
            }
        }
    }

    /**
     *  按关键字过滤成员列表
     */
    private fun searchData() {
        // The generation is taken before the coroutine starts, so later edits can make this search
        // stale.
        val generation = ++searchGeneration
        mViewModel.onMainThread {
            // Filtering runs inside withContext(Dispatchers.IO), and the block resumes in its own
            // coroutine context before the generation check.
            val searchList: List<WaDepartmentMemberItem> = onIoThreadSearchList(totalList)
            if (generation == searchGeneration) {
                setAdapterData(searchList)
            }
        }
    }

    private suspend fun onIoThreadSearchList(list: List<WaDepartmentMemberItem>?): List<WaDepartmentMemberItem> {
        return withContext(Dispatchers.IO) {
            searchList(list)
        }
    }

    /**
     * 关键字搜索
     */

    private fun searchList(list: List<WaDepartmentMemberItem>?): List<WaDepartmentMemberItem> {
        // inputKeyword is read when the search runs, not when it was started. Matching is a
        // case-sensitive substring test on whatsappAccount or fullname, with null fields treated
        // as empty. For example, "Li" matches "Lina" but not "lina". An empty keyword copies the
        // whole list, and a null list gives an empty one.
        val keyWordList: MutableList<WaDepartmentMemberItem> = ArrayList()
        if (TextUtils.isEmpty(inputKeyword)) {
            if (list != null) {
                keyWordList.addAll(list)
            }
        } else {
            if (list != null) {
                for (data in list) {
                    val whatsappAccount = data.whatsappAccount ?: ""
                    val fullname = data.fullname ?: ""
                    if (whatsappAccount.contains(inputKeyword) || fullname.contains(inputKeyword)) {
                        keyWordList.add(data)
                    }
                }
            }
        }
        return keyWordList
    }

    private fun setAdapterData(newList: List<WaDepartmentMemberItem>?) {
        // Only an empty, non-null list shows the empty view and drops the headers. A null list
        // takes the else branch.
        if (newList != null && newList.size == 0) {
            adapter?.setEmptyView(MarketIngEmptyView(this))
            if (showDecoration != null && mDataBinding.recyclerView.itemDecorationCount > 0) {
                mDataBinding.recyclerView.removeItemDecoration(showDecoration!!)
            }
        } else {
            // The count check keeps the decoration from being added twice, but it treats any
            // decoration on the view as this one.
            if (showDecoration != null && mDataBinding.recyclerView.itemDecorationCount == 0) {
                mDataBinding.recyclerView.addItemDecoration(showDecoration!!)
            }
        }
        // The list is copied, so the adapter's list is a separate object from totalList and
        // searchList results.
        adapter?.setNewInstance(newList?.toMutableList())

    }

    private fun showDecoration(): RecyclerView.ItemDecoration {
        // The listener reads the adapter's data at draw time, so headers follow the filtered list.
        // Rows are grouped by fullname and keyed by userId, and an empty adapter yields empty
        // strings.
        return MyTitleItemDecoration.Builder.init(object : MyPowerGroupListener {
            override fun getGroupName(position: Int): String {
                return if ((adapter?.data?.size ?: 0) > 0) {
                    adapter?.data?.get(position)?.fullname ?: ""
                } else ""
            }

            override fun getId(position: Int): String {
                return if ((adapter?.data?.size ?: 0) > 0) {
                    adapter?.data?.get(position)?.userId ?: ""
                } else ""
            }

            override fun getSize(): Int {
                return adapter?.data?.size ?: 0
            }
        })
            .setTitleHeight(getDp(37))
            .setTextSize(getDp(14))
            .setTextColor(id2Color(R.color.clo_666666))
            .setTextBgColor(id2Color(R.color.clo_f6f8f9))
            .build()
    }

    override fun getLayout(): Any = mDataBinding.root

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect){effect->
            when (effect) {
                is WhatsAppContract.Effect.ResultWaDepartmentMember -> {
                    hideProgress()
                    if (effect.isSuccess) {
                        effect.list?.let {
                            this.mViewModel.onMainThread {
                                // The converted list replaces totalList and is shown unfiltered,
                                // even if the search box already holds text.
                                totalList = this.mViewModel.onIoThreadRWaDepartmentMemberChangeList(it)
                                setAdapterData(totalList)
                            }
                        }
                    }
                }
                is WhatsAppContract.Effect.ResultWaUserSubordinates -> {
                    if (effect.isSuccess) {
                        // Only the first subordinate record is used, and its fields become extras
                        // for CheckSubordinateWhatsAppActivity.
                        if (effect.list != null && effect.list!!.size > 0) {
                            val result: WaUserSubordinatesData? = effect.list!![0]
                            if (result != null) {
                                startActivity(
                                    Intent(
                                        this,
                                        CheckSubordinateWhatsAppActivity::class.java
                                    ).putExtra("userBindWaAccount", result?.whatsappAccount)
                                        .putExtra("whatsappName", result?.whatsappName)
                                        .putExtra("targetUserId", result?.userId)
                                        .putExtra("targetOrgId", result?.orgId)
                                        .putExtra("tag", result.tag)
                                )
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
        // The adapter is created before the text watcher is attached, because the watcher resets
        // the adapter's selection.
        initAdapter()
        initEdittext()
    }
}
