/*
 * Shows a list of CRM objects on top of BaseCrmListActivity and keeps it in step with the screens
 * it opens. The launch bundle fills the inherited object key, id, public flag, group, message
 * instance ids and the follow-up flag. onActivityResult then applies returned results by request
 * code. It refreshes the list after an add, a transfer or a filter change, patches one row in
 * place after an edit, and removes a row after a delete, claim, return or assign.
 */
package com.teltavia.leadscloud.crm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FilterDragFrozenData

/**
 * Crm 对象列表
 */
class CrmListActivity : BaseCrmListActivity() {

    companion object {
        private const val CRM_LIST_BUNDLE = "CRM_LIST_BUNDLE"

        /**
         * The intent is only built, not started; the caller launches it, and initIntentData reads
         * the bundle back under CRM_LIST_BUNDLE.
         */
        fun createIntent(context: Activity?, bundle: Bundle): Intent {
            return Intent(context, CrmListActivity::class.java).apply {
                putExtra(CRM_LIST_BUNDLE, bundle)
            }
        }
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        intent.getBundleExtra(CRM_LIST_BUNDLE)?.also {
            objectApiKey = it.getString("objectApiKey") ?: ""
            objectId = it.getString("objectId") ?: ""
            publicFlag = it.getString("publicFlag") ?: ""
            groupId = it.getString("groupId") ?: ""
            // The id list is replaced only when the array is present; clearing first keeps ids
            // from an earlier fill from mixing in.
            it.getLongArray("messInstanceIds")?.also { l ->
                messInstanceIds.clear()
                messInstanceIds.addAll(l.asList())
            }

            //是否点击了应跟进客户
            isClickFollowUpObjectFlag = it.getBoolean("isClickFollowUpObjectFlag", false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or results with no data are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) when (requestCode) {
            ADD_OBJECT_SUCCESS_REQUEST ->
                if (TextUtils.equals(data.getStringExtra("add_object_success"), "add_object_success")) {
                    mDataBinding.smartRefreshLayout.autoRefresh(100)
                }
            BIZ_OBJECT_INFO_REQUEST -> {
                val resultType = data.getStringExtra("resultType")
                when {
                    TextUtils.equals(resultType, "isSuccess") -> {
                        // Builds a partial update holding only the non-empty extras. ownerId and
                        // objectType are parsed to Long, so a non-numeric value throws
                        // NumberFormatException. For example, managerId "42" with everything else
                        // empty gives {"ownerId": 42L}.
                        val params: MutableMap<String, Any> = ArrayMap()
                        val id = data.getStringExtra("dataId") ?: ""
                        if (!TextUtils.isEmpty(id)) {
                            val ownerId = data.getStringExtra("managerId") ?: ""
                            val ownerName = data.getStringExtra("managerName") ?: ""
                            val objectType = data.getStringExtra("objectTypeId") ?: ""
                            val objectTypeName = data.getStringExtra("objectTypeName") ?: ""
                            val followStatus = data.getStringExtra("followStatus") ?: ""
                            val followStatusValue = data.getStringExtra("followStatus_value") ?: ""

                            if (!TextUtils.isEmpty(ownerId)) {
                                params["ownerId"] = ownerId.toLong()
                            }

                            if (!TextUtils.isEmpty(ownerName)) {
                                params["ownerId_value"] = ownerName
                            }

                            if (!TextUtils.isEmpty(objectType)) {
                                params["objectType"] = objectType.toLong()
                            }

                            if (!TextUtils.isEmpty(objectTypeName)) {
                                params["objectType_value"] = objectTypeName
                            }

                            if (!TextUtils.isEmpty(followStatus)) {
                                params["followStatus"] = followStatus
                            }

                            if (!TextUtils.isEmpty(followStatusValue)) {
                                params["followStatus_value"] = followStatusValue
                            }

                            // Nothing is patched when no field came back, leaving the row as it
                            // was.
                            if (params.size > 0) {
                                refreshAdapterItem(id, params)
                            }
                        }

                    }
                    TextUtils.equals(resultType, "delete") ||
                            TextUtils.equals(resultType, "claim") ||
                            TextUtils.equals(resultType, "doReturn") ||
                            TextUtils.equals(resultType, "assign") -> {
                        // The row is removed by dataId, and a success toast is shown for all four
                        // result types.
                        val dataId = data.getStringExtra("dataId") ?: ""
                        removeAdapterItem(dataId)
                        toastRes(R.string.option_successfully)
                    }
                    TextUtils.equals(resultType, "TransferBusiness") -> {
                        mDataBinding.smartRefreshLayout.autoRefresh(100)
                    }
                }
            }
            BIZ_OBJECT_FILTER_DRAG_REQUEST -> { //拖拽筛选条件
                val recordFilterDragFieldData = data.getSerializableExtra("recordFilterDragFieldData")
                // Nothing changes unless the result carries isOk=true.
                isSelectOk = data.getBooleanExtra("isOk", false)
                if (isSelectOk) {
                    (recordFilterDragFieldData as FilterDragFrozenData?)?.also {
                        this.recordFilterDragFieldData = it
                    }
                    (mViewModel.getCrmDragFilterParams(this.recordFilterDragFieldData)).also {
                        isShowFilterViewAndParam(it)
                    }
                    mDataBinding.smartRefreshLayout.autoRefresh(100) //刷新数据
                }
            }
        }
    }
}
