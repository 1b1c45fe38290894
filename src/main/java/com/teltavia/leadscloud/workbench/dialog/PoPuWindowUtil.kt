/*
 * Builds drop-down popups, anchored under a given view, for picking an update-time filter, a sort
 * field, a CRM business object, a leave-message form or a customer view. Each popup function
 * builds a full-width CustomPopupWindow whose height comes from getPoPuWindowHeight, attaches an
 * adapter and line decoration to its recycler_view, fills it and shows it below showView. A row
 * click hands the chosen bean to a callback or lambda and dismisses the window. Selection lives on
 * the bean lists the callers pass in (isSelect, isAsc, isCustomSelect), so those lists are changed
 * in place and the adapters read them back in convert. Where an arrow view is passed, it is marked
 * selected while the popup is open and reset by the dismiss listener.
 */
package com.teltavia.leadscloud.workbench.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.dialog.CustomPopupWindow
import com.welmetix.ext.getPoPuWindowHeight
import com.welmetix.utils.getDp
import com.welmetix.widget.ClearEditText
import com.welmetix.widget.sectionrecyclerview.PowerGroupListener
import com.welmetix.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.FormTemplateSortedData
import com.teltavia.leadscloud.common.bean.HomeFilterDialogItem
import com.teltavia.leadscloud.common.bean.SystemView
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngCenterNoResultView
import com.teltavia.leadscloud.common.widget.MarketIngSmallEmptyView
import com.teltavia.leadscloud.crm.getTouchPointName
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.workbench.adapter.CrmSystemAndPersonalViewAdapter
import com.teltavia.leadscloud.workbench.adapter.WebLeaveMessageSelectAdapter

object PoPuWindowUtil {

    /**
     * Receives the clicked row as Any; the update-time popup passes the HomeFilterDialogItem taken
     * from the adapter's data.
     */
    interface SelectCallBack {
        fun selectPosition(item: Any)
    }

    /**
     * Row adapter for update-time choices: isAsc picks the up or down arrow drawable, and isSelect
     * drives the highlight of the name and arrow and whether the right check mark is shown.
     * Registering ll_item_parent as a child click view is what lets the popup's child click
     * listener receive row taps.
     */
    class CustomerUpDataTimeAdapter :
        BaseQuickAdapter<HomeFilterDialogItem, BaseViewHolder>(R.layout.item_popu_window_customer_updata_time_view) {

        init {
            addChildClickViewIds(R.id.ll_item_parent)
        }

        override fun convert(holder: BaseViewHolder, item: HomeFilterDialogItem) = with(holder) {
            val tv_name = getView<TextView>(R.id.tv_name)
            val iv_select = getView<ImageView>(R.id.iv_select)
            val iv_right_select = getView<ImageView>(R.id.iv_right_select)
            if (item.isAsc) {
                iv_select.setImageResource(R.drawable.updata_time_up_select)
            } else {
                iv_select.setImageResource(R.drawable.updata_time_down_select)
            }
            tv_name.text = item.value
            iv_select.isSelected = item.isSelect
            tv_name.isSelected = item.isSelect
            if (item.isSelect) {
                iv_right_select.visibility = View.VISIBLE
            } else {
                iv_right_select.visibility = View.GONE
            }
        }

        /**
         * Clears every item before marking one, so at most one row ends up selected; a position at
         * or past data.size makes the indexing throw.
         */
        fun setSelectPosition(position: Int) {
            // Only a non-negative position marks an item. A negative value leaves every item
            // unselected.
            if (position >= 0) {
                for (i in 0 until data.size) {
                    data[i].isSelect = false
                }
                data[position].isSelect = true
            } else {
                for (i in 0 until data.size) {
                    data[i].isSelect = false
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Selects by id rather than by object identity and does not clear other rows, so every row
         * sharing the id is marked and earlier flags stay set. Example: ids [1, 2, 3] with item id
         * 2 marks only index 1. A null item just refreshes the list.
         */
        fun setSelectPosition(item: HomeFilterDialogItem?) {
            item?.let {
                for ((index, value) in data.withIndex()) {
                    if (value.id == item.id) {
                        data[index].isSelect = true
                    }
                }
            }
            notifyDataSetChanged()
        }
    }


    /**
     * When item is given, its row is selected by id. Otherwise the entry at index
     * defaultSelectType (3 by default) is selected, so a non-null homeFilterData must then hold
     * more than defaultSelectType entries or get throws. A null homeFilterData leaves nothing
     * selected.
     */
    fun initCustomerUpdateTimePoPuWindow(
        context: Context,
        showView: View,
        item: HomeFilterDialogItem? = null,
        homeFilterData: MutableList<HomeFilterDialogItem>? = null,
        defaultSelectType: Int = 3,
        callBack: SelectCallBack? = null
    ) {
        val window =
            CustomPopupWindow.Builder(context).apply {
                //设置内容布局
                setContentView(R.layout.popuwindow_customer_updata_time_layout)
                //设置宽高
                setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                setheight(showView.getPoPuWindowHeight(context))
            }.build()
        val recycler_view = window.getItemView(R.id.recycler_view) as RecyclerView
        val updateTimeAdapter = CustomerUpDataTimeAdapter()
        recycler_view.addItemDecoration(LineItemDecoration(context))
        recycler_view.adapter = updateTimeAdapter
        // The callback receives the row before the adapter moves the selection to it. The window
        // is dismissed on any child click, whatever the view id.
        updateTimeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_item_parent) {
                adapter.data[position]?.let { item -> callBack?.selectPosition(item) }
                updateTimeAdapter.setSelectPosition(position)
            }
            window.dismiss()
        }
        // Data must be in the adapter before the selection calls, because both setSelectPosition
        // overloads work on the adapter's data.
        updateTimeAdapter.setNewInstance(homeFilterData)
        item?.let { itemData ->
            updateTimeAdapter.setSelectPosition(itemData)
        } ?: run {
            val data = homeFilterData?.get(defaultSelectType)
            updateTimeAdapter.setSelectPosition(data)
        }
        window.showAsDropDown(showView, 0, 0, 0)
    }


    /**
     * Only the selected row shows the two arrows, and the arrow matching isAsc is highlighted.
     * Unselected rows hide both arrows and clear their selected state, so recycled holders never
     * keep an old highlight.
     */
    class CrmShortUpDataTimeAdapter :
        BaseQuickAdapter<CrmSortItem, BaseViewHolder>(R.layout.item_popu_window_object_biz_updata_time_view) {

        init {
            addChildClickViewIds(R.id.ll_item_parent)
        }

        override fun convert(holder: BaseViewHolder, item: CrmSortItem): Unit = with(holder) {
            val tv_name = getView<TextView>(R.id.tv_name)
            val iv_select_asc = getView<ImageView>(R.id.iv_select_asc)
            val iv_select_desc = getView<ImageView>(R.id.iv_select_desc)
            tv_name.text = item.displayName
            tv_name.isSelected = item.isSelect
            if (item.isSelect) {
                if (item.isAsc) {
                    iv_select_asc.isSelected = true
                    iv_select_desc.isSelected = false
                } else {
                    iv_select_asc.isSelected = false
                    iv_select_desc.isSelected = true
                }
                iv_select_asc.visibility = View.VISIBLE
                iv_select_desc.visibility = View.VISIBLE
            } else {
                iv_select_asc.isSelected = false
                iv_select_desc.isSelected = false
                iv_select_asc.visibility = View.GONE
                iv_select_desc.visibility = View.GONE
            }
        }
    }

    /**
     * 排序选择弹窗
     * CrmSortItem  isAsc(true)正序  isAsc(false) 逆序
     */
    fun initCrmSortUpdateTimePoPuWindow(
        context: Context,
        showView: View,
        homeSortData: MutableList<CrmSortItem>? = null,
        block: (CrmSortItem) -> Unit
    ) {
        val window =
            CustomPopupWindow.Builder(context).apply {
                //设置内容布局
                setContentView(R.layout.popuwindow_customer_updata_time_layout)
                //设置宽高
                setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                setheight(showView.getPoPuWindowHeight(context))
            }.build()
        val recycler_view = window.getItemView(R.id.recycler_view) as RecyclerView
        // The shared layout's search box is hidden by default, so this popup turns it on.
        val ll_search = window.getItemView(R.id.fl_search) as FrameLayout
        val sortAdapter = CrmShortUpDataTimeAdapter()
        val et_search = window.getItemView(R.id.et_search) as ClearEditText
        recycler_view.addItemDecoration(LineItemDecoration(context))
        recycler_view.adapter = sortAdapter
        ll_search.visibility = View.VISIBLE
        // Ends as the index of the last item with isSelect set, or stays -1 for a null or empty
        // list. After the data is loaded it is used to scroll that row into view.
        var selectPosition = -1
        if (homeSortData.isNullOrEmpty().not()) {
            for ((index, value) in homeSortData!!.withIndex()) {
                if (value.isSelect) {
                    if (index >= 0) {
                        selectPosition = index
                    }
                }
            }
        }
        // Tapping the selected row only flips its direction. Tapping another row clears all rows
        // and selects the tapped one ascending. Example: A selected ascending, tap A gives A
        // descending; tap B instead gives A unselected and B selected ascending. The result goes
        // to block and the window closes.
        sortAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_item_parent) {
                val item = sortAdapter.data[position]
                if (item.isSelect) {
                    item.isAsc = item.isAsc.not()
                } else {
                    // Clearing walks homeSortData, not the adapter's possibly filtered list. The
                    // filtered list holds the same objects, so rows hidden by a search are cleared
                    // too.
                    homeSortData?.let {
                        for (itemData in homeSortData) {
                            itemData.isSelect = false
                            itemData.isAsc = false
                        }
                    }
                    item.isSelect = true
                    item.isAsc = true
                }
                block(item)
                sortAdapter.notifyDataSetChanged()
            }
            window.dismiss()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Empty text restores the full list and adds the no-result view only when that list is
            // empty. Other text keeps the rows whose displayName contains it, case-sensitive, in a
            // new list, so homeSortData itself is never reduced. Example: "Time" keeps "Update
            // Time" but not "update time".
            override fun afterTextChanged(p0: Editable?) {
                var filterStr = p0?.toString() ?: ""
                if (filterStr.isEmpty() || TextUtils.isEmpty(filterStr)) {
                    if (homeSortData != null && homeSortData.size == 0) {
                        sortAdapter.setEmptyView(MarketIngCenterNoResultView(context))
                    }
                    sortAdapter.setNewInstance(homeSortData)
                    return
                } else {
                    val filterDateList = mutableListOf<CrmSortItem>()
                    homeSortData?.forEach {
                        if (it.displayName.contains(filterStr)) {
                            filterDateList.add(it)
                        }
                    }
                    if (filterDateList.size == 0)
                        sortAdapter.setEmptyView(
                            MarketIngCenterNoResultView(
                                context
                            )
                        )
                    sortAdapter.setNewInstance(filterDateList)
                }
            }
        })
        sortAdapter.setNewInstance(homeSortData)
        // Scrolling runs only after setNewInstance, so the adapter already has the row at
        // selectPosition.
        if (selectPosition >= 0) {
            recycler_view.scrollToPosition(selectPosition)
        }
        window.showAsDropDown(showView, 0, 0, 0)
    }


    /**
     * Row adapter for business objects: the name comes from getTouchPointName and the description
     * from saleNames. A row without permission has its parent view disabled and its text and head
     * icon drawn at half alpha; with permission both are restored, which recycled holders need.
     */
    class CrmBizObjectInfoAdapter :
        BaseQuickAdapter<CrmContactProfileInfoItem, BaseViewHolder>(
            R.layout.item_popu_window_crm_select_biz_object_view
        ) {

        override fun convert(holder: BaseViewHolder, item: CrmContactProfileInfoItem) =
            with(holder) {
                val cs_item_parent = getView<ConstraintLayout>(R.id.cs_item_parent)
                val tv_name = getView<TextView>(R.id.tv_name)
                val tv_desc = getView<TextView>(R.id.tv_desc)
                val iv_head = getView<AppCompatImageView>(R.id.iv_head)
                tv_name.text = item.getTouchPointName()
                tv_desc.text = item.saleNames
                if (item.hasPermission) {
                    cs_item_parent.isEnabled = true
                    tv_name.alpha = 1.0f
                    tv_desc.alpha = 1.0f
                    iv_head.alpha = 1.0f
                } else {
                    tv_name.alpha = 0.5f
                    tv_desc.alpha = 0.5f
                    iv_head.alpha = 0.5f
                    cs_item_parent.isEnabled = false
                }

                // 按状态选择头像图标
                val typeIcon: Int = when (item.status) {
                    // Some statuses share an icon (2 and 4, 5 and 6, 7 and 9); any other value, 0
                    // included, falls back to the icon used for 1.
                    1 -> R.drawable.crm_touchpoint_contact_icon
                    2, 4 -> R.drawable.crm_lead_icon
                    3 -> R.drawable.crm_high_seas_lead_icon
                    5, 6 -> R.drawable.crm_contact_icon
                    7, 9 -> R.drawable.crm_customer_icon
                    8 -> R.drawable.crm_high_seas_customer
                    else -> R.drawable.crm_touchpoint_contact_icon
                }
                iv_head.setImageResource(typeIcon)
            }
    }


    /**
     * Shows the business-object list without a search box, so et_search is looked up but never
     * used. A row tap passes that row to block and dismisses the window.
     */
    fun initCrmBizObjectInfoPoPuWindow(
        context: Context,
        showView: View,
        ivArrow: AppCompatImageView,
        list: MutableList<CrmContactProfileInfoItem>? = null,
        block: (CrmContactProfileInfoItem) -> Unit
    ) {
        // Marked selected before the window is built; the dismiss listener set just below puts it
        // back, however the popup closes.
        ivArrow.isSelected = true
        val window =
            CustomPopupWindow.Builder(context).apply {
                //设置内容布局
                setContentView(R.layout.popuwindow_customer_updata_time_layout)
                //设置宽高
                setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                setheight(showView.getPoPuWindowHeight(context))
            }.build()
        window.setOnDismissListener { ivArrow.isSelected = false }
        val recycler_view = window.getItemView(R.id.recycler_view) as RecyclerView
        val et_search = window.getItemView(R.id.et_search) as ClearEditText
        val ll_search = window.getItemView(R.id.fl_search) as FrameLayout
        ll_search.visibility = View.GONE
        val bizObjectAdapter = CrmBizObjectInfoAdapter()
        recycler_view.addItemDecoration(LineItemDecoration(context))
        recycler_view.adapter = bizObjectAdapter
        bizObjectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = bizObjectAdapter.data[position]
            block(item)
            window.dismiss()
        }
        bizObjectAdapter.setNewInstance(list)
        // A non-null empty list gets the small empty view. A null list gets no empty view.
        if (list != null && list.size == 0) {
            bizObjectAdapter.setEmptyView(MarketIngSmallEmptyView(context))
        }

        window.showAsDropDown(showView, 0, 0, 0)
    }


    /**
     * Receives the tapped form and its position in the adapter's current, possibly filtered, list,
     * not in topViewList.
     */
    interface ClickFormListener {
        fun clickLeaveMessageFormListener(item: FormTemplateSortedData, position: Int)
    }

    /**
     * Does nothing when context is null. Before showing, each form's isCustomSelect is set to
     * whether its cname equals currentPagerName. TextUtils.equals counts two nulls as equal, so a
     * null cname matches a null page name.
     */
    fun initLeaveMessageFormPoPuWindow(
        context: BaseActivity?,
        showView: View,
        ivArrow: AppCompatImageView,
        currentPagerName: String? = "",
        topViewList: MutableList<FormTemplateSortedData>?,
        callBack: ClickFormListener? = null
    ) {
        context?.let { activity ->
            ivArrow.isSelected = true
            val window =
                CustomPopupWindow.Builder(context).apply {
                    //设置内容布局
                    setContentView(R.layout.popuwindow_all_customer_layout)
                    //设置宽高
                    setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    setheight(showView.getPoPuWindowHeight(activity))
                }.build()
            window.setOnDismissListener {
                ivArrow.isSelected = false
            }
            val recycler_view = window.getItemView(R.id.recycler_view) as RecyclerView
            //默认显示搜索布局
            window.getItemView(R.id.fl_search).visibility = View.VISIBLE
            val et_search = window.getItemView(R.id.et_search) as ClearEditText
            var mResultListData: MutableList<FormTemplateSortedData>?
            topViewList?.let {
                for (item in it) {
                    // Example: currentPagerName "Contact", cnames ["Contact", "Quote"] gives true,
                    // false. Every other flag is reset, so only matching names stay marked.
                    item.isCustomSelect = TextUtils.equals(item.cname, currentPagerName)
                }
            }
            val formAdapter = WebLeaveMessageSelectAdapter()
            recycler_view.addItemDecoration(LineItemDecoration(context))
            recycler_view.adapter = formAdapter
            // The window is shown before the adapter gets its data and click listener; both are
            // set right after, in the same call.
            window.showAsDropDown(showView, 0, 0, 0)
            topViewList?.let {
                if (it.size == 0) formAdapter.setEmptyView(
                    MarketIngCenterNoResultView(
                        activity
                    )
                )
            }
            formAdapter.setNewInstance(topViewList)
            formAdapter.setOnItemClickListener { adapter, view, position ->
                val item = formAdapter.data[position]
                item?.let { callBack?.clickLeaveMessageFormListener(item, position) }
                window.dismiss()
            }
            et_search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Clearing the text restores topViewList and adds the no-result view however many
                // rows there are. Any other text keeps forms whose cname contains it,
                // case-sensitive.
                override fun afterTextChanged(p0: Editable?) {
                    var filterStr = p0?.toString() ?: ""
                    if (filterStr.isEmpty() || TextUtils.isEmpty(filterStr)) {
                        formAdapter.setEmptyView(MarketIngCenterNoResultView(activity))
                        formAdapter.setNewInstance(topViewList)
                    } else {
                        // Rebuilt as a fresh list on each text change; topViewList is only read,
                        // so a later empty search can restore it whole.
                        mResultListData = mutableListOf()
                        topViewList?.forEach {
                            if (it.cname.contains(filterStr)) {
                                mResultListData!!.add(it)
                            }
                        }
                        mResultListData?.let {
                            if (it.size == 0)
                                formAdapter.setEmptyView(
                                    MarketIngCenterNoResultView(
                                        activity
                                    )
                                )
                        }
                        formAdapter.setNewInstance(mResultListData)
                    }
                }
            })
        }
    }


    /**
     * Builds the section header decoration for the customer-view list, using each view's
     * systemTopName as both the group name and the header text. Headers are 40 dp high, converted
     * with getDp.
     */
    private fun showDecoration(context: BaseBizActivity, list: List<SystemView>?): RecyclerView.ItemDecoration {
        return SectionDecoration.Builder
            .init(object : PowerGroupListener {
                override fun getGroupName(position: Int): String {
                    // Out-of-range or null-list positions get an empty group name instead of an
                    // index error.
                    list?.let { views ->
                        if (position >= 0 && views.size > position) {
                            return views[position].systemTopName
                        }
                    }
                    return ""
                }

                override fun getGroupView(position: Int): View? {
                    list?.let { views ->
                        if (position >= 0 && views.size > position) {
                            // A header view is inflated with no parent on every call, its title
                            // set from that position's systemTopName. Out-of-range positions get
                            // null.
                            val header =
                                context.layoutInflater.inflate(
                                    R.layout.item_customer_info_show_title_view,
                                    null, false
                                )
                            header.findViewById<TextView>(R.id.tv_info_name).text =
                                views[position].systemTopName
                            return header
                        }
                    }
                    return null
                }
            }).setGroupHeight(40.getDp())
            .build()
    }


    /**
     * Before building the window, exactly the views whose id and groupId both match are marked
     * selected and all others cleared. The row tap passes the SystemView to block and dismisses.
     */
    fun initAllCustomerPoPuWindow(
        context: BaseBizActivity,
        showView: View,
        ivArrow: AppCompatImageView,
        currentPagerId: Long,
        groupId: Long,
        topViewCommonSearchList: MutableList<SystemView>,
        publicFlag: String,
        block: (systemView: SystemView) -> Unit
    ) {
        for (item in topViewCommonSearchList) {
            // Example: currentPagerId 5 and groupId 2 select only the view with id 5 in group 2; a
            // view with id 5 in group 3 stays unselected.
            if (item.id == currentPagerId && item.groupId == groupId) {
                item.isSelect = true
            } else {
                item.isSelect = false
            }
        }
        ivArrow.isSelected = true
        val window =
            CustomPopupWindow.Builder(context).apply {
                //设置内容布局
                setContentView(R.layout.popuwindow_all_customer_layout)
                //设置宽高
                setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                setheight(showView.getPoPuWindowHeight(context))
            }.build()
        window.setOnDismissListener {
            ivArrow.isSelected = false
        }
        val recycler_view = window.getItemView(R.id.recycler_view) as RecyclerView
        val allCustomerAdapter = CrmSystemAndPersonalViewAdapter()
        recycler_view.addItemDecoration(LineItemDecoration(context))
        // A publicFlag of "1" gets plain left/right divider lines; any other value, null included,
        // gets the grouped section headers from showDecoration.
        if (TextUtils.equals(publicFlag, "1")) {
            recycler_view.addItemDecoration(LineItemDecorationLeftRight(context, 0, 0))
        } else {
            recycler_view.addItemDecoration(showDecoration(context, topViewCommonSearchList))
        }
        recycler_view.adapter = allCustomerAdapter
        // The window is shown before the empty view, data and click listener are set; all three
        // are set right after, in the same call.
        window.showAsDropDown(showView, 0, 0, 0)
        if (topViewCommonSearchList.size == 0) allCustomerAdapter.setEmptyView(
            MarketIngCenterNoResultView(
                context
            )
        )
        allCustomerAdapter.setNewInstance(topViewCommonSearchList)
        allCustomerAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SystemView
            block(item)
            window.dismiss()
        }
    }
}
