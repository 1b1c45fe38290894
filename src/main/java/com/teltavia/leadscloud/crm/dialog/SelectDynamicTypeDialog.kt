/*
 * Shows a bottom dialog where the user ticks event types in a tree whose rows each hold an all,
 * partial or no selection state, then hands the result back through the listener. initView reads
 * the bundle and puts the list returned by CollectionExt.depCopy under a synthetic root with code
 * -1. It then assigns depths, converts the tree into SelectDynamicTypeNode rows and builds an
 * adapter with one provider per depth. Each tap in SelectDepartmentProvider pushes the new state
 * down to all descendants and recomputes the states above it up to the root. The OK button puts
 * the edited list into dynamicBaseInfo before calling the listener.
 */
package com.teltavia.leadscloud.crm.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.LoadingBaseDialog
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.EventType
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.crm.adapter.SelectDynamicTypeNode

class SelectDynamicTypeDialog(mContext: Context,var bundle: Bundle,val listener: (DynamicBaseInfo?) ->Unit) : LoadingBaseDialog(mContext, R.style.bottom_input_dialog,R.style.TranslateBottom) {
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: SelectDynamicAdapter? = null
    private var dynamicBaseInfo:DynamicBaseInfo?  = null
    /**
     * Holds the list that the rows wrap: taps change its items' isSelectStatus in place, and OK
     * assigns this list to dynamicBaseInfo.
     */
    private var depCopyEventList:MutableList<EventType> ?= ArrayList<EventType>()
    /**
     * Flat list of every event type at every depth, filled by filterDepCopyEventList, so the
     * root's first state reflects all levels and not only the top one.
     */
    private val recordDepCopyEventList:MutableList<EventType> = ArrayList<EventType>()
    /**
     * Largest deep seen by changeChildList; SelectDynamicAdapter registers providers for 0 through
     * this value, so it must be set before initAdapter runs.
     */
    private var maxDeep = 0
    /**
     * 将数组转换成需要的格式列表
     */
    private fun changeChildList(eventTypeList: MutableList<EventType>?,parentCode: Int): MutableList<BaseNode> {
        // Recurses depth first: each item becomes a node whose children are its own converted
        // typeList. It also records parentCode so a tap can later find its parent and siblings by
        // code. Example: the root and its direct children get parentCode -1, and grandchildren get
        // their parent's code.
        val list = ArrayList<BaseNode>()
        eventTypeList?.forEach {eventType ->
            //用于后面多选修改选择状态使用
            eventType.parentCode = parentCode
            //获取最大深度,用于确定Type
            if (maxDeep < eventType.deep) {
                maxDeep = eventType.deep
            }
            // A null or empty typeList both produce a leaf node with no children.
            if (eventType.typeList == null || (eventType.typeList?.size?:0) <=0) {
                list.add(SelectDynamicTypeNode(null, eventType,eventType.deep))
            }else {
                val eventTypeNodeList = changeChildList(eventType.typeList, eventType.code)
                list.add(SelectDynamicTypeNode(eventTypeNodeList, eventType,eventType.deep))
            }
        }
        return list
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_department_view
    }
    /**
     * Registers one provider per depth, 0 through deep inclusive, each using its depth as its view
     * type; a negative deep registers none. Example: deep 2 gives providers 0, 1 and 2.
     */
    class SelectDynamicAdapter(deep:Int): BaseNodeAdapter() {
        init {
            if (deep >= 0) {
                for (i in 0..deep) {
                    addNodeProvider(SelectDepartmentProvider(i))
                }
            }
        }
        // 决定使用上面那个provider
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            // A row's depth is its view type, matching the provider registered for that depth;
            // other node types fall back to provider 0.
            val node = data[position]
            if (node is SelectDynamicTypeNode) {
                return node.deep
            }
            return 0
        }
    }
    class SelectDepartmentProvider(var viewType: Int) : BaseNodeProvider() {
        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return R.layout.item_crm_biz_object_dynamic_type
        }

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as SelectDynamicTypeNode
            val llParent = helper.getView<LinearLayout>(R.id.ll_parent)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val ivTag = helper.getView<ImageView>(R.id.iv_tag)
            // Indents each row 20dp per level, so a depth 2 row starts 40dp in.
            val offset = 20.getDp()
            llParent.setPadding(offset * viewType,0,0,0)
            if (node.item.isSelectStatus == CHOOSE_NONE) {
                ivTag.setImageResource(R.drawable.multi_unselect_icon)
            }else if (node.item.isSelectStatus == CHOOSE_PART) {
                ivTag.setImageResource(R.drawable.multi_half_select_icon)
            }else if (node.item.isSelectStatus == CHOOSE_ALL) {
                ivTag.setImageResource(R.drawable.multi_select_icon)
            }
            // desc wins, and cnDesc is shown only when desc is null or empty.
            if (TextUtils.isEmpty(node.item.desc)) {
                tvTitle.text = node.item.cnDesc
            }else {
                tvTitle.text = node.item.desc
            }
        }

        /**
         * Toggles the tapped row: all becomes none, while none and partial both become all. The
         * change is pushed into every descendant before the states above it are recomputed from
         * the adapter's rows.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            super.onClick(helper, view, data, position)
            val node = data as? SelectDynamicTypeNode ?: return
            if (node.item.isSelectStatus == CHOOSE_ALL) {
                //由全部到不选
                node.item.isSelectStatus = CHOOSE_NONE
            }else {
                //由部分到全部
                node.item.isSelectStatus = CHOOSE_ALL
            }
            //修改所有子选择状态
            selectAllStatus(node.item)
            var allType  = ArrayList<EventType>()
            //计算所有一级菜单
            var allEventType:EventType? = null
            //计算父级状态
            var parentEventType:EventType? = null
            var currentLevelList  = ArrayList<EventType>()
            // One pass over the adapter's rows collects the direct parent, the root (any row with
            // code -1), every non-root row for the root's state, and the tapped row's siblings
            // including itself.
            getAdapter()?.data?.forEach {item ->
                val rootNode = item as SelectDynamicTypeNode
                // The parent is matched by both code and depth one above the tapped row. The direct
                // parent, its ancestors and the root are recomputed below.
                if (rootNode.item.code  == node.item.parentCode && rootNode.item.deep == (node.deep-1)) {
                    parentEventType = rootNode.item
                }
                if (rootNode.item.code == -1) {
                    allEventType = rootNode.item
                }else {
                    allType.add(rootNode.item)
                }
                //查询处于同一级子类
                if (rootNode.item.parentCode == node.item.parentCode && rootNode.item.deep == node.item.deep) {
                    currentLevelList.add(rootNode.item)
                }
            }

            // The parent's state comes from the sibling rows. Example: of three children, one is
            // all and two are none, so the parent becomes partial.
            parentEventType?.let {
                it.isSelectStatus = currentLevelList.isSelectStatus()
            }
            // Walk up from the direct parent so every ancestor below the root is recomputed too.
            var ancestor = parentEventType
            // Stops at depth 1 because the root at depth 0 is handled from allType below. Each
            // step finds the next ancestor by parentCode and depth, then recomputes it from its
            // own typeList.
            while (ancestor != null && ancestor.deep > 1) {
                val child = ancestor
                ancestor = getAdapter()?.data?.map { (it as SelectDynamicTypeNode).item }
                    ?.firstOrNull { it.code == child.parentCode && it.deep == child.deep - 1 }
                ancestor?.let { it.isSelectStatus = (it.typeList ?: ArrayList<EventType>()).isSelectStatus() }
            }
            // Runs last, so when the tapped row sits at depth 1 and the root was also matched as
            // its parent, this count over every non-root row is the value that stays.
            allEventType?.let {
                it.isSelectStatus = allType.isSelectStatus()
            }
            // Refreshes every row, since a single tap can change icons anywhere from the leaves up
            // to the root.
            getAdapter()?.notifyDataSetChanged()
        }
        //选择所有的
        private fun selectAllStatus(eventType: EventType) {
            // Copies the parent's status into every descendant recursively, so a fresh all or none
            // leaves no partial child below it.
            eventType.typeList?.forEach {
                it.isSelectStatus = eventType.isSelectStatus
                if (it.typeList != null && (it.typeList?.size?:0) > 0) {
                    selectAllStatus(it)
                }
            }
        }
    }

    /**
     * Wires the close and OK buttons, then builds the tree only if the bundle holds a
     * dynamicBaseInfo. Without it, no adapter is set and OK passes null to the listener.
     */
    override fun initView(view: View?) {
        view?.let {
            recyclerView = it.findViewById(R.id.recycler_view)
            ivClose = it.findViewById(R.id.iv_close)
            tvTopTitle = it.findViewById(R.id.tv_top_title)
            // A missing title key falls back to the default string resource.
            tvTopTitle?.text = bundle.getString("title") ?: id2String(R.string.select_dynamic_type)
            ivClose?.setOnClickListener {view ->
                dismiss()
            }
            val tvOk = it.findViewById<AppCompatTextView>(R.id.tv_ok)
            tvOk.visibility = View.VISIBLE
            tvOk.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    // 两次点击按钮之间的点击间隔不能少于 230 毫秒
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    // dynamicBaseInfo is null when the bundle had none, and the listener then
                    // receives null.
                    dynamicBaseInfo?.eventTypeList = depCopyEventList ?: ArrayList<EventType>()
                    listener(dynamicBaseInfo)
                    dismiss()
                }

            })
        }
        val dynamicBaseInfo = bundle.getSerializable("dynamicBaseInfo")
        dynamicBaseInfo?.let {
            // Cleared first so a repeated call does not count rows twice in the root's first
            // state.
            recordDepCopyEventList.clear()
            this.dynamicBaseInfo = it as DynamicBaseInfo
            depCopyEventList = CollectionExt.depCopy(this.dynamicBaseInfo?.eventTypeList?: ArrayList<EventType>())
            val typeList = ArrayList<EventType>()
            val desc = id2String(R.string.crm_biz_all_dynanmic)
            // The synthetic root with code -1 holds the whole list, giving one row that selects or
            // clears everything.
            val allType = EventType(desc,desc)
            depCopyEventList?.let { e ->
                //记录副本列表
                filterDepCopyEventList(e)
            }
            allType.typeList = depCopyEventList
            allType.desc = desc
            allType.code = -1
            // Counts every level, so when only a nested item is all, the root still shows partial.
            allType.isSelectStatus = recordDepCopyEventList.isSelectStatus()
            typeList.add(allType)
            // Depths must be set before changeChildList runs, because it reads deep for each node
            // and for maxDeep.
            computeDeep(typeList)
            typeList?.let {
                val list = changeChildList(it,allType.code)
                initAdapter(list)
            }
        }
    }
    /**
     * Adds items in depth-first order, each parent before its children.
     */
    private fun filterDepCopyEventList(eventTypeList: MutableList<EventType>?) {
        eventTypeList?.let {
            it.forEach { eventType->
                recordDepCopyEventList.add(eventType)
                if (eventType.typeList != null && (eventType.typeList?.size?:0) > 0) {
                    filterDepCopyEventList(eventType.typeList)
                }
            }
        }
    }
    /**初始化adapter*/
    private fun initAdapter(list: MutableList<BaseNode>) {
        // maxDeep was raised by changeChildList, so every depth present in the list has a
        // provider.
        mAdapter = SelectDynamicAdapter(maxDeep)
        recyclerView?.adapter = mAdapter
        mAdapter?.setNewInstance(list)
        if (list.size == 0) {
            mAdapter?.setEmptyView(MarketIngCenterEmptyView(context))
        }
    }
    //计算子级别的所有深度
    private fun computeChildDeep(typeList: List<EventType>?,recordDeep:Int) {
        // Gives each item recordDeep and its children one more, so a row's depth equals its
        // distance from the root.
        typeList?.forEach { eventType ->
            eventType.deep = recordDeep
            if (eventType.typeList != null && (eventType.typeList?.size?:0) > 0) {
                computeChildDeep(eventType.typeList,recordDeep + 1)
            }
        }
    }
    //获取深度
    private fun computeDeep(typeList: MutableList<EventType>?) {
        // Items in the passed list get depth 0 and their children start at 1; here the list holds
        // only the synthetic root.
        typeList?.forEach {eventType ->
            eventType.deep = 0;
            if (eventType.typeList != null && (eventType.typeList?.size?:0) > 0) {
                computeChildDeep(eventType.typeList,1)
            }
        }
    }
}
