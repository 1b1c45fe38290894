/*
 * Renders one form field as an input row with a transfer button and an add button, and wires those
 * buttons only when hosted by an AddCrmObjectActivity. setData styles the input and label from the
 * FormFieldItem. Transfer registers a RelFieldTransformSelectCallback on the activity, then opens
 * the related-record query screen with request code 2. Add clears any chosen related value and
 * sets status 1. Both paths change the shared item and then ask the activity to refilter its name
 * list.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.CrmRelFieldQueryBizListActivity

class CrmSmallInputTransFormView : FrameLayout {
    private lateinit var fl_parent: FrameLayout
    private lateinit var tv_left_name: DrawableTextView
    private lateinit var ll_parent: LinearLayout
    private lateinit var et_input: EditText
    private lateinit var tv_transfer: TextView
    private lateinit var tv_add: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_crm_small_input_transform_view, this)

        fl_parent = findViewById(R.id.fl_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        ll_parent = findViewById(R.id.ll_parent)
        et_input = findViewById(R.id.et_input)
        tv_transfer = findViewById(R.id.tv_transfer)
        tv_add = findViewById(R.id.tv_add)
    }

    fun setData(item: FormFieldItem) {
        showInputStyle(item.dataType, et_input, item.maxTextLength, item.textLineNum)
        showLeftView(
            tv_left_name,
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )

        // The lambda returns true only while no related value is stored, so its answer flips once
        // RelFieldTransformSelectCallback sets one.
        isEtView(item.showViewName, et_input, item, isViewCallBack = {
            item.recordTransformValue == null
        })

        isOnlyRead(item, ll_parent, et_input)
        // Status 1 is set by the add button below, so after an add the button hides itself; status
        // 2 from a selection, or any other value, keeps it visible.
        if (item.recordTransformStatus == 1) {
            tv_add.visibility = View.GONE
        } else {
            tv_add.visibility = View.VISIBLE
        }

        (context as? AddCrmObjectActivity)?.let { activity ->
            // clicks within 230 ms of the previous one are ignored
            tv_transfer.setOnClickListener(object : OnClickListener {
                // Each listener keeps its own timestamp, so transfer and add are throttled
                // separately, and every setData call installs fresh listeners with the timestamp
                // back at 0.
                var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    // With a previous click at 10,000 ms, a click at 10,200 ms gives 200 < 230 and
                    // is dropped, while one at 10,230 ms goes through.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }

                    // The handler is registered before the query screen opens, so the activity
                    // already holds one tied to this item.
                    activity.setAdapterItemSelectListener(RelFieldTransformSelectCallback(item, activity))

                    val bundle = Bundle()
                    // customerId is sent only when known, while fieldId, objectId (widened to
                    // Long) and objectTypeId are always sent.
                    if (item.recordCustomerInfoId != null) {
                        bundle.putString("customerId", item.recordCustomerInfoId?.toString())
                    }
                    bundle.putString("fieldId", item.fieldId.toString())
                    bundle.putLong("objectId", activity.objectId.toLong())
                    bundle.putLong("objectTypeId", activity.objectTypeId)
                    bundle.putString("textTitle", item.displayName)
                    activity.startActivityForResult(CrmRelFieldQueryBizListActivity.createIntent(activity, bundle), 2)
                }
            })

            tv_add.setOnClickListener(object : OnClickListener {
                var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }

                    // Returns the item to free-text entry: the related value and id are dropped,
                    // read-only is lifted, and the shown text falls back to the item's own value,
                    // or an empty string if that is null.
                    item.customerOnlyRead = false
                    item.recordTransformValue = null
                    item.recordTransformValueId = null
                    item.showViewName = item.value?.toString() ?: ""
                    item.recordTransformStatus = 1
                    // Passes true, whereas RelFieldTransformSelectCallback passes false after a
                    // selection.
                    activity.filterShowNameList(item, true)
                }
            })
        }
    }
}
