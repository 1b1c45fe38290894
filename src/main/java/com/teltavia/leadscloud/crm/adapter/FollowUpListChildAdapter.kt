/*
 * Renders each entry of a field-to-value map as a label row, using one of three layouts: file
 * fields show a file count that opens a file dialog, other collection values show an image strip,
 * and plain values show the name and value as styled text. All three layouts write into the same
 * tvName and recyclerView, so when a map holds several entries the views end up as the last entry
 * left them. FollowUpRecordAdapter builds one-entry maps for this adapter. Collection values
 * become FileUrlData lists by serializing them to JSON and parsing them back with GsonUtil.
 */
package com.teltavia.leadscloud.crm.adapter

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.isCollection

/**
 * When isInfo is true, tapping a picture in the image strip opens a preview over all pictures of
 * that field.
 */
class FollowUpListChildAdapter(val isInfo: Boolean = false) :
    BaseQuickAdapter<Map<FrozenField, Any>, BaseViewHolder>(R.layout.item_follow_up_list_child_view) {


    override fun convert(holder: BaseViewHolder, item: Map<FrozenField, Any>) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        item.entries.forEach {
            if (isCollection(it.value)) {
                val value = it.value
                // data type 6 is a file field, 30 a reference field pointing at one
                if (it.key.dataType == 6 ||
                    (it.key.dataType == 30 && it.key.referenceFieldDataType == 6)) {
                    val list = ArrayList<FileUrlData>()
                    if (value != null){
                        // The JSON round trip converts whatever collection type the value holds
                        // into typed FileUrlData objects.
                        val jsonToList = GsonUtil.jsonToList(GsonUtil.toJson(value), FileUrlData::class.java)
                        list.addAll(jsonToList)
                        // For three files this reads "3" followed by the R.string.ge suffix, drawn
                        // in blue after the gray field name.
                        val count = "${list.size}${id2String(R.string.ge)}"

                        val spannable = SpannableBuilder.create(context)
                            .append(it.key.name + ":　", R.dimen.sp_12, R.color.clo_666666)
                            .append(count, R.dimen.sp_12, R.color.clo_526eff)
                            .build()
                        tvName.text = spannable

                    }else{
                        val spannable = SpannableBuilder.create(context)
                            .append(it.key.name + ":　", R.dimen.sp_12, R.color.clo_666666)
                            .append(id2String(R.string.default_gang), R.dimen.sp_12, R.color.clo_333333)
                            .build()
                        tvName.text = spannable
                    }
                    recyclerView.visibility = View.GONE
                    tvName.setPadding(0, getDp(4), 0, 0)
                    // An empty file list gets no click listener, so a count of zero opens no
                    // dialog.
                    if (list.size > 0){
                        tvName.setOnClickListener(object : View.OnClickListener {
                            // lastClickTime lives in this listener object, so each bound row
                            // throttles its own taps; starting at 0 means the first tap passes.
                            private var lastClickTime: Long = 0
                            private val minClickDelayTime = 230
                            override fun onClick(v: View?) {
                                // 使用SystemClock.elapsedRealtime()获取系统开机至今所经历时间的毫秒数
                                val currentClickTime = SystemClock.elapsedRealtime()
                                val elapsedTime = currentClickTime - lastClickTime
                                // Taps within 230 ms of the last accepted one are dropped: with
                                // one accepted at 1000 ms, a tap at 1100 ms is ignored and one at
                                // 1300 ms opens the dialog.
                                if (elapsedTime < minClickDelayTime) {
                                    return
                                }
                                lastClickTime = currentClickTime
                                if (v != null){
                                    showCrmFileDialog(context,list,it.key.name)
                                }
                            }

                        })
                    }
                    // Skips the image-strip handling below and moves on to the next entry.
                    return@forEach
                }
                if (value != null) {
                    recyclerView.visibility = View.VISIBLE
                    // A new child adapter is made on every bind, so the strip never keeps pictures
                    // from a row bound earlier.
                    val childAdapter = CrmListChildPicItemAdapter()
                    childAdapter.setPicWidth(getDp(80))
                    recyclerView.adapter = childAdapter
                    val jsonToList = GsonUtil.jsonToList(GsonUtil.toJson(value), FileUrlData::class.java)
                    childAdapter.setNewInstance(jsonToList)
                    if (isInfo){
                        // The URLs are in the same order as the strip, so the click position
                        // indexes the tapped picture's URL directly.
                        val list = ArrayList(jsonToList.map {
                            it.fileUrl
                        })
                        childAdapter.setOnItemClickListener { _, _, position ->
                            preImageView(context,list[position],list)
                        }
                    }
                }else{
                    tvName.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
                // Names longer than 21 characters are cut: a 25-character name shows its first 21
                // characters plus "...".
                val name = if (it.key.name.count() > 21) {
                    it.key.name.substring(0 ,21) +"..."
                }else{
                    it.key.name
                }
                // The label here is plain text without spans, and it is written even when the null
                // branch above hid tvName.
                tvName.text = "$name:　 "
            } else {
                recyclerView.visibility = View.GONE
                val builder = SpannableBuilder.create(context)
                    .append(it.key.name + ":　", R.dimen.sp_12, R.color.clo_666666)

                // A null value shows the R.string.default_gang placeholder; any other value is
                // shown through toString.
                val s = if (it.value != null) {
                    it.value
                } else {
                    id2String(R.string.default_gang)
                }
                // The value is drawn at 15sp in dark gray, against the 12sp lighter gray name.
                builder.append(
                    s.toString(),
                    R.dimen.sp_15,
                    R.color.clo_333333
                )
                tvName.text = builder.build()
                tvName.setPadding(0, getDp(4), 0, 0)
            }
        }
    }
}
