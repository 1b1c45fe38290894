/*
 * Shows one CRM record as a summary list plus a tab pager, and returns an outcome to its caller.
 * initIntentData reads the ids from the launch bundle. initData asks CrmViewModel for the record
 * and, while none is held, the user info. initObserver handles each result effect. A loaded record
 * refreshes the public fields, the summary adapter, the tabs and the header buttons that the more
 * dialog hands to MoreDialogButtonListener. That listener and the confirm listeners read this
 * activity's public fields and send events or open child screens, whose results onActivityResult
 * turns into a reload or a finishing result.
 */
package com.teltavia.leadscloud.crm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.welmetix.widget.viewpager.dropRestoredPages
import com.google.android.material.tabs.TabLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.mvi.crmBizMerge
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.crmProductButton
import com.teltavia.leadscloud.crm.getColumnPublicFlag
import com.teltavia.leadscloud.crm.getTouchPointDataId
import com.teltavia.leadscloud.crm.getTouchPointName
import com.teltavia.leadscloud.crm.getTouchPointStatus
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmBizInfoTopAdapter
import com.teltavia.leadscloud.crm.dialog.CrmBizMoreDialog
import com.teltavia.leadscloud.crm.dialog.ShowCrmObjectTypeListDialog
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectFollowUpRecordFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectInfoBaseFragment
import com.teltavia.leadscloud.databinding.ActivityCrmBizObjectInfoBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.workbench.dialog.PoPuWindowUtil

class CrmBizObjectInfoActivity : BaseBizActivity(), TabPagerListener {

    val mDataBinding: ActivityCrmBizObjectInfoBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityCrmBizObjectInfoBinding.inflate(activity.layoutInflater)
    }
    /**
     * Public so MoreDialogButtonListener, ClaimConfirmListener and DeleteConfirmListener can send
     * events; each answer arrives as an effect handled in initObserver.
     */
    val mViewModel:
            CrmViewModel by viewModels()

    /**
     * Tab that initViewPager opens through showTabIndex after each rebuild.
     */
    private var SELECT_INDEX = 0
    private lateinit var mTopAdapter: CrmBizInfoTopAdapter
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Modules stored under layout key 4 in the last rebuild; onTabSelected reads the first one's
     * addButtonTag, where 1 shows the new follow-up button.
     */
    private var recordFollowUpList: List<Module>? = null
    /**
     * User info from the launch bundle or from ResultUserInfoByUserId; while it is null, initData
     * requests it again. It is copied into each tab fragment and passed to the edit screen.
     */
    private var recordUserInfoData: UserInfoByUserData? = null

    /**
     * Touch point picked in the multi-profile title; switching it replaces the record ids and
     * reloads.
     */
    private var selectCurrentProfileInfoItem: CrmContactProfileInfoItem? = null

    var pageNo = 1
    var pageSize = 20
    /**
     * Record identity and summary values, public so the dialog listeners can read them. dataId,
     * objectApiKey, objectId and objectTypeId start from the launch bundle and change on a profile
     * switch; objectTypeId, publicFlag and the parent, owner and type name fields are refreshed
     * from each loaded record.
     */
    var dataId = ""
    var objectApiKey = ""
    var publicFlag = ""
    var objectId = ""
    var objectTypeId = ""
    var objectTypeName = ""
    var sourceParentName = ""
    var parentCustomerId = ""
    var parentCustomerName = ""
    /**
     * Follow status code and label from the loaded record; they are only sent back to the caller
     * in setResultData.
     */
    private var followStatus_value = ""
    private var followStatus = ""
    var managerId = ""
    var managerName = ""
    /**
     * Profiles from the launch bundle. When it is empty, initTitle names the screen by
     * objectApiKey; one item gives a fixed title; several give the dropdown from addTopTitle. A
     * non-empty list also makes a finished lead transform close this screen.
     */
    private val selectCurrentProfileInfoList: MutableList<CrmContactProfileInfoItem> = mutableListOf()
    /**
     * Pages behind the pager, served through count and getFragment. A tab and its fragment are
     * added together in initViewPager, so a tab's position is also its index here.
     */
    private val fragmentList: MutableList<CrmBizObjectInfoBaseFragment> = mutableListOf()

    /**
     * Header buttons offered in the more dialog, rebuilt on each successful load.
     */
    private val recordHeaderAllButtons: MutableList<HeaderAllButton> = mutableListOf()

    /**
     * Builds the dropdown title used when several profiles exist. The first profile with
     * hasPermission is preselected; if none has it, the previous selection is kept (null at first)
     * and the title is blank. The popup receives the full list, not only the permitted items.
     */
    private fun addTopTitle(
        list: MutableList<CrmContactProfileInfoItem>
    ) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.top_arrow_title_view, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val ivArrow = view.findViewById<AppCompatImageView>(R.id.iv_arrow)
        val hasPermissionList: MutableList<CrmContactProfileInfoItem> = mutableListOf()
        for (profileInfoItem in list) {
            if (profileInfoItem.hasPermission) {
                hasPermissionList.add(profileInfoItem)
            }
        }
        if (hasPermissionList.size > 0) {
            selectCurrentProfileInfoItem = hasPermissionList[0]
        }
        tvTitle.text = selectCurrentProfileInfoItem?.let { getTouchPointName(it) }
        view.setOnClickListener {
            PoPuWindowUtil.initCrmBizObjectInfoPoPuWindow(
                this@CrmBizObjectInfoActivity,
                mDataBinding.topBar, ivArrow!!, list
            ) {
                // Comparing data ids makes re-picking the shown profile a no-op. A new pick swaps
                // in its data id, status-derived objectApiKey, objectId and objectTypeId; initData
                // then reloads, and the detail result rebuilds the tabs.
                if (getTouchPointDataId(selectCurrentProfileInfoItem) != getTouchPointDataId(it)) {
                    selectCurrentProfileInfoItem = it
                    tvTitle.text = getTouchPointName(it)
                    dataId = selectCurrentProfileInfoItem?.let { getTouchPointDataId(it) }.toString()
                    objectApiKey =
                        selectCurrentProfileInfoItem?.let { getTouchPointStatus(it.status) } ?: ""
                    objectId =
                        selectCurrentProfileInfoItem?.let { it.objectId.toString() } ?: ""
                    objectTypeId =
                        selectCurrentProfileInfoItem?.let { it.objectTypeId.toString() } ?: ""
                    initData()
                }
            }
        }
        mDataBinding.topBar.addCenterView(view)
    }

    /**
     * Used only when there is no profile list, because a profile title takes its place. lead and
     * customer switch to the high-seas strings when publicFlag is "1"; any other objectApiKey
     * leaves the title unchanged. It runs after each load, so publicFlag is the record's value.
     */
    private fun initTitle() {
        if (selectCurrentProfileInfoList.size == 0) {
            when (objectApiKey) {
                "lead" -> {
                    if (TextUtils.equals(publicFlag, "1")) {
                        mDataBinding.topBar.setTitle(id2String(R.string.high_seas_clue_info))
                    } else {
                        mDataBinding.topBar.setTitle(id2String(R.string.clue_info))
                    }
                }
                "customer" -> {
                    if (TextUtils.equals(publicFlag, "1")) {
                        mDataBinding.topBar.setTitle(id2String(R.string.high_seas_customer_info))
                    } else {
                        mDataBinding.topBar.setTitle(id2String(R.string.customer_info))
                    }
                }
                "contact" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.contact_info))
                }
                "touchPointContact" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.touchpointcontact_info))
                }
                "opportunity" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.opportunity_info))
                }
                "followUpRecord" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.followuprecord_info))
                }
                "quotation" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.quotation_info))
                }
                "quotationDetail" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.quotation_detail_info))
                }
                "priceList" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.priceList_info))
                }
                "priceListRecord" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.priceList_detail_info))
                }
                "stockKeepingUnit" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.sku_info))
                }
                "standardProductUnit" -> {
                    mDataBinding.topBar.setTitle(id2String(R.string.spu_info))
                }
            }
        }
    }

    /**
     * Rebuilds tabs and pages from layoutMaps, in key order, for the record whose fields were just
     * copied. Old fragments and tabs are cleared first, so indexes start at 0 again.
     */
    private fun initViewPager(
        layoutMaps: LinkedHashMap<Int, MutableList<Module>>,
        dataMap: MutableMap<String, Any>
    ) {
        fragmentList.clear()
        mDataBinding.tabLayout.removeAllTabs()
        // Counts layout entries, including those later skipped for an empty title: 5 entries with
        // one untitled still gives scrollable mode with 4 tabs.
        if (layoutMaps.size > 4) {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        layoutMaps.map {
            val tabTitle = mViewModel.getCrmBizObjectTitle(it.key)
            // A key with no title gets neither a tab nor a fragment, which keeps tab positions and
            // fragmentList indexes equal.
            if (!TextUtils.isEmpty(tabTitle)) {
                val tab: TabLayout.Tab = mDataBinding.tabLayout.newTab()
                tab.text = tabTitle
                // Kept for the new follow-up button check in onTabSelected.
                if (it.key == 4) {
                    recordFollowUpList = it.value
                }
                val crmBizObjectBaseFragment = mViewModel.getCrmBizObjectFragment(
                    it.key, it.value, dataMap,
                    dataId, objectApiKey, objectId, objectTypeId,
                    sourceParentName, parentCustomerId, parentCustomerName
                )
                // If user info has not arrived yet, ResultUserInfoByUserId fills it into
                // fragmentList later.
                recordUserInfoData?.let { it1 ->
                    crmBizObjectBaseFragment.recordUserInfoData = it1
                }
                fragmentList.add(crmBizObjectBaseFragment)
                mDataBinding.tabLayout.addTab(tab)
            }
        }

        // A fresh adapter is made on each rebuild; it gets its page count and fragments from this
        // activity through the TabPagerListener it is given.
        val crmBizTabMainAdapter = VpAdapterMain(this)
        crmBizTabMainAdapter.setListener(this)
        mDataBinding.viewPager.offscreenPageLimit = 1
        mDataBinding.viewPager.adapter = crmBizTabMainAdapter

        // The previous callback is removed before a new one is registered, so repeated reloads do
        // not stack page listeners.
        onPageChangeCallback?.let { mDataBinding.viewPager.unregisterOnPageChangeCallback(it) }
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Swiping the pager selects the matching tab. When that tab is already selected,
            // TabLayout reports a reselect, which only restyles it.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = mDataBinding.tabLayout.getTabAt(position)
                tab?.select()
            }
        }
        onPageChangeCallback?.let { mDataBinding.viewPager.registerOnPageChangeCallback(it) }

        // Clearing first keeps one listener per rebuild, bound to the current fragmentList and
        // recordFollowUpList.
        mDataBinding.tabLayout.clearOnTabSelectedListeners()
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                setTabTextStyle(tab, true)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                setTabTextStyle(tab, true)
                // Moves the pager without smooth scrolling; if the page changes, onPageSelected
                // selects this same tab again, which arrives as a reselect.
                mDataBinding.viewPager.setCurrentItem(tab.position, false)
                val fragment = fragmentList[tab.position]
                // The add button belongs to the follow-up fragment only; other tabs hide it in the
                // else branch.
                if (fragment is CrmBizObjectFollowUpRecordFragment) {//跟进记录
                    if (recordFollowUpList != null && recordFollowUpList!!.size > 0) {
                        val addButtonTag = recordFollowUpList!![0].addButtonTag
                        val followUpIsShow = addButtonTag == 1
                        mDataBinding.llAddChildView.visibility =
                            if (followUpIsShow) View.VISIBLE else View.GONE
                        if (followUpIsShow) {
                            mDataBinding.ivChildPic.setImageResource(R.drawable.add_customer_icon)
                            mDataBinding.tvChildName.text = id2String(R.string.new_follow_up_record)
                            mDataBinding.llAddChildView.setOnClickListener(object :
                                View.OnClickListener {
                                // Debounce time for this listener only; selecting the tab again
                                // installs a new listener with its own timer.
                                private var lastClickTime = 0L

                                override fun onClick(v: View?) {
                                    // ignore clicks within 230 ms of the previous one
                                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                                        return
                                    }
                                    lastClickTime = SystemClock.elapsedRealtime()
                                    if (v == null) {
                                        return
                                    }
                                    // Passes the current record as the follow-up's source object,
                                    // with its name, to the fragment's addNextActionData.
                                    val bundle = Bundle()
                                    bundle.putString("sourceObjectApikey", objectApiKey)
                                    bundle.putString("sourceObjectId", objectId)
                                    bundle.putString("sourceObjectDataId", dataId)
                                    bundle.putString("followObjectRelateName", sourceParentName)
                                    fragment.addNextActionData(bundle)
                                }
                            })
                        }
                    }
                } else {
                    mDataBinding.llAddChildView.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                setTabTextStyle(tab, false)
            }

        })
        // Moves pager and tab to SELECT_INDEX without animation, once the listener is installed.
        showTabIndex(SELECT_INDEX)
    }

    /**
     * Finishes with an isSuccess result carrying the id, owner, type and follow status as last
     * loaded. The back key and the finish icon both use it.
     */
    private fun setResultData() {
        val intent = Intent()
        intent.putExtra("resultType", "isSuccess")
        intent.putExtra("dataId", dataId)
        intent.putExtra("managerId", managerId)
        intent.putExtra("managerName", managerName)
        intent.putExtra("objectTypeId", objectTypeId)
        intent.putExtra("objectTypeName", objectTypeName)
        intent.putExtra("followStatus", followStatus)
        intent.putExtra("followStatus_value", followStatus_value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Marks the tab's tv_text as selected or not; a tab without a custom view or without tv_text
     * is left as is.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab?, select: Boolean) {
        val customView = tab?.customView
        val tv =
            customView?.findViewById<TextView>(R.id.tv_text)
        tv?.isSelected = select
    }

    private fun showTabIndex(index: Int) {
        mDataBinding.viewPager.setCurrentItem(index, false)
        val tab = mDataBinding.tabLayout.getTabAt(index)
        tab?.select()
    }

    /**
     * Opens AddCrmObjectActivity for EDIT_OBJECT_SUCCESS_REQUEST. The objectTypeId parameter, not
     * the field, goes into the bundle, so a type picked in the type dialog is used. It is called
     * for a plain edit with defaults, from the type dialog with a name and eventActionType 11, and
     * from transform results with their status.
     */
    fun toEdit(
        objectTypeId: Long,
        objectTypeName: String = "",
        objectBizStatus: Int = ObjectBizStatus.EDIT.status,
        eventActionType: Int = -1
    ) {
        val bundle = Bundle()
        bundle.putString("objectApiKey", objectApiKey)
        bundle.putString("objectId", objectId)
        bundle.putLong("objectTypeId", objectTypeId)
        bundle.putSerializable("userInfo", recordUserInfoData)
        bundle.putString("dataId", dataId)
        bundle.putString("publicFlag", publicFlag)
        // Type name and eventActionType are sent only together, and only when a name is given;
        // plain edits send neither.
        if (!TextUtils.isEmpty(objectTypeName)) {
            bundle.putString("objectTypeName", objectTypeName)
            bundle.putInt("eventActionType", eventActionType)
        }
        // Statuses at or above LEAD_TRANSFORM_CUSTOMER also send the current dataId as the source
        // record.
        if (objectBizStatus >= ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {//完成了线索转客户
            bundle.putString("sourceObjectDataId", dataId)
        }
        bundle.putInt("objectBizStatus", objectBizStatus)
        // Each transform status names the object type to create: customer for
        // LEAD_TRANSFORM_CUSTOMER and TRANSFORM_CUSTOMER, lead for TRANSFORM_LEAD. Other statuses
        // send none.
        if (objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status) {
            bundle.putString("transFormObjectApiKey", "customer")
        } else if (objectBizStatus == ObjectBizStatus.TRANSFORM_LEAD.status) {
            bundle.putString("transFormObjectApiKey", "lead")
        } else if (objectBizStatus == ObjectBizStatus.TRANSFORM_CUSTOMER.status) {
            bundle.putString("transFormObjectApiKey", "customer")
        }
        startActivityForResult(
            AddCrmObjectActivity.createIntent(this, bundle),
            EDIT_OBJECT_SUCCESS_REQUEST
        )
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * mTopAdapter is lateinit, so this must run before the first detail result reaches
     * initObserver.
     */
    fun initAdapter() {
        mTopAdapter = CrmBizInfoTopAdapter()
        mDataBinding.recyclerView.adapter = mTopAdapter
    }

    private fun initListeners() {
        // Opens the more dialog with recordHeaderAllButtons as filtered on the last load; each
        // pick goes to a new MoreDialogButtonListener.
        mDataBinding.topBar.getIv_right().setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                // ignore clicks within 230 ms of the previous one
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                val moreCrmBizObjectDialog = CrmBizMoreDialog(this@CrmBizObjectInfoActivity)
                moreCrmBizObjectDialog.setHeight(0.26f)
                moreCrmBizObjectDialog.setGravity(Gravity.BOTTOM)
                moreCrmBizObjectDialog.show()
                moreCrmBizObjectDialog.refreshData(recordHeaderAllButtons, objectApiKey) { button ->
                    MoreDialogButtonListener(
                        moreCrmBizObjectDialog,
                        this@CrmBizObjectInfoActivity
                    )
                        .onButtonSelected(button)
                }
            }
        })

        // The finish icon returns the same way as the back key, with the isSuccess result.
        mDataBinding.topBar.getIv_finish().setOnClickListener {
            setResultData()
        }
    }

    /**
     * The reload path, also called after a profile switch, a group change, an edit or a team
     * transfer. It sends the current ids, and the answer arrives as ResultQueryDetailData. User
     * info is requested only while none is held.
     */
    override fun initData() {
        super.initData()
        showProgress()
        mViewModel.sendEvent(
            CrmContract.Event.GetCrmBizObjectInfoData(
                dataId,
                objectApiKey,
                objectId,
                objectTypeId
            )
        )
        if (recordUserInfoData == null) {
            mViewModel.sendEvent(CrmContract.Event.UserInfoByUserId())
        }
    }

    /**
     * Reads the bundle placed by createIntent. Absent keys become empty strings, and a missing
     * bundle leaves every field at its default.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(CRM_INFO_BUNDLE)
        if (bundle != null) {
            dataId = bundle.getString("dataId") ?: ""
            objectApiKey = bundle.getString("objectApiKey") ?: ""
            objectId = bundle.getString("objectId") ?: ""
            objectTypeId = bundle.getString("objectTypeId") ?: ""

            bundle.getSerializable("userInfo")?.let {
                recordUserInfoData = it as UserInfoByUserData
            }

            (bundle.getSerializable("selectCurrentProfileInfoList")?.let {
                it as MutableList<CrmContactProfileInfoItem>
            })?.let {
                selectCurrentProfileInfoList.clear()
                selectCurrentProfileInfoList.addAll(it)
            }
        }
    }

    /**
     * Picks the title mode from the profile count, then sets up the summary adapter and click
     * listeners. With no profiles, initTitle sets the title after the record loads.
     */
    private fun initView() {
        if (selectCurrentProfileInfoList.size > 0) {
            if (selectCurrentProfileInfoList.size == 1) {
                val item = selectCurrentProfileInfoList[0]
                mDataBinding.topBar.setTitle(getTouchPointName(item))
            } else {//多个
                addTopTitle(selectCurrentProfileInfoList)
            }
        }
        initAdapter()
        initListeners()
    }

    /**
     * Page count and pages for VpAdapterMain, both read from fragmentList.
     */
    override fun count(): Int {
        return fragmentList.size
    }

    override fun getFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Tab pages the system restores hold no record, so they are dropped and the pager keeps
        // none; initViewPager builds the tabs again once the record has loaded.
        dropRestoredPages(mDataBinding.viewPager) { it is CrmBizObjectInfoBaseFragment }
        initView()
    }

    /**
     * Handles every result effect from CrmViewModel; the requests come from this activity or from
     * the dialog listeners.
     */
    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultQueryDetailData -> {
                    // finish() does not return, so a successful result with no top info is still
                    // applied before the screen closes.
                    if (it.topInfoMaps.size == 0) {
                        finish()
                    }
                    if (it.isSuccess) {
                        val list: MutableList<Map<String, Any?>> = mutableListOf()

                        // The record becomes a map shown as the single summary row. Each field is
                        // copied only when its key is present, so a key missing from this record
                        // keeps the value from an earlier load, such as one for a previous
                        // profile.
                        if (it.dataAny != null) {
                            val dataMap: MutableMap<String, Any> = GsonUtil.GsonBuildToMaps(it.dataAny)
                            list.add(dataMap)
                            // Read by initTitle, by the header buttons and by the edit, type,
                            // pool, delete and log permission checks in MoreDialogButtonListener.
                            publicFlag = getColumnPublicFlag(dataMap)
                            if (dataMap.containsKey("customer")
                            ) {
                                parentCustomerId = dataMap["customer"]?.toString() ?: ""
                            }
                            if (dataMap.containsKey("customer_value")
                            ) {
                                parentCustomerName = dataMap["customer_value"]?.toString() ?: ""
                            }
                            if (dataMap.containsKey("name")) {
                                sourceParentName = dataMap["name"]?.toString() ?: ""
                            }

                            if (dataMap.containsKey("ownerId")) {
                                managerId = dataMap["ownerId"]?.toString() ?: ""
                            }
                            if (dataMap.containsKey("ownerId_value")) {
                                managerName = dataMap["ownerId_value"]?.toString() ?: ""
                            }
                            // The loaded type replaces the one from the launch bundle or profile,
                            // so later edits use it.
                            if (dataMap.containsKey("objectType")) {
                                objectTypeId = dataMap["objectType"]?.toString() ?: ""
                            }
                            if (dataMap.containsKey("objectType_value")) {
                                objectTypeName = dataMap["objectType_value"]?.toString() ?: ""
                            }
                            if (dataMap.containsKey("followStatus")) {//跟进状态
                                followStatus = dataMap["followStatus"]?.toString() ?: ""
                            }
                            if (dataMap.containsKey("followStatus_value")) {//跟进状态
                                followStatus_value = dataMap["followStatus_value"]?.toString() ?: ""
                            }

                            // The flags are set before setNewInstance hands the adapter its new
                            // rows.
                            mTopAdapter.setRecordFrozenFieldsMap(
                                it.recordFrozenFieldsMap,
                                objectApiKey,
                                publicFlag
                            )
                            mTopAdapter.setNewInstance(list)

                            // Runs after the copies above, since each fragment is built from these
                            // fields.
                            initViewPager(it.layoutMaps, dataMap)

                            // Product objects, those in crmProductButton, get no header buttons.
                            // For other objects the merge button is dropped, and each kept button
                            // takes the record's publicFlag, which the claim check reads. The more
                            // icon is hidden when nothing is left.
                            recordHeaderAllButtons.clear()
                            val newHeaderAllButton = it.headerAllButtons
                            newHeaderAllButton.map { headerAllButton ->
                                if (!crmProductButton().contains(objectApiKey)) {//仅非产品时操作
                                    if (headerAllButton.permissionCode != crmBizMerge(objectApiKey)) {//去掉合并功能
                                        headerAllButton.publicFlag = publicFlag
                                        recordHeaderAllButtons.add(headerAllButton)
                                    }
                                }
                            }
                            mDataBinding.topBar.getIv_right().visibility =
                                if (recordHeaderAllButtons.size > 0) View.VISIBLE else View.GONE
                            mDataBinding.topBar.getIv_right()
                                .setImageResource(R.drawable.chat_more)

                        }
                        // Runs even without record data, using the publicFlag from the last load.
                        initTitle()
                        hideProgress()
                    }
                }
                is CrmContract.Effect.ResultObjTypeList -> {
                    // Answer to the edit-business-type button. Every type other than the current
                    // one is offered; picking one opens the edit screen with that type and
                    // eventActionType 11. If the current type is the only one, a toast is shown
                    // instead.
                    if (it.isSuccess) {
                        val objectTypeList: MutableList<CrmObjectTypeItem> = mutableListOf()
                        for (item in it.list ?: mutableListOf()) {
                            if (!TextUtils.equals(item.id.toString(),objectTypeId)) {//过滤掉当前业务类型
                                objectTypeList.add(item)
                            }
                        }
                        if (objectTypeList.size > 0) {
                            ShowCrmObjectTypeListDialog(
                                this,
                                objectTypeList
                            ) { objectTypeItem ->
                                toEdit(
                                    objectTypeItem.id,
                                    objectTypeItem.name,
                                    eventActionType = 11
                                )
                            }.setGravity(Gravity.BOTTOM)
                                .show()
                        } else {
                            toastRes(R.string.only_one_object_type_no_edit)
                        }
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultQueryPublicPoolGroupPersonageList -> {
                    // Answer to the transfer-to-pool button. The groups are shown through the type
                    // list dialog under the change-grouping title, even when the list is empty.
                    // Picking one sends CrmChangeGroup for this record, which ResultCrmChangeGroup
                    // answers.
                    if (it.isSuccess) {

                        val groupData: MutableList<CrmObjectTypeItem> = mutableListOf()
                        it.list?.let { list ->
                            for (data in list) {
                                val item = CrmObjectTypeItem(data.name)
                                item.id = data.id
                                groupData.add(item)
                            }
                        }
                        ShowCrmObjectTypeListDialog(
                            this@CrmBizObjectInfoActivity,
                            groupData,
                            id2String(R.string.change_grouping)
                        ) { objectTypeItem ->
                            showProgress()
                            val arrayMap = ArrayMap<String, Any>()
                            arrayMap.put("dataIds", arrayListOf(dataId))
                            arrayMap.put("groupId", objectTypeItem.id)
                            arrayMap.put("objectId", objectId)
                            mViewModel.sendEvent(CrmContract.Event.CrmChangeGroup(arrayMap))
                        }.setGravity(Gravity.BOTTOM).show()
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultDelObjFieldData -> {
                    // A successful delete closes the screen with a delete result and the id.
                    if (it.isSuccess) {
                        val intent = Intent()
                        intent.putExtra("resultType", "delete")
                        intent.putExtra("dataId", dataId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultCrmChangeGroup -> {
                    hideProgress()
                    // A successful group change reloads the record.
                    if (it.isSuccess) {
                        toastRes(R.string.option_successfully)
                        initData()
                    }
                }
                is CrmContract.Effect.ResultCrmLeadTransformTag -> {
                    // Answer to the three transform buttons: opens the edit screen with the status
                    // from the effect. objectTypeId must parse as a Long.
                    if (it.isSuccess) {
                        toEdit(objectTypeId.toLong(), objectBizStatus = it.objectBizStatus)
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultUserInfoByUserId -> {
                    // Stores the user info and pushes it into every current fragment; fragments
                    // made later get it in initViewPager.
                    if (it.isSuccess) {
                        recordUserInfoData = it.data
                        fragmentList.map { fragment ->
                            fragment.recordUserInfoData = recordUserInfoData
                        }
                    }
                }
                is CrmContract.Effect.ResultCrmPublicPoolClaim -> {
                    // Only a successful claim with resultType -1 closes the screen; any other
                    // answer just hides progress.
                    if (it.isSuccess && it.resultType == -1) {
                        val intent = Intent()
                        intent.putExtra("resultType", "claim")
                        intent.putExtra("dataId", dataId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    hideProgress()
                }
                else -> {
                }
            }
            false
        }
    }

    /**
     * Ignores results without data or without RESULT_OK. The request codes come from toEdit and
     * MoreDialogButtonListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                EDIT_OBJECT_SUCCESS_REQUEST -> {
                    val objectBizStatus = data.getIntExtra("objectBizStatus", -1)
                    // With a profile list, an edit reporting a finished lead transform closes this
                    // screen with only objectBizStatus; a missing extra reads as -1. Other edits
                    // reload.
                    if (selectCurrentProfileInfoList.size > 0//为多个客户或者线索时，编辑客户或者编辑线索
                        && objectBizStatus >= ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status
                    ) {//&& 完成了线索转客户
                        val intent = Intent()
                        intent.putExtra("objectBizStatus", objectBizStatus)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        initData()
                    }
                }
                TRANSFER_OBJECT_SUCCESS_REQUEST -> {
                    val resultType = data.getStringExtra("resultType")
                    // Only a TransferBusiness result reloads.
                    if (TextUtils.equals(resultType, "TransferBusiness")) {//团队转让成功后做刷新操作
                        initData()
                    }
                }
                ASSIGNED_CUSTOMER_SUCCESS_REQUEST -> {
                    val resultType = data.getStringExtra("resultType")//assign代表 分配成功
                    // A successful assignment closes this screen with the assign result and the
                    // id.
                    if (TextUtils.equals(resultType, "assign")) {
                        val intent = Intent()
                        intent.putExtra("resultType", resultType)
                        intent.putExtra("dataId", dataId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                // For a return to the pool, the child's result intent is passed on unchanged and
                // the screen closes.
                GH_REQUEST -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }

    }

    /**
     * Drops the pager callback registered in initViewPager.
     */
    override fun onDestroy() {
        super.onDestroy()
        onPageChangeCallback?.let { mDataBinding.viewPager.unregisterOnPageChangeCallback(it) }
    }

    companion object {
        const val EDIT_OBJECT_SUCCESS_REQUEST = 100 //编辑对象成功请求
        const val TRANSFER_OBJECT_SUCCESS_REQUEST = 110 //转让对象成功请求
        const val ASSIGNED_CUSTOMER_SUCCESS_REQUEST = 120 //分配客户成功请求
        const val GH_REQUEST = 130 //归还公海
        private const val CRM_INFO_BUNDLE = "CRM_INFO_BUNDLE"
        /**
         * Wraps the caller's bundle under CRM_INFO_BUNDLE, the key initIntentData reads.
         */
        fun createIntent(context: Activity?, bundle: Bundle): Intent {
            val intent = Intent(context, CrmBizObjectInfoActivity::class.java)
            intent.putExtra(CRM_INFO_BUNDLE, bundle)
            return intent
        }
    }

    /**
     * The back key always leaves through setResultData and is consumed; other keys get the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {//全局处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
