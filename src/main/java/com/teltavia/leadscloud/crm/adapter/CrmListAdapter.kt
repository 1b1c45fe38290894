/*
 * Renders one row per record map. The order of the configured frozen fields decides which fields a
 * row shows and in what order. The "name" field fills the row header, and every other field
 * becomes a one-entry map that a nested CrmListChildAdapter lists. When batch permissions are set,
 * a button strip is shown, and its result goes to the caller's block together with the row's map.
 * Both setters only store data; rows pick up the new values the next time they are bound.
 */
package com.teltavia.leadscloud.crm.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.crm.displayCrmDataListTpeKey
import com.teltavia.leadscloud.crm.view.CrmListItemFastView

class CrmListAdapter :
    BaseQuickAdapter<Map<String, Any?>, BaseViewHolder>(R.layout.item_crm_list_view) {


    init {
        addChildClickViewIds(R.id.iv_more)
        // Both the more icon and the whole row body report taps through the child-click mechanism.
        addChildClickViewIds(R.id.ll_parent)
    }

    // 后台配置 冻结字段是哪些信息
    private val recordFrozenFieldsMap: LinkedHashMap<String, FrozenField> =
        linkedMapOf()

    // 是否展示重复的
    private var isShowDuplicate = true

    // 当前的批量操作权限
    private val recordPermissionCodes: ArrayList<AllBatchButton> = ArrayList()
    /**
     * Passed on to the button strip along with the permission codes.
     */
    private var recordObjectApiKey: String = ""


    // 批量操作 操作信息
    private var recordBatchBlock: (Map<String, Any?>, Int) -> Unit =
        { _, _ -> }

    /**
     * Copies the codes into the adapter's own list, so later changes to the caller's list do not
     * reach it. An empty list hides the button strip on every row.
     */
    fun setBatchPermissionData(
        permissionCodes: List<AllBatchButton>,
        objectApiKey: String,
        block: (Map<String, Any?>, Int) -> Unit
    ) {
        recordPermissionCodes.clear()
        recordPermissionCodes.addAll(permissionCodes)
        recordObjectApiKey = objectApiKey
        recordBatchBlock = block
    }


    /**
     * Replaces the field set while keeping the caller's insertion order, which becomes the display
     * order.
     */
    fun setRecordFrozenFieldsMap(
        map: LinkedHashMap<String, FrozenField>,
        isShowDuplicate: Boolean = true
    ) {
        recordFrozenFieldsMap.clear()
        recordFrozenFieldsMap.putAll(map)
        this.isShowDuplicate = isShowDuplicate
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, maps: Map<String, Any?>) {
        val llParent = holder.getView<LinearLayout>(R.id.ll_parent)
        val tvName = holder.getView<DrawableTextView>(R.id.tv_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val list = ArrayList<Map<FrozenField, Any?>>()
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        val fastView = holder.getView<CrmListItemFastView>(R.id.fast_view)
        // Rows are recycled, so the icon is hidden first and shown again only when the duplicate
        // check below passes.
        ivMore.visibility = View.GONE
        for (item in recordFrozenFieldsMap.entries) {
            var valueData = displayCrmDataListTpeKey(item.value, maps)
            // The name field is taken out of the child list and shown in the header. All remaining
            // fields keep their order in the list.
            if (item.key == "name") {
                // 判断是否查重
                if (isShowDuplicate && maps.containsKey("auto_column_duplicate_flag")
                    && TextUtils.equals(
                        maps["auto_column_duplicate_flag"].toString(),
                        "1"
                    )
                ) {
                    // The flag is compared via toString, so an Int 1 or the string "1" matches,
                    // while 1.0 does not.
                    ivMore.visibility = View.VISIBLE
                    ivMore.setImageResource(R.drawable.suspected_duplication_icon)
                }
                // A null value falls back to the default_gang string.
                tvName.text = valueData?.toString() ?: id2String(R.string.default_gang)
            } else {
                // Each field gets its own single-entry map, which is the item shape
                // CrmListChildAdapter expects.
                val itemMap = ArrayMap<FrozenField, Any?>()
                itemMap[item.value] = valueData
                list.add(itemMap)
            }
        }
        if (list.size > 0) {
            // Touches on the nested list are passed to the row's itemView, so press and click
            // handling on the row still work over the child list.
            recyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return holder.itemView.onTouchEvent(event)
                }
            })
            recyclerView.visibility = View.VISIBLE
            // A new child adapter is created on every bind, and setNewInstance hands it this row's
            // freshly built list.
            val recyclerAdapter = CrmListChildAdapter()
            recyclerView.adapter = recyclerAdapter
            recyclerAdapter.setNewInstance(list)
        } else {
            recyclerView.visibility = View.GONE
        }


        // 当有权限时展示
        if (recordPermissionCodes.size > 0) {
            fastView.visibility = View.VISIBLE
            fastView.showPermissionCodeView(
                recordPermissionCodes,
                recordObjectApiKey
            ) {
                // The Int comes from the strip's callback and is passed through unchanged,
                // alongside the map of the row that was tapped.
                recordBatchBlock(maps, it)
            }
        } else {
            fastView.visibility = View.GONE
        }

    }

}
