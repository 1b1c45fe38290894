/*
 * Shows a paged, searchable list of email templates filtered by a row of category tabs, and passes
 * the chosen template and insert type back to the host activity. initView reads the TopBarBean
 * argument and wires the adapters, the search box and the refresh layout. initData starts the
 * first refresh and requests the tabs. Every list load goes through the refresh layout's
 * callbacks, which send a request built from pageNo, the current tab, the business type and the
 * keyword. Results come back as effects handled in initObserver, which updates the list, the tab
 * row or forwards a template detail.
 */
package com.teltavia.leadscloud.email.ui.template

import android.text.TextUtils
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welmetix.ext.FragmentViewBindingProperty
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.utils.id2String
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.EmailTemplateTab
import com.teltavia.leadscloud.common.bean.TopBarBean
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.FragmentChildEmailTemplateLayoutBinding
import com.teltavia.leadscloud.email.adapter.ChildEmailTemplateAdapter
import com.teltavia.leadscloud.email.adapter.ChildEmailTemplateTabAdapter
import com.teltavia.leadscloud.email.dialog.EmailAddTemplateDialog
import com.teltavia.leadscloud.email.dialog.showEmailTemplateMoreTabDialog
import com.teltavia.leadscloud.email.mvi.CreateEmailContract
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChildEmailTemplateFragment : BaseBizFragment(R.layout.fragment_child_email_template_layout) {

    private val mDataBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentChildEmailTemplateLayoutBinding.bind(fragment.requireView())
    }
    /**
     * Scoped to this fragment by viewModels(), so its effects reach only the collector in
     * initObserver.
     */
    private val mViewModel: CreateEmailViewModel by viewModels()
    var childTemplateAdapter: ChildEmailTemplateAdapter? = null
    var childTemplateTabAdapter: ChildEmailTemplateTabAdapter? = null
    /**
     * onRefresh resets pageNo to this value, and the effect handler compares against it to decide
     * whether to replace or append results.
     */
    var startPage = 1
    var pageNo = 1
    /**
     * Also the end-of-data threshold: a returned page shorter than this stops further load-more.
     */
    var pageSize = 20
    /**
     * Holds every tab, including the local "All" and "Not classified" entries; the horizontal row
     * may show only its first entries plus a "More" entry.
     */
    var totalTabList = mutableListOf<EmailTemplateTab>()
    private var inputKeyword = ""
    /**
     * Stays null until a tab is picked, so the first requests send an empty classification id, the
     * same id as the "All" tab.
     */
    private var currentSelectItem: EmailTemplateTab? = null
    private var item: TopBarBean? = null
    /**
     * Set from the insert dialog's choice and read when the template detail effect arrives.
     */
    var selectInsertType = ""

    private fun initEditTextView() {


        // 监听文本变化
        mDataBinding!!.etSearch?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword = s.toString()
                // Clearing the box reloads the unfiltered list at once, while typing text reloads
                // only on the search key.
                if (TextUtils.isEmpty(inputKeyword)) {
                    mDataBinding!!.smartRefreshLayout.autoRefresh()
                }
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        // 监听键盘操作按钮
        mDataBinding!!.etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mDataBinding!!.smartRefreshLayout.autoRefresh()
            }
            // Returning false leaves the editor action unconsumed.
            false
        }
    }

    private fun initListeners() {
        childTemplateAdapter = ChildEmailTemplateAdapter()
        mDataBinding!!.recyclerView.adapter = childTemplateAdapter
        childTemplateAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = childTemplateAdapter?.data
            val item = data?.get(position)
            val id = item?.id ?: ""
            // A row tap highlights only that row and opens the insert dialog; dismissing the
            // dialog clears the highlight through resetSelect.
            if (view.id == R.id.cs_parent) {
                data?.forEach {
                    it?.isSelected = false
                }
                item?.isSelected = true
                childTemplateAdapter?.notifyDataSetChanged()

                showEmailTemplateDialog(id)

            } else if (view.id == R.id.iv_proView) {
                BuriedPoint.event("createEmail", "更多-邮件模板-预览")

                MailTemplatePreviewActivity.toStartActivity(requireActivity(), id)
            }

        }

        // Tab头部
        childTemplateTabAdapter = ChildEmailTemplateTabAdapter()
        mDataBinding!!.recyclerViewTab.adapter = childTemplateTabAdapter
        childTemplateTabAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = childTemplateTabAdapter?.data
            val item = data?.get(position)

            item?.apply {
                // "-1" marks the local "More" entry added when there are more than five tabs; it
                // opens the full list instead of selecting itself.
                if (TextUtils.equals(id, "-1")) { // 更多
                    showMoreTabDialog(data)
                } else {
                    // The visible row and totalTabList share their leading tab objects, but "More"
                    // and tabs shown only in the dialog sit in one list, so both lists are
                    // cleared.
                    totalTabList.forEach {
                        it.isSelected = false
                    }
                    data?.forEach {
                        it.isSelected = false
                    }
                    isSelected = true
                    childTemplateTabAdapter?.notifyDataSetChanged()
                    currentSelectItem = item

                    // autoRefresh triggers onRefresh, which resets pageNo so the new tab loads
                    // from the first page.
                    mDataBinding!!.smartRefreshLayout.autoRefresh()

                }

            }

        }

        mDataBinding!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo advances before the request; the failure branch in initObserver steps it
                // back so the next load-more retries the same page.
                pageNo++
                mViewModel.sendEvent(CreateEmailContract.Event.GetMailBoxTemplateList(mailTemplageParams()))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = startPage
                mViewModel.sendEvent(CreateEmailContract.Event.GetMailBoxTemplateList(mailTemplageParams()))
            }

        })

        initEditTextView()
    }

    /**
     * For example, page 2 on tab "0" with keyword "abc" gives templateClassificationId "0", type
     * from item, page 2, size 20 and templateName "abc".
     */
    private fun mailTemplageParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap<String, Any>()
        val templateClassificationId = currentSelectItem?.id ?: ""
        val businessType = item?.id ?: ""
        params["templateClassificationId"] = templateClassificationId
        params["type"] = businessType
        params["page"] = pageNo
        params["size"] = pageSize
        if (!TextUtils.isEmpty(inputKeyword)) {
            params["templateName"] = inputKeyword
        }

        return params

    }

    /**
     * Clears the highlight set by a row tap once the insert dialog closes.
     */
    private fun resetSelect() {
        childTemplateAdapter?.data?.forEach {
            it.isSelected = false
        }
        childTemplateAdapter?.notifyDataSetChanged()
    }

    fun setPageResult(type: String, recordCurrentTemplateData: EmailTemplateItem?) {
        // The result is forwarded only when the host is an EmailTemplateActivity; under any other
        // host it is dropped.
        if (requireActivity() is EmailTemplateActivity) {
            (requireActivity() as EmailTemplateActivity).setPageResult(type, recordCurrentTemplateData)
        }
    }

    private fun showEmailTemplateDialog(templateId: String) {
        // The callback requests the template detail and records the chosen insert type; both are
        // combined when ResultGetMailBoxTemplate arrives.
        val dialog = EmailAddTemplateDialog(requireActivity()) { publishItem ->
            // 先获取模板详情，返回后按所选插入方式回传
            mViewModel.sendEvent(CreateEmailContract.Event.GetMailBoxTemplate(templateId))
            selectInsertType = publishItem.id
        }
        dialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
        dialog.setOnDismissListener {
            resetSelect()
        }
    }

    /**
     * The dialog offers totalTabList; the picked tab becomes the filter, and the visible row
     * highlights its matching entry or, when the tab is hidden, its last entry, which is "More"
     * when the row was cut.
     */
    private fun showMoreTabDialog(horizonList: MutableList<EmailTemplateTab>) {
        requireActivity().showEmailTemplateMoreTabDialog(
            mDataBinding!!.viewLine, totalTabList
        ) { item ->
            currentSelectItem = item

            // 如果是在tab可见范围内的，则同步选中
            val horizonSelectItem = mutableListOf<EmailTemplateTab>()
            horizonList.forEach {
                if (TextUtils.equals(it.id, currentSelectItem?.id)) {
                    horizonSelectItem.add(it)
                }
            }
            horizonList.forEach {
                it.isSelected = false
            }
            if (horizonSelectItem.size <= 0) {
                // For example, picking the sixth tab finds no match among the visible entries, so
                // "More" is highlighted to show a hidden filter is active.
                horizonList.last().isSelected = true
            } else {
                horizonSelectItem[0].isSelected = true
            }

            childTemplateTabAdapter?.notifyDataSetChanged()

            mDataBinding!!.smartRefreshLayout.autoRefresh()

        }
    }

    override fun initData() {
        super.initData()

        // The first load runs before any tab exists, with currentSelectItem null, so it lists all
        // templates.
        mDataBinding!!.smartRefreshLayout.autoRefresh()

        val businessType = item?.id ?: ""
        mViewModel.sendEvent(CreateEmailContract.Event.GetMailBoxTemplateFindAllTab(businessType))

    }

    override fun initObserver() {
        super.initObserver()
        safeViewLifecycleScope.launch {
            mViewModel.effect.collectLatest { effect ->
                when (effect) {

                    is CreateEmailContract.Effect.ResultGetMailBoxTemplateList -> {
                        // On success, a short page ends load-more, and pageNo decides between
                        // replacing the list (refresh) and appending (load-more).
                        if (effect.isSuccess) {
                            effect.data?.content?.apply {
                                // For example, 12 items with pageSize 20 means this is the last
                                // page.
                                if (size < pageSize) {
                                    mDataBinding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                                }
                                if (pageNo == startPage) {
                                    childTemplateAdapter?.setNewInstance(this.toMutableList())
                                    // An empty first page shows the empty view instead of a blank
                                    // list.
                                    if (size == 0) {
                                        val emptyView = MarketIngEmptyView(requireContext())
                                        childTemplateAdapter?.setEmptyView(emptyView)
                                    }
                                    mDataBinding!!.smartRefreshLayout.finishRefresh()
                                } else {
                                    childTemplateAdapter?.addData(this)
                                    mDataBinding!!.smartRefreshLayout.finishLoadMore()
                                }

                            }

                        } else {
                            if (pageNo == startPage) {
                                mDataBinding!!.smartRefreshLayout.finishRefresh()
                            } else {
                                // Rolling back keeps pageNo at the last page actually loaded.
                                pageNo--
                                mDataBinding!!.smartRefreshLayout.finishLoadMore()
                            }

                        }
                    }

                    is CreateEmailContract.Effect.ResultGetMailBoxTemplateFindAllTab -> {
                        effect.list?.apply {
                            // Each tab result rebuilds the full list: "All" (empty id, selected),
                            // "Not classified" ("0"), then the server tabs.
                            totalTabList.clear()
                            val temp = mutableListOf<EmailTemplateTab>()
                            temp.add(EmailTemplateTab("", id2String(R.string.all), true))
                            temp.add(
                                EmailTemplateTab(
                                    "0",
                                    id2String(R.string.not_classified),
                                    false
                                )
                            )
                            temp.addAll(this)
                            totalTabList.addAll(temp)
                            // With more than five tabs the row keeps the first four plus "More".
                            // For example, 4 server tabs give 6 in all, so the row shows All, Not
                            // classified, two server tabs and More.
                            if (temp.size > 5) {
                                // subList is a view of temp, so adding "More" also inserts it into
                                // temp; totalTabList was filled earlier and does not contain it.
                                val horizonList = temp.subList(0, 4)
                                horizonList.add(
                                    EmailTemplateTab(
                                        "-1",
                                        id2String(R.string.more),
                                        false
                                    )
                                )
                                childTemplateTabAdapter?.setNewInstance(horizonList)
                            } else {
                                childTemplateTabAdapter?.setNewInstance(temp)
                            }
                        }

                    }
                    is CreateEmailContract.Effect.ResultGetMailBoxTemplate -> {
                        effect.data?.apply {
                            // Pairs the fetched template with the insert type chosen in the
                            // dialog.
                            setPageResult(selectInsertType, this)
                        }

                    }


                    else -> {}
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        try {
            // A failure here leaves item null, so requests send an empty business type.
            item = arguments?.getParcelable<TopBarBean>("item")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs in initView so the adapters and refresh listener exist before initData calls
        // autoRefresh.
        initListeners()
    }
}
