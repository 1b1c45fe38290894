/*
 * Runs a screen that transfers one CRM record to another member and chooses which related-object
 * permissions go with it. Ids and the current owner come from the launch bundle. initData asks
 * CrmViewModel for the related modules, and the adapter shows them with two tick columns per row:
 * left means the row is transferred, right means it is kept. Header ticks, the count label and row
 * flags are kept in step by the click handlers and the showLeftSelect and showRightSelect helpers.
 * Picking a member fills selectUser, the top-bar button sends getSaveParams, and on success the
 * chosen member is returned with RESULT_OK and the screen closes.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welmetix.base.BaseActivity
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmTransferMiddlePageAdapter
import com.teltavia.leadscloud.databinding.ActivityTransferMiddlePageBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment

class TransferMiddlePageActivity : BaseBizActivity() {
    private val mDataBinding by viewBindingActivity { ActivityTransferMiddlePageBinding.inflate(it.layoutInflater) }
    private val mViewModel: CrmViewModel by viewModels()

    /** 对象地址 */
    private var objectId = ""

    /** 当前记录的id */
    private var dataId = ""

    /** 关联父对象地址 */
    private var parentObjectApiKey = ""

    /** 关联父对象地址id */
    private var parentObjectTypeId = ""

    /**
     * Current owner id, forwarded to the member picker; stays empty when the bundle lacks it.
     */
    var managerId = ""

    /**
     * Current owner name, inserted into the keep-team-member labels by initAttrMemberView.
     */
    private var managerName = ""

    /** 转移到那个人 */
    var selectUser: DepartmentUserItem? = null

    /** 是否保留原负责人 */
    var isEnableSaveAttrMember = false

    /** 记录转移后拥有客户权限 */
    private var recordTopOptionId = 0
    /**
     * Assigned only in initAdapter, so initListeners and every later access depend on initAdapter
     * having run first.
     */
    lateinit var mAdapter: CrmTransferMiddlePageAdapter

    companion object {
        /**
         * Extra key read by initIntentData; both createIntent overloads write the same literal
         * "BUNDLE", so the two must stay equal.
         */
        private const val BUNDLE = "BUNDLE"
        /**
         * Request code for the member picker, matched in onActivityResult to accept the returned
         * user.
         */
        const val SELECT_MEMBER_REQUEST = 1

        /**
         * Only builds the intent; the caller decides how to start it.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent = Intent(
            context,
            TransferMiddlePageActivity::class.java
        ).apply {
            putExtra("BUNDLE", bundle)
        }

        /**
         * Starts through the fragment, so the transfer result is delivered to that fragment's
         * onActivityResult with the given requestCode.
         */
        fun createIntent(context: BaseBizFragment?, bundle: Bundle, requestCode: Int) {
            val intent = Intent(
                context?.requireContext(),
                TransferMiddlePageActivity::class.java
            )
            intent.putExtra("BUNDLE", bundle)
            context?.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayout(): Any = mDataBinding.root

    fun initAdapter() {
        this.mAdapter = CrmTransferMiddlePageAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Progress shown here is hidden when ResultLayoutModuleList arrives, whether or not it
     * succeeded.
     */
    override fun initData() {
        super.initData()
        showProgress()
        mViewModel.sendEvent(CrmContract.Event.GetLayoutModuleList(objectId))
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Every field keeps its empty default when the bundle or a key is missing.
        val bundle = intent.getBundleExtra(BUNDLE)
        bundle?.run {
            objectId = getString("objectId") ?: ""
            dataId = getString("dataId") ?: ""
            parentObjectApiKey = getString("objectApiKey") ?: ""
            parentObjectTypeId = getString("objectTypeId") ?: ""
            managerId = getString("managerId") ?: ""
            managerName = getString("managerName") ?: ""
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultLayoutModuleList -> {
                    // On failure the list keeps its previous contents; only the progress is
                    // cleared.
                    if (it.isSuccess) {
                        mAdapter.setNewInstance(it.objectList?.toMutableList())
                    }
                    hideProgress()
                }
                is CrmContract.Effect.ResultCrmTransferBusinessObject -> {
                    // A failed transfer leaves the screen open; a successful one hands the picked
                    // member's id and name back so the caller can show the new owner.
                    if (it.isSuccess) {
                        val data = Intent()
                        data.putExtra("resultType", "TransferBusiness")
                        data.putExtra("managerId", selectUser?.id)
                        data.putExtra("managerName", selectUser?.name)
                        setResult(RESULT_OK, data)
                        finish()
                        toastRes(R.string.option_successfully)
                    }
                    hideProgress()
                }
                else -> {}
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // "lead" gets the lead title; "customer" and any other key fall back to the customer
        // title.
        mDataBinding.topBar.setTitle(
            when {
                parentObjectApiKey == "customer" -> {
                    id2String(R.string.transfer_customer)
                }

                parentObjectApiKey == "lead" -> {
                    id2String(R.string.transfer_lead)
                }

                else -> {
                    id2String(R.string.transfer_customer)
                }
            }
        )
        // initAdapter must come before initListeners, which registers a child-click listener on
        // mAdapter.
        initAdapter()
        initListeners()
        isCustomerView()
    }

    /**
     * Puts the right column into its disabled state, matching isEnableSaveAttrMember starting
     * false; the count starts at "0".
     */
    private fun initAttrMemberView() {
        mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_select_enable_icon)
        mDataBinding.ivRightSelect.isSelected = false
        mDataBinding.llRightSelectAll.isEnabled = false
        mDataBinding.tvHasSelect.text = id2String(R.string.transfer_related_object_see_permission_tips, "0")
        mDataBinding.tvSaveAttrmember.text = id2String(R.string.save_team_member_and_viewable_permissions, managerName)
        mDataBinding.tvRightBiz.text = id2String(R.string.save_team_member_tpis, managerName)
    }

    private fun initListeners() {
        // each click listener ignores clicks within 230 ms of the previous one
        mDataBinding.llSaveAttrmember.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // Flipping keep-original-owner also sets ivSaveAttrmember, whose selected state
                // getSaveParams sends as isReserve.
                isEnableSaveAttrMember = !isEnableSaveAttrMember
                mDataBinding.ivSaveAttrmember.isSelected = isEnableSaveAttrMember
                if (!isEnableSaveAttrMember) {
                    mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_select_enable_icon)
                    mDataBinding.ivRightSelect.isSelected = false
                    mDataBinding.llRightSelectAll.isEnabled = false
                } else {
                    mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_unselect_icon)
                    mDataBinding.ivRightSelect.isSelected = false
                    mDataBinding.llRightSelectAll.isEnabled = true
                }
                // Clears every row's right tick and sets isRightEnable to the new flag, so
                // right-column row clicks only take effect while the option is on.
                mAdapter.data?.forEach {
                    it.isRightSelect = false
                    it.isRightEnable = isEnableSaveAttrMember
                }
                mAdapter.notifyDataSetChanged()
            }
        })
        mDataBinding.topBar.tv_right.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // Progress is hidden when ResultCrmTransferBusinessObject arrives; no member check
                // is made here, see memberId in getSaveParams.
                showProgress()
                mViewModel.sendEvent(CrmContract.Event.CrmTransferBusinessObject(getSaveParams()))
            }
        })
        mDataBinding.cevAddMember.cs_parent.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // Passes the current owner and the current choice to the picker; its answer comes
                // back through onActivityResult under SELECT_MEMBER_REQUEST.
                val intent = Intent(this@TransferMiddlePageActivity, CustomerSalesListActivity::class.java)
                intent.putExtra("managerId", managerId)
                intent.putExtra("selectUserId", selectUser?.id)
                intent.putExtra("textTitle", id2String(R.string.head))
                startActivityForResult(intent, SELECT_MEMBER_REQUEST)
            }
        })
        mDataBinding.llLeftSelectAll.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // The new state is the inverse of the header's selected flag. Selecting all ticks
                // only the left column; deselecting clears left and right on every row, since a
                // row cannot be kept without being transferred.
                val allSelect = !mDataBinding.ivLeftSelect.isSelected
                if (allSelect) {
                    mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_select_icon)
                    mAdapter.data?.forEach {
                        it.isLeftSelect = allSelect
                    }
                } else {
                    mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_unselect_icon)
                    mDataBinding.ivRightSelect.isSelected = allSelect
                    mAdapter.data?.forEach {
                        it.isLeftSelect = allSelect
                        it.isRightSelect = allSelect
                    }
                }
                showHasSelect()
                mDataBinding.ivLeftSelect.isSelected = allSelect
                mAdapter.notifyDataSetChanged()
            }
        })
        mDataBinding.llRightSelectAll.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // Selecting all on the right also ticks all left flags and the left header,
                // because a kept row must be transferred. Deselecting clears only right flags, so
                // the left count is unchanged and showHasSelect runs only in the select branch.
                val allSelect = !mDataBinding.ivRightSelect.isSelected
                if (allSelect) {
                    mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_select_icon)
                    mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_select_icon)
                    mDataBinding.ivLeftSelect.isSelected = allSelect
                    mAdapter.data?.forEach {
                        it.isLeftSelect = allSelect
                        it.isRightSelect = allSelect
                    }
                    showHasSelect()
                } else {
                    mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_unselect_icon)
                    mAdapter.data?.forEach {
                        it.isRightSelect = allSelect
                    }
                }
                mDataBinding.ivRightSelect.isSelected = allSelect
                mAdapter.notifyDataSetChanged()
            }
        })
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Unticking left also clears that row's right tick; the count and both header
                // icons are then recomputed from all rows.
                if (view.id == R.id.ll_left_select) {
                    val module = mAdapter.data[position]
                    module.isLeftSelect = !module.isLeftSelect
                    if (!module.isLeftSelect) {
                        module.isRightSelect = module.isLeftSelect
                    }
                    showHasSelect()
                    showLeftSelect()
                    showRightSelect()
                    mAdapter.notifyItemChanged(position)
                } else if (view.id == R.id.ll_right_select) {
                    val module = mAdapter.data[position]
                    // Ignored unless isRightEnable is true; ticking right also ticks left, keeping
                    // every right-ticked row inside the transferred set.
                    if (module.isRightEnable) {
                        module.isRightSelect = !module.isRightSelect
                        if (module.isRightSelect) {
                            module.isLeftSelect = module.isRightSelect
                        }
                        showHasSelect()
                        showLeftSelect()
                        showRightSelect()
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
        })
        initAttrMemberView()

    }

    private fun isCustomerView() {
        // The count label and module list are shown only for "customer"; other object types hide
        // them.
        mDataBinding.tvHasSelect.visibility = if (TextUtils.equals(parentObjectApiKey, "customer")) View.VISIBLE else View.GONE
        mDataBinding.llSelectObject.visibility = if (TextUtils.equals(parentObjectApiKey, "customer")) View.VISIBLE else View.GONE
    }

    fun showHasSelect() {
        // Counts left-ticked rows; a null list counts as 0.
        var list = mAdapter.data?.filter { it.isLeftSelect }
        mDataBinding.tvHasSelect.text = id2String(R.string.transfer_related_object_see_permission_tips, (list?.size ?: 0).toString())
    }

    /**
     * Three states from the count of left-ticked rows. With 5 rows: 0 gives unticked, 5 gives
     * ticked, 2 gives the half icon with isSelected false, so the next header click selects all.
     * An empty list hits the first branch.
     */
    private fun showLeftSelect() {
        var list = mAdapter.data?.filter { it.isLeftSelect }
        if ((list?.size ?: 0) == 0) {
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_unselect_icon)
            mDataBinding.ivLeftSelect.isSelected = false
        } else if ((list?.size ?: 0) == mAdapter.data.size) {
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_select_icon)
            mDataBinding.ivLeftSelect.isSelected = true
        } else {
            mDataBinding.ivLeftSelect.isSelected = false
            mDataBinding.ivLeftSelect.setImageResource(R.drawable.multi_half_select_icon)
        }
    }

    /**
     * Same three-state rule applied to right ticks, driving the right header icon and its selected
     * flag.
     */
    private fun showRightSelect() {
        var list = mAdapter.data?.filter { it.isRightSelect }
        if ((list?.size ?: 0) == 0) {
            mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_unselect_icon)
            mDataBinding.ivRightSelect.isSelected = false
        } else if ((list?.size ?: 0) == mAdapter.data.size) {
            mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_select_icon)
            mDataBinding.ivRightSelect.isSelected = true
        } else {
            mDataBinding.ivRightSelect.isSelected = false
            mDataBinding.ivRightSelect.setImageResource(R.drawable.multi_half_select_icon)
        }
    }

    /**
     * Adds one entry per left-ticked row, whose isReserve is that row's right tick. With 3 rows
     * where rows 1 and 3 are left-ticked and row 3 is also right-ticked, the list holds two
     * entries and only the second has isReserve true.
     */
    internal fun getSaveParams(): Map<String, Any> {
        val params = ArrayMap<String, Any>()
        val transferSelectApiKeyParams = ArrayList<ArrayMap<String, Any>>()
        mAdapter.data?.forEach {
            if (it.isLeftSelect) {
                transferSelectApiKeyParams.add(
                    arrayMapOf(
                        "fieldId" to it.fieldId,
                        "objectApiKey" to it.childObjectApiKey,
                        "permissionType" to it.recordPermissionType,
                        "isReserve" to it.isRightSelect
                    )
                )
            }
        }
        // With nothing ticked, the key is left out entirely rather than sent as an empty list.
        if (transferSelectApiKeyParams.size > 0) {
            params["transferSelectApiKeyParams"] = transferSelectApiKeyParams
        }
        params["infoObjectId"] = dataId
        // 保留原负责人
        params["isReserve"] = mDataBinding.ivSaveAttrmember.isSelected
        // With no member picked, 0L is sent.
        params["memberId"] = selectUser?.id ?: 0L
        params["objApiKey"] = parentObjectApiKey
        params["objectId"] = objectId
        params["objectTypeId"] = parentObjectTypeId
        // 记录转移后成员权限
        params["permissionType"] = recordTopOptionId
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing intent leaves the previous selectUser and label untouched.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == SELECT_MEMBER_REQUEST) {
                val serializableExtra = data.getSerializableExtra("selectUser")
                serializableExtra?.let {
                    // The safe cast turns a value that is not a DepartmentUserItem into null,
                    // which also clears the label text.
                    selectUser = serializableExtra as? DepartmentUserItem
                    mDataBinding.cevAddMember.tv_select.text = selectUser?.name
                }
            }
        }
    }
}
