/*
 * Runs a paged CRM record list screen whose contents depend on objectId, objectApiKey and
 * publicFlag, which must be set before initData reads them. initData sends four requests: user
 * info, layout buttons, views for the title bar and object types. Their results come back as
 * effects in initObserver. A view-list result picks the current view and asks for its fields. The
 * fields result sets the sort and calls autoRefresh, which runs onRefresh, builds the body with
 * getListParams and loads page 1. pageNo, the selected view, the sort field and the filter
 * conditions are shared between handlers and are read again on every page request. initAdapter
 * must run before initListeners and before any list effect arrives, since both use crmListAdapter.
 */
package com.teltavia.leadscloud.crm.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import com.welmetix.ext.click
import com.welmetix.ext.startActivity
import com.welmetix.ext.startActivityForResult
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.getScreenHeight
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.FilterDragFrozenData
import com.teltavia.leadscloud.common.bean.SystemView
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.LayoutType
import com.teltavia.leadscloud.crm.crmProductButton
import com.teltavia.leadscloud.crm.getColumnId
import com.teltavia.leadscloud.crm.getManagerId
import com.teltavia.leadscloud.crm.showTipsDialog
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmListAdapter
import com.teltavia.leadscloud.crm.dialog.ShowCrmObjectTypeListDialog
import com.teltavia.leadscloud.databinding.ActivityCrmListBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.config.launch
import com.teltavia.leadscloud.workbench.dialog.PoPuWindowUtil

/**
 * Holds the paging, view, sort and filter state for one list. initData and initObserver override
 * BaseBizActivity hooks, while initAdapter and initListeners are plain public functions that a
 * caller has to invoke.
 */
open class BaseCrmListActivity: BaseBizActivity() {
    /**
     * Set in initData to 1.5 times the screen height, so a 2000 px screen gives 3000. Scrolling
     * further down than this shows the back-to-top view.
     */
    private var showTopViewHeight = 0
    val mDataBinding: ActivityCrmListBinding by viewBindingActivity(ActivityCrmListBinding::inflate)
    val mViewModel:CrmViewModel by viewModels()
    /**
     * Assigned only in initAdapter. Reading it earlier, for example from initListeners or a list
     * effect, throws UninitializedPropertyAccessException.
     */
    lateinit var crmListAdapter: CrmListAdapter


    //添加/编辑商机 跟新 商机列表
    val ADD_OBJECT_SUCCESS_REQUEST = 0
    //详情 编辑商机 成功之后 跟新信息
    val BIZ_OBJECT_INFO_REQUEST = 1
    val BIZ_OBJECT_FILTER_DRAG_REQUEST = 2
    //当前显示的页数和每页显示的条目数
    var pageNo = 1
    /**
     * Also the end-of-data test: a page with fewer rows than this stops further loading.
     */
    var pageSize = 20
    //topView 筛选视图列表
    val topViewCommonSearchList = mutableListOf<SystemView>()
    @JvmField
    var currentPagerSelectItem:SystemView? = null
    @JvmField
    var frozenFieldSort:CrmSortItem? = null//字段选择
    /**
     * Set only through isShowFilterViewAndParam and read only by getListParams.
     */
    private var conditionsParam: List<Map<String, Any?>>? = null//过滤条件

    var objectApiKey = ""//商机 客户 联系人 等的type

    var objectId = "" //商机 客户 联系人 等的id

    /**
     * The code treats only "1" as public pool mode. Claim, change-group and assign actions depend
     * on it, and so does the shape of the view list.
     */
    var publicFlag = "" //全部 我的 为空，公海为（1）

    var groupId = ""
    /**
     * Sent as messInstanceIds only when it holds at least one id.
     */
    var messInstanceIds = ArrayList<Long>()

    //一些公共参数
    private var recordTotalDy = 0//向上滚动遮盖高度 0
    /**
     * Forwarded to the add screen only when the user picks from the object-type dialog, not on the
     * single-type path.
     */
    var isClickFollowUpObjectFlag = false//判断是不是点击了 全部跟进记录 页面的 添加 按钮
    /**
     * Together with recordFilterDragFieldData, decides whether the filter screen reuses the saved
     * field data or rebuilds it.
     */
    var isSelectOk = false
    var recordFilterDragFieldData:FilterDragFrozenData? = null //帅选 拖动记录 已选中冻结字段
    /**
     * Sortable fields from the latest fields result; the sort popup is offered only when this list
     * is non-empty.
     */
    private var recordCurrentFrozenFieldList = mutableListOf<CrmSortItem>() //获取当前系统冻结字段，以及自定义冻结字段  排序 列表数据
    /**
     * Filled by the object-type result and used by the add button to skip or show the type
     * chooser.
     */
    private var recordObjectTypeList = mutableListOf<CrmObjectTypeItem>() //商机类型列表
    /**
     * Stays null until the user-info result succeeds, and the add button does nothing until then.
     */
    private var recordUserInfoData:UserInfoByUserData? = null//登录人信息
    /**
     * Full field list from the latest fields result, used to build the filter screen's data when
     * nothing is saved yet.
     */
    private var recordAllFieldList = mutableListOf<AllFrozenField>() //所有冻结字段

    /**
     * Builds the body for each list request from the current state. For example, with pageNo 2,
     * publicFlag "" and no sort, conditions or group, the map holds objectId, layoutId, pageNo 2,
     * pageSize 20, page true, publicFlag "" and an empty sort map.
     */
    private fun getListParams():Map<String, Any> {
        val layoutId = currentPagerSelectItem?.id.toString()
        val groupId = currentPagerSelectItem?.groupId ?: 0L
        val sortMap = ArrayMap<String, Any>()
        frozenFieldSort?.apply {
            // isAsc true becomes 0 and false becomes 1, the numeric form the request uses.
            val ascendingFlag = this.isAsc.isAscToAscendingFlag()
            sortMap["apiKey"]= apiKey
            sortMap["displayName"]= displayName
            sortMap["fieldId"]= fieldId
            sortMap["type"]= ascendingFlag
        }

        val params = mutableMapOf<String, Any>(
            "objectId" to objectId,
            "layoutId" to layoutId,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "page" to true,
            "publicFlag" to publicFlag,
            "sort" to sortMap,
        )
        // Leaves "1" as it is and turns any other value, such as "0", into "", so only two values
        // are ever sent.
        if(TextUtils.equals(publicFlag, "1")) {
           params["publicFlag"]  = publicFlag
        } else {
            params["publicFlag"]  = ""
        }

        if(messInstanceIds.size > 0) params["messInstanceIds"] = messInstanceIds
        // Conditions are added only when the filter gave a non-empty list; an empty or null list
        // leaves the key out.
        if((conditionsParam?.size ?: 0) > 0) conditionsParam?.let { params["conditions"] = it }
        // This groupId is the local one taken from the selected view, which shadows the field. It
        // defaults to 0 and is sent only when positive.
        if(groupId > 0) params["groupId"] = groupId
        return params
    }

    /**
     * Puts a tappable title with an arrow into the top bar. Picking another view in the popup
     * resets paging and asks for that view's fields, and the fields result then triggers the
     * reload. It runs on each successful view-list result, so each of those adds a center view.
     */
    fun addTopTitle() {
        val topView = LayoutInflater.from(this).inflate(R.layout.top_arrow_title_view, null)
        val title = topView.findViewById<TextView>(R.id.tv_title)
        val arrow = topView.findViewById<AppCompatImageView>(R.id.iv_arrow)
        title.text = currentPagerSelectItem?.viewName
        val activity = this
        topView.setOnClickListener {
            PoPuWindowUtil.initAllCustomerPoPuWindow(activity, mDataBinding.topBar, arrow, currentPagerSelectItem?.id ?: 0L,
                currentPagerSelectItem?.groupId ?: 0L, topViewCommonSearchList,publicFlag) {
                currentPagerSelectItem = it
                pageNo = 1
                title.text = it.viewName
                // The progress shown here is hidden when the list result arrives.
                showProgress("",false)
                val layoutId = currentPagerSelectItem?.id.toString()
                // Unlike the first load after the view list, this request passes the chosen view's
                // groupId.
                mViewModel.sendEvent(CrmContract.Event.QueryPageListFields(objectId, objectApiKey, layoutId, currentPagerSelectItem?.groupId ?: 0L))
            }
        }
        mDataBinding.topBar.addCenterView(topView)

    }

    override fun initData() {
        super.initData()
        val screenHeight = getScreenHeight(this)
        // The Double product is truncated to Int. For example, a 1333 px screen gives 1999.
        showTopViewHeight = (screenHeight * 1.5).toInt()

        // 获取用户信息(根据用户get 保存bizObj 权限，以及 最后得到用户信息)
        showProgress()
        // The four requests run independently and their results may come in any order. The list
        // itself loads only after the view list and then the fields have returned.
        mViewModel.sendEvent(CrmContract.Event.UserInfoByUserId())
        //获取页面布局信息（刷新 按钮方法  新增  批量转移，等等权限）
        mViewModel.sendEvent(CrmContract.Event.QueryPageApplyLayoutInfo(LayoutType.LIST_PAGE_VIEW.layoutType, objectId, objectApiKey, publicFlag))
        //获取topbar 头部 筛选条件列表
        mViewModel.sendEvent(CrmContract.Event.GetUserViewListForPage(objectId, publicFlag))
        //获取对象类型列表
        mViewModel.sendEvent(CrmContract.Event.ObjTypeList(objectId))
    }

    override fun initObserver() {
        super.initObserver()
        // The handler returns false for every effect, including the early exit in the layout
        // branch.
        collectCommonEffect(this, mViewModel.effect) {
            when(it) {
                //获取用户scrmview(全部 我的 公海cee Toptitle 显示内容)
                is CrmContract.Effect.ResultUserViewListForPage -> {
                    // Cleared before the success check, so a failed result leaves no views and
                    // adds no title.
                    topViewCommonSearchList.clear()
                    if(it.isSuccess) {
                        if(TextUtils.equals(publicFlag, "1")) {
                            // In public pool mode only system views are used, and the first one
                            // selects which pool groups to request.
                            it.data?.systemViewList?.let { it1 -> topViewCommonSearchList.addAll(it1) } //当为公海的时候 只有系统视图
                            val currentPublicPoolGroupViewModel = if(topViewCommonSearchList.size > 0) topViewCommonSearchList[0] else null
                            mViewModel.sendEvent(CrmContract.Event.CrmQueryPublicPoolGroupPersonageList4ListQuery(objectApiKey, objectId, currentPublicPoolGroupViewModel)) //请求公海分组数据
                        } else {
                            //系统视图 增加systemTopName参数
                            it.data?.systemViewList?.run {
                                // Each view is tagged with its section name so the popup can group
                                // system and personal views.
                                forEach {systemView ->  systemView.systemTopName = id2String(resId = R.string.system_view) }
                                topViewCommonSearchList.addAll(this)
                            }
                            //个人视图 增加systemTopName参数
                            it.data?.userViewList?.run {
                                forEach { userView ->  userView.systemTopName = id2String(resId = R.string.personal_view)}
                                topViewCommonSearchList.addAll(this)
                            }
                        }

                        // The loop does not stop early, so when several views have defaultFlag 1
                        // the last one wins. With none, the first view is used only when nothing
                        // was selected before; an earlier selection stays.
                        if(topViewCommonSearchList.size >= 1) {
                            //遍历找出是否有默认选中的 筛选条件 不为空（第一次进入 或者无筛选条件）
                            topViewCommonSearchList.forEach { systemView ->
                                //默认 开启的 筛选条件
                                if(systemView.defaultFlag == 1 ) {
                                    currentPagerSelectItem = systemView
                                }
                            }
                            if(currentPagerSelectItem == null) currentPagerSelectItem = topViewCommonSearchList[0]
                        }
                        //全部 我的 公海 点击之后 获取 布局字段
                        val layoutId = currentPagerSelectItem?.id.toString()
                        // The first fields request always passes group 0, whatever the selected
                        // view's groupId is.
                        mViewModel.sendEvent(CrmContract.Event.QueryPageListFields(objectId, objectApiKey, layoutId, 0L))
                        addTopTitle()
                    }
                }
                is CrmContract.Effect.ResultQueryPageListFields -> {
                    // Cleared before the success check, so a failed fields result leaves the list
                    // unsorted.
                    frozenFieldSort = null
                    if(it.isSuccess) {
                        // When the view names a default sort field, the matching item is marked
                        // selected and takes the view's direction: ascendingFlag 1 gives
                        // descending, and any other value, including null, gives ascending.
                        val listSortField: Long? = currentPagerSelectItem?.listSortField //接口返回的第一次默认 selected 的 field字段
                        recordCurrentFrozenFieldList.clear()
                        var item:CrmSortItem?
                        it.list.forEach {
                            item = it
                            val id: Long? = item?.fieldId
                            if(listSortField != null && id == listSortField) {
                                item?.isAsc = currentPagerSelectItem?.ascendingFlag.isAscendingFlagToAsc()
                                item?.isSelect = true
                                frozenFieldSort = item
                            }
                        }
                        recordCurrentFrozenFieldList.addAll(it.list)
                        recordAllFieldList.clear()
                        recordAllFieldList.addAll(it.allFieldList)
                    }

                    // The sort bar is refreshed and the list reloaded even when the fields request
                    // fails.
                    showSortViewData()
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
                is CrmContract.Effect.ResultFindListViewBizDataList-> {
                    //列表返回数据
                    val list = it.list
                    // With pageSize 20, a page of 12 rows marks the end of data, and no more
                    // load-more calls are made.
                    if (list.size < pageSize) mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    crmListAdapter.setRecordFrozenFieldsMap(it.recordFrozenFieldsMap)
                    // Page 1 replaces the rows and shows the empty view when there are none; later
                    // pages are appended.
                    if (pageNo == 1) {
                        crmListAdapter.setNewInstance(list.toMutableList())
                        // 如果没有数据分页下的没有数据  则设置为emptyView
                        if (list.size == 0) crmListAdapter.setEmptyView(MarketIngEmptyView(this))
                        // 刷新
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        crmListAdapter.addData(list)
                        // 加载更多
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Closes the progress opened by onRefresh or by the row tap.
                    hideProgress()
                }
                is CrmContract.Effect.ResultQueryPageApplyLayoutInfo -> {
                    if(it.isSuccess) {
                        //全部按钮权限
                        val allBatchButtons = it.data?.allBatchButtons
                        //获取后台返回的 button数据 比对有权限的按钮
                        val batchButtons = it.data?.batchButtons

                        // Keeps only the buttons whose permissionCode appears in batchButtons.
                        // Null batchButtons keeps none.
                        val mutableListOf = mutableListOf<AllBatchButton>()
                        allBatchButtons?.forEach {
                            if(null != batchButtons && batchButtons.contains(it.permissionCode)) {
                                mutableListOf.add(it)
                            }
                        }

                        //商机 线索 客户 联系人 商品 的批量操作权限
                        if(TextUtils.equals(publicFlag, "1")) crmListAdapter.setBatchPermissionData(mutableListOf.toMutableList(), objectApiKey) { currentMaps, id ->
                            when (id) {
                                R.id.tv_claim -> {
                                    val hasName = currentMaps.containsKey("name")
                                    var currentObjectName = ""
                                    // The name goes into the confirmation text, and a row without
                                    // a name gives an empty name.
                                    if (hasName) currentObjectName = currentMaps["name"]?.toString() ?: ""
                                    showTipsDialog(this, id2String(resId = R.string.confirmation_of_claim), id2String(resId = R.string.should_I_claim_it, currentObjectName)) {
                                        showProgress()
                                        val columnId = getColumnId(currentMaps).toString()
                                        // 我要领取该 objectId
                                        val arrayListOf = arrayListOf(columnId)
                                        val okStringMap = ArrayMap<String, Any?>()
                                        okStringMap["dataIds"]  = arrayListOf
                                        okStringMap["objectId"]  = objectId
                                        // The row id travels with the claim so the claim result
                                        // can remove that row.
                                        mViewModel.sendEvent(CrmContract.Event.CrmPublicPoolClaim(okStringMap, columnId))

                                    }
                                }
                                R.id.tv_change_group -> {
                                    showProgress()
                                    // Only asks for the group list here. The dialog opens from the
                                    // group-list result, and that result sends the actual change.
                                    val columnId = getColumnId(currentMaps).toString()
                                    mViewModel.sendEvent(
                                        CrmContract.Event.QueryPublicPoolGroupPersonageList(objectApiKey, objectId, columnId)
                                     )
                                }
                                //转分配
                                R.id.tv_assigned -> {
                                    val bizObjectId = getColumnId(currentMaps).toString()
                                    //拥有者
                                    val managerId = currentMaps.getManagerId()

                                    val bundle = Bundle()
                                    bundle.putString("dataId", bizObjectId)
                                    bundle.putString("objectId", objectId)
                                    bundle.putString("managerId", managerId)
                                    bundle.putString("objectApiKey", objectApiKey)
                                    // Assign shares the detail request code, so both results are
                                    // handled under code 1.
                                    startActivityForResult(this, CrmBizAssignActivity.createIntent(this, bundle), BIZ_OBJECT_INFO_REQUEST)
                                }
                            }
                        }
                        //头布局添加新增按钮
                        val normalButtons = it.data?.normalButtons
                        // Maps the object type to its add permission key. Any other type gets "",
                        // so the add button stays hidden.
                        val addPermission = when(objectApiKey) {
                            "opportunity" -> "button.crm.opportunity.add"
                            "lead" -> "button.crm.lead.add"
                            "customer" -> "button.crm.customer.add"
                            "contact" -> "button.crm.contact.add"
                            "followUpRecord" -> "button.crm.followuprecord.add"
                            else -> "" }
                        // Without normal buttons the add button is never shown. The lambda's false
                        // return ends this effect's handling early.
                        if(normalButtons == null) return@collectCommonEffect false
                        // The add button appears only when the layout lists the key, the user
                        // holds the permission, and the type is not in crmProductButton.
                        if (normalButtons.contains(addPermission) &&  isHasButtonPermission(addPermission) && !crmProductButton().contains(objectApiKey)) {
                            mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                            mDataBinding.topBar.iv_right.setImageResource(R.drawable.crm_black_add_icon)
                        }
                    }
                }
                is CrmContract.Effect.ResultObjTypeList -> {
                    if(it.isSuccess) {
                        recordObjectTypeList.clear()
                        recordObjectTypeList.addAll(it.list)
                    }
                }
                is CrmContract.Effect.ResultUserInfoByUserId -> {
                    if(it.isSuccess) {
                        recordUserInfoData = it.data
                    }
                }

                is CrmContract.Effect.ResultQueryDetailPermission -> {
                    hideProgress(true)
                    if(it.isSuccess) {
                        // The cached user info is added to the bundle, and may still be null if
                        // that request has not succeeded.
                        it.bundle.putSerializable("userInfo", recordUserInfoData)
                        startActivityForResult(this, CrmBizObjectInfoActivity.createIntent(this, it.bundle), BIZ_OBJECT_INFO_REQUEST)
                    }
                }
                is CrmContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery -> {
                    if(it.isSuccess) {
                        topViewCommonSearchList.addAll(it.list)
                    }
                    hideProgress()

                }
                is CrmContract.Effect.ResultCrmPublicPoolClaim -> {
                    if (it.isSuccess) {
                        // Only resultType -1 removes the row and shows success; any other success
                        // value leaves the list as it is.
                        if(it.resultType == -1) {
                            removeAdapterItem(it.reocrdDataId)
                            toastRes(R.string.option_successfully)
                        }
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList -> {
                    if(it.isSuccess) {
                        val recordDataId = it.recordDataId
                        val mutableListOf = mutableListOf<CrmObjectTypeItem>()
                        // Groups are copied into CrmObjectTypeItem so the same chooser dialog can
                        // show them.
                        it.list?.forEach { objectTypeItem -> mutableListOf.add(CrmObjectTypeItem(objectTypeItem.name).apply { id = objectTypeItem.id }) }
                        ShowCrmObjectTypeListDialog(this, mutableListOf, id2String(resId = R.string.change_grouping)) {
                                crmObjectType ->
                            showProgress()
                            val okStringMap = ArrayMap<String, Any>()
                            okStringMap["dataIds"]  = arrayListOf(recordDataId)
                            okStringMap["groupId"]  = crmObjectType.id
                            okStringMap["objectId"]  = objectId
                            mViewModel.sendEvent(CrmContract.Event.CrmChangeGroup(okStringMap))
                        }.setGravity(Gravity.BOTTOM).show()
                    }
                    // Runs right after the dialog is shown. The progress for the change itself is
                    // opened in the dialog callback.
                    hideProgress()

                }
                is CrmContract.Effect.ResultCrmChangeGroup -> {
                    if(it.isSuccess) {
                        toastRes(R.string.option_successfully)
                        // A successful group change reloads from page 1 rather than editing the
                        // row.
                        mDataBinding.smartRefreshLayout?.autoRefresh()
                    }
                    hideProgress()

                }
                else -> {}
            }
            false
        }
    }

     fun initAdapter() {
         crmListAdapter = CrmListAdapter()
         mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
         mDataBinding.recyclerView.adapter = crmListAdapter
         mDataBinding.smartRefreshLayout?.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
             override fun onLoadMore(refreshLayout: RefreshLayout) {
                 // The page number is raised before building the request, so getListParams sends
                 // the next page.
                 ++pageNo
                 mViewModel.sendEvent(CrmContract.Event.FindListViewBizDataList(getListParams()))
             }

             override fun onRefresh(refreshLayout: RefreshLayout) {
                 pageNo = 1
                 mViewModel.sendEvent(CrmContract.Event.FindListViewBizDataList(getListParams()))
                 // The pull indicator closes at once and the progress dialog takes over until the
                 // list result hides it.
                 mDataBinding.smartRefreshLayout?.finishRefresh()
                 showProgress()
             }

         })
    }

     fun initListeners() {
         mDataBinding.llSort.click {
             // The sort popup is offered only once a fields result has provided sortable fields. A
             // pick sets the sort and reloads from page 1.
             if (recordCurrentFrozenFieldList.size != 0) {
                  PoPuWindowUtil.initCrmSortUpdateTimePoPuWindow( this@BaseCrmListActivity, mDataBinding.llSort, recordCurrentFrozenFieldList) { item->
                     frozenFieldSort = item
                     showSortViewData()
                     mDataBinding.smartRefreshLayout.autoRefresh()
                 }
             }
         }
        //滚动超过一定距离时显示回到顶部按钮
         mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
             override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                 super.onScrolled(recyclerView, dx, dy)
                 //总滑动距离
                 recordTotalDy += dy
                 //是否漂浮掉最上层
                 if (recordTotalDy > showTopViewHeight) {
                     mDataBinding.dragview.visibility = View.VISIBLE
                 } else {
                     mDataBinding.dragview.visibility = View.GONE
                 }
             }

             override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                 when (newState) {
                     // When scrolling stops and the list cannot move up any further, it is at the
                     // top, so the counter resets and the button hides.
                     RecyclerView.SCROLL_STATE_IDLE -> if (!recyclerView.canScrollVertically(-1)) {
                         recordTotalDy = 0
                         mDataBinding.dragview.visibility = View.GONE
                     }
                 }
                 super.onScrollStateChanged(recyclerView, newState)
             }
         })
         mDataBinding.ivTop.click {
             mDataBinding.recyclerView.scrollToPosition(0)
             mDataBinding.dragview.visibility = View.GONE
             recordTotalDy = 0
         }
         //添加
         mDataBinding.topBar.iv_right.click {
             // Taps do nothing until user info has loaded.
             if (recordUserInfoData != null) {
                 // With exactly one object type the chooser is skipped. With none, the chooser
                 // opens with an empty list.
                 if (recordObjectTypeList.size == 1) {
                     val crmObjectType = recordObjectTypeList[0]
                     val bundle = Bundle()
                     bundle.putString("objectApiKey", objectApiKey)
                     bundle.putString("objectId", objectId)
                     bundle.putLong("objectTypeId", crmObjectType.id)
                     bundle.putString("objectTypeName", crmObjectType.name)
                     bundle.putSerializable("userInfo", recordUserInfoData)
                     startActivityForResult(this@BaseCrmListActivity, AddCrmObjectActivity.createIntent(this@BaseCrmListActivity, bundle), ADD_OBJECT_SUCCESS_REQUEST)
                 } else {
                     val activity = this@BaseCrmListActivity
                     ShowCrmObjectTypeListDialog(this@BaseCrmListActivity, recordObjectTypeList) {
                             crmObjectType ->
                         val bundle = Bundle()
                         bundle.putString("objectApiKey", objectApiKey)
                         bundle.putString("objectId", objectId)
                         bundle.putLong("objectTypeId",  crmObjectType.id)
                         bundle.putString("objectTypeName",  crmObjectType.name)
                         bundle.putSerializable("userInfo", recordUserInfoData)
                         bundle.putBoolean("isClickFollowUpObjectFlag", isClickFollowUpObjectFlag)
                         startActivityForResult(activity, AddCrmObjectActivity.createIntent(activity, bundle), ADD_OBJECT_SUCCESS_REQUEST)
                     }.setGravity(Gravity.BOTTOM)
                         .show()
                 }
             }
         }

         crmListAdapter.setOnItemChildClickListener { _, view, position ->
             when (view.id) {
                 R.id.ll_parent -> {
                     showProgress("",false)
                     // Each row is a map of column values. A missing id or type id becomes 0
                     // before being turned into text.
                     val maps = crmListAdapter.data[position]
                     val bundle = Bundle()
                     val bizObjectId: Any? = if (maps.containsKey("auto_column_id")) maps["auto_column_id"] else 0
                     val bizObjectTypeId: Any? = if (maps.containsKey("auto_column_object_type_id")) maps["auto_column_object_type_id"] else 0
                     val bizObjectIdString = bizObjectId.toString()
                     bundle.putString("dataId", bizObjectIdString)
                     bundle.putString("objectApiKey", objectApiKey)
                     bundle.putString("objectId", objectId)
                     bundle.putString("objectTypeId", bizObjectTypeId.toString())
                     // Opening the detail screen waits for the permission result, which adds user
                     // info and starts the activity.
                     mViewModel.sendEvent(CrmContract.Event.QueryDetailPermission(bundle, bizObjectIdString, objectApiKey, publicFlag))
                 }
                 R.id.iv_more -> {
                     // The more icon opens the suspected-duplication screen for this row's id.
                     val maps = crmListAdapter.data[position] as Map<String, Any>
                     val columnId = getColumnId(maps).toString()
                     val intent = Bundle()
                     intent.putString("dataId", columnId)
                     intent.putString("objectId", objectId)
                     startActivity(this, CrmSuspectedDuplicationActivity.createIntent(this, intent))
                 }
             }
         }

         mDataBinding.llFilter.click {
             val id = currentPagerSelectItem?.id ?: 0L
             val activity = this@BaseCrmListActivity
             val bundle = Bundle()
             // Without saved field data, or when the last filter was not confirmed, the lists are
             // rebuilt before opening the filter. Saved data is preferred over the full field
             // list.
             if (recordFilterDragFieldData == null || !isSelectOk) {
                 val data = FilterDragFrozenData()
                 launch {
                     io {
                         val mutableListOfPair = if(recordFilterDragFieldData != null) {
                             mViewModel.changeDragFrozenFieldListData(objectApiKey, recordFilterDragFieldData?.serviceFrozenFieldList)
                         } else {
                             mViewModel.changeDragFrozenFieldListData(objectApiKey, recordAllFieldList)
                         }
                          // When the rebuilt first list is empty, both lists in data are left as
                          // they were made.
                          if(mutableListOfPair.first.size > 0) {
                              data.serviceFrozenFieldList = mutableListOfPair.first
                              data.dragFrozenFieldList = mutableListOfPair.second
                          }
                          bundle.putSerializable("recordFilterDragFieldData", data)
                          bundle.putString("objectApiKey", objectApiKey)
                          bundle.putLong("layoutId", id)
                     }
                     // Runs after the io block in the same launch, so the bundle is complete when
                     // the screen opens.
                     main {
                         startActivityForResult( activity, ObjectCrmFilterActivity.createIntent( activity, bundle), BIZ_OBJECT_FILTER_DRAG_REQUEST)

                     }

                 }
             } else {
                 // Reuses the confirmed field data unchanged.
                 bundle.putSerializable("recordFilterDragFieldData", recordFilterDragFieldData)
                 bundle.putString("objectApiKey", objectApiKey)
                 bundle.putLong("layoutId", id)
                 startActivityForResult( this@BaseCrmListActivity, ObjectCrmFilterActivity.createIntent( this@BaseCrmListActivity, bundle), BIZ_OBJECT_FILTER_DRAG_REQUEST)
             }
        }

    }

    /**
     * Always shows the sort bar. The name and arrow are highlighted only when a sort field is set,
     * and the arrow's direction follows isAsc.
     */
    private fun showSortViewData() {
        mDataBinding.llSortParent.visibility = View.VISIBLE
        if (frozenFieldSort != null) {
            mDataBinding.tvSortName.text = frozenFieldSort!!.displayName
            mDataBinding.tvSortName.isSelected = true
            if (frozenFieldSort!!.isAsc) {
                mDataBinding.ivSort.setImageResource(R.drawable.updata_time_up_select)
            } else {
                mDataBinding.ivSort.setImageResource(R.drawable.updata_time_down_select)
            }
            mDataBinding.ivSort.isSelected = true
        } else {
            mDataBinding.tvSortName.text = ""
            mDataBinding.tvSortName.isSelected = false
            mDataBinding.ivSort.isSelected = false
        }
    }

    //筛选视图 根据请求参数是否为空判断 是否显示高亮
    fun isShowFilterViewAndParam(params:List<Map<String, Any?>>) {
        // Highlights the filter control for a non-empty list. It stores the conditions without
        // reloading, so they apply on the next request.
        val isSelect = params.size != 0
        mDataBinding.run {
            ivFilter.isSelected = isSelect
            tvFilterSlect.isSelected = isSelect
        }
        conditionsParam = params
    }

    /**
     * @param mutableMap 新数据替换旧数据
     */
    fun refreshAdapterItem(dataId:String, mutableMap:Map<String, Any>) {
        // Each row is cast to a mutable map and every row whose column id matches dataId gets the
        // new values merged in. Only the last match is redrawn.
        var index = -1
        crmListAdapter.data.forEachIndexed {  iIndex, map ->
            map as MutableMap<String, Any>
            val columnId = getColumnId(map)
            if (TextUtils.equals(columnId.toString(), dataId)) {
                map.putAll(mutableMap)
                index = iIndex
            }
        }
        if(index >= 0) crmListAdapter.notifyItemChanged(index)
    }

    fun removeAdapterItem(dataId:String) {
        // When several rows share the id, only the last one is removed; an unknown id removes
        // nothing.
        var index = -1
        crmListAdapter.data.forEachIndexed {  iIndex, map ->
            map as Map<String, Any>
            val columnId = getColumnId(map)
            if (TextUtils.equals(columnId.toString(), dataId)) {
                index = iIndex
            }
        }
        if(index >= 0) crmListAdapter.removeAt(index)
    }

    /**
     * Sort direction to request flag: ascending gives 0, descending gives 1.
     */
    private fun Boolean.isAscToAscendingFlag(): Int = if(this) 0 else 1
    /**
     * Request flag back to direction: only 1 means descending, and 0, other numbers and null all
     * mean ascending.
     */
    private fun Int?.isAscendingFlagToAsc(): Boolean = !(this == 1)
}
