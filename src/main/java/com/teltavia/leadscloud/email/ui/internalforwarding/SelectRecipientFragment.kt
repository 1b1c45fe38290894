/*
 * Shows one level of a recipient tree as a checkable list, with a horizontal breadcrumb row above
 * it. Each deeper level is a new copy of this fragment pushed by jumpItemChild, which passes the
 * breadcrumb names and the child list as arguments that onArgumentAction reads back. Ticking a row
 * sets the status on that row and on all of its sub-departments, then lets the activity-scoped
 * view model update the select-all row and the count. Tapping a breadcrumb pops back-stack entries
 * to return to that level.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.ext.FragmentViewBindingProperty
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.databinding.FragmentSelectRecipientLayoutBinding
import com.teltavia.leadscloud.email.adapter.SelectRecipientAdapter
import com.teltavia.leadscloud.email.adapter.SelectRecipientTopAdapter
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizFragment

/**
 * 邮件转发添加收件人
 */
class SelectRecipientFragment : BaseBizFragment(R.layout.fragment_select_recipient_layout) {

    private val mDataBinding: FragmentSelectRecipientLayoutBinding by FragmentViewBindingProperty { fragment ->
        FragmentSelectRecipientLayoutBinding.bind(fragment.requireView())
    }
    /**
     * Scoped to the activity, so every stacked level of this fragment shares one view model.
     */
    private val mViewModel by activityViewModels<EmailRecipientViewModel>()
    private var contentAdapter: SelectRecipientAdapter? = null
    private var topAdapter: SelectRecipientTopAdapter? = null
    /**
     * Breadcrumb names; the last entry is the level being shown, and initAdapter scrolls to it.
     */
    private val topList = ArrayList<String>()
    private var contentList: MutableList<EmailRecipientData>? = null
    private var beginTransaction: FragmentTransaction? = null

    override fun initView() {
        super.initView()
        initAdapter()

    }

    private fun changeCreateAllSelect() {
        mViewModel.notifyCustomAllItemView(contentAdapter?.data)
    }

    /**
     * Three cases: a type 0 select-all row sets every row at this level and all of their
     * descendants; any other type 0 row sets only itself and its subtree, then the select-all row
     * is recomputed; other types flip only themselves. Departments turn to CHOOSE_ALL from any
     * status other than CHOOSE_ALL, while other rows turn to CHOOSE_NONE from any status other
     * than CHOOSE_NONE.
     */
    private fun changeNodeCheckStatus(temp: EmailRecipientData) {
        if (temp.type == 0) {
            if (temp.isAllItemFlag) {
                if (temp.isSelectStatus == CHOOSE_ALL) {
                    selectAllChildData(contentAdapter?.data, CHOOSE_NONE)
                } else {
                    selectAllChildData(contentAdapter?.data, CHOOSE_ALL)
                }
            } else {
                if (temp.isSelectStatus == CHOOSE_ALL) {
                    selectCurrentItem(temp, CHOOSE_NONE)
                } else {
                    selectCurrentItem(temp, CHOOSE_ALL)
                }
                changeCreateAllSelect()
            }
        } else {
            if (temp.isSelectStatus == CHOOSE_NONE) {
                temp.isSelectStatus = CHOOSE_ALL
            } else {
                temp.isSelectStatus = CHOOSE_NONE
            }
            changeCreateAllSelect()
        }
        // The whole list is redrawn because one tap can change many rows.
        contentAdapter?.notifyDataSetChanged()
        // The view model calls run after the local status changes, so they see the new values.
        mViewModel.selectAllParentList(temp)
        mViewModel.recordSelectNum()
    }

    private fun initAdapter() {
        mDataBinding?.let {
            topAdapter = SelectRecipientTopAdapter()
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            mDataBinding.rvTop.layoutManager = layoutManager
            mDataBinding.rvTop.adapter = topAdapter
            topAdapter?.setOnItemClickListener { adapter, view, position ->
                jumpTopFragment(position)
            }
            topAdapter?.setNewInstance(topList)
            mDataBinding.rvTop.scrollToPosition(topList.size - 1)
            contentAdapter = SelectRecipientAdapter()
            mDataBinding.recyclerView.adapter = contentAdapter
            contentAdapter?.setNewInstance(contentList)
            // On a type 0 row that is not the select-all row, the row body drills down and the
            // check icon toggles. On any other row, both the body and the icon toggle.
            contentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val temp: EmailRecipientData = contentAdapter?.data?.get(position)!!
                val selectName: String? = temp.name
                when (view.id) {
                    R.id.ll_parent -> if (temp.type == 0) {
                        if (temp.isAllItemFlag) {
                            changeNodeCheckStatus(temp)
                        } else {
                            jumpItemChild(selectName, temp)
                        }
                    } else {
                        changeNodeCheckStatus(temp)
                    }
                    R.id.iv_select -> {
                        changeNodeCheckStatus(temp)
                    }
                }
            }
        }

    }

    private fun jumpTopFragment(position: Int) {
        // Example: with 3 back-stack entries, tapping breadcrumb 1 pops 2 of them. If position is
        // not less than the count, the loop pops nothing.
        val num: Int = (activity?.supportFragmentManager?.backStackEntryCount ?: 0) - position
        for (i in 0 until num) {
            activity?.supportFragmentManager?.popBackStack()
        }

    }

    private fun selectAllChildData(data: List<EmailRecipientData>?, selectType: Int) {
        data?.forEach {
            selectCurrentItem(it, selectType)
        }
    }

    /**
     * Recurses through subDepts, and recursion stops at null or empty lists. The status is set on
     * the node itself first.
     */
    private fun selectCurrentItem(tempData: EmailRecipientData, selectType: Int) {
        tempData.isSelectStatus = selectType
        if (tempData.subDepts != null && (tempData.subDepts?.size ?: 0) > 0) {
            selectAllChildData(tempData.subDepts, selectType)
        }
    }

    fun jumpItemChild(selectName: String?, item: EmailRecipientData) {
        beginTransaction = activity?.supportFragmentManager?.beginTransaction()
        val fragmentItem = SelectRecipientFragment()
        val bundle = Bundle()
        // The new name is appended to this fragment's own list, and that same list goes into the
        // bundle.
        topList.add(selectName ?: "")
        // The view model builds the child level's list from the tapped item. It is passed
        // serialized in the arguments.
        val temp = mViewModel.addFragment(item)
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", temp)
        fragmentItem.arguments = bundle
        // The new fragment is tagged with the department name. It is added to the back stack, so
        // pressing Back returns to this level.
        beginTransaction?.replace(R.id.fl_content, fragmentItem, selectName)
        beginTransaction?.addToBackStack("emailRecipient")
        beginTransaction?.commit()

    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        // This is null if the argument is absent, in which case the adapter receives a null list.
        contentList =
            arguments?.getSerializable("contentList") as MutableList<EmailRecipientData>?
        topList.clear()
        topList.addAll(arguments?.getStringArrayList("topList") ?: ArrayList())

    }

    override fun onResume() {
        super.onResume()
        // Before initAdapter runs, the adapter is null and the refresh is skipped. After that, the
        // select-all row is recomputed on every resume.
        if (contentAdapter!= null){
            changeCreateAllSelect()
            contentAdapter?.notifyDataSetChanged()
        }
    }
}
