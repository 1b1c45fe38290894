/*
 * Shows a bottom dialog with a department tree from which the user picks one department or
 * several. It reads the preselected id or ids from the bundle and asks CrmViewModel for the
 * department-user tree. When the result arrives, it gives every item a depth, turns the tree into
 * nested SelectDepartmentNode objects with preselected items marked, and builds
 * SelectDepartmentAdapter with the deepest level found. In single mode a tap closes the dialog and
 * reports that node; in multi mode taps toggle selection and the confirm button reports the
 * selection. Results are collected only when the context is a BaseBizActivity; collection is
 * cancelled in onStop and restarted in onStart.
 */
package com.teltavia.leadscloud.crm.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.LoadingBaseDialog
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.SelectDepartmentNode
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.config.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SelectDepartmentDialog(mContext: Context, var bundle:Bundle,var isSingle:Boolean = true,val listener: (MutableList<SelectDepartmentNode>) -> Unit):
    LoadingBaseDialog(mContext,
    R.style.bottom_input_dialog,R.style.TranslateBottom){

    /**
     * Preselected id in single mode; a negative value read from the bundle is stored as 0.
     */
    private var deptId:Long = 0
    /**
     * Preselected ids in multi mode, parsed from a JSON array string under the key "deptIds".
     */
    private val deptIds:ArrayList<Long> = arrayListOf()
    private var ivClose: ImageView ?=null
    private var tvTopTitle: TextView ?=null
    private var tv_ok: AppCompatTextView ?=null
    private var recyclerView: RecyclerView ?=null
    private var model: CrmViewModel? = null
    /**
     * Largest depth seen by changeChildList; it only grows and is never reset between results.
     */
    private var maxDeep = 0
    /**
     * Handle of the effect collection, so onStop can cancel it and onStart can tell whether to
     * relaunch it.
     */
    private var observerJob: Job? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_department_view
    }

    override fun initView(view: View?) {
        view?.let {
            recyclerView = view.findViewById(R.id.recycler_view)
            ivClose = view.findViewById(R.id.iv_close)
            tvTopTitle = view.findViewById(R.id.tv_top_title)
            // Uses the bundle's "title" if present, otherwise the default select-department
            // string.
            tvTopTitle?.text = bundle.getString("title")?:id2String(R.string.select_department)
            ivClose?.setOnClickListener { dismiss() }
            tv_ok = view.findViewById(R.id.tv_ok)
            // The confirm button is shown only in multi mode, because single mode returns on the
            // first tap.
            tv_ok?.visibility = if (isSingle) View.GONE else View.VISIBLE
            // 230 is the window in milliseconds within which repeated confirm clicks are ignored.
            tv_ok?.setOnClickListener(SubmitClickListener(230,this))
        }
        initData()
    }
    
    private fun initData(){
        if (isSingle){
            deptId = bundle.getLong("deptId")
            if (deptId < 0) deptId = 0
        }else{
            val deptIdsStr:String = bundle.getString("deptIds") ?: ""
            if (!TextUtils.isEmpty(deptIdsStr)){
                try {
                    // If parsing throws, the exception is only printed and deptIds stays as it
                    // was, so nothing is preselected.
                    val list = GsonUtil.jsonToList(deptIdsStr,Long::class.java)
                    deptIds.clear()
                    deptIds.addAll(list)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
        model = CrmViewModel()
        model!!.sendEvent(CrmContract.Event.DepartmentUserTree("1"))
        // The progress view is shown only for a BaseBizActivity, the same case in which the
        // observer runs and hides it again.
        if (mContext is BaseBizActivity) showProgress("")
        initObserver()
    }

    override fun onStart() {
        super.onStart()
        // Relaunches only when a job exists and is no longer active, as after onStop; a null job
        // is left alone.
        if (observerJob?.isActive == false) initObserver()
    }

    override fun onStop() {
        observerJob?.cancel()
        super.onStop()
    }

    private fun initObserver() {
        if (mContext is BaseBizActivity){
            val baseActivity = mContext as BaseBizActivity
            observerJob = baseActivity.lifecycleScope.launchWhenCreated {
                // distinctUntilChanged drops an effect equal to the previous one, and
                // collectLatest cancels handling of an older effect once a newer one arrives.
                model?.effect?.distinctUntilChanged()?.collectLatest { effect ->
                    if (effect is CrmContract.Effect.ResultDepartmentUserTree){
                        if (effect.isSuccess){
                            val list: MutableList<BaseNode> = mutableListOf()
                            launch {
                                io {
                                    // Depths must be set before changeChildList, which reads them
                                    // to build the nodes and update maxDeep.
                                    computeDeep(effect.list)
                                    list.addAll(changeChildList(effect.list))
                                }
                                main {
                                    initAdapter(list)
                                }
                            }
                        }else{
                            // A failed request still builds an adapter, with an empty list, so the
                            // empty view is shown.
                            initAdapter(mutableListOf())
                        }
                        hideProgress("")
                    }
                }
            }
        }
    }

    /**
     * Internal so that SubmitClickListener can read the adapter's data when collecting the
     * selection.
     */
    internal var mAdapter: SelectDepartmentAdapter ?= null

    /**
     * Top-level items get depth 0 and their descendants count up from 1; for example, root A →
     * child B → grandchild C gives 0, 1, 2.
     */
    private fun computeDeep(list: List<DepartmentUserItem>?){
        if(list != null){
            list.forEach {
                it.deep = 0
                if (it.list?.size?:0 > 0){
                    computeChildDeep(it.list,1)
                }
            }
        }
    }

    /**
     * Recursive: every item in the list gets recordDeep, and its children get one more.
     */
    private fun computeChildDeep(list: List<DepartmentUserItem>?,recordDeep:Int){
        list?.forEach {
            it.deep = recordDeep
            if (it.list?.size?:0 > 0){
                computeChildDeep(it.list,recordDeep + 1)
            }
        }
    }

    /**
     * Converts the tree depth-first into nodes, marking preselected items and tracking maxDeep. It
     * only sets isSelect to true and never clears it. With the tree A → B → C, maxDeep ends at 2.
     */
    private fun changeChildList(list: List<DepartmentUserItem>?): MutableList<BaseNode> {
        val mList = mutableListOf<BaseNode>()
        list?.forEach{
            if (isSingle){
                if (it.id == deptId){
                    it.isSelect = true
                }
            }else{
                if (deptIds.contains(it.id)){
                    it.isSelect = true
                }
            }

            if (maxDeep < it.deep){
                maxDeep = it.deep
            }


            val childList = it.list
            // Leaf items get a null child list, so the provider hides their expand/collapse
            // toggle.
            val listNode = if (childList?.size?:0 > 0){//子节点不为空
                SelectDepartmentNode(changeChildList(childList),it,it.deep)
            }else{
                SelectDepartmentNode(null,it,it.deep)
            }
            mList.add(listNode)
        }
        return mList
    }

    /**
     * Each call creates a new adapter and replaces the previous one on the RecyclerView.
     */
    private fun initAdapter(list: MutableList<BaseNode>){
        val defaultList: MutableList<BaseNode> = list
        mAdapter =
            SelectDepartmentAdapter(maxDeep,isSingle,object :SelectDepartmentAdapter.ClickSelectDepartmentType{
                override fun resultListener(item: SelectDepartmentNode) {
                    // Single mode closes the dialog and returns just the tapped node; multi mode
                    // only flips the node's selection and waits for the confirm button.
                    if (isSingle){
                        dismiss()
                        listener.invoke(arrayListOf(item))
                    }else{
                        item.item.isSelect = !item.item.isSelect
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            })
        recyclerView?.adapter = mAdapter
        mAdapter?.setNewInstance(defaultList)
        // An empty list gets the empty-state view instead of blank rows.
        if (defaultList.size == 0) {
            mAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
        }

    }
}
