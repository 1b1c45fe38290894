/*
 * Shows a bottom dialog where the user multi-selects entries of a category tree and returns them
 * to the caller. initView reads the title, keys and preselected ids from the bundle, asks
 * CrmSearchFilterViewModel for the tree when apiKey is "catalog", and starts collecting its
 * effects. A successful result is flattened into recordDepCopyEventList, given depth, parent paths
 * and selection state, wrapped into nodes and shown through SelectDynamicAdapter. Row clicks
 * change selection in place, and the confirm button hands recordDepCopyEventList to listener.
 */
package com.teltavia.leadscloud.crm.dialog

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.LoadingBaseDialog
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.SaleStageItem
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.crm.activity.mvi.CrmSearchFilterContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmSearchFilterViewModel
import com.teltavia.leadscloud.crm.adapter.SelectDynamicTypeNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 目录多选Dialog
 * **/
class SelectCatalogDialog constructor(
    var activity: BaseActivity,
    var bundle: Bundle,
    val listener:(MutableList<SaleStageItem>)->Unit
):LoadingBaseDialog(
    activity,
    R.style.bottom_input_dialog,
    R.style.TranslateBottom
) {

    private var tvTopTitle:TextView? = null
    /**
     * Largest depth seen by changeChildList. It only grows, and it decides how many depth
     * providers the adapter registers.
     */
    private var maxDeep: Int = 0
    private var ivClose: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: SelectDynamicAdapter? = null
    private var model: CrmSearchFilterViewModel? = null
    /**
     * Tree from the latest successful result, as returned by CollectionExt.depCopy. computeDeep,
     * changeChildList and the flattening step all mutate its items.
     */
    private var depCopyEventList: MutableList<SaleStageItem>? = arrayListOf()
    /**
     * Ids parsed from the bundle's "ids" JSON. Items whose id is in this list start as CHOOSE_ALL.
     */
    private val idList = mutableListOf<Long>()
    private var layoutId:Long = 0
    private var apiKey: String = ""
    private var objectApiKey: String = ""
    /**
     * Every item of the tree, parents before their children, built by filterDepCopyEventList. This
     * whole list, with each item's isSelectStatus, is what the confirm button passes to listener.
     */
    private val recordDepCopyEventList = mutableListOf<SaleStageItem>()
    /**
     * Collector started by initObserver. It is cancelled in onStop and relaunched in onStart.
     */
    private var observerJob: Job? = null

    override fun getMlayoutInflater() =R.layout.dialog_show_select_department_view

    override fun initView(view: View?) {
        model = CrmSearchFilterViewModel()
        view?.apply {
            recyclerView = findViewById(R.id.recycler_view)
            ivClose =findViewById(R.id.iv_close)
            tvTopTitle = findViewById(R.id.tv_top_title)
            tvTopTitle?.text = bundle.getString("title")?:id2String(R.string.select_dynamic_type)
            apiKey = bundle.getString("apiKey")?:""
            objectApiKey = bundle.getString("objectApiKey")?:""
            // Bundle.getLong yields 0 when the key is absent.
            layoutId = bundle.getLong("layoutId")
            ivClose?.setOnClickListener {
               dismiss()
            }
            val tvRight = findViewById<AppCompatTextView>(R.id.tv_ok)
            tvRight.visibility = View.VISIBLE
            tvRight.setOnClickListener(object : View.OnClickListener {
                // Held per listener instance. A tap closer than 230 ms to the previous accepted
                // tap is ignored, e.g. with taps at 1000 and 1100 ms only the first is accepted.
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    val currentClickTime = SystemClock.elapsedRealtime()
                    if (currentClickTime - lastClickTime < 230) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    // Passes all items, not only the selected ones, so the caller has to read
                    // isSelectStatus. Before any result arrives the list is empty.
                    listener(recordDepCopyEventList)
                    dismiss()
                }
            })
        }
        // A missing or empty "ids" string leaves idList unchanged. This runs before the request is
        // sent, so idList is ready when computeDeep reads it.
        bundle.getString("ids")?.run {
            if(TextUtils.isEmpty(this))return@run
            val list = GsonUtil.jsonToList(this, Long::class.javaPrimitiveType!!)
            idList.apply {
                clear()
                addAll(list)
            }
        }

        // For any other apiKey no request is sent from here.
        if(TextUtils.equals(apiKey, "catalog")){
            model?.sendEvent(CrmSearchFilterContract.Event.CategoryTreeCount(layoutId,objectApiKey))
        }
        initObserver()
    }

    override fun onStart() {
        super.onStart()
        // Relaunches only a collector that exists and has stopped. A null job gives null, which is
        // not false, so nothing starts here before initView.
        if (observerJob?.isActive == false) initObserver()
    }

    override fun onStop() {
        observerJob?.cancel()
        super.onStop()
    }

    private fun initObserver() {
        observerJob = this.activity.lifecycleScope.launchWhenCreated {
            // distinctUntilChanged skips an effect equal to the previous one. collectLatest
            // cancels handling of an older effect when a newer one arrives.
            model?.effect?.distinctUntilChanged()?.collectLatest {
                when(it) {
                    is CrmSearchFilterContract.Effect.ResultCategoryTreeCount ->{
                        if(it.isSuccess){
                            // Order matters. The flat list is rebuilt first, computeDeep must set
                            // deep before changeChildList reads it for maxDeep, and maxDeep must
                            // be final before initAdapter sizes the providers.
                            recordDepCopyEventList.clear()
                            depCopyEventList = CollectionExt.depCopy(it.list)
                            filterDepCopyEventList(depCopyEventList)
                            computeDeep(depCopyEventList)
                            val list = changeChildList(depCopyEventList,-1)
                            initAdapter(list)
                        }
                    }
                    else -> {}
                }
                // Runs for every effect, including failed results and other effect types.
                hideProgress("")
            }
        }
    }

    /**
    * 递归取父节点下所有子节点，设置同级别状态
     **/
    private fun computeDeep(list: MutableList<SaleStageItem>?) {
        // Roots get depth 0, their list index as code, parentId 0, a path holding only their own
        // id, and a selection taken from idList. A root with children then gets its status
        // recomputed from them by isSelectSaleStatus, after computeChildDeep has marked those
        // children.
        list?.forEachIndexed { i, item ->
            item.apply {
                deep = 0
                code =  i
                parentId = 0L
                recordParentIds = arrayListOf(id)
                if(idList.contains(id)){
                    isSelectStatus = CHOOSE_ALL
                }else{
                    isSelectStatus = CHOOSE_NONE
                }
                if(this.list != null && this.list!!.size>0){
                    computeChildDeep(this.list,1,id,recordParentIds)
                    this.isSelectStatus = isSelectSaleStatus(this.list)
                }

            }
        }
    }

    /**
     * Marks each item at depth i under parent id and sets recordParentIds to the parent's path
     * plus its own id. For example, root 5 gives child 9 the path [5, 9] and grandchild 12 the
     * path [5, 9, 12]. Recursion passes depth + 1 and the new path.
     */
    private fun computeChildDeep(list: MutableList<SaleStageItem>?, i: Int, id: Long,recordParentIds:MutableList<Long>) {
        list?.forEachIndexed { index, item ->
            item.apply {
                deep = i
                parentId = id
                this.recordParentIds = recordParentIds
                // A new list is made per item, so siblings do not share and extend one path list.
                val pIds = mutableListOf<Long>().apply {
                    addAll(recordParentIds!!)
                    add(item.id)
                }
                this.recordParentIds = pIds
                if(idList.contains(this.id)){
                    isSelectStatus = CHOOSE_ALL
                }else{
                    isSelectStatus = CHOOSE_NONE
                }

                if(this.list != null && this.list!!.size>0){
                    computeChildDeep(this.list,deep +1, this.id,this.recordParentIds)
                }
            }
        }
    }

    /**
     * Preorder walk: each item is appended before its children, so the flat list keeps the tree
     * order.
     */
    private fun filterDepCopyEventList(list: MutableList<SaleStageItem>?) {
        list?.forEach {
            recordDepCopyEventList.add(it)
            if(it.list != null && it.list!!.size > 0){
                filterDepCopyEventList(it.list!!)
            }
        }

    }

    /**
     * A new adapter is built on each result because the provider count depends on maxDeep. An
     * empty tree shows MarketIngCenterEmptyView.
     */
    private fun initAdapter(list: MutableList<BaseNode>) {
        mAdapter = SelectDynamicAdapter(maxDeep)
        recyclerView?.adapter = mAdapter
        this.mAdapter?.setNewInstance(list)
        if(list.size == 0){
            this.mAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
        }

    }

    //返回可展开item的结构
    private fun changeChildList(eventTypeList: MutableList<SaleStageItem>?,parentCode:Int) : MutableList<BaseNode>{
        // Wraps each item in a SelectDynamicTypeNode, with child nodes only when the item has
        // children. Each item's parentCode becomes its parent's code (-1 at the top level), and
        // maxDeep is raised to the deepest item seen.
        val nodeList = arrayListOf<BaseNode>()

        eventTypeList?.forEachIndexed { i, item ->
            item.parentCode = parentCode
            if(maxDeep <item.deep)maxDeep = item.deep
            if(item.list != null && (item.list?.size ?: 0) > 0) {
                val childNodeList = changeChildList(item.list,item.code)
                nodeList.add(SelectDynamicTypeNode(childNodeList, item, item.deep))
            } else {
                nodeList.add(SelectDynamicTypeNode(null, item, item.deep))
            }
        }

        return nodeList
    }


    /**
     * Registers one SelectDepartmentProvider per depth 0..deep, so maxDeep 2 gives view types 0, 1
     * and 2. getItemType returns a node's depth to pick the matching provider, and other node
     * types fall back to type 0.
     */
    class SelectDynamicAdapter constructor(deep:Int): BaseNodeAdapter(null) {
        init {
            if (deep>=0) {
                for (i in 0..deep) {
                    addNodeProvider(SelectDepartmentProvider(i))
                }
            }
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]
            when (node) {
                is SelectDynamicTypeNode -> {
                    return node.deep
                }
                else -> {
                    return 0
                }
            }
        }

    }

    /**
     * Draws one depth level. All levels share one layout, and viewType doubles as the indent
     * multiplier.
     */
    class SelectDepartmentProvider(var viewType:Int): BaseNodeProvider() {

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return R.layout.item_crm_biz_object_dynamic_type
        }

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val data: SelectDynamicTypeNode = item as SelectDynamicTypeNode
            val layoutParent = helper.getView<LinearLayout>(R.id.ll_parent)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val ivTag = helper.getView<ImageView>(R.id.iv_tag)
            val padding = 20.dp

            // Indent grows by 20dp per level, e.g. depth 2 pads 40dp on the left.
            layoutParent.setPadding(viewType * padding, 0, 0, 0)
            // Any other status value leaves the icon as the recycled view had it.
            when(data.stageItem.isSelectStatus){
                CHOOSE_NONE->{
                    ivTag.setImageResource(R.drawable.multi_unselect_icon)
                }
                CHOOSE_PART ->{
                    ivTag.setImageResource(R.drawable.multi_half_select_icon)
                }
                CHOOSE_ALL -> {
                    ivTag.setImageResource(R.drawable.multi_select_icon)
                }
            }
            tvTitle.text = data.stageItem.name
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            super.onClick(helper, view, data, position)
            when(data) {
                is SelectDynamicTypeNode-> {
                    // CHOOSE_ALL becomes CHOOSE_NONE, while CHOOSE_NONE and CHOOSE_PART both
                    // become CHOOSE_ALL.
                    if (data.stageItem.isSelectStatus == CHOOSE_ALL) {
                        data.stageItem.isSelectStatus = CHOOSE_NONE
                    } else {
                        data.stageItem.isSelectStatus = CHOOSE_ALL
                    }
                    // Descendants follow first, then ancestors are updated through
                    // selectBaseNodeParentList. The whole list is redrawn because rows above and
                    // below may have changed.
                    selectAllStatus(data.stageItem)
                    getAdapter()?.apply {
                        selectBaseNodeParentList(this, data.stageItem)
                    }
                    getAdapter()?.notifyDataSetChanged()
                }
            }
        }

        /**
         * 递归子 选中状态
         **/
        private fun selectAllStatus(item: SaleStageItem) {
            // Copies the clicked item's status down to every descendant, recursing through nested
            // lists.
            item.list?.forEach {
                it.isSelectStatus = item.isSelectStatus
                if(it.list != null && (it.list?.size ?: 0) > 0){
                    selectAllStatus(it)
                }
            }

        }
    }


}
