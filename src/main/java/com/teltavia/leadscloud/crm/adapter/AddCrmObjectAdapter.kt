/*
 * Binds the rows of an editable CRM record form, choosing one layout per FormFieldItem.itemType
 * and handing each row's item to the matching custom field view. Select and follow-up rows get a
 * callback that rebinds their own position after the view changes the item. Group "see more" rows
 * toggle the item's packFlag and ask the hosting AddCrmObjectActivity to refilter the list. The
 * adapter starts with no data, so the owner supplies the items later. Call
 * isClickFollowUpObjectFlag before the follow-up row is bound, because the flag is only read at
 * bind time.
 */
package com.teltavia.leadscloud.crm.adapter

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.crm.AddCrmObjectType
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.view.CrmBigInputView
import com.teltavia.leadscloud.crm.view.CrmCommonSelectView
import com.teltavia.leadscloud.crm.view.CrmCustomerCurrencyView
import com.teltavia.leadscloud.crm.view.CrmFollowUpObjectView
import com.teltavia.leadscloud.crm.view.CrmMapLocationView
import com.teltavia.leadscloud.crm.view.CrmMultiCurrencyView
import com.teltavia.leadscloud.crm.view.CrmSmallInputTransFormView
import com.teltavia.leadscloud.crm.view.CrmSmallInputView
import com.teltavia.leadscloud.crm.view.CrmUpLoadFile
import com.teltavia.leadscloud.crm.view.ShowAddPictureView

/**
 * 编辑CRM所有对象的adapter
 */
class AddCrmObjectAdapter : BaseMultiItemQuickAdapter<FormFieldItem, BaseViewHolder>(null) {

    /**
     * Passed unchanged to every follow-up row when it binds; rows already on screen keep the value
     * they were bound with until they are rebound.
     */
    private var isClickFollowUpObjectFlag = false

    /**
     * Maps each AddCrmObjectType constant to its layout; an item whose itemType has no entry here
     * has no layout to inflate, so each new field type must be added both here and in convert.
     */
    init {
        //公共选择类型
        addItemType(AddCrmObjectType.CLICK_SELECT, R.layout.item_add_crm_common_select_view)

        //公共小段文本类型
        addItemType(
            AddCrmObjectType.INPUT_SMALL,
            R.layout.item_add_crm_common_small_input_view
        )

        //公共大段文本类型
        addItemType(
            AddCrmObjectType.INPUT_BIG,
            R.layout.item_add_crm_common_big_input_view
        )

        //跟进对象类型
        addItemType(
            AddCrmObjectType.FOLLOW_UP_OBJECT,
            R.layout.item_add_crm_common_follow_up_object_view
        )

        //地图选择
        addItemType(
            AddCrmObjectType.MAP_LOCATION,
            R.layout.item_add_crm_common_map_location_view
        )

        //上传文件
        addItemType(
            AddCrmObjectType.UPLOAD_FILE,
            R.layout.item_add_crm_common_upload_file_view
        )

        //上传图片
        addItemType(
            AddCrmObjectType.UPLOAD_PICTURE,
            R.layout.item_add_crm_common_upload_picture_view
        )

        //客户单币种显示
        addItemType(
            AddCrmObjectType.CUSTOMER_CURRENCY,
            R.layout.item_add_crm_common_customer_currency_view
        )

        //多币种显示
        addItemType(
            AddCrmObjectType.MULTI_CURRENCY,
            R.layout.item_add_crm_common_multi_currency_view
        )

        //查看更多
        addItemType(AddCrmObjectType.SEE_MORE, R.layout.item_crm_see_more_view)

        //分割线
        addItemType(AddCrmObjectType.PARTING_LINE, R.layout.item_crm_parting_line_view)

        //分组占位
        addItemType(AddCrmObjectType.GROUP_PLACEHOLDER, R.layout.item_no_show_view)

        //小段文本转化类型
        addItemType(AddCrmObjectType.INPUT_SMALL_TRANSFORM,
            R.layout.item_add_crm_common_small_input_transform_view)
    }


    /**
     * Dispatches on the same item types registered in init; a type with no branch here gets its
     * layout but is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: FormFieldItem) {
        when (item.itemType) {

            AddCrmObjectType.CLICK_SELECT -> {
                showClickSelectItem(holder, item)
            }

            AddCrmObjectType.INPUT_SMALL -> {
                showSmallInputItem(holder, item)
            }

            AddCrmObjectType.INPUT_BIG -> {
                showBigInputItem(holder, item)
            }

            AddCrmObjectType.FOLLOW_UP_OBJECT -> {
                showFollowUpObject(holder, item)
            }

            AddCrmObjectType.MAP_LOCATION -> {
                showMapLocation(holder, item)
            }

            AddCrmObjectType.UPLOAD_FILE -> {
                showUpLoadFile(holder, item)
            }

            AddCrmObjectType.UPLOAD_PICTURE -> {
                showUploadPicture(holder, item)
            }

            AddCrmObjectType.CUSTOMER_CURRENCY -> {
                showCustomerCurrency(holder, item)
            }

            AddCrmObjectType.MULTI_CURRENCY -> {
                showMultiCurrency(holder, item)
            }
            //分割线
            AddCrmObjectType.PARTING_LINE -> {
                showPartingLine(holder,item)
            }
            //分组占位
            AddCrmObjectType.GROUP_PLACEHOLDER -> {
                groupPlaceholder(holder,item)
            }
            //分组查看更多
            AddCrmObjectType.SEE_MORE -> {
                showSeeMoreView(holder, item)
            }

            //小段文本转化类型
            AddCrmObjectType.INPUT_SMALL_TRANSFORM->{
                showSmallInputTransFormItem(holder, item)
            }
        }
    }

    /**
     * A divider row only shows the item's showViewName as its label; it has no click handling.
     */
    private fun showPartingLine(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<TextView>(R.id.tv_left_name)?.text = item.showViewName
    }

    private fun groupPlaceholder(holder: BaseViewHolder, item: FormFieldItem) {

    }


    /**
     * 显示公共选择类型
     */
    private fun showClickSelectItem(holder: BaseViewHolder, item: FormFieldItem) {
        // The lambda reads holder.layoutPosition when the view calls it, not at bind time, so it
        // refreshes the row's current position even after items above it were added or removed.
        val selectView = holder.getView<CrmCommonSelectView>(R.id.select_view)
        selectView.setData(item) {
            notifyItemChanged(holder.layoutPosition)
        }
    }

    /**
     * 显示公共跟进对象类型
     */
    private fun showFollowUpObject(holder: BaseViewHolder, item: FormFieldItem) {
        // The follow-up view receives the adapter-wide click flag along with the item, and asks
        // for this row to be rebound through the same late-read position as the select row.
        holder.getView<CrmFollowUpObjectView>(R.id.follow_up_view)!!.setData(item,isClickFollowUpObjectFlag) {
            notifyItemChanged(holder.layoutPosition)
        }
    }

    /**
     * 显示公共小段文本类型
     */
    private fun showSmallInputItem(holder: BaseViewHolder, item: FormFieldItem) {
        // The small, big, transform, map, file, picture and currency rows below only pass the item
        // to their view and register no callback, so any edits they make stay inside the item
        // object.
        holder.getView<CrmSmallInputView>(R.id.small_input_view)!!.setData(item)
    }

    /**
     * 显示小段文本转化类型
     */
    private fun showSmallInputTransFormItem(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<CrmSmallInputTransFormView>(R.id.small_input_transform_view)!!.setData(item)
    }

    /**
     * 显示公共大段文本类型
     */
    private fun showBigInputItem(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<CrmBigInputView>(R.id.big_input_view)!!.setData(item)
    }

    /**
     * 显示地图位置类型
     */
    private fun showMapLocation(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<CrmMapLocationView>(R.id.map_loation_view)!!.setData(item)
    }

    /**
     * 显示上传文件类型
     */
    private fun showUpLoadFile(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<CrmUpLoadFile>(R.id.upload_file_view)!!.setData(item)
    }

    /**
     * 显示上传图片类型
     */
    private fun showUploadPicture(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<ShowAddPictureView>(R.id.upload_picture_view)!!.setData(item)
    }

    /**
     * 显示客户单币种类型
     */
    private fun showCustomerCurrency(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<CrmCustomerCurrencyView>(R.id.customer_currency_view)!!.setData(item)
    }

    /**
     * 显示多币种类型
     */
    private fun showMultiCurrency(holder: BaseViewHolder, item: FormFieldItem) {
        holder.getView<CrmMultiCurrencyView>(R.id.multi_currency_view)!!.setData(item)
    }

    /**
     * 是否点击跟进对象
     */
    fun isClickFollowUpObjectFlag(flag:Boolean){
        // Only stores the flag; it does not notify the adapter, so the caller must refresh the
        // follow-up row for the new value to show.
        this.isClickFollowUpObjectFlag = flag
    }


    /**
     * 查看更多
     */
    private fun showSeeMoreView(holder: BaseViewHolder, item: FormFieldItem) {
        // packFlag true means the group is collapsed (label "see all", down arrow); false means it
        // is expanded (label "collapse", up arrow).
        val flParent = holder.getView<FrameLayout>(R.id.fl_parent)!!
        val dtvInputMore = holder.getView<DrawableTextView>(R.id.dtv_input_more)!!


        /**
         * 防止快速重复点击
         */
        flParent.setOnClickListener(object : View.OnClickListener {

            // A new listener, and with it a new timestamp, is created on every bind, so the
            // throttle only spans clicks between two binds of this row.
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {

                // Clicks closer than 230 ms are dropped: with a click at 10000 ms and another at
                // 10150 ms, 150 < 230 and the second returns. The first click passes, because
                // elapsedRealtime counts from boot and is far above the initial 0.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()

                // The timestamp is already updated at this point, so a null view still starts the
                // 230 ms window.
                if (null == v) {
                    return
                }
                // The item is flipped before the label is redrawn, so the text and arrow always
                // describe the new state.
                item.packFlag = !item.packFlag
                if (item.packFlag) {
                    dtvInputMore.text = id2String(R.string.see_all)
                    dtvInputMore.setRightDrawableIsSelect(
                        R.drawable.arrow_blue_down,
                        R.color.clo_526eff
                    )
                } else {
                    dtvInputMore.text = id2String(R.string.collapse)
                    dtvInputMore.setRightDrawableIsSelect(
                        R.drawable.arrow_blue_up,
                        R.color.clo_526eff
                    )
                }
                // The toggle is only applied to the list when the adapter's context is
                // AddCrmObjectActivity; in any other host only the label changes. The call
                // receives the new packFlag and the row's current position.
                if (context is AddCrmObjectActivity) {
                    (context as AddCrmObjectActivity).filterMoreViewData(
                        item,
                        holder.layoutPosition,
                        item.packFlag
                    )
                }
            }
        })
        // On every bind the label is redrawn from the item, so a recycled holder never keeps
        // another group's text or arrow.
        if (item.packFlag) {
            dtvInputMore.text = id2String(R.string.see_all)
            dtvInputMore.setRightDrawableIsSelect(
                R.drawable.arrow_blue_down,
                R.color.clo_526eff
            )
        } else {
            dtvInputMore.text = id2String(R.string.collapse)
            dtvInputMore.setRightDrawableIsSelect(
                R.drawable.arrow_blue_up,
                R.color.clo_526eff
            )
        }
    }
}
