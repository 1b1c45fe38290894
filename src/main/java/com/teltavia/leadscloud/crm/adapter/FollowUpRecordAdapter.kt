/*
 * Binds one follow-up record per row: a title built from the owner and object-type names, a more
 * button that reports the record's column identifiers, and a nested list of field values. The
 * nested list is driven by recordFrozenFieldsMap, which setRecordFrozenFieldsMap has to fill
 * before rows are bound. Each field with a displayable value becomes a one-entry map, and these
 * maps are handed to FollowUpListChildAdapter in info mode.
 */
package com.teltavia.leadscloud.crm.adapter

import android.annotation.SuppressLint
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.crm.displayCrmDataListTpeKey
import com.teltavia.leadscloud.crm.getColumnId
import com.teltavia.leadscloud.crm.getColumnObjectApiKey
import com.teltavia.leadscloud.crm.getColumnObjectTypeId

/**
 * moreListener receives the column id, the column object apiKey, the column object type id, the
 * tapped view and the row's layout position.
 */
class FollowUpRecordAdapter(val moreListener: (Long, String, Long,View, Int) -> Unit) :
    BaseQuickAdapter<Map<String, Any?>, BaseViewHolder>(R.layout.item_crm_follow_up_record_list_view) {


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, maps: Map<String, Any?>) {
        val tvTitle = holder.getView<DrawableTextView>(R.id.tv_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        ivMore.visibility = View.VISIBLE
        ivMore.setImageResource(R.drawable.chat_more)
        // Uses the same 230 ms throttle as the file-count label: a second tap within 230 ms of an
        // accepted one is ignored.
        ivMore.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private val minClickDelayTime = 230
            override fun onClick(v: View?) {
                // 使用SystemClock.elapsedRealtime()获取系统开机至今所经历时间的毫秒数
                val currentClickTime = SystemClock.elapsedRealtime()
                val elapsedTime = currentClickTime - lastClickTime
                if (elapsedTime < minClickDelayTime) {
                    return
                }
                lastClickTime = currentClickTime
                if (v != null) {
                    // The ids are read at click time from the maps this row was bound with.
                    val columnId = getColumnId(maps)
                    val columnObjectApiKey = getColumnObjectApiKey(maps)
                    val columnObjectTypeId = getColumnObjectTypeId(maps)
                    moreListener.invoke(columnId,columnObjectApiKey,columnObjectTypeId,v,holder.layoutPosition)
                }
            }

        })
        val displayData = ArrayList<Map<FrozenField, Any>>()
        // A missing key yields an empty string, so a record without an owner shows only the
        // publish text and the object type.
        val userName = if (maps.containsKey("ownerId_value")) {
            maps["ownerId_value"]
        } else {
            ""
        }
        val spaceName = if (maps.containsKey("objectType_value")) {
            maps["objectType_value"]
        } else {
            ""
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
        tvTitle.text = "$userName${id2String(R.string.publish)}$spaceName"

        // Fields are visited in the map's insertion order, which sets the order of the nested
        // rows; fields whose display value is null are left out.
        recordFrozenFieldsMap.entries.forEach {
            val displayCrmDataListTpeKey = displayCrmDataListTpeKey(it.value, maps)
            val map = ArrayMap<FrozenField, Any>()
            if (displayCrmDataListTpeKey != null) {
                map[it.value] = displayCrmDataListTpeKey
                displayData.add(map)
            }
        }
        if (displayData.size > 0) {
            // Forwarding the nested list's touches to the row view makes a touch on the list act
            // as a touch on the whole record row.
            recyclerView.setOnTouchListener(object : View.OnTouchListener{
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    return holder.itemView.onTouchEvent(event)
                }
            })
            recyclerView.visibility = View.VISIBLE
            // isInfo = true makes pictures in the nested list open a preview when tapped.
            val childAdapter = FollowUpListChildAdapter(isInfo = true)
            recyclerView.adapter = childAdapter
            childAdapter.setNewInstance(
                displayData
            )

        } else {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole field set. Rows that are already bound keep their old nested list until
     * they are bound again.
     */
    fun setRecordFrozenFieldsMap(map: LinkedHashMap<String, FrozenField>) {
        recordFrozenFieldsMap.clear()
        recordFrozenFieldsMap.putAll(map)
    }

    private var recordFrozenFieldsMap: LinkedHashMap<String, FrozenField> = LinkedHashMap()


}
