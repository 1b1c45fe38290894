/*
 * Shows a bottom dialog where the user ticks sale stages in a tree and returns them to a listener
 * on confirm. initView reads the bundle, asks CrmSearchFilterViewModel for the stages, and starts
 * collecting its effects. Each successful result goes through four steps in a fixed order: flatten
 * into recordDepCopyEventList, set depth, code and tick state, build nodes, then fill the adapter.
 * SelectDynamicAdapter registers one SelectDepartmentProvider per depth. The provider's click
 * handler changes tick states on the shared stage items and then refreshes the list.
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
import com.welmetix.utils.getDp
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
 * bundle carries "title", "apiKey", "ids" and "objectId". listener receives recordDepCopyEventList
 * itself, which holds every node at every depth, not only the ticked ones.
 */
class SelectSaleStageDialog(var activity: BaseActivity, var bundle: Bundle, val listener: (MutableList<SaleStageItem>) -> Unit) : LoadingBaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null
    private var model: CrmSearchFilterViewModel? = null
    /**
     * Root level of the current result tree. It is replaced on each successful effect.
     */
    private var depCopyEventList: MutableList<SaleStageItem>? = ArrayList()
    /**
     * Ids that start ticked, parsed from the bundle's "ids" JSON.
     */
    private var idList = mutableListOf<Long>()
    /**
     * Largest deep seen by changeChildList. It is never reset, so it keeps the largest value seen
     * so far.
     */
    private var maxDeep = 0

    /**
     * Picks which query initView sends: "saleStageId" or "stageId".
     */
    private var apiKey = ""

    /**
     * 平铺后的全部节点，确认时回传
     */
    private val recordDepCopyEventList: MutableList<SaleStageItem> = mutableListOf()

    private var mAdapter: SelectDynamicAdapter? = null
    private var observerJob: Job? = null

    /**
     * Recursively wraps each item in a SelectDynamicTypeNode, with child nodes only when the item
     * has a non-empty list. It sets each item's parentCode to the caller's code; roots get -1,
     * which matches no node's code. It must run after computeDeep, because it reads the deep and
     * code values that computeDeep sets.
     */
    private fun changeChildList(eventTypeList: MutableList<SaleStageItem>?, parentCode: Int): MutableList<BaseNode> {
        val list: MutableList<BaseNode> = java.util.ArrayList()
        if (eventTypeList != null) {
            for (item in eventTypeList) {
                item.parentCode = parentCode
                if (maxDeep < item.deep) {
                    maxDeep = item.deep
                }
                if (item.list != null && item.list?.size!! > 0) {
                    val list2 = changeChildList(item.list, item.code)
                    list.add(SelectDynamicTypeNode(list2, item, item.deep))
                } else {
                    list.add(SelectDynamicTypeNode(null, item, item.deep))
                }
            }
        }
        return list
    }

    /**
     * 子级深度从 1 开始逐级递增
     */
    private fun computeChildDeep(list: MutableList<SaleStageItem>?, recordDeep: Int, index: Int) {
        list?.forEachIndexed { index, child ->
            child.deep = recordDeep
            // A child's code is its place in the flattened list, so no two children share one.
            child.code = recordDepCopyEventList.indexOfFirst { it === child }
            // This index is the child's place among its siblings. changeChildList later overwrites
            // parentCode with the parent's code.
            child.parentCode = index
            if (idList.contains(child.id)) {
                child.isSelectStatus = CHOOSE_ALL
            } else {
                child.isSelectStatus = CHOOSE_NONE
            }
            if (child.list != null && (child.list?.size ?: 0) > 0) {
                computeChildDeep(child.list, recordDeep + 1, index)
            }
        }
    }

    /**
     * Roots get deep 0 and their index among roots as code. Children get their flattened index, so
     * with roots A(children A1, A2) and B, the codes are A=0, B=1, A1=1, A2=2. Lookups therefore
     * always pair code with deep.
     */
    private fun computeDeep(list: MutableList<SaleStageItem>?) {
        list?.forEachIndexed { index, child ->
            child.deep = 0
            child.code = index
            if (idList.contains(child.id)) {
                child.isSelectStatus = CHOOSE_ALL
            } else {
                child.isSelectStatus = CHOOSE_NONE
            }
            if (child.list != null && (child.list?.size ?: 0) > 0) {
                computeChildDeep(child.list, 1, index)
                // Done after computeChildDeep, so the children's states are already set. Only
                // roots are recomputed from their children; deeper parents keep their own id-based
                // state.
                child.isSelectStatus = isSelectSaleStatus(child.list)
            }
        }
    }

    /**
     * Depth-first, parent before children, so in the example above it gives A, A1, A2, B. It must
     * finish before computeDeep, whose identity search would otherwise return -1.
     */
    private fun filterDepCopyEventList(list: MutableList<SaleStageItem>?) {
        list?.forEach { item ->
            recordDepCopyEventList.add(item)
            if (item.list != null && (item.list?.size ?: 0) > 0) {
                filterDepCopyEventList(item.list)
            }
        }
    }

    /**
     * A new adapter is built for every result, so the provider count matches the current maxDeep.
     */
    private fun initAdapter(list: MutableList<BaseNode>) {
        mAdapter = SelectDynamicAdapter(maxDeep)
        recyclerView?.adapter = mAdapter
        mAdapter?.setNewInstance(list)
        // The empty view is set only when the result has no nodes.
        if (list.size == 0 && mAdapter != null) {
            val mEmptyView = MarketIngCenterEmptyView(context)
            mAdapter?.setEmptyView(mEmptyView)
        }
    }

    override fun onStart() {
        super.onStart()
        // A null job does not equal false, so this only restarts a job that existed and has been
        // cancelled or has finished.
        if (observerJob?.isActive == false) initObserver()
    }

    override fun onStop() {
        // Collection is cancelled while the dialog is stopped.
        observerJob?.cancel()
        super.onStop()
    }

    private fun initObserver() {
        // Runs in the activity's lifecycleScope, not the dialog's, which is why onStop cancels the
        // job by hand.
        observerJob = activity?.lifecycleScope?.launchWhenCreated {
            // distinctUntilChanged skips an effect equal to the previous one. collectLatest
            // cancels unfinished handling when a newer effect arrives.
            model?.effect?.distinctUntilChanged()?.collectLatest {
                when (it) {
                    is CrmSearchFilterContract.Effect.ResultQueryAllSalesStage -> {
                        if (it.isSuccess) {
                            // Clearing first stops nodes from an earlier result staying in the
                            // list the listener gets.
                            recordDepCopyEventList.clear()
                            depCopyEventList = CollectionExt.depCopy(it.list)
                            filterDepCopyEventList(depCopyEventList)
                            computeDeep(depCopyEventList)
                            val list = changeChildList(depCopyEventList, -1)
                            initAdapter(list)
                        }
                    }

                    is CrmSearchFilterContract.Effect.ResultQueryAllObjectStage -> {
                        if (it.isSuccess) {
                            recordDepCopyEventList.clear()
                            depCopyEventList = CollectionExt.depCopy(it.list)
                            filterDepCopyEventList(depCopyEventList)
                            computeDeep(depCopyEventList)
                            val list = changeChildList(depCopyEventList, -1)
                            initAdapter(list)
                        }
                    }

                    else -> {}
                }
                // Runs after every effect, including failures and effect types that are not
                // handled here.
                hideProgress("")
            }
        }
    }

    override fun getMlayoutInflater(): Int =
        R.layout.dialog_show_select_department_view

    override fun initView(view: View?) {
        model = CrmSearchFilterViewModel()
        view?.apply {
            recyclerView = findViewById(R.id.recycler_view)
            ivClose = findViewById(R.id.iv_close)
            tvTopTitle = findViewById(R.id.tv_top_title)
            // Falls back to the default title string when the bundle has none.
            tvTopTitle?.text = bundle.getString("title") ?: id2String(R.string.select_dynamic_type)
            apiKey = bundle.getString("apiKey") ?: ""

            ivClose?.setOnClickListener { dismiss() }
            val ok = findViewById<AppCompatTextView>(R.id.tv_ok)
            ok.visibility = View.VISIBLE
            var lastClickTime = 0L
            ok.setOnClickListener { v ->
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return@setOnClickListener
                }
                // The items in this list are the same objects the adapter's nodes were built from,
                // so tick changes made by clicks show up here.
                listener.invoke(recordDepCopyEventList)
                dismiss()
            }
        }

        //已选中的 id
        val ids = bundle.getString("ids")
        if (ids != null && !TextUtils.isEmpty(ids)) {
            // Parsed with the primitive long class, then copied into the field that the local name
            // shadows.
            val idList = GsonUtil.jsonToList<Long>(ids, Long::class.javaPrimitiveType!!)
            this.idList.clear()
            this.idList.addAll(idList)
        }
        // Without "objectId" no query is sent, so no adapter is ever set.
        bundle.getString("objectId")?.apply {
            showProgress("")
            // For any other apiKey, the progress is shown but no query is sent.
            if (TextUtils.equals(apiKey, "saleStageId")) {
                model?.sendEvent(CrmSearchFilterContract.Event.QueryAllSalesStage(this))
            } else if (TextUtils.equals(apiKey, "stageId")) {
                model?.sendEvent(CrmSearchFilterContract.Event.QueryAllObjectStage(this))
            }
        }
        // Starts collecting straight after the query event is sent.
        initObserver()
    }

    /**
     * viewType is the depth this provider draws. It sets the row indent and handles tick clicks.
     */
    class SelectDepartmentProvider(var viewType: Int) : BaseNodeProvider() {
        override val itemViewType: Int
            get() = viewType

        override val layoutId: Int
            get() = R.layout.item_crm_biz_object_dynamic_type

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            item as SelectDynamicTypeNode
            val llParent: LinearLayout = helper.getView(R.id.ll_parent)
            val tvTitle: TextView = helper.getView(R.id.tv_title)
            val ivTag: ImageView = helper.getView(R.id.iv_tag)

            val dp = getDp(20)
            /**
             * 每一级左缩进20dp
             */
            val leftPadding = viewType * dp
            // For example, a row at depth 2 starts 40dp in.
            llParent.setPadding(leftPadding, 0, 0, 0)

            // Picks the icon for the unticked, partly ticked or fully ticked state.
            when (item.stageItem.isSelectStatus) {
                CHOOSE_NONE -> {
                    ivTag.setImageResource(R.drawable.multi_unselect_icon)
                }
                CHOOSE_PART -> {
                    ivTag.setImageResource(R.drawable.multi_half_select_icon)
                }
                CHOOSE_ALL -> {
                    ivTag.setImageResource(R.drawable.multi_select_icon)
                }
            }
            tvTitle.text = item.stageItem.name
        }

        /**
         * Toggles the clicked item and its whole subtree, then recomputes each ancestor's state
         * from the bottom up.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            super.onClick(helper, view, data, position)
            if (data is SelectDynamicTypeNode) {
                // A partly ticked item becomes fully ticked.
                if (data.stageItem.isSelectStatus == CHOOSE_ALL) {
                    data.stageItem.isSelectStatus = CHOOSE_NONE
                } else {
                    data.stageItem.isSelectStatus = CHOOSE_ALL
                }
                // Copies the new state to every descendant at every depth.
                selectAllStatus(data.stageItem)

                //找到当前的上一级
                val selectSaleStageList = mutableListOf<SaleStageItem>()
                var parent: SaleStageItem? = null
                var temp: SaleStageItem?
                getAdapter()?.data?.forEach {
                    val node = it as SelectDynamicTypeNode
                    // The parent is the node one level up whose code equals this item's
                    // parentCode. A root looks for code -1 at deep -1, finds nothing, and leaves
                    // parent null.
                    if (node.stageItem.code == data.stageItem.parentCode && node.stageItem.deep == data.deep - 1) {
                        parent = node.stageItem
                    }
                    // Siblings share parentCode and depth. The list includes the clicked item
                    // itself.
                    if (node.stageItem.parentCode == data.stageItem.parentCode && node.stageItem.deep == data.stageItem.deep) {
                        temp = node.stageItem
                        selectSaleStageList.add(temp!!)
                    }
                }
                // The direct parent is recomputed from these siblings, then each level above it
                // from its own children.
                parent?.isSelectStatus = isSelectSaleStatus(selectSaleStageList)
                var ancestor = parent
                // Clicking at depth 2 recomputes the depth 1 parent from its siblings. The loop
                // then finds the depth 0 node and recomputes it from its own list, and stops at
                // depth 0.
                while (ancestor != null && ancestor.deep > 0) {
                    val child = ancestor
                    ancestor = getAdapter()?.data?.map { (it as SelectDynamicTypeNode).stageItem }
                        ?.firstOrNull { it.code == child.parentCode && it.deep == child.deep - 1 }
                    ancestor?.let { it.isSelectStatus = isSelectSaleStatus(it.list) }
                }
                // A full refresh, because a single click can change rows at several depths.
                getAdapter()?.notifyDataSetChanged()
            }
        }

        /**
         * Recursive; items without children are left unchanged.
         */
        private fun selectAllStatus(item: SaleStageItem) {
            item.list?.forEach { child ->
                child.isSelectStatus = item.isSelectStatus
                if (child.list != null && (child.list?.size ?: 0) > 0) {
                    selectAllStatus(child)
                }
            }
        }
    }

    /**
     * Node adapter whose row type is the node's depth.
     */
    class SelectDynamicAdapter(deep: Int) : BaseNodeAdapter() {
        init {
            if (deep >= 0) {
                // The range is inclusive, so a maxDeep of 2 registers providers for depths 0, 1
                // and 2.
                for (i in 0..deep) {
                    addNodeProvider(SelectDepartmentProvider(i))
                }
            }
        }

        /**
         * Any node that is not a SelectDynamicTypeNode falls back to the depth 0 provider.
         */
        public override fun getItemType(data: List<BaseNode>, position: Int): Int {
            val node = data[position]
            if (node is SelectDynamicTypeNode) {
                return node.deep
            }
            return 0
        }
    }
}
