/*
 * Binds the sections of a related-records list, where each RelatedListBizItem's itemType picks one
 * of four layouts. A title row shows the related object's name, record count, icon and add button.
 * A record row puts the record's "name" field in its header and hands every other field to a
 * nested CrmListChildAdapter. A footer row only gets a white background. Taps on the registered
 * child view ids go to whatever child-click listener the owning screen sets on the base adapter.
 */
package com.teltavia.leadscloud.crm.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.RelatedListBizItem
import com.teltavia.leadscloud.crm.displayCrmDataListTpeKey
import com.teltavia.leadscloud.crm.getColumnId

class CrmRelatedListAdapter : BaseMultiItemQuickAdapter<RelatedListBizItem, BaseViewHolder>(null) {
    /**
     * Registering these ids makes the base adapter report taps on them to its child-click
     * listener. The four addItemType calls map itemType 1 to 4 to the title, record, see-more and
     * no-config-field layouts.
     */
    init {
        addChildClickViewIds(R.id.iv_more)
        addChildClickViewIds(R.id.ll_add_child_view)
        addChildClickViewIds(R.id.fl_parent)
        addChildClickViewIds(R.id.ll_parent)
        addItemType(1, R.layout.item_crm_related_list_title_view)
        addItemType(2, R.layout.item_crm_list_view)
        addItemType(3, R.layout.item_crm_see_more_view)
        addItemType(
            4,
            R.layout.item_crm_related_no_config_field_view
        )
    }

    private var listModule: List<Module>? = null
    fun setListModule(module: List<Module>){
        this.listModule = module
    }
    /**
     * Type 1 draws the section header, 2 one related record and 3 the see-more footer. Any other
     * type, including 4, is shown with its layout as inflated and nothing bound.
     */
    override fun convert(holder: BaseViewHolder, item: RelatedListBizItem) {
        when (item.itemType) {
            1 -> {
                showTitleView(holder, item)
            }
            2 -> {
                showContentView(holder, item)
            }
            3 -> {
                showMoreView(holder, item)
            }

        }

    }

    private fun showContentView(helper: BaseViewHolder, item: RelatedListBizItem) {
        val tvName = helper.getView<DrawableTextView>(R.id.tv_name)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        val ivMore = helper.getView<ImageView>(R.id.iv_more)
        val list = mutableListOf<Map<FrozenField, Any?>>()
        // Hidden first on every bind, so a recycled row shows the contact icon only when the item
        // below qualifies.
        ivMore.visibility = View.GONE
        // Each field goes one of two ways: the "name" field fills the row title, and every other
        // field becomes a one-entry map for the child list. For fields name, phone and email,
        // tvName gets the name value and list gets two entries, phone then email, in the map's
        // iteration order.
        item.recordRelFieldsBizMap.forEach {
            var displayValue = it.value.displayCrmDataListTpeKey(item.mapItem)
            if (TextUtils.equals("name", it.key)) {
                //新增一个设置联系人属性
                if (item.keyContactIdTag == 1 && TextUtils.equals(
                        "contact",
                        item.relateObjApiKey
                    )
                ) {
                    // The primary-contact icon appears only for contact lists with keyContactIdTag
                    // 1. It uses the primary drawable when this row's column id equals
                    // keyContactId, and the enable variant otherwise.
                    ivMore.visibility = View.VISIBLE
                    val columnId = item.mapItem.getColumnId()
                    if (item.keyContactId == columnId) {
                        ivMore.setImageResource(R.drawable.crm_primary_contact_icon)
                    } else {
                        ivMore.setImageResource(R.drawable.crm_primary_contact_enable_icon)
                    }
                }
                // A null name falls back to the default_gang string.
                if (displayValue == null) {
                    displayValue = id2String(R.string.default_gang)
                }
                tvName.text = displayValue.toString()
            } else {
                // One ArrayMap per field keeps each child row keyed by its FrozenField with the
                // already formatted display value.
                val mutableMap: MutableMap<FrozenField, Any?> = ArrayMap<FrozenField, Any?>()
                mutableMap[it.value] = displayValue
                list.add(mutableMap)
            }
        }
        if (list.size > 0) {
            // Touches on the nested list are handed to the row's itemView, and its onTouchEvent
            // result decides whether the event is consumed, so presses in the field area reach the
            // outer row.
            recyclerView.setOnTouchListener { _, event ->
                helper.itemView.onTouchEvent(event)
            }
            recyclerView.visibility = View.VISIBLE
            // A new child adapter is built on each bind and filled with this record's non-name
            // fields.
            val crmListAdapter = CrmListChildAdapter()
            recyclerView.adapter = crmListAdapter
            crmListAdapter.setNewInstance(list)
        } else {
            // With only a name field, the nested list is hidden and the row shows just its title.
            recyclerView.visibility = View.GONE
        }
    }

    private fun showMoreView(helper: BaseViewHolder, item: RelatedListBizItem) {
        val flParent = helper.getView<FrameLayout>(R.id.fl_parent)
        // The footer only has its container background set to white; the item's data is not read.
        flParent.setBackgroundColor(id2Color(R.color.white))
    }

    private fun showTitleView(helper: BaseViewHolder, item: RelatedListBizItem) {
        val ivHead = helper.getView<ImageView>(R.id.iv_head)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val llAddChildView = helper.getView<LinearLayout>(R.id.ll_add_child_view)
        val ivChildPic = helper.getView<ImageView>(R.id.iv_child_pic)
        val tvChildName = helper.getView<TextView>(R.id.tv_child_name)
        // The title combines name and count, e.g. listName "Contacts" with total 3 shows
        // "Contacts(3)".
        tvName.text = (item.listName) + "(" + item.total + ")"
        // The related object key picks the header icon and the add-button label. quotationDetail
        // and priceListRecord get an icon with an empty label, and unknown keys hide the add area,
        // clear the label and leave the icon unchanged.
        when (item.relateObjApiKey) {
            "touchPointContact" -> {
                tvChildName.text = id2String(R.string.new_add_touch_point_contact)
                ivHead.setImageResource(R.drawable.crm_touch_point_contact_blue_icon)
            }
            "contact" -> {
                tvChildName.text = id2String(R.string.new_add_contact)
                ivHead.setImageResource(R.drawable.crm_header_icon)
            }
            "customer" -> {
                tvChildName.text = id2String(R.string.new_customer)
                ivHead.setImageResource(R.drawable.crm_customer_blue_icon)
            }
            "lead" -> {
                tvChildName.text = id2String(R.string.new_clue)
                ivHead.setImageResource(R.drawable.crm_clue_blue_icon)
            }
            "quotationDetail" -> {
                tvChildName.text = ""
                ivHead.setImageResource(R.drawable.crm_info_quotationdetail_blue_icon)
            }
            "opportunity" -> {
                tvChildName.text = id2String(R.string.new_add_opportunities)
                ivHead.setImageResource(R.drawable.crm_opportunity_blue_icon)
            }
            "priceList" -> {
                //价目表
                tvChildName.text = id2String(R.string.new_add_pricelist)
                ivHead.setImageResource(R.drawable.crm_info_pricelist_blue_icon)
            }
            "standardProductUnit" -> {
                //标准产品
                tvChildName.text = id2String(R.string.new_add_spu)
                ivHead.setImageResource(R.drawable.crm_info_spu_blue_icon)
            }
            "quotation" -> {
                tvChildName.text = id2String(R.string.new_add_quotation)
                ivHead.setImageResource(R.drawable.crm_info_quotation_blue_icon)
            }
            "priceListRecord" ->{
                tvChildName.text = ""
                ivHead.setImageResource(R.drawable.crm_info_pricelistrecord_blue_icon)
            }
            "followUpRecord" ->{
                tvChildName.text = id2String(R.string.new_follow_up_record)
                ivHead.setImageResource(R.drawable.crm_follow_uo_record_blue_icon)
            }
            else -> {
                llAddChildView.visibility = View.GONE
                tvChildName.text = ""
            }
        }
        // Runs after the key switch and overrides its visibility: -1 hides the add area, 0 shows
        // it with the label chosen above, and 1 shows it with the generic add label. Other values
        // keep what the key switch set, so an unknown key with status 1 ends visible with the add
        // label.
        when (item.showAddButtonStatus) {
            -1 -> {
                llAddChildView.visibility = View.GONE
            }
            0 -> {
                llAddChildView.visibility = View.VISIBLE
                ivChildPic.visibility = View.VISIBLE
            }
            1 -> {
                llAddChildView.visibility = View.VISIBLE
                ivChildPic.visibility = View.VISIBLE
                tvChildName.text = id2String(R.string.add)
            }
        }
    }
}
