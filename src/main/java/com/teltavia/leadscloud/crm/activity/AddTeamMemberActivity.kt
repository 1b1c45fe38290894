/*
 * Runs the screen that adds team members to one record and sets their permission on that record
 * and on its related child objects. initIntentData reads the record ids from the nested bundle.
 * initData then asks CrmViewModel for the shared child objects, and the effect handler fills the
 * adapter with them. Members are chosen on SelectAccountStyle1Activity and come back through
 * onActivityResult, which drops the manager. Permission choices live in recordTopOptionId and in
 * each row's recordPermissionType. The top-bar action sends getSaveParams as a batch add, and when
 * it succeeds the screen returns RESULT_OK and closes.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.click
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.crm.permissionTypeToStrTips
import com.teltavia.leadscloud.crm.showPermissionDialog
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmTeamMemberAdapter
import com.teltavia.leadscloud.databinding.ActivityAddTeamMemberBinding
import com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import java.io.Serializable

class AddTeamMemberActivity : BaseBizActivity() {
    internal val mDataBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityAddTeamMemberBinding.inflate(activity.layoutInflater)
    }

    companion object {
        private const val BUNDLE = "BUNDLE"
        const val SELECT_MEMBER_REQUEST: Int = 1

        /**
         * Only builds the intent, so the caller must launch it. The bundle is stored under BUNDLE,
         * which is where initIntentData reads it back from.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, AddTeamMemberActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return intent
        }

        /**
         * Starts the screen through the fragment's startActivityForResult, so the result is
         * delivered to that fragment under the given requestCode.
         */
        fun createIntent(context: BaseBizFragment?, bundle: Bundle, requestCode: Int) {
            val intent = Intent(context?.requireContext(), AddTeamMemberActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            context?.startActivityForResult(intent, requestCode)
        }
    }


    private val mViewModel by viewModels<CrmViewModel>()

    internal lateinit var mAdapter: CrmTeamMemberAdapter

    /**
     * 上级权限ID
     */
    internal var recordTopOptionId: Int = 0
    private var objectId: String = ""
    private var dataId: String = ""
    private var parentObjectApiKey: String = ""
    private var parentObjectTypeId: String = ""
    /**
     * Stays -1 when the bundle has no managerId. The value is passed to the member picker and is
     * also used to filter the manager out of the returned members.
     */
    internal var managerId: Long = -1

    /**
     * The whole list is replaced each time the picker returns data. It is the only source of
     * memberIds in getSaveParams.
     */
    internal val selectAccounts = mutableListOf<EmailRecipientData>()


    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(BUNDLE)
        bundle?.apply {
            objectId = getString("objectId") ?: ""
            dataId = getString("dataId") ?: ""
            parentObjectApiKey = getString("objectApiKey") ?: ""
            parentObjectTypeId = getString("objectTypeId") ?: ""
            managerId = getLong("managerId", -1)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Both results hide the progress shown before their request, whether or not the call
        // succeeded. On failure the list keeps its old rows and the screen stays open.
        collectCommonEffect(this, mViewModel.effect, {
            when (it) {
                is CrmContract.Effect.ResultQuerySharedObjectList -> {
                    if (it.isSuccess) {
                        mAdapter.setNewInstance(it.list?.toMutableList())
                    }
                    hideProgress()
                }

                is CrmContract.Effect.ResultCrmBatchAddMembers -> {
                    if (it.isSuccess) {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                    hideProgress()
                }

                else -> {}
            }
            false
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    private fun initListeners() {
        // Saves whatever is selected at that moment. Nothing checks that any member or permission
        // was chosen first.
        mDataBinding.topBar.tv_right.click {
            showProgress()
            mViewModel.sendEvent(CrmContract.Event.CrmBatchAddMembers(getSaveParams()))
        }
        mDataBinding.cevAddMember.cs_parent.click {
            val bundle = Bundle()
            // The current selection is handed to the picker along with managerId.
            bundle.putSerializable("selectAccounts", selectAccounts as Serializable)
            bundle.putLong("managerId", managerId)
            SelectAccountStyle1Activity.createIntent(
                this@AddTeamMemberActivity,
                bundle,
                SELECT_MEMBER_REQUEST
            )
        }
        mDataBinding.cevPermission.cs_parent.click {
            showPermissionDialog(
                this@AddTeamMemberActivity,
                recordTopOptionId,
                PermissionSelectCallback(this@AddTeamMemberActivity)
            )
        }
        mDataBinding.llSelectAll.click {
            // The toggle reads ivSelect.isSelected, which the row handler also keeps up to date. A
            // half-selected state counts as not selected, so tapping it selects every row.
            val selected = !mDataBinding.ivSelect.isSelected
            if (selected) {
                mDataBinding.ivSelect.setImageResource(R.drawable.multi_select_icon)
            } else {
                mDataBinding.ivSelect.setImageResource(R.drawable.multi_unselect_icon)
            }
            mDataBinding.ivSelect.isSelected = selected
            mAdapter.data?.forEach {
                it.isSelect = selected
            }
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_left_select) {
                val item = mAdapter.data[position]
                item.isSelect = !item.isSelect
                // The header icon has three states. For example, with 3 rows: 0 selected shows
                // unselect, 3 shows select, and 2 shows half-select with isSelected set to false.
                val size = mAdapter.data?.filter { it.isSelect }?.size ?: 0
                if (size == 0) {
                    mDataBinding.ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                    mDataBinding.ivSelect.isSelected = false
                } else {
                    if (size == mAdapter.data.size) {
                        mDataBinding.ivSelect.setImageResource(R.drawable.multi_select_icon)
                        mDataBinding.ivSelect.isSelected = true
                    } else {
                        mDataBinding.ivSelect.isSelected = false
                        mDataBinding.ivSelect.setImageResource(R.drawable.multi_half_select_icon)
                    }
                }
                mAdapter.notifyItemChanged(position)
            } else if (view.id == R.id.ll_right_parent) {
                val item = mAdapter.data[position]
                showPermissionDialog(
                    this@AddTeamMemberActivity,
                    item.recordPermissionType,
                    { option ->
                        item.recordPermissionType = option?.optionId?.toInt() ?: 0
                        mAdapter.notifyItemChanged(position)
                    })
            }
        }
    }

    fun initAdapter() {
        // The label matches the starting recordTopOptionId of 0 until the dialog changes it.
        mDataBinding.cevPermission.tv_select.text = permissionTypeToStrTips(0)
        mAdapter = CrmTeamMemberAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                this@AddTeamMemberActivity
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or one without data is ignored, so the previous selection stays as it
        // was.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == SELECT_MEMBER_REQUEST) { // 选择成员页面返回
                val accounts =
                    data.getSerializableExtra("selectAccounts")
                if (accounts != null) {
                    // The list is cleared only when the extra is present, and only then is it
                    // refilled.
                    selectAccounts.clear()
                    (accounts as MutableList<EmailRecipientData>?)?.forEach {
                        // For example, if managerId is 7 and the picker returns users 7 and 9,
                        // only user 9 is kept.
                        if (it.targetUserId != managerId) { // 排除负责人
                            selectAccounts.add(it)
                        }
                    }
                    // Joins the names with commas and no trailing comma, so two members show as
                    // "A,B".
                    val buffer = StringBuffer()
                    selectAccounts.forEachIndexed { index, it ->
                        buffer.append(it.fullname)
                        if (index < selectAccounts.size - 1) {
                            buffer.append(",")
                        }
                    }
                    mDataBinding.cevAddMember.tv_select.text = buffer.toString()
                }
            }
        }
    }

    /**
     * Builds the batch-add request body. Each selected adapter row becomes one child entry holding
     * its own permissionType. childRelationShips is left out completely when no row is selected.
     * The top-level permissionType comes from recordTopOptionId.
     */
    internal fun getSaveParams(): MutableMap<String, Any> {
        val map = ArrayMap<String, Any>()
        val list = mutableListOf<Any>()
        mAdapter.data?.forEach {
            if (it.isSelect) {
                list.add(
                    arrayMapOf(
                        "objectApiKey" to it.objectApiKey,
                        "fieldId" to it.fieldId,
                        "permissionType" to it.recordPermissionType,
                    )
                )
            }
        }
        if (list.size > 0) {
            map["childRelationShips"] = list
        }
        map["infoObjectId"] = dataId
        val memberIds = mutableListOf<Long>()
        selectAccounts.forEach {
            memberIds.add(it.targetUserId)
        }
        map["memberIds"] = memberIds
        map["objectApiKey"] = parentObjectApiKey
        map["objectId"] = objectId
        map["objectTypeId"] = parentObjectTypeId
        map["permissionType"] = recordTopOptionId
        map["roleType"] = 2
        map["inheritanceType"] = 1
        return map
    }

    override fun initData() {
        super.initData()
        showProgress()
        // The progress shown here is hidden by the ResultQuerySharedObjectList branch in
        // initObserver.
        mViewModel.sendEvent(CrmContract.Event.QuerySharedObjectList(objectId, "1"))
    }

}
