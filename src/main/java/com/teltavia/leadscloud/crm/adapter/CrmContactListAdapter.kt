/*
 * Renders map-based CRM records using a configured, ordered set of FrozenField columns. The "name"
 * column fills the row header, and every other column becomes one entry in a nested
 * CrmListChildAdapter list. setRecordFrozenFieldsMap must be called before binding, and it does
 * not redraw by itself. refreshRecordFrozenFieldsMap writes a chosen key contact id into every
 * column and redraws, and the primary-contact icon in iv_more is then shown per row by comparing
 * that id with the row's own id.
 */
package com.teltavia.leadscloud.crm.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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

class CrmContactListAdapter: BaseQuickAdapter<Map<String, Any?>, BaseViewHolder>(R.layout.item_crm_list_view) {
    /**
     * Insertion order sets the order of the child rows. The values are the caller's FrozenField
     * objects themselves, since putAll copies references.
     */
    private var recordFrozenFieldsMap = linkedMapOf<String, FrozenField>()
    private var recordKeyContactIdTag = 0 // 是否需要显示主联系人标记（1：显示，0：不显示）
    private var recordObjectApiKey = ""
    init {
        // Clicks on the row body and on the more/primary icon are reported through the child-click
        // listener.
        addChildClickViewIds(R.id.ll_parent)
        addChildClickViewIds(R.id.iv_more)
    }

    fun refreshRecordFrozenFieldsMap(selectId: Long) {
        // Every column receives the same id, because convert reads keyContactId only from the
        // "name" entry's field.
        recordFrozenFieldsMap.forEach {
            it.value.keyContactId = selectId
        }
        notifyDataSetChanged()
    }

    /**
     * No notifyDataSetChanged here, so rows already on screen keep the old layout until data is
     * set or refreshed.
     */
    fun setRecordFrozenFieldsMap(map: LinkedHashMap<String, FrozenField>, keyContactIdTag: Int, objectApiKey: String) {
        recordFrozenFieldsMap.clear()
        recordFrozenFieldsMap.putAll(map)
        recordKeyContactIdTag = keyContactIdTag
        recordObjectApiKey = objectApiKey
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, maps: Map<String, Any?>) {
        val tvName = holder.getView<DrawableTextView>(R.id.tv_name)
        val recyclerview = holder.getView<RecyclerView>(R.id.recycler_view)

        var listData = arrayListOf<Map<FrozenField, Any?>>()
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        // Reset on each bind because holders are recycled, and only contact lists with the tag
        // enabled turn it back on.
        ivMore.visibility = View.GONE

        for (entry in recordFrozenFieldsMap) {
            var value = entry.value.displayCrmDataListTpeKey(maps)
            if (entry.key == "name") {
                if (recordKeyContactIdTag == 1 && TextUtils.equals(recordObjectApiKey, "contact")) {
                    ivMore.visibility = View.VISIBLE
                    var recordKeyContactId = getColumnId(maps)
                    // A row whose id equals the stored keyContactId gets the primary icon, and
                    // every other row gets the enable icon.
                    if (entry.value.keyContactId == recordKeyContactId) {
                        ivMore.setImageResource(R.drawable.crm_primary_contact_icon)
                    } else {
                        ivMore.setImageResource(R.drawable.crm_primary_contact_enable_icon)
                    }
                }

                // A null name shows the placeholder string instead of "null".
                if (value == null) value = id2String(R.string.default_gang)
                tvName.text = value.toString()
            } else {
                // Each non-name column is wrapped as a single-entry map, which is the item type
                // CrmListChildAdapter takes.
                val map = ArrayMap<FrozenField, Any?>()
                map[entry.value] = value
                listData.add(map)
            }
        }

        if (listData.size > 0) {
            // Pass touches on the child list through to the item view
            recyclerview.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // Returning the item view's result lets a touch on the nested list act like a
                    // touch on the row itself.
                    return holder.itemView.onTouchEvent(event)
                }
            })
            recyclerview.visibility = View.VISIBLE
            // A fresh child adapter is built on every bind.
            var adapter = CrmListChildAdapter()
            recyclerview.adapter = adapter
            adapter.setNewInstance(listData)
        } else {
            // Hidden when "name" is the only configured column.
            recyclerview.visibility = View.GONE
        }
    }
}
