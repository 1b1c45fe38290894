/*
 * Builds the header of a CRM record's detail page. Each data item is one record's field map, and
 * recordFrozenFieldsMap decides which fields appear and in what order. The "name" field becomes
 * the title, with an icon picked from objectApiKey and publicFlag. Every other field is wrapped in
 * its own single-entry map and shown through a nested CrmListChildAdapter.
 * setRecordFrozenFieldsMap must run before the rows bind, because convert reads the three fields
 * directly.
 */
package com.teltavia.leadscloud.crm.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.crm.displayCrmDataListTpeKey

/**
 * 对象详情头部标题信息
 */
class CrmBizInfoTopAdapter : BaseQuickAdapter<Map<String, Any?>, BaseViewHolder>
    (R.layout.item_crm_list_view) {
    /**
     * A LinkedHashMap keeps its insertion order, so the nested list shows the fields in the order
     * the caller supplied them.
     */
    private var recordFrozenFieldsMap: LinkedHashMap<String, FrozenField> = linkedMapOf()
    private var objectApiKey:String = ""
    private var publicFlag:String = ""

    /**
     * 记录固定字段
     */
    fun setRecordFrozenFieldsMap(map: LinkedHashMap<String, FrozenField>, objectApiKey: String,publicFlag:String) {
        // The entries are copied into the adapter's own map, so later changes to the caller's map
        // do not change what is shown; nothing is refreshed here.
        recordFrozenFieldsMap.clear()
        recordFrozenFieldsMap.putAll(map)
        this.objectApiKey = objectApiKey
        this.publicFlag = publicFlag
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, map: Map<String, Any?>) {
        val tvName = holder.getView<DrawableTextView>(R.id.tv_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)

        //展示的布局
        val list = ArrayList<Map<FrozenField, Any?>>()

        // Example: with frozen keys name, phone and owner, the title gets the name value, and the
        // list holds two single-entry maps, one for phone and one for owner.
        recordFrozenFieldsMap.forEach {

            // displayCrmDataListTpeKey derives the display value of one field from that field's
            // definition and the whole record map.
            val value = displayCrmDataListTpeKey(it.value, map)
            if (it.key == "name") {
                // Lead and customer records whose publicFlag is exactly "1" get the high-seas
                // icon; any other flag gets the normal icon. An unknown objectApiKey falls back to
                // the touch-point-contact icon.
                when (objectApiKey) {
                    "lead" -> {
                        //潜客
                        //公海
                        var iconRes = if (TextUtils.equals(publicFlag,"1")){
                            R.drawable.crm_high_seas_lead_icon
                        }else{
                            R.drawable.crm_lead_icon
                        }
                        tvName.setLeftDrawableIsSelect(iconRes, R.color.clo_333333)
                    }
                    "customer" -> {//客户
                        //公海
                        var iconRes = if (TextUtils.equals(publicFlag,"1")){
                            R.drawable.crm_high_seas_customer
                        }else{
                            R.drawable.crm_customer_icon
                        }

                        tvName.setLeftDrawableIsSelect(iconRes, R.color.clo_333333)
                    }
                    "touchPointContact" -> {//接触点联系人
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_touchpoint_contact_icon,
                            R.color.clo_333333
                        )
                    }

                    "contact" -> {//联系人
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_contact_icon,
                            R.color.clo_333333
                        )
                    }

                    "opportunity" -> {//商机
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_opportunity_icon,
                            R.color.clo_333333
                        )
                    }
                    "followUpRecord" -> {//跟进记录
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_followup_record_icon,
                            R.color.clo_333333
                        )
                    }
                    //报价单
                    "quotation" -> {
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_info_quotation_icon,
                            R.color.clo_333333
                        )
                    }
                    //报价单明细
                    "quotationDetail" -> {
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_info_quotationdetail_icon,
                            R.color.clo_333333
                        )
                    }
                    //产品库标准产品单元
                    "standardProductUnit" -> {
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_info_spu_icon,
                            R.color.clo_333333
                        )
                    }
                    //产品库规格产品单元
                    "stockKeepingUnit" -> {
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_info_sku_icon,
                            R.color.clo_333333
                        )
                    }

                    "priceList" -> {//价目表
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_info_pricelist_icon,
                            R.color.clo_333333
                        )
                    }

                    "priceListRecord" -> {//价目表记录
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_info_pricelistrecord_icon,
                            R.color.clo_333333
                        )
                    }
                    else -> {
                        tvName.setLeftDrawableIsSelect(
                            R.drawable.crm_touchpoint_contact_icon,
                            R.color.clo_333333
                        )
                    }
                }

                // A null name value shows the default_gang placeholder; any other value is shown
                // through toString.
                tvName.text = (value ?: id2String(R.string.default_gang)).toString()
            } else {

                // A single-entry map pairs one field definition with its value, which is the item
                // shape CrmListChildAdapter binds.
                val mapData = ArrayMap<FrozenField, Any?>()
                mapData[it.value] = value

                list.add(mapData)

            }
        }

        //查看数据
        if (list.size > 0) {
            // Touches on the nested list are passed to the row's itemView, so taps inside the list
            // act on the whole row; the listener returns whatever itemView.onTouchEvent returns.
            recyclerView.setOnTouchListener { _, event ->
                holder.itemView.onTouchEvent(event)
            }
            recyclerView.visibility = View.VISIBLE
            // A new child adapter is created on every bind, so no nested state carries over
            // between recycled rows.
            val adapter = CrmListChildAdapter(true)
            recyclerView.adapter = adapter
            adapter.setNewInstance(list)
        } else {
            // A record with only the name field hides the nested list entirely.
            recyclerView.visibility = View.GONE
        }
    }
}
