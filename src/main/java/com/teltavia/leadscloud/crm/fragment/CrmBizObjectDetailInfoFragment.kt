/*
 * Shows a business object's detail fields as a list, built from the modules and value map passed
 * to the constructor. initView builds the adapter first and then sets up listeners. Each module's
 * selected layout fields are flattened, in module order, into FrozenField items, and the value map
 * goes to the adapter with them.
 */
package com.teltavia.leadscloud.crm.fragment

import com.welmetix.ext.viewBinding
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.adapter.CrnBizObjectInfoAdapter
import com.teltavia.leadscloud.databinding.FragmentCrmBizObjectDetailInfoViewBinding

class CrmBizObjectDetailInfoFragment(val list: List<Module> = emptyList(), val dataMap: Map<String, Any?> = emptyMap()): CrmBizObjectInfoBaseFragment(
    R.layout.fragment_crm_biz_object_detail_info_view
){
    private val mDataBinding by viewBinding(FragmentCrmBizObjectDetailInfoViewBinding::bind)
   private var mAdapter: CrnBizObjectInfoAdapter? = null
    private fun initAdapter(){
        mDataBinding?.let { binding ->
            mAdapter = CrnBizObjectInfoAdapter()
            binding.recyclerView.run {
                addItemDecoration(LineItemDecoration(requireContext()))
                adapter = mAdapter
                // This local list shadows the constructor's list, so the loop below reaches the
                // property through this@CrmBizObjectDetailInfoFragment.
                val list = ArrayList<FrozenField>()
                this@CrmBizObjectDetailInfoFragment.list?.forEach {
                    it.layoutFieldDto?.selectedList?.forEach {
                        val fieldBean = FrozenField(it.apiKey)
                        // A field whose id is -99 gets dataType -99 whatever its own dataType is,
                        // while every other field keeps its own.
                        if (it.id == -99L) {
                            fieldBean.dataType = -99
                        } else {
                            fieldBean.dataType = it.dataType
                        }
                        fieldBean.referenceFieldDataType = it.referenceFieldDataType
                        fieldBean.name = it.name
                        fieldBean.id = it.id
                        list.add(fieldBean)
                    }
                }
                // The value map is set before the list, so it is already in place when the new
                // items are bound.
                mAdapter?.setDataMap(dataMap)
                mAdapter?.setNewInstance(list)
                // The list is empty when the constructor list is empty or when no module has
                // selected fields.
                if (list.size == 0) {
                    mAdapter?.setEmptyView(MarketIngEmptyView(requireActivity()))
                }
            }
        }
    }
    private fun initListeners(){
        // The pull gesture is disabled, and the listener below only calls initData, which does
        // nothing beyond super here.
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
        // 设置 刷新监听器
        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            initData()
        }
    }
    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        super.initObserver()
    }
}
