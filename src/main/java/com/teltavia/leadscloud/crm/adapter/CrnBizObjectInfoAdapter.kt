/*
 * Shows the fields of one business record as a list of FrozenField items, each drawn as a text
 * row, a picture row or a section divider, chosen by itemType. Values come from the shared
 * dataMap, which setDataMap must fill before rows are bound, and each field formats its own value
 * with displayCrmDataListTpeKey. Picture fields become a five-column thumbnail grid that opens a
 * preview. Signature fields show a count that opens a file dialog.
 */
package com.teltavia.leadscloud.crm.adapter

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.CrmBizObjectInfoType
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.displayCrmDataListTpeKey

class CrnBizObjectInfoAdapter : BaseMultiItemQuickAdapter<FrozenField, BaseViewHolder>(null) {
    /**
     * Holds the record values every row reads; it is replaced as a whole by setDataMap.
     */
    private val dataMap = ArrayMap<String, Any?>()

    init {
        addItemType(CrmBizObjectInfoType.TEXT_TYPE, R.layout.item_crm_biz_object_info_text_view)
        addItemType(CrmBizObjectInfoType.PICTURE_TYPE, R.layout.item_crm_biz_object_info_picture_view)
        addItemType(CrmBizObjectInfoType.PARTING_LINE, R.layout.item_crm_parting_line_view)
    }
    fun setDataMap(map: Map<String,Any?>){
        // Cleared before copying, so keys from a previous record don't linger when the new map
        // lacks them.
        dataMap.clear()
        dataMap.putAll(map)
    }
    override fun convert(holder: BaseViewHolder, item: FrozenField) {
        when (item.itemType) {
            CrmBizObjectInfoType.PARTING_LINE -> {
                showLineItem(holder, item)
            }
            CrmBizObjectInfoType.TEXT_TYPE -> {
                showTextItem(holder, item)
            }
            CrmBizObjectInfoType.PICTURE_TYPE -> {
                showPictureItem(holder, item)
            }
        }
    }

    private fun showPictureItem(holder: BaseViewHolder, item: FrozenField) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val displayCrmDataListTpeKey = item.displayCrmDataListTpeKey(dataMap)
        if (displayCrmDataListTpeKey != null) {
            // Serialising the value to JSON and parsing it back turns whatever structure the
            // formatter returned into a typed FileUrlData list.
            val urlData = GsonUtil.toJson(displayCrmDataListTpeKey)
            val jsonToList = GsonUtil.jsonToList(urlData, FileUrlData::class.java)
            if (jsonToList.size > 0) {
                recyclerView.visibility = View.VISIBLE
                // Thumbnails are laid out five per row at 42 dp each, with a new child adapter on
                // every bind.
                recyclerView.layoutManager = GridLayoutManager(context, 5)
                val crmListChildPicItemAdapter = CrmListChildPicItemAdapter()
                crmListChildPicItemAdapter.setPicWidth(getDp(42))
                recyclerView.adapter = crmListChildPicItemAdapter
                crmListChildPicItemAdapter.setNewInstance(jsonToList)
                // The URL list is captured per bind. A tap at position 2 previews datas[2] with
                // all URLs of this field as the gallery.
                val datas = jsonToList.map { it.fileUrl }
                crmListChildPicItemAdapter.setOnItemClickListener { _, _, position ->
                    val url = datas[position]
                    preImageView(context, url, ArrayList(datas))
                }
                tvContent.visibility = View.GONE
                tvContent.text = ""
            } else {
                // An empty file list and a null value both fall back to the default_gang text with
                // the grid hidden.
                tvContent.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                tvContent.text = id2String(R.string.default_gang)
            }
        } else {
            tvContent.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            tvContent.text = id2String(R.string.default_gang)
        }
        // Picture and text rows label the field as "name:". The divider row shows the bare name.
        tvLeftName.text = item.name + ":"
    }

    private fun showLineItem(holder: BaseViewHolder, item: FrozenField) {
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        tvLeftName.text = item.name
    }

    private fun showTextItem(holder: BaseViewHolder, item: FrozenField) {
        val tvLeftName = holder.getView<TextView>(R.id.tv_left_name)
        tvLeftName.text = item.name + ":"
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // Cleared first, so a recycled view rebound as a plain field keeps no file-dialog listener
        // from an earlier bind.
        tvContent.setOnClickListener(null)
        val displayCrmDataListTpeKey = item.displayCrmDataListTpeKey(dataMap)
        //用户签名: 6 sign  公共字段签名: 30.referenceFieldDataType=6
        if (item.dataType == 6 ||
            (item.dataType == 30 && item.referenceFieldDataType == 6)
        ) {
            val list = mutableListOf<FileUrlData>()
            if (displayCrmDataListTpeKey != null) {
                val urlData = GsonUtil.toJson(displayCrmDataListTpeKey)
                val jsonToList = GsonUtil.jsonToList(urlData, FileUrlData::class.java)
                list.addAll(jsonToList)
                // The count text is the number of files followed by the ge string, e.g. two
                // signatures give "2" plus that string, styled with sp_15 and clo_526eff.
                val signNum = list.size.toString() + id2String(R.string.ge)
                val builder = SpannableBuilder.create(context).append(
                    signNum,
                    R.dimen.sp_15,
                    R.color.clo_526eff
                ).build()
                tvContent.text = builder
            } else {
                tvContent.text = id2String(R.string.default_gang)
            }
            // A non-null value that parses to an empty list still shows a count of 0 but gets no
            // click listener.
            if (list.size > 0) {
                val name = item.name
                tvContent.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    override fun onClick(view: View?) {
                        val nowTime = SystemClock.elapsedRealtime()
                        // Clicks within 230 ms of the last accepted one are ignored. The timestamp
                        // is updated only after the check passes.
                        if ((nowTime - lastClickTime) < 230) {
                            return
                        }
                        lastClickTime = SystemClock.elapsedRealtime()
                        if (view == null) return
                        // Opens the file dialog with this field's files and its name as the title
                        // data.
                        context.showCrmFileDialog(list, name)
                    }
                })
            }
        } else {
            // All other data types show the formatted value as text, or the default_gang string
            // when it is null.
            tvContent.text =
                (displayCrmDataListTpeKey ?: id2String(R.string.default_gang)).toString()
        }
    }


}
