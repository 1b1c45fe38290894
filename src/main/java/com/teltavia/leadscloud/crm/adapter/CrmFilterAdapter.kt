/*
 * Renders a list of CRM filter rows in four layouts chosen by itemType and writes each user choice
 * back into the row's CrmFilterEntity, so the entity list itself holds the filter state. convert
 * dispatches to one bind method per type. Click rows open selection dialogs or another screen,
 * text rows attach a watcher through isEtView, and time rows open a date picker and then rebind
 * the row with notifyItemChanged. Display text goes into optionValueSelectStr and the value meant
 * for the server into optionValueToServer, while range rows use firstStr/firstLong and
 * thirdStr/thirdLong. Before some screens open, the host is told which row was tapped through
 * SelectPositionListener.
 */
package com.teltavia.leadscloud.crm.adapter

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.utils.DateUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.ShowLabelSelectDialog
import com.teltavia.leadscloud.common.bean.CrmFilterEntity
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.bean.Friend
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.crm.dialog.ShowCrmFilterSelectDialog
import com.teltavia.leadscloud.crm.inputTypeNumber
import com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity
import com.teltavia.leadscloud.lib.utils.PickerViewUtil

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/** crm筛选适配器 */
class CrmFilterAdapter : BaseMultiItemQuickAdapter<CrmFilterEntity, BaseViewHolder>(null) {
    /**
     * Null until setSelectPosition is called; every call goes through ?., so rows still work
     * without a listener, but the host then cannot tell which row a returned result belongs to.
     */
    private var selectPosition: SelectPositionListener? = null

    /**
     * Receives the adapter layout position of the tapped row; in this adapter it is called with
     * one argument only, so childPosition is always the default 0.
     */
    interface SelectPositionListener {
        fun selectPos(position: Int, childPosition: Int = 0)
    }

    /**
     * The numbers registered here are the same ones convert switches on; an itemType outside 1 to
     * 4 reaches convert's empty else branch and binds nothing.
     */
    init {
        // 1:点击选择  2:文本输入  3:时间选择  4:文本输入范围
        addItemType(1, R.layout.item_crm_filter_select_click_view)
        addItemType(2, R.layout.item_crm_filter_input_view)
        addItemType(3, R.layout.item_crm_filter_time_view)
        addItemType(4, R.layout.item_crm_filter_input_range_view)
    }


    fun setSelectPosition(selectPosition: SelectPositionListener) {
        this.selectPosition = selectPosition
    }

    /**
     * 通过存在的id回显到自定义选中的数据
     */
    private fun addFriends(mList: List<CrmOptionValueDto>?): List<Friend> {
        // Keeps only options flagged isCustomSelect and maps each to a Friend, with order as id
        // and value as fullname; a null input gives an empty list.
        val list = ArrayList<Friend>()
        if (mList != null) {
            for (dto in mList) {
                if (dto.isCustomSelect) {
                    list.add(Friend().apply {
                        id = dto.order
                        fullname = dto.value
                    })
                }
            }
        }
        return list

    }

    /**
     * Binds an EditText to one entity. Rows are recycled, so the watcher left on the view by an
     * earlier bind, kept in its tag, is removed first; otherwise typing would also write into the
     * entity that previously used this view.
     */
    private fun isEtView(text: String?, v: EditText, item: CrmFilterEntity) {
        if (v.tag != null && v.tag is TextWatcher) {
            val tag = v.tag
            v.removeTextChangedListener(tag as TextWatcher)
        }
        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Clearing the box resets both the text and the number, so an emptied range bound
                // goes back to 0L rather than keeping its last value.
                if (p0.toString().isEmpty()) {
                    if (item.fieldType == "inputRange"){
                        // A range row has two boxes that share one item, and only the view id
                        // tells them apart; any box other than et_min_input updates the upper
                        // bound.
                        if (v.id == R.id.et_min_input){
                            item.firstStr = ""
                            item.firstLong = 0L
                        }else{
                            item.thirdStr = ""
                            item.thirdLong = 0L
                        }
                    }else{
                        item.optionValueSelectStr = ""
                        item.optionValueToServer  = ""
                    }

                } else {
                    if (item.fieldType == "inputRange"){
                        if (v.id == R.id.et_min_input) {
                            item.firstStr = p0.toString()
                            try {
                                // If parsing fails, for example on text too long for a Long,
                                // firstStr still takes the new text while firstLong keeps its
                                // previous value.
                                item.firstLong = p0.toString().toLong()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }else{
                            item.thirdStr = p0.toString()
                            try {
                                item.thirdLong = p0.toString().toLong()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }else{
                        // Plain text rows send exactly what is typed, so the display and server
                        // values are always equal.
                        item.optionValueSelectStr = p0.toString()
                        item.optionValueToServer  = p0.toString()
                    }
                }
            }

        }
        v.addTextChangedListener(textWatcher)
        // Stored so that the next bind of this view can find and remove this watcher.
        v.tag = textWatcher
        // The watcher is attached before setText, so both branches fire afterTextChanged and write
        // the shown text back into the item; binding a text row whose optionValueSelectStr is
        // "abc" also sets optionValueToServer to "abc".
        if (!TextUtils.isEmpty(text)) {
            v.setText(text)
        } else {
            v.setText("")
        }
    }

    /**
     * 点击选项dialog
     */
    private fun showClickSelectItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvLeft = holder.getView<TextView>(R.id.tv_click_left)
        val tvSelect = holder.getView<TextView>(R.id.tv_click_select)
        val ivRight = holder.getView<ImageView>(R.id.iv_right)
        // Reset on every bind because a recycled view may still show the search icon set for a
        // countryArea row.
        ivRight.setImageResource(R.drawable.arrow_right_icon)
        when(item.fieldType){
            "customerHeader"-> {
                  //负责人
                csParent.setOnClickListener(object : View.OnClickListener {
                    // Kept per listener instance; each bind creates a new listener, so rebinding a
                    // row restarts the click window.
                    private var lastClickTime = 0L

                    override fun onClick(v: View?) {
                        // 230ms内的重复点击不处理
                        if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                            return
                        }
                        // The time is recorded before the context check, so even a click that
                        // opens nothing starts a new window.
                        lastClickTime = SystemClock.elapsedRealtime()
                        if (v == null) {
                            return
                        }
                        if (context is BaseActivity) {
                            val activity = context as BaseActivity
                            // Called before the screen opens, with the position read at click
                            // time, so the host can match the result of request code 101 to this
                            // row; the adapter itself writes no selection back for this type.
                            selectPosition?.selectPos(holder.layoutPosition)
                            val bundle = Bundle()
                            // The current recipients go under "selectAccounts" so the next screen
                            // can show them as chosen; nothing is added when the list is null.
                            item.recordEmailRecipientList?.let {
                                bundle.putSerializable("selectAccounts", it as Serializable)
                            }
                            SelectAccountStyle1Activity.createIntent(activity, bundle, 101)
                        }
                    }
                })
            }
            "accessory","isFromGoogle","selectMultiple"->{
                // Label rows use a separate dialog whose server value is a JSON list of label
                // values, while the other dialog sends comma-joined keys.
                if (TextUtils.equals(item.fieldQuery, "labelName")) {
                    toSelectLabelDialog(tvSelect, item, csParent)
                } else {
                    toSelectDialog(tvSelect, item, csParent)
                }
            }
            "countryArea"-> {
                ivRight.setImageResource(R.drawable.search_gray_icon)
                //选择国家/地区
                if (context is BaseActivity) {
                    csParent.setOnClickListener {
                        toast("CountriesSelectActivity  ")
                    }
                }

            }
            //下拉
            "select","label"->{
                toSelectDialog(tvSelect, item, csParent)
            }
            //录入人员
            "personCreate","personService"->{
                csParent.setOnClickListener {
                    if (context is BaseActivity) {
                        val activity = context as BaseActivity
                        toast("CustomerContactTransferActivity  录入人员")
                    }
                }
            }
            "personSale"-> {
                  //销售人员
                csParent.setOnClickListener {
                    if (context is BaseActivity) {
                        val activity = context as BaseActivity
                        toast("CustomerContactTransferActivity  销售人员")
                    }
                }
            }
            "department"-> {
                  //负责人所属部
                csParent.setOnClickListener {
                    if (context is BaseActivity) {
                        // The current names and ids are packed so the selection can start from
                        // what this row already holds.
                        selectPosition?.selectPos(holder.layoutPosition)
                        val activity = context as BaseActivity
                        val bundle = Bundle()
                        bundle.putString("crmDepartmentFilterNames", item.optionValueSelectStr)
                        bundle.putString("crmDepartmentFilterIds", item.optionValueToServer)
                        toast("launchSelectHeadDepartmentActivity  负责人所属部门")
                    }
                }
            }

        }

        // Set for every fieldType after the switch, including types that match no case and so get
        // no new click listener.
        tvLeft.text = item.fieldName
        tvSelect.text = item.optionValueSelectStr
    }

    /**
     * 文本输入
     */
    private fun showInputItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val tvLeft = holder.getView<TextView>(R.id.tv_left)
        val etInput = holder.getView<EditText>(R.id.et_input)
        val ivRight = holder.getView<ImageView>(R.id.iv_right)

        if (item == null) {
            return
        }
        // The name is applied before isEtView, whose setText triggers the watcher and writes into
        // the item.
        tvLeft.text = item.fieldName//设置左边的名字
        //内容回显上面的选中的数据集
        isEtView(item.optionValueSelectStr, etInput, item)
        // The hint shows the default value, or is cleared when none exists.
        if (!TextUtils.isEmpty(item.colDefaultValue)) {
            etInput.hint = item.colDefaultValue
        } else {
            etInput.hint = ""
        }

    }


    /**
     * 文本输入范围
     */
    private fun showInputRangeItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val etMinInput = holder.getView<EditText>(R.id.et_min_input)
        val etMaxInput = holder.getView<EditText>(R.id.et_max_input)
        tvTitle.text = item.fieldName
        // Both boxes write into the same item; the watcher picks firstStr or thirdStr by the view
        // id.
        isEtView(item.firstStr, etMinInput, item)
        isEtView(item.thirdStr, etMaxInput, item)


        inputTypeNumber(etMinInput,200)
        inputTypeNumber(etMaxInput,200)

    }

    /**
     * Only "date+time" and "date" rows get listeners and texts. type is 1 for "date+time", which
     * stores a full timestamp string, and 0 for "date", which stores the picker's year-month-day
     * string.
     */
    private fun showTimeItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvStart = holder.getView<TextView>(R.id.tv_start_time)
        val tvEnd = holder.getView<TextView>(R.id.tv_end_time)
        when(item.fieldType) {
            "date+time","date"->{
                val type = if (item.fieldType == "date+time")1 else 0
                if (tvStart != null) {
                    tvStart.setOnClickListener {
                        PickerViewUtil.selectCurrentTime(context, Date(0), object :
                            PickerViewUtil.OnSelectClickListener {
                            override fun selectListener(
                                date: Date,
                                yearMonthDay: String,
                                yearMonthDayTimeMinSecond: String
                            ) {
                                // A thirdLong of 0 means no end is set, and then any start passes.
                                // Otherwise the start is compared with the end-of-day time
                                // DateUtil gives for the end date, so a start later in the day
                                // than a same-day end is still accepted.
                                val endTimeLimit = if (item.thirdLong == 0L)0L else DateUtil.getDayEndTime(Date(item.thirdLong)).time

                                if (date.time > endTimeLimit && endTimeLimit != 0L){
                                    toastRes(R.string.end_time_greater_than_end_time)
                                }else{
                                    // firstLong keeps the full picked millis, while the display
                                    // string depends on type.
                                    item.firstLong = date.time
                                    if (type == 1) {
                                        item.firstStr = DateUtil.yearMonthDayTimeMinSecond(date)
                                    }else{
                                        item.firstStr = yearMonthDay
                                    }
                                    // The row is rebound so that the bind code at the end of this
                                    // method shows the new text, instead of setting it here.
                                    notifyItemChanged(holder.layoutPosition)
                                }


                            }
                        },type).show()
                    }
                }
                if (tvEnd != null) {
                    tvEnd.setOnClickListener {

                        PickerViewUtil.selectCurrentTime(context, Date(0),object :PickerViewUtil.OnSelectClickListener {
                            override fun selectListener(
                                date: Date,
                                yearMonthDay: String,
                                yearMonthDayTimeMinSecond: String
                            ) {
                                // The end may not be earlier than the start of the start date's
                                // day. While no start is picked, firstLong is 0 and is read as the
                                // epoch, so this check accepts practically any end.
                                if (DateUtil.getDayStartTime(Date(item.firstLong)).time <= date.time) {
                                    item.thirdLong = date.time
                                    if (type == 1) {
                                        item.thirdStr = DateUtil.yearMonthDayTimeMinSecond(date)
                                    }else{
                                        item.thirdStr = yearMonthDay
                                    }
                                    notifyItemChanged(holder.layoutPosition)
                                }else {
                                    toastRes(R.string.end_time_greater_than_end_time)
                                }


                            }
                        },type).show()


                    }
                }
                // Texts are set only inside this case; other fieldTypes with itemType 3 leave the
                // recycled views as they were.
                tvTitle.text = item.fieldName
                tvStart.text = item.firstStr
                tvEnd.text = item.thirdStr
            }
        }

    }

    /**
     * 下拉列表选择
     */
    private fun toSelectDialog(tv: TextView, item: CrmFilterEntity, csParent: ConstraintLayout) {
        // No listener is attached unless the context is a BaseActivity, because the dialog needs
        // one.
        if (context is BaseActivity) {
            val activity = context as BaseActivity
            csParent.setOnClickListener {
                //内容回显上面的选中的数据集


                val bundle = Bundle()
                val title= item.fieldName
                // The row's current option list is passed in, so options already flagged
                // isCustomSelect can be shown as chosen.
                if (item.optionValueDtoList != null) {
                    bundle.putSerializable("crmFilterSelectStr", item.optionValueDtoList as Serializable)
                }
                // Single choice for select and label and multiple choice for the rest; no other
                // fieldType reaches this method from showClickSelectItem.
                when(item.fieldType) {
                    "select","label"->bundle.putBoolean("isSingleSelect", true)
                    "accessory","isFromGoogle","selectMultiple"->bundle.putBoolean("isSingleSelect", false)
                }

                bundle.putString("title", title)

                ShowCrmFilterSelectDialog(
                    activity,
                    bundle,
                    object : ShowCrmFilterSelectDialog.ResultCallBackListener {
                        override fun resultListener(mList: List<CrmOptionValueDto>?) {
                            // The returned list replaces the stored one and keeps its
                            // isCustomSelect flags, which are what the next opening of the dialog
                            // starts from.
                            item.optionValueDtoList = mList

                            // buffer collects display values and buffer1 collects keys, each
                            // followed by a comma.
                            val buffer = StringBuffer()
                            val buffer1 = StringBuffer()
                            if (mList != null) {
                                for (dto in mList) {
                                    if (dto.isCustomSelect) {
                                        buffer.append(dto.value).append(",")
                                        buffer1.append(dto.key).append(",")
                                    }
                                }
                            }

                            // The trailing comma is cut from both: selected values A and B with
                            // keys 1 and 2 give display "A,B" and server "1,2". If nothing is
                            // selected, both fields and the text view are cleared.
                            if (!TextUtils.isEmpty(buffer)){
                                val s = buffer.substring(0, buffer.length - 1)
                                val s1 = buffer1.substring(0, buffer1.length - 1)
                                item.optionValueSelectStr = s
                                item.optionValueToServer = s1
                                // The text view is updated directly, without a notify, since the
                                // data and the view change together here.
                                tv.text = s
                            }else {
                                item.optionValueSelectStr = ""
                                item.optionValueToServer = ""
                                tv.text = ""
                            }


                        }

                    }).setGravity(Gravity.BOTTOM).show()
            }
        }
    }

    /**
     * 标签选择
     */
    private fun toSelectLabelDialog(tv: TextView, item: CrmFilterEntity, csParent: ConstraintLayout) {
        if (context is BaseActivity) {
            val activity = context as BaseActivity
            csParent.setOnClickListener {
                //内容回显上面的选中的数据集


                val bundle = Bundle()
                val title= item.fieldName
                if (item.optionValueDtoList != null) {
                    bundle.putSerializable("crmFilterSelectStr", item.optionValueDtoList as Serializable)
                }

                bundle.putString("title", title)

                ShowLabelSelectDialog(
                    activity,
                    activity,
                    bundle,
                    object : ShowLabelSelectDialog.ResultCallBackListener {
                        override fun resultCrmLabelListener(mList: List<CrmOptionValueDto>?) {
                            item.optionValueDtoList = mList

                            val buffer = StringBuffer()
                            // Unlike toSelectDialog, this collects label values, not keys, for the
                            // server field.
                            val buffer1 = ArrayList<String>()
                            if (mList != null) {
                                for (dto in mList) {
                                    if (dto.isCustomSelect) {
                                        buffer.append(dto.value).append(",")
                                        buffer1.add(dto.value)
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(buffer)){
                                val s = buffer.substring(0, buffer.length - 1)
                                item.optionValueSelectStr = s
                                // The server value is the Gson JSON form of the value list, so
                                // selecting A and B gives display "A,B" and a JSON array holding
                                // "A" and "B".
                                item.optionValueToServer = GsonUtil.toJson(buffer1)
                                tv.text = s
                            }else {
                                item.optionValueSelectStr = ""
                                item.optionValueToServer = ""
                                tv.text = ""
                            }

                        }

                        // Left empty, so a WhatsApp label result changes nothing in this row.
                        override fun resultWaLabelListener(mList: MutableList<WhatsAppLabelBean>?) {
                        }

                    }).setGravity(Gravity.BOTTOM).show()
            }
        }
    }



    /**
     * 根据展示的type 来区分显示的item布局
     */
    override fun convert(holder: BaseViewHolder, item: CrmFilterEntity) {
        // BaseMultiItemQuickAdapter has already inflated the layout registered in init for this
        // itemType, so each branch only fills views that its own layout contains.
        when (item.itemType) {
            1 -> showClickSelectItem(
                holder,
                item
            )
            2 -> showInputItem(holder, item)
            3 -> showTimeItem(holder, item)
            4 -> showInputRangeItem(holder, item)
            else -> {}
        }
    }
}
