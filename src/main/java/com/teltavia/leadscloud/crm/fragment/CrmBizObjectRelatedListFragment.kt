/*
 * Shows the related-record sections of one parent CRM record in a pull-to-refresh list, and lets
 * the user open, add, see more of, or set the primary contact among those records. The parent's
 * ids, keys and names come in through the constructor and are reused in every request and launched
 * screen. initView wires the adapter, the click routing and the customer id. Each user action
 * sends a CrmContract event through mViewModel, and initObserver reacts to the matching result
 * effects from viewModel. onActivityResult reloads the list when an add screen reports success.
 */
package com.teltavia.leadscloud.crm.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.startActivity
import com.welmetix.ext.viewBinding
import com.welmetix.utils.id2String
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.CrmAddContactActivity
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.RelatedListSeeMoreActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmRelatedListAdapter
import com.teltavia.leadscloud.crm.dialog.ShowCrmObjectTypeListDialog
import com.teltavia.leadscloud.crm.getColumnId
import com.teltavia.leadscloud.crm.getColumnObjectId
import com.teltavia.leadscloud.crm.getColumnObjectTypeId
import com.teltavia.leadscloud.crm.getColumnPublicFlag
import com.teltavia.leadscloud.crm.showTipsDialog
import com.teltavia.leadscloud.databinding.FragmentCrmBizObjectRelatedListViewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * dataId and parentObjectId are parsed with toLong in the query and in the add paths, so both must
 * hold decimal numbers or those paths throw NumberFormatException; parentCustomerId is parsed the
 * same way when adding a contact.
 */
class CrmBizObjectRelatedListFragment(
    val listModule: List<Module> = emptyList(),
    val dataMap: Map<String, Any> = emptyMap(),
    val parentObjectId: String = "",
    val dataId: String = "",
    val sourceParentName: String = "",
    val objectApiKey: String = "",
    val parentCustomerId: String = "",
    val parentCustomerName: String = ""
) : CrmBizObjectInfoBaseFragment(R.layout.fragment_crm_biz_object_related_list_view) {

    private val mDataBinding by viewBinding(FragmentCrmBizObjectRelatedListViewBinding::bind)
    private var mAdapter: CrmRelatedListAdapter? = null
    /**
     * Stays 0 unless initView finds an opportunity parent with a "customer" entry in dataMap. It
     * is sent as infoCustomerId, as the see-more customerId and in the set-primary-contact
     * request.
     */
    private var recordCustomerId = 0L
    /**
     * Page index starting at 1; only the refresh and load-more handlers and the list result change
     * it.
     */
    private var pageNo = 1
    private var pageSize = 20

    private val viewModel by viewModels<CrmViewModel>()

    /**
     * Builds the body of the related-list query: one entry per module with its own sort settings,
     * plus the parent and paging fields. For example, two modules with pageNo 1 give relatedParams
     * holding two maps, each with a nested sort map, and pageSize 20.
     */
    private fun getMParams(): Map<String, Any> {
        val map = ArrayMap<String, Any>()
        val listParams = mutableListOf<Any>()
        listModule?.run {
            forEach {
                val moduleParams = ArrayMap<String, Any>()
                moduleParams["objectId"] = parentObjectId
                moduleParams["moduleId"] = it.moduleId

                moduleParams["keyContactIdTag"] = it.keyContactIdTag

                // Only a contact module's relatedOpportunity section also carries the customer and
                // opportunity ids, so that section can be filtered by both.
                if (TextUtils.equals(it.objApiKey, "contact") && TextUtils.equals(
                        it.apiKey,
                        "relatedOpportunity"
                    )
                ) {
                    moduleParams["infoCustomerId"] = recordCustomerId
                    moduleParams["infoOpportunityId"] = dataId
                }

                val sortParams = ArrayMap<String, Any>()
                sortParams["fieldId"] = it.sortFieldId
                sortParams["type"] = it.sortType
                moduleParams["sort"] = sortParams
                listParams.add(moduleParams)
            }
        }
        map["objectId"] = parentObjectId
        map["relatedParams"] = listParams
        map["page"] = true
        // dataId goes out as a Long here but as a String in other requests, so it must parse.
        map["dataId"] = dataId.toLong()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        return map
    }

    /**
     * Must run before initListeners, which attaches to the adapter created here. It ends by
     * starting a refresh, and that refresh sends the first page request.
     */
    fun initAdapter() {
        mAdapter = CrmRelatedListAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                requireActivity()
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
        // Both gestures send the same event with freshly built params, so the request always
        // reflects the current pageNo and recordCustomerId.
        mDataBinding.smartRefreshLayout?.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the params are built, so the first load-more asks for
                    // page 2. The sections shown stay those of page 1.
                    pageNo++
                    mViewModel.sendEvent(CrmContract.Event.QueryRelatedBizDataList(getMParams(), listModule, objectApiKey))
                }

                // A pull-to-refresh always goes back to the first page, so its result passes the
                // pageNo == 1 check in initObserver and replaces the sections.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.sendEvent(CrmContract.Event.QueryRelatedBizDataList(getMParams(), listModule, objectApiKey))
                }
            })
        }
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Routes child-view clicks by view id. Every branch first needs a module whose moduleId, as
     * text, equals the row's moduleId; if none matches, the click is ignored.
     */
    fun initListeners() {
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = mAdapter?.getItem(position)

            // When several modules match, only the first one is used in the branches below.
            val moduleList = listModule.filter { TextUtils.equals(it.moduleId.toString(), data?.moduleId) }
            if (moduleList.isEmpty() || moduleList.size <= 0) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                // Opening a row first asks for permission on the detail.
                // ResultQueryDetailPermission opens the detail screen on success and hides the
                // progress shown here, whatever the outcome.
                R.id.ll_parent -> {
                    val mapItem = data?.mapItem
                    mapItem?.run {
                        showProgress()
                        val publicFlag = getColumnPublicFlag(mapItem)
                        val id = getColumnId(mapItem)
                        val objectId = getColumnObjectId(mapItem)
                        val objectTypeId = getColumnObjectTypeId(mapItem)

                        // The detail screen gets the id as text, both in the bundle and in the
                        // event.
                        val nId = id.toString()

                        val bundle = Bundle()
                        bundle.putString("dataId", nId)
                        bundle.putString("objectApiKey", data?.relateObjApiKey)
                        bundle.putString("objectId", objectId.toString())
                        bundle.putString("objectTypeId", objectTypeId.toString())

                        mViewModel.sendEvent(
                            CrmContract.Event.QueryDetailPermission(
                                bundle,
                                nId,
                                data?.relateObjApiKey ?: "",
                                publicFlag
                            )
                        )
                    }
                }
                // A showAddButtonStatus of 0 means the object types must be fetched first;
                // ResultObjTypeList then picks the add screen. Any other value opens the contact
                // add screen directly.
                R.id.ll_add_child_view -> {
                    if (data?.showAddButtonStatus == 0) {
                        showProgress()
                        val objectId = moduleList[0].objectId

                        val objectApiKey = moduleList[0].objApiKey ?: ""

                        val apiKey = moduleList[0].apiKey ?: ""

                        mViewModel.sendEvent(
                            CrmContract.Event.ObjTypeList(
                                objectId.toString(),
                                objectApiKey,
                                apiKey
                            )
                        )
                    } else {
                        val module = moduleList[0]
                        val objectId = module.objectId.toString()

                        val objectApiKey = module.objApiKey ?: ""

                        val apiKey = module.apiKey ?: ""

                        val bundle = Bundle()
                        // The add data carries the parent context and the parent's customer name
                        // and id, so the new contact can be linked back to this record.
                        bundle.putSerializable(
                            "addRelatedListParams", AddRelatedListData(
                                apiKey,
                                dataId.toLong(),
                                sourceParentName,
                                this.objectApiKey,
                                parentObjectId.toLong()
                            ).apply {
                                recordCustomerName = parentCustomerName
                                recordCustomerId = parentCustomerId.toLong()
                            }
                        )
                        bundle.putSerializable("userInfo", recordUserInfoData)
                        bundle.putString("objectApiKey", objectApiKey)
                        bundle.putString("customerId", parentCustomerId)
                        bundle.putString("opportunityId", dataId)
                        bundle.putString("objectId", objectId)
                        bundle.putString("parentObjectId", parentObjectId)

                        // The result comes back to onActivityResult under
                        // ADD_CONTACT_SUCCESS_REQUEST, which reloads the list.
                        CrmAddContactActivity.Companion.createIntent(fragment = this@CrmBizObjectRelatedListFragment, bundle, ADD_CONTACT_SUCCESS_REQUEST)
                    }
                }

                // Acts only on a contact row in a section flagged with keyContactIdTag 1 that is
                // not already the key contact. Such a row starts a check, then a confirm dialog,
                // then the set-primary request.
                R.id.iv_more -> {
                    if (data != null && data.keyContactIdTag == 1 && TextUtils.equals(
                            data.relateObjApiKey,
                            "contact"
                        )
                    ) {
                        val mapItem = data.mapItem
                        val keyContactId = getColumnId(data.mapItem)
                        // Compares the row's current key contact with this row's id; when they are
                        // equal, nothing is sent.
                        if (data.keyContactId != keyContactId && mapItem != null) {
                            val id = getColumnId(mapItem)
                            mViewModel.sendEvent(
                                CrmContract.Event.CrmCheckContact(
                                    dataId,
                                    objectApiKey,
                                    parentObjectId,
                                    id,
                                    position
                                )
                            )
                        }
                    }
                }

                // The see-more screen gets the module's id, sort field and sort type so it can
                // page through the full section with the same order.
                R.id.fl_parent -> {
                    val module = moduleList[0]

                    val bundle = Bundle()
                    bundle.putString("dataId", dataId)
                    bundle.putInt("keyContactIdTag", module.keyContactIdTag)
                    bundle.putString("objectId", parentObjectId)
                    bundle.putLong("moduleId", module.moduleId)
                    bundle.putLong("fieldId", module.sortFieldId)
                    bundle.putInt("sortType", module.sortType)
                    bundle.putString("objectApiKey", objectApiKey)
                    bundle.putSerializable("userInfo", recordUserInfoData)
                    bundle.putString("textTitle", module.listName)
                    bundle.putString("relateObjApiKey", data?.relateObjApiKey)
                    bundle.putLong("customerId", recordCustomerId)
                    bundle.putString("objApiKey", module.objApiKey)
                    bundle.putString("apiKey", module.apiKey)
                    startActivity(
                        RelatedListSeeMoreActivity.Companion.createIntent(
                            baseActivity,
                            bundle
                        )
                    )
                }
            }
        }
    }

    /**
     * Collects with collectLatest on the view lifecycle scope, so collection stops with the view
     * and a new effect cancels any handling still in progress.
     */
    override fun initObserver() {
        safeViewLifecycleScope.launch {
            viewModel.effect.collectLatest { effect ->
                when (effect) {
                    is CrmContract.Effect.ResultQueryRelatedBizDataList -> {
                        // Each section lists at most 5 rows and a see-more row, all from page 1,
                        // so a later page leaves them in place, and pageNo goes back, rather than
                        // replacing them.
                        if (effect.isSuccess && pageNo == 1) {
                            mAdapter?.setListModule(listModule)
                            mAdapter?.setNewInstance(effect.list)
                            // The empty view is set only when the result list exists and has no
                            // rows; a null list leaves the adapter as it was.
                            if (effect.list != null && effect.list?.size == 0) {
                                val emptyView = MarketIngEmptyView(requireActivity())
                                mAdapter?.setEmptyView(emptyView)
                            }
                        } else if (pageNo > 1) {
                            pageNo--
                        }
                        // Both indicators are closed whatever the outcome, since the same result
                        // ends either a refresh or a load-more.
                        mDataBinding.smartRefreshLayout.finishRefresh()
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                    is CrmContract.Effect.ResultQueryDetailPermission -> {
                        // On success the permission result returns the bundle built at the click,
                        // and userInfo is added before the detail screen opens.
                        if (effect.isSuccess) {
                            val bundle = effect.bundle
                            bundle.putSerializable("userInfo", recordUserInfoData)
                            startActivity(
                                CrmBizObjectInfoActivity.Companion.createIntent(
                                    baseActivity,
                                    bundle
                                )
                            )
                        }
                        hideProgress()
                    }
                    is CrmContract.Effect.ResultCrmCheckContact -> {
                        // Success here only means the row may become the primary contact; the
                        // change is sent after the user confirms the dialog.
                        if (effect.isSuccess) {
                            showTipsDialog(
                                requireActivity(),
                                id2String(R.string.tips),
                                id2String(R.string.only_set_primary_contact_tips)
                            ) {
                                /*设置主联系人，是主联系人 type 为 1*/
                                sendSetPrimaryContact(effect)
                            }
                        }
                    }
                    is CrmContract.Effect.ResultCrmSetPrimaryContact -> {
                        // Every contact row gets the new key contact id, so the old primary loses
                        // its mark; notifyDataSetChanged then redraws all rows.
                        if (effect.isSuccess) {
                            if (mAdapter != null) {
                                var index = 0
                                mAdapter?.data?.forEach {
                                    if (TextUtils.equals(it.relateObjApiKey, "contact")) {
                                        it.keyContactId = effect.contactId
                                    }
                                    index++
                                }
                            }
                            mAdapter?.notifyDataSetChanged()
                        }
                        hideProgress()
                    }
                    is CrmContract.Effect.ResultObjTypeList -> {
                        // The progress shown by the add click is hidden before the success check,
                        // so a failed lookup also clears it.
                        hideProgress(true)
                        if (effect.isSuccess) {
                            val objectTypeList = effect.list
                            val objectId = effect.objectId
                            val objectApiKey = effect.objApiKey
                            val apiKey = effect.apiKey

                            // With exactly one type the add screen opens directly with that type.
                            // Any other count, zero included, shows the bottom dialog and waits
                            // for a pick.
                            if (objectTypeList.size == 1) {
                                val objectTypeItem = objectTypeList[0]
                                val bundle = Bundle()
                                bundle.putString("objectApiKey", objectApiKey)
                                bundle.putString("objectId", objectId)
                                bundle.putLong("objectTypeId", objectTypeItem.id)
                                bundle.putString("objectTypeName", objectTypeItem.name)
                                bundle.putSerializable("userInfo", recordUserInfoData)
                                bundle.putSerializable(
                                    "addRelatedListParams", AddRelatedListData(
                                        apiKey,
                                        dataId.toLong(),
                                        sourceParentName,
                                        this@CrmBizObjectRelatedListFragment.objectApiKey,
                                        parentObjectId.toLong()
                                    )
                                )
                                AddCrmObjectActivity.Companion.createIntent(fragment = this@CrmBizObjectRelatedListFragment, bundle, ADD_OBJECT_SUCCESS_REQUEST)
                            } else {
                                // Picking an item calls openAddObjectActivity, which also sets the
                                // follow-up flag that the single-type path leaves out.
                                ShowCrmObjectTypeListDialog(
                                    requireActivity(),
                                    objectTypeList,
                                    block = { item ->
                                        openAddObjectActivity(
                                            objectApiKey,
                                            objectId,
                                            apiKey,
                                            item
                                        )
                                    }
                                )
                                    .setGravity(Gravity.BOTTOM)
                                    .show()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * initAdapter runs before initListeners so the click listener attaches to a real adapter.
     * recordCustomerId is read after the first refresh is started.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
        // For example, a "customer" value of 123 becomes "123" and then 123L; only opportunity
        // parents take this value.
        if (TextUtils.equals(objectApiKey, "opportunity") && dataMap.containsKey("customer")) {
            recordCustomerId = dataMap["customer"].toString().toLong()
        }
    }

    /**
     * Opens the add screen for the chosen object type, with the parent context attached so the new
     * record is linked as a related entry.
     */
    private fun openAddObjectActivity(
        objectApiKey: String,
        objectId: String,
        apiKey: String,
        item: CrmObjectTypeItem
    ) {
        val bundle = Bundle()
        bundle.putString("objectApiKey", objectApiKey)
        bundle.putString("objectId", objectId)
        bundle.putLong("objectTypeId", item.id)
        bundle.putString("objectTypeName", item.name)
        bundle.putSerializable("userInfo", recordUserInfoData)
        // The flag is true only when the object being added is a follow-up record.
        bundle.putBoolean(
            "isClickFollowUpObjectFlag",
            TextUtils.equals(objectApiKey, "followUpRecord")
        )
        bundle.putSerializable(
            "addRelatedListParams", AddRelatedListData(
                apiKey,
                dataId.toLong(),
                sourceParentName,
                this@CrmBizObjectRelatedListFragment.objectApiKey,
                parentObjectId.toLong()
            )
        )
        // The result returns under ADD_OBJECT_SUCCESS_REQUEST, so onActivityResult can reload the
        // list.
        AddCrmObjectActivity.Companion.createIntent(fragment = this, bundle, ADD_OBJECT_SUCCESS_REQUEST)
    }

    /**
     * Request codes that onActivityResult matches to tell which add screen returned.
     */
    private val ADD_OBJECT_SUCCESS_REQUEST = 2

    private val ADD_CONTACT_SUCCESS_REQUEST = 3

    /**
     * Reloads only when the result is RESULT_OK and carries an Intent. The object add path also
     * needs the add_object_success extra; the contact add path needs nothing more.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /*添加成功，刷新页面*/
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_OBJECT_SUCCESS_REQUEST) {
                val addObjectSuccess = data.getStringExtra("add_object_success")
                if (TextUtils.equals(addObjectSuccess, "add_object_success")) {
                    // Passes 100 as the refresh delay rather than reloading at once.
                    mDataBinding.smartRefreshLayout.autoRefresh(100)
                }
            } else if (requestCode == ADD_CONTACT_SUCCESS_REQUEST) {
                mDataBinding.smartRefreshLayout.autoRefresh(100)
            }
        }
    }

    /**
     * Must only be given a ResultCrmCheckContact, because the cast below throws ClassCastException
     * for any other effect. The contact id and row position come from that check result.
     */
    private fun sendSetPrimaryContact(effect: CrmContract.Effect) {
        showProgress()
        effect as CrmContract.Effect.ResultCrmCheckContact

        // The progress shown here is hidden by the ResultCrmSetPrimaryContact branch, whether or
        // not it succeeds.
        mViewModel.sendEvent(
            CrmContract.Event.CrmSetPrimaryContact(
                effect.contactId,
                1,
                recordCustomerId,
                dataId,
                objectApiKey,
                parentObjectId,
                effect.position
            )
        )
    }
}
