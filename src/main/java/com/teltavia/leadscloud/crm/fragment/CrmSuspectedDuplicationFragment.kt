/*
 * Shows a list of records that may be duplicates, built from the SuspectedDuplicationItem passed
 * to the constructor. initView turns each data entry into a map with GsonUtil and picks up to six
 * columns from the item's layout, with the name field first. It hands both to a CrmListAdapter.
 * Tapping a row's ll_parent shows progress and sends a QueryDetailPermission event to
 * CrmViewModel. initObserver receives the resulting effect, opens CrmBizObjectInfoActivity on
 * success and hides the progress in every case.
 */
package com.teltavia.leadscloud.crm.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welmetix.ext.FragmentViewBindingProperty
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.startActivity as startActivityExt
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.HeaderAllField
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationItem
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmListAdapter
import com.teltavia.leadscloud.crm.getColumnId
import com.teltavia.leadscloud.crm.getColumnObjectApiKey
import com.teltavia.leadscloud.crm.getColumnObjectId
import com.teltavia.leadscloud.crm.getColumnObjectTypeId
import com.teltavia.leadscloud.crm.getColumnPublicFlag
import com.teltavia.leadscloud.databinding.FragmentCrmSuspectedDuplicationViewBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every parameter has a default, so the class also has a no-argument constructor; a fragment that
 * the system re-creates this way gets the default item, not the one passed in originally.
 */
class CrmSuspectedDuplicationFragment(val item: SuspectedDuplicationItem = SuspectedDuplicationItem(0, emptyList())) :
    BaseBizFragment(R.layout.fragment_crm_suspected_duplication_view) {

    /**
     * The binding comes from requireView(), so it can only be read once the fragment's view
     * exists.
     */
    private val mDataBinding: FragmentCrmSuspectedDuplicationViewBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentCrmSuspectedDuplicationViewBinding.bind(fragment.requireView())
    }

    private val mViewModel: CrmViewModel by viewModels()

    private var crmListAdapter: CrmListAdapter? = null

    override fun initObserver() {
        super.initObserver()
        safeViewLifecycleScope.launch {
            // collectLatest cancels handling of an earlier effect when a newer one arrives.
            mViewModel.effect.collectLatest {
                when(it) {
                    is CrmContract.Effect.ResultQueryDetailPermission -> {
                        if (it.isSuccess) {
                            requireContext().startActivityExt(CrmBizObjectInfoActivity.createIntent(baseActivity, it.bundle))
                        }
                        // This runs whether or not the check succeeded, ending the progress shown
                        // in the row click handler.
                        hideProgress()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        crmListAdapter = CrmListAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireActivity()))
        mDataBinding.recyclerView.adapter = crmListAdapter


        val frozenFieldsMap = linkedMapOf<String, FrozenField>() // 必须保证有序
        val dataMaps = arrayListOf<Map<String, Any?>>()
        item?.let {
            // Each entry goes through a JSON round trip into a map; the !! throws if the
            // conversion returns null.
            it.datas?.forEach { data ->
                dataMaps.add(GsonUtil.GsonBuildToMaps(data)!!)
            }
        }
        // Missing layout info gives an empty field list, which means no columns.
        val allFiled = item.layoutInfoDto?.layoutFieldInfoList?.selectedList ?: arrayListOf()
        val nameField = allFiled.filter {
            TextUtils.equals(it.apiKey, "name")
        }
        // The name field is inserted first, so it leads the column order whatever its position in
        // the selected list.
        if (nameField.size > 0) {
            val headerAllField = nameField[0]
            if (!frozenFieldsMap.containsKey(headerAllField.apiKey)) {
                frozenFieldsMap[headerAllField.apiKey] = FrozenField(headerAllField.apiKey).apply {
                    dataType = headerAllField.dataType
                    referenceFieldDataType = headerAllField.referenceFieldDataType
                    name = headerAllField.name
                    enableFlag = headerAllField.enableFlag
                }
            }
        }
        allFiled.forEach {
            // Fills up to six columns in layout order, with name counted, and skips apiKeys
            // already present. Example: for [phone, name, a, b, c, d, e] the order is name, phone,
            // a, b, c, d, and e is dropped.
            if (frozenFieldsMap.size < 6 && !frozenFieldsMap.containsKey(it.apiKey)) {
                frozenFieldsMap[it.apiKey] = FrozenField(it.apiKey).apply {
                    dataType = it.dataType
                    referenceFieldDataType = it.referenceFieldDataType
                    name = it.name
                    enableFlag = it.enableFlag
                }
            }
        }
        crmListAdapter?.setRecordFrozenFieldsMap(frozenFieldsMap, false)

        // The empty view is attached only when there are no records.
        if (dataMaps.size == 0) {
            crmListAdapter?.setEmptyView(
                MarketIngEmptyView(
                    requireActivity()
                )
            )
        }
        crmListAdapter?.setNewInstance(dataMaps)

        crmListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_parent -> {
                    showProgress("", false)
                    // The row map is read from the adapter's current data at the clicked position.
                    val objectMap = crmListAdapter?.data?.get(position)
                    objectMap?.let {
                        val publicFlag =
                            getColumnPublicFlag(it)
                        val id = getColumnId(it)
                        val apiKey = getColumnObjectApiKey(it)
                        val objectTypeId = getColumnObjectTypeId(it)
                        val objectId = getColumnObjectId(it)

                        // Ids are stored as strings under the keys the detail screen reads from
                        // its arguments.
                        val args = Bundle()
                        args.putString("dataId", id.toString())
                        args.putString("objectApiKey", apiKey)
                        args.putString("objectId", objectId.toString())
                        args.putString(
                            "objectTypeId", objectTypeId.toString()
                        )
                        // The result comes back as ResultQueryDetailPermission in initObserver,
                        // which launches the detail activity with the effect's bundle.
                        mViewModel.sendEvent(
                            CrmContract.Event.QueryDetailPermission(
                                args, id.toString(), apiKey, publicFlag
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
