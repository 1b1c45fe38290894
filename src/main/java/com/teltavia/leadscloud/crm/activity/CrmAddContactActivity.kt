/*
 * Lists contacts for a customer or opportunity, lets the user tick several rows (left check) and
 * mark one as main (right check), and submits that choice through CrmViewModel. initIntentData
 * reads ids from the launching bundle, and initData uses them for two requests. Their results
 * arrive as effects in initObserver and fill recordList and recordObjectTypeList. The search box
 * filters recordList into the adapter, while reset and showLeftSelect keep the header select-all
 * icon in step with the row checks. The add button opens AddCrmObjectActivity directly or through
 * the type dialog and ObjectTypeSelectAction, and a successful result reloads the list.
 */
package com.teltavia.leadscloud.crm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.welmetix.ext.click
import com.welmetix.ext.startActivityForResult
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmSelectContactItem
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmAddContactAdapter
import com.teltavia.leadscloud.crm.dialog.ShowCrmObjectTypeListDialog
import com.teltavia.leadscloud.databinding.ActivityCrmAddContactBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment

/**
 * 描述 : 添加联系人
 */
class CrmAddContactActivity: BaseBizActivity() {

    private val mDataBinding: ActivityCrmAddContactBinding by viewBindingActivity(ActivityCrmAddContactBinding::inflate)
    override fun getLayout(): Any = mDataBinding.root
    private val mViewModel: CrmViewModel by viewModels()

    private var mAdapter: CrmAddContactAdapter? = null
    /**
     * Filled from the launching bundle, with an empty string when a key is absent, and sent with
     * every contact-list request and with the submission.
     */
    private var infoCustomerId: String = ""
    private var infoOpportunityId: String = ""
    /**
     * Public together with objectApiKey so ObjectTypeSelectAction can copy them into its
     * add-object bundle; objectId is also the id used to query contacts and object types.
     */
    var objectId: String = ""
    /**
     * Used only as the objectId entry of the submit parameters, unlike objectId, which drives the
     * queries.
     */
    private var parentObjectId: String = ""
    var objectApiKey: String = ""

    private var inputKeyword: String = ""

    /**
     * Full result of the last contact query. The adapter shows either this list or a filtered list
     * holding the same item objects, so selection flags set through either are shared.
     */
    private var recordList: MutableList<CrmSelectContactItem> = mutableListOf()

    companion object {
        private const val BUNDLE = "BUNDLE"

        // Wraps the bundle under the BUNDLE key that initIntentData reads; when fragment is null
        // no activity is started.
        fun createIntent(fragment: BaseBizFragment?, bundle: Bundle, requestCode: Int) {
            val intent = Intent(fragment?.requireContext(), CrmAddContactActivity::class.java)
            intent.putExtra("BUNDLE", bundle)
            fragment?.startActivityForResult(intent, requestCode)
        }
    }

    fun initAdapter() {
        mAdapter = CrmAddContactAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // The left toggle flips one row's multi-select flag and recomputes the header icon; the
        // right toggle makes the tapped row the main contact.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_left_select -> {
                    mAdapter?.data?.get(position)?.let {
                        it.isLeftSelect = !it.isLeftSelect
                    }
                    showLeftSelect()
                    mAdapter?.notifyDataSetChanged()
                }

                R.id.ll_right_select -> {
                    // Clears the main flag on every item of the full list, not only on visible
                    // rows, so at most one contact stays marked as main after the tap.
                    recordList.forEach {
                        it?.isRightSelect = false
                    }
                    mAdapter?.data?.get(position)?.let {
                        it.isRightSelect = true
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Both requests go out at start: contacts to list, and object types for the add button;
        // their results come back in initObserver.
        mViewModel.sendEvent(CrmContract.Event.CrmSelectContact(infoCustomerId, infoOpportunityId, objectId))

        mViewModel.sendEvent(CrmContract.Event.ObjTypeList(objectId))
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(BUNDLE)
        bundle?.let {
            infoCustomerId = it.getString("customerId") ?: ""
            infoOpportunityId = it.getString("opportunityId") ?: ""
            objectId = it.getString("objectId") ?: ""
            objectApiKey = it.getString("objectApiKey") ?: ""
            parentObjectId = it.getString("parentObjectId") ?: ""
            // Both serializable extras are passed on unchanged to AddCrmObjectActivity when a new
            // contact is added.
            it.getSerializable("addRelatedListParams")?.let { data ->
                addRelatedListParams = data as AddRelatedListData
            }
            it.getSerializable("userInfo")?.let { data ->
                recordUserInfoData = data as UserInfoByUserData
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.getEffect(), { effect ->
            when (effect) {
                is CrmContract.Effect.ResultCrmSelectContact -> {
                    if (effect.isSuccess) {
                        val list = effect.list
                        // Cleared in place before refilling; a null result leaves the list empty,
                        // which sets the empty view.
                        recordList.clear()
                        if (list != null) {
                            recordList.addAll(list)
                        }
                        if (recordList.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this))
                        }
                        mAdapter?.setNewInstance(recordList)
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                is CrmContract.Effect.ResultObjTypeList -> {
                    if (effect.isSuccess) {
                        // The size of this list decides, in the add button handler, whether the
                        // type picker dialog is shown.
                        recordObjectTypeList.clear()
                        recordObjectTypeList.addAll(effect.list)
                    }
                }

                is CrmContract.Effect.ResultCrmSetContact -> {
                    if (effect.isSuccess) {
                        // A successful submission returns RESULT_OK with an empty Intent to the
                        // caller and closes the screen.
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                }
            }
            false
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter is created before the listeners, whose handlers read mAdapter.
        initAdapter()

        initEditTextView()
        initListeners()
    }

    /**
     * 文本搜索
     */
    private fun initEditTextView() {
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke refilters the list and then clears all row checks, so selections
            // never carry over to a changed query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //文字监听
                inputKeyword = s.toString()
                showSearchList()
                reset(false)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //点击搜索时刷新搜索结果
                    showSearchList()
                }

                else -> {}
            }
            false
        }
    }

    private fun showSearchList() {
        // An empty keyword shows the full recordList; otherwise names are matched by a
        // case-sensitive substring test, e.g. the keyword 'an' keeps 'Jane' but not 'ANNA'.
        var showList: MutableList<CrmSelectContactItem>
        if (TextUtils.isEmpty(inputKeyword)) {
            showList = recordList
        } else {
            showList = recordList.filter {
                it.name.contains(inputKeyword)
            } as MutableList<CrmSelectContactItem>
        }
        if (showList.size == 0) {
            mAdapter?.setEmptyView(MarketIngEmptyView(this))
        }
        mAdapter?.setNewInstance(showList)
    }

    private fun initListeners() {
        mDataBinding.llLeftSelectAll.click {

            // The new state is the opposite of the header's current isSelected, and it is applied
            // to every visible row.
            val select = !mDataBinding.ivLeftSelect.isSelected
            reset(select)
        }

        mDataBinding.llAddChildView.click {

            // Exactly one object type skips the picker and opens AddCrmObjectActivity with that
            // type; any other count, including zero, shows the type dialog.
            if (recordObjectTypeList.size == 1) {
                //直接跳转添加联系人页面
                val objectType = recordObjectTypeList[0]
                val bundle = Bundle()
                bundle.putString("objectApiKey", objectApiKey)
                bundle.putString("objectId", objectId)
                bundle.putLong("objectTypeId", objectType.id)
                bundle.putString("objectTypeName", objectType.name)
                bundle.putSerializable("userInfo", recordUserInfoData)
                bundle.putSerializable("addRelatedListParams", addRelatedListParams)
                startActivityForResult(this@CrmAddContactActivity, AddCrmObjectActivity.createIntent(this@CrmAddContactActivity, bundle), ADD_OBJECT_SUCCESS_REQUEST)
            } else {
                ShowCrmObjectTypeListDialog(this@CrmAddContactActivity, recordObjectTypeList) { objectType ->
                    ObjectTypeSelectAction(this@CrmAddContactActivity).invoke(objectType)
                }.setGravity(Gravity.BOTTOM).show()
            }
        }

        mDataBinding.topBar.tv_right.click {

            // Only rows in the adapter's current data are considered, so while a filter is active,
            // checked rows that are hidden are not submitted.
            val list = mAdapter?.data?.filter {
                it.isLeftSelect
            } ?: ArrayList()
            if (list.size > 0) {
                // Each checked contact becomes a map, e.g. rows A (main) and B give
                // [{infoContactId: A, mainContactFlag: 1}, {infoContactId: B, mainContactFlag:
                // 0}].
                val idList = list.map {
                    arrayMapOf("infoContactId" to it.id,
                            "mainContactFlag" to if (it.isRightSelect) 1 else 0)
                }
                val param = ArrayMap<String, Any>()
                param["contactList"] = idList
                param["infoCustomerId"] = infoCustomerId
                param["infoOpportunityId"] = infoOpportunityId
                param["objectId"] = parentObjectId
                mViewModel.sendEvent(CrmContract.Event.CrmSetContact(param))
            } else {
                toastRes(R.string.please_select_contact)
            }

        }
    }

    /**
     * Sets the header icon and every visible row's multi-select flag to isSelect, then redraws the
     * list.
     */
    fun reset(isSelect: Boolean) {
        if (isSelect) {
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_select_icon)
        } else {
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_unselect_icon)
        }

        mAdapter?.data?.forEach {
            it.isLeftSelect = isSelect
        }
        mDataBinding.ivLeftSelect.isSelected = isSelect
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Derives a three-state header from the checked rows: none checked shows unselected, all
     * checked shows selected, and anything else shows half; e.g. 1 of 3 rows checked gives the
     * half icon.
     */
    private fun showLeftSelect() {
        val list = mAdapter?.data?.filter {
            it.isLeftSelect
        }
        if (list?.size?:0 == 0) {
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_unselect_icon)
            mDataBinding.ivLeftSelect.isSelected = false
        } else if (mAdapter?.data != null && list?.size?:0 == mAdapter?.data?.size?:0) {
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_select_icon)
            mDataBinding.ivLeftSelect.isSelected = true
        } else {
            mDataBinding.ivLeftSelect.isSelected = false
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_half_select_icon)
        }
    }

    /**
     * This request code is shared with ObjectTypeSelectAction, so both launch paths are matched in
     * onActivityResult.
     */
    var ADD_OBJECT_SUCCESS_REQUEST = 0

    /** 对象分类数据 */
    private var recordObjectTypeList: MutableList<CrmObjectTypeItem> = mutableListOf()
    /**
     * 相关列表参数
     */
    var addRelatedListParams: AddRelatedListData? = null
    var recordUserInfoData: UserInfoByUserData? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for this request code with RESULT_OK and an add_object_success extra equal
        // to that same string; row checks are cleared first, then contacts are queried again.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == ADD_OBJECT_SUCCESS_REQUEST) {
            //添加成功
            if (TextUtils.equals(data?.getStringExtra("add_object_success"), "add_object_success")) {
                //重置列表数据
                reset(false)
                mViewModel.sendEvent(CrmContract.Event.CrmSelectContact(infoCustomerId, infoOpportunityId, objectId))
            }
        }
    }

}
