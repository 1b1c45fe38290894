/*
 * Shows one folder level of a database file tree, with a horizontal row of folder names on top and
 * the level's items listed below. Opening a folder pushes a new instance of this fragment onto the
 * activity back stack. The new instance gets the extended name row and the child items from the
 * shared view model through arguments, and tapping a name pops entries off the stack. When
 * isFileLib is "10", tapping a file sends an AddFileLib event; otherwise taps toggle selection,
 * cascade into folders, then have the view model update parents and the selected count.
 */
package com.teltavia.leadscloud.email.ui.databasefile

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.dp
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.databinding.FragmentSelectDatabaseLayoutBinding
import com.teltavia.leadscloud.email.adapter.SelectDatabaseFileAdapter
import com.teltavia.leadscloud.email.adapter.SelectRecipientTopAdapter
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileContract
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileViewModel
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

/**
 * 邮件-选择资料库文件页面
 */
class SelectEmailDatabaseFileFragment(var isFileLib:String = "") : BaseBizFragment(
    R.layout.fragment_select_database_layout
) {

    private val mDataBinding by viewBindingFragment<FragmentSelectDatabaseLayoutBinding>()
    /**
     * Scoped to the activity, so every nested instance of this fragment shares one view model.
     */
    private val mViewModel by activityViewModels<EmailDatabaseFileViewModel>()

    private var beginTransaction: FragmentTransaction?=null

    private var topAdapter: SelectRecipientTopAdapter? = null
    private var contentAdapter: SelectDatabaseFileAdapter? = null

    /**
     * Names of the folders opened to reach this level, rebuilt from the "topList" argument in
     * onArgumentAction.
     */
    private var topList: ArrayList<String> = ArrayList()
    /**
     * Stays null when the fragment has no "contentList" argument.
     */
    private var contentList: MutableList<EmailDatabaseFileItem>? = null


    override fun initView() {
        super.initView()
        initAdapter()
    }

    private fun initAdapter() {
        mDataBinding?.let {
            topAdapter = SelectRecipientTopAdapter()
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            it.rvTop.layoutManager = linearLayoutManager
            it.rvTop.adapter = topAdapter
            topAdapter?.setOnItemClickListener { _, _, position ->
                jumpTopFragment(position)
            }
            topAdapter?.setNewInstance(topList)
            // Scrolls to the last name so the current folder stays visible in the horizontal row.
            it.rvTop.scrollToPosition(topList.size - 1)

            contentAdapter = SelectDatabaseFileAdapter(isFileLib)
            it.recyclerView.adapter = contentAdapter
            it.recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    requireActivity(), 16.dp, 16.dp
                )
            )
            contentAdapter?.setNewInstance(contentList)
            contentAdapter?.setOnItemChildClickListener { adapter, view, position ->

                val item = contentAdapter?.data?.get(position) as EmailDatabaseFileItem
                // In mode "10" only cs_parent taps are handled; there is no checkbox handling, and
                // files are previewed instead of selected.
                if (isFileLib=="10"){
                    when (view.id) {
                        R.id.cs_parent -> {
                            val child = item.filename
                            if (item.isFolder == 1) {
                                jumpItemChild(child, item)
                            }else{
                                clickItemParams(item)
                                BuriedPoint.event("databaseFile", "应用中心-工具栏-预览资料库文件")
                            }
                        }

                    }
                }else{
                    when (view.id) {
                        R.id.cs_parent -> {
                            val child = item.filename
                            if (item.isFolder == 1) {
                                jumpItemChild(child, item)
                            } else {
                                changeNodeCheckStatus(item)
                            }
                        }
                        R.id.iv_select -> {
                            changeNodeCheckStatus(item)
                        }
                    }
                }
            }
        }
    }

    //跳转到相应的文件夹目录列表
    private fun jumpTopFragment(position: Int) {
        // Pops backStackEntryCount minus position entries; for example, with 3 entries, tapping
        // position 1 pops 2 and leaves 1.
        val backStackEntryCount: Int = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        for (i in 0 until backStackEntryCount - position) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    fun jumpItemChild(selectName: String?, item: EmailDatabaseFileItem) {
        beginTransaction = activity?.supportFragmentManager?.beginTransaction()
        val databaseFileFragment = SelectEmailDatabaseFileFragment(isFileLib)
        val bundle = Bundle()
        // The same list object is shown in this instance's top adapter and goes into the child's
        // bundle, so the new name is appended here as well.
        topList.add(selectName ?: "")
        // The view model supplies the item list for the child level, which the child reads back as
        // "contentList".
        val list = mViewModel.addFragment(item)
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", list)
        databaseFileFragment.arguments = bundle
        // The folder name is used as the fragment tag.
        beginTransaction?.replace(R.id.fl_content, databaseFileFragment, selectName)
        // Each opened folder adds one back stack entry, which is what jumpTopFragment counts when
        // it pops.
        beginTransaction?.addToBackStack("emailDatabase")
        beginTransaction?.commit()
    }

    override fun onArgumentAction(arg: Bundle?) {
        super.onArgumentAction(arg)
        contentList = arguments?.getSerializable("contentList") as MutableList<EmailDatabaseFileItem>?
        topList.clear()
        val arrayList = arguments?.getStringArrayList("topList")
        if (arrayList != null) {
            topList.addAll(arrayList)
        }
    }

    override fun onResume() {
        super.onResume()

        // Redraws the rows when this level is shown again, so selection changes made on a deeper
        // level appear here.
        contentAdapter?.notifyDataSetChanged()
    }

    //改变选择的状态
    private fun changeNodeCheckStatus(item: EmailDatabaseFileItem) {
        // A folder that is fully selected becomes unselected, and a folder in any other state
        // becomes fully selected. A file turns selected only from CHOOSE_NONE; any other status
        // clears it.
        if (item.isFolder == 1) {
            if (item.isSelectStatus == CHOOSE_ALL) {
                selectCurrentItem(item, CHOOSE_NONE)
            } else {
                selectCurrentItem(item, CHOOSE_ALL)
            }
        } else {
            if (item.isSelectStatus == CHOOSE_NONE) {
                item.isSelectStatus = CHOOSE_ALL
            } else {
                item.isSelectStatus = CHOOSE_NONE
            }
        }
        contentAdapter?.notifyDataSetChanged()
        // Runs after the item and its children are updated, so the parents are recomputed from the
        // new child states before the count is recorded.
        mViewModel.selectAllParentList(item)

        mViewModel.recordSelectNum()
    }

    private fun selectAllChildData(list: List<EmailDatabaseFileItem>?, isSelect: Int) {
        if (list != null) {
            for (item in list) {
                selectCurrentItem(item, isSelect)
            }
        }
    }


    /**
     * Recurses through childList, setting every descendant to the same status.
     */
    private fun selectCurrentItem(item: EmailDatabaseFileItem, isSelect: Int) {
        item.isSelectStatus = isSelect
        if (item.childList != null && (item.childList?.size ?: 0) > 0) {
            selectAllChildData(item.childList, isSelect)
        }
    }

    private fun clickItemParams(item: EmailDatabaseFileItem) {
        val linkParams = mViewModel.isFileLibClickItemParams(item)
        // An empty result sends no event.
        if (linkParams.isNotEmpty()){
            mViewModel.sendEvent(EmailDatabaseFileContract.Event.AddFileLib(linkParams))
        }

    }



}
