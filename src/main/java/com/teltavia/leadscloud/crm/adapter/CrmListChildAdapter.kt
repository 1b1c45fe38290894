/*
 * Renders the field entries that CrmListAdapter passes down, one label per entry. If isCollection
 * reports the value as a collection, it takes one of two paths. dataType 6, or dataType 30 with
 * referenceFieldDataType 6, gives a count label that opens a file dialog. Any other collection is
 * converted through Gson to FileUrlData and shown as thumbnails. Plain values are shown as "name:
 * value", with a default text when the value is null. isInfo switches label styling through
 * showItemText and turns on image preview on tap.
 */
package com.teltavia.leadscloud.crm.adapter

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.isCollection

class CrmListChildAdapter(val isInfo: Boolean = false) : BaseQuickAdapter<Map<FrozenField, Any?>, BaseViewHolder>(R.layout.item_crm_list_child_view) {


    override fun convert(holder: BaseViewHolder, item: Map<FrozenField, Any?>) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        item.entries.forEach {
            // 判断是否是集合形式的内容
            if (isCollection(it.value)) {
                // 判断当前的集合内容 展示内容是不是图片
                val recordValue = it.value
                // 假如当前的信息是空的 隐藏
                if ((it.key.dataType == 6) || (it.key.dataType == 30 && it.key.referenceFieldDataType == 6)) {
                    val arrayList = arrayListOf<FileUrlData>()
                    if (recordValue != null) {
                        // The value is serialized and then parsed back, turning whatever
                        // collection came in into FileUrlData entries.
                        val jsonList = GsonUtil.jsonToList(
                            GsonUtil.toJson(recordValue),
                            FileUrlData::class.java
                        )
                        arrayList.addAll(jsonList!!)
                        // For example, three entries show "3" followed by the ge string, in
                        // clo_526eff.
                        showItemText(
                            tvName,
                            context,
                            isInfo,
                            it.key.name,
                            arrayList.size.toString() + id2String(R.string.ge),
                            R.color.clo_526eff
                        )
                    } else {
                        showItemText(
                            tvName,
                            context,
                            isInfo,
                            it.key.name,
                            id2String(R.string.default_gang)
                        )
                    }
                    // The thumbnail list is not used on this path; the count label is tapped
                    // instead.
                    recyclerView.visibility = View.GONE
                    // The click listener is attached only when at least one file was parsed.
                    if (arrayList.size > 0) {
                        val titleName = it.key.name
                        tvName.setOnClickListener(object : View.OnClickListener {
                            var lastClickTime = 0L

                            override fun onClick(v: View?) {
                                // 防止快速重复点击
                                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                                    return
                                }
                                lastClickTime = SystemClock.elapsedRealtime()
                                if (v == null) {
                                    return
                                }
                                // titleName and arrayList were captured at bind time, so the
                                // dialog shows this entry's files.
                                showCrmFileDialog(context, arrayList, titleName)
                            }
                        })
                    }


                } else {
                    if (recordValue != null) {
                        recyclerView.visibility = View.VISIBLE
                        // A new thumbnail adapter is made for each bind and filled with the parsed
                        // entries.
                        val recyclerAdapter = CrmListChildPicItemAdapter()
                        recyclerView.adapter = recyclerAdapter
                        val jsonList = GsonUtil.jsonToList(
                            GsonUtil.toJson(recordValue),
                            FileUrlData::class.java
                        )
                        recyclerAdapter.setNewInstance(jsonList)
                        // Only in info mode does tapping a thumbnail open a preview, starting at
                        // the tapped URL with every URL of the entry as the gallery.
                        if (isInfo) {
                            val list = jsonList!!.map { fil -> fil.fileUrl }
                            recyclerAdapter.setOnItemClickListener { _, _, position ->
                                preImageView(context, list[position], list as ArrayList<String>)
                            }
                        }
                    } else {
                        // With no value, both the label and the thumbnails are hidden.
                        tvName.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                    }
                    tvName.text = (if (it.key.name.length > 6) {
                        val substring = it.key.name.substring(0, 6)
                        "$substring..."
                    } else {
                        it.key.name
                    }) + ":　 "

                }

            } else {
                recyclerView.visibility = View.GONE
                // A null value is replaced by the default_gang string; any other value is shown
                // through its toString.
                showItemText(
                    tvName,
                    context,
                    isInfo,
                    it.key.name,
                    it.value ?: id2String(R.string.default_gang)
                )
            }
        }


    }


}
