/*
 * A form row that shows a field's label and current selection, and on tap opens a picker chosen by
 * the field's dataType, but only when hosted in AddCrmObjectActivity. setData binds one
 * FormFieldItem: it wires the tap handler, fills the label and value text, and sets the right icon
 * to either an arrow or a clear button. The date picker, the related-record list and the
 * department dialog write the choice into showViewName, value and valueId of that same item and
 * then pass it to the caller's block. Clearing a field that takes part in linked relations also
 * wipes its dependent child fields in the activity's list and refreshes the activity's adapter.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welmetix.ext.click
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.RelFieldBizData
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.CrmRelFieldQueryBizListActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.dialog.SelectDepartmentDialog
import com.teltavia.leadscloud.crm.isCheckParentRelBiz
import com.teltavia.leadscloud.crm.isRelBiz
import com.teltavia.leadscloud.lib.utils.PickerViewUtil
import java.util.Date

class CrmCommonSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Row container that receives the tap handler; it is also passed to isOnlyRead together with
     * the value text.
     */
    private val fl_parent: FrameLayout
    private val tv_left_name: DrawableTextView
    private val tv_select_name: TextView
    private val iv_right: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_crm_common_select_click_view, this)
        fl_parent = findViewById(R.id.fl_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        tv_select_name = findViewById(R.id.tv_select_name)
        iv_right = findViewById(R.id.iv_right)
        // Keeps the right icon in step with the value text whenever it changes, whether setData
        // filled it or the clear button emptied it; it swaps only the image and leaves isClickable
        // alone.
        tv_select_name.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so it shows the arrow.
                if((s?.length ?: 0) > 0){
                    iv_right.setImageResource(R.drawable.crm_grey_closed)
                }else{
                    iv_right.setImageResource(R.drawable.arrow_right_grey_icon)
                }
            }

        })
    }

    /**
     * Call this again on each rebind, because it replaces both click handlers. The tap handler
     * does nothing unless the context is AddCrmObjectActivity, and block always receives the same
     * item instance after it has been changed.
     */
    fun setData(item: FormFieldItem, block: (FormFieldItem) -> Unit) {
        fl_parent.click {
            if (context is AddCrmObjectActivity) {
                val activity = context as AddCrmObjectActivity

                when (item.dataType) {
                    // Date fields: 21 and 23 use selectType 0 and store only yearMonthDay, while
                    // 22 and 24 use 1 and store the full date-time string. For example, dataType
                    // 23 leaves selectType at 0, so text is yearMonthDay.
                    21, 22, 23, 24 -> {
                        var selectType = 1
                        if (item.dataType == 21 || item.dataType == 23) {
                            selectType = 0
                        }
                        var date = Date(0)

                        val picker = PickerViewUtil.selectCurrentTime(
                            activity,
                            date,
                            object : PickerViewUtil.OnSelectClickListener {
                                override fun selectListener(
                                    date: Date,
                                    yearMonthDay: String,
                                    yearMonthDayTimeMinSecond: String
                                ) {
                                    var text =
                                        if (selectType == 0) yearMonthDay else yearMonthDayTimeMinSecond
                                    item.showViewName = text
                                    item.value = text
                                    // The same formatted string serves as display text, value and
                                    // id.
                                    item.valueId = text

                                    block(item)
                                }
                            },
                            selectType
                        )
                        picker.show()
                    }else ->{

                    // dataType 28 fields are routed as follows, except when apiKey is
                    // "objectType". If apiKey is "dimDepart" or reObjIdApikey is not "department",
                    // they go to the public-pool dialog or the related-record list. Otherwise they
                    // go to the department dialog. A field with reObjIdApikey "department" and any
                    // apiKey other than "dimDepart" reaches the department dialog.
                    if (item.dataType == 28 && !TextUtils.equals(item.apiKey, "objectType")) {
                        if (TextUtils.equals(item.apiKey, "dimDepart")
                            || !TextUtils.equals(item.reObjIdApikey, "department")
                        ) {
                            if (TextUtils.equals(item.apiKey, "publicPool")) {
                                showCommonSelectDialog(context, item) {
                                    block(item)
                                }
                            } else {

                                    // The callback is registered on the activity before the list
                                    // is launched. Only RelFieldBizData results are applied: name
                                    // becomes the display text and value, and id becomes valueId.
                                    // Other data is ignored and block is not called.
                                    activity.setAdapterItemSelectListener { data ->
                                        if (data is RelFieldBizData) {
                                            item.showViewName = data.name
                                            item.value = data.name
                                            item.valueId = data.id
                                            block(item)
                                        }
                                    }
                                    // The list screen gets the field id as a string, the current
                                    // record's dataId as excludeDataId, and the field's display
                                    // name as its title; request code 2 is used.
                                    val bundle = Bundle()
                                    bundle.putString("fieldId", item.fieldId.toString())
                                    bundle.putString("excludeDataId", activity.dataId)
                                    bundle.putString("textTitle", item.displayName)
                                    activity.startActivityForResult(
                                        CrmRelFieldQueryBizListActivity.createIntent(
                                            activity,
                                            bundle
                                        ), 2
                                    )

                            }
                        } else {
                            // The existing valueId is parsed via its string form, so the dialog
                            // opens with that department id, or 0 when there is none. A valueId
                            // whose string is not a number would throw at toLong.
                            var id: Long = 0
                            if (item.valueId != null) {
                                item.valueId?.let { id = it.toString().toLong() }
                            }
                            SelectDepartmentDialog(context, Bundle().apply {
                                putLong("deptId",id)
                            }) {

                                // Only the first selected node is used. An empty selection leaves
                                // the item unchanged and skips block.
                                if (it.size > 0) {
                                    var node = it.get(0)
                                    node?.let {
                                        item.showViewName = it.item.name
                                        item.value = it.item.name
                                        item.valueId = it.item.id
                                        block(item)
                                    }
                                }

                            }.apply {
                                setGravity(Gravity.BOTTOM)
                                show()
                            }
                        }


                    } else {
                        if (isRelBiz(item)) {
                            //判断是否有前端联动关系
                            if (isCheckParentRelBiz(item) || item.recordChildRelBizFlag) {
                                showCommonSelectDialog(context, item) {
                                    // list is the chain of parent field ids sent with each child
                                    // query. With parents, recorded parent ids [5] and fieldId 9
                                    // give [5, 9]. Without parents, the recorded ids are cleared
                                    // and the list is just [9].
                                    val list = ArrayList<Long>()
                                    if (item.parentFieldIds.size > 0) {
                                        item.recordParentFieldIds?.let { list.addAll(it) }
                                        list.add(item.fieldId)
                                    } else {
                                        item.recordParentFieldIds?.clear()
                                        list.add(item.fieldId)
                                    }

                                    //获取上级id
                                    if (item.valueId is Long) {
                                        var id = item.valueId?.toString() ?: ""
                                        if (item.childFieldIds == null || item.childFieldIds?.size == 0) {
                                            activity.addAdapter?.notifyDataSetChanged()
                                        } else {
                                            activity.showProgress()
                                        }
                                        item.childFieldIds?.forEach {
                                            activity.viewModel.sendEvent(
                                                CrmContract.Event.GetCountryOption(
                                                    item?.objectId.toString(),
                                                    id,
                                                    it,
                                                    list,
                                                    item
                                                )
                                            )
                                        }
                                    } else {
                                        activity.addAdapter?.notifyDataSetChanged()
                                    }
                                }
                            } else {
                                // Unlinked relation fields start the dialog with an emptied option
                                // list.
                                item.optionDetails = ArrayList()
                                showCommonSelectDialog(context, item) {
                                    block(item)
                                }
                            }

                        } else {
                            // Every remaining field lands here, including dataType 28 with apiKey
                            // "objectType". The checkObjectType callback asks the view model for
                            // the chosen object type's form fields after showing progress, and
                            // block runs after checkObjectType returns.
                            showCommonSelectDialog(context, item) {
                                //点击选择某个对象类型
                                item.checkObjectType {
                                    activity.showProgress()
                                    activity.viewModel.sendEvent(
                                        CrmContract.Event.GetObjTypeFormField(
                                            it.parentObjApiKey,
                                            it.objApiKey,
                                            it.objectId.toString(),
                                            it?.valueId.toString(),
                                            it.parentObjUsageFlag, activity.dataId, activity.objectId, activity.objectBizStatus
                                        )
                                    )

                                }
                                block(item)
                            }
                        }

                    }
                }

                }

            }

        }

        // Everything from here runs immediately on each setData call, unlike the tap handler
        // above.
        tv_select_name.text = item.showViewName
        showLeftView(
            tv_left_name,
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )


        val isOnlyRead = isOnlyRead(item, fl_parent, tv_select_name)
        // dataType 10 still shows the arrow, but the icon never becomes a clear button.
        val canNotClick: Boolean = item.dataType == 10
        if (isOnlyRead) {
            iv_right.visibility = View.GONE
        } else {
            iv_right.visibility = View.VISIBLE
            if (canNotClick) {
                iv_right.setImageResource(R.drawable.arrow_right_grey_icon)
                iv_right.isClickable = false
            } else {
                // An empty value shows a non-clickable arrow, and a filled value shows the clear
                // button. The clear listener is attached only when a value exists at bind time.
                if (TextUtils.isEmpty(item.showViewName)) {
                    iv_right.setImageResource(R.drawable.arrow_right_grey_icon)
                    iv_right.isClickable = false
                } else {
                    iv_right.setImageResource(R.drawable.crm_grey_closed)
                    iv_right.isClickable = true
                    iv_right.click {
                        // The value may have changed since binding, so it is checked again before
                        // clearing.
                        if (!TextUtils.isEmpty(item.showViewName)) {
                            tv_select_name.text = ""
                            iv_right.setImageResource(R.drawable.arrow_right_grey_icon)
                            item.showViewName = ""
                            item.value = null
                            item.valueId = null
                            // Every option loses its default mark so the dialog shows nothing
                            // preselected.
                            item.optionDetails?.forEach {
                                it.defaultFlag = 0
                            }
                            iv_right.isClickable = false
                            //判断是否有前端联动关系
                            if (isCheckParentRelBiz(item) || item.recordChildRelBizFlag) {
                                val activity = context as AddCrmObjectActivity
                                val mList: MutableList<FormFieldItem> = ArrayList()
                                //取所有带联动的关联表单
                                mList.addAll(activity.mList!!)
                                // tempList collects relation fields whose recorded parents include
                                // this field, which covers direct and deeper descendants.
                                val tempList: MutableList<FormFieldItem> = ArrayList()
                                for (childItem: FormFieldItem in mList) {
                                    if (isRelBiz(childItem)) {
                                        if (childItem.recordParentFieldIds?.contains(item.fieldId) == true) {
                                            tempList.add(childItem)
                                        }
                                    }
                                }
                                //获取与目前关联的子关联
                                val childFieldIds = item.childFieldIds ?: ArrayList()
                                // This narrows the set to direct children listed in childFieldIds.
                                // Example: field A has id 1 and childFieldIds [2]; B has id 2 and
                                // recordParentFieldIds [1]; C has id 3 and recordParentFieldIds
                                // [1, 2]. Then tempList holds B and C, and tempFilterList holds
                                // only B.
                                val tempFilterList: MutableList<FormFieldItem> = ArrayList()
                                for (childItem: FormFieldItem in tempList) {
                                    if (childFieldIds.contains(childItem.fieldId)) {
                                        tempFilterList.add(childItem)
                                    }
                                }

                                // Each direct child is wiped, and then activity.resetChildItemData
                                // receives tempList and that child's childFieldIds, so in the
                                // example B is cleared and C is passed on through B's children.
                                for (childItem: FormFieldItem in tempFilterList) {
                                    //清空当前子关联表单数据
                                    childItem.showViewName = ""
                                    childItem.value = null
                                    childItem.valueId = null

                                    childItem.beforeValueId = null
                                    childItem.optionDetails = ArrayList()
                                    //清空二级子关联表单数据
                                    activity.resetChildItemData(tempList, childItem.childFieldIds)

                                }
                                // A single refresh happens after all linked fields have been
                                // reset.
                                activity.addAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

    }
}
