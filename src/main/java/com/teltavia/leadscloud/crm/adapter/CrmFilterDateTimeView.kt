/*
 * A filter row for a date or date-time field that shows the field's name, a "no value" toggle and
 * two tappable bounds that open a picker. setData binds an AllFrozenField, copies its state into
 * the views, and installs click listeners that write picked values back into that same item
 * (startNumber, endNumber, values, nullCond). Each bound's picked time in milliseconds is kept in
 * its TextView's tag, so the min and max handlers can check against each other. The view's context
 * must be an ObjectCrmFilterActivity, because both picker listeners cast it.
 */
package com.teltavia.leadscloud.crm.adapter

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.utils.toastRes
import com.welmetix.utils.yearMonthDay
import com.welmetix.utils.yearMonthDayTimeMinSecond
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.crm.activity.ObjectCrmFilterActivity
import com.teltavia.leadscloud.lib.utils.PickerViewUtil
import java.util.Date

class CrmFilterDateTimeView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var ll_parent: LinearLayout
    private var tv_left_name: DrawableTextView
    private var ll_empty_select: LinearLayout
    var iv_empty_select: ImageView
    var tv_min_input: TextView
    var tv_max_input: TextView
    /**
     * The item from the last setData call, compared by identity so tags survive only when the same
     * item is bound again.
     */
    private var boundItem: AllFrozenField? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.item_crm_filter_object_date_time_view, this)
        ll_parent = findViewById(R.id.ll_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        ll_empty_select = findViewById(R.id.ll_empty_select)
        iv_empty_select = findViewById(R.id.iv_empty_select)
        tv_min_input = findViewById(R.id.tv_min_input)
        tv_max_input = findViewById(R.id.tv_max_input)
    }

    fun setData(item: AllFrozenField) {
        iv_empty_select.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                // Clicks within 230 ms of the last accepted click are ignored; each listener keeps
                // its own timestamp, so the three views debounce separately.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                iv_empty_select.isSelected = !iv_empty_select.isSelected
                // nullCond always follows the toggle's new selected state.
                item.nullCond = iv_empty_select.isSelected
                // Turning the empty condition on clears both bounds in the views, the item and the
                // tags, then disables the inputs, so a range never coexists with the empty
                // condition. Turning it off only re-enables them, and the bounds stay empty.
                if (iv_empty_select.isSelected) {
                    tv_min_input.text = ""
                    tv_max_input.text = ""
                    item.startNumber = ""
                    item.endNumber = ""
                    tv_min_input.tag = null
                    tv_max_input.tag = null
                    tv_min_input.isEnabled = false
                    tv_max_input.isEnabled = false
                }else{
                    tv_min_input.isEnabled = true
                    tv_max_input.isEnabled = true
                }
            }
        })

        // Restores the toggle from the item; while nullCond is true both bound inputs start
        // disabled.
        iv_empty_select.isSelected = item.nullCond
        tv_min_input.isEnabled = !item.nullCond
        tv_max_input.isEnabled = !item.nullCond

        tv_left_name.text = item.name
        tv_min_input.text = item.startNumber
        tv_max_input.text = item.endNumber
        // The tags keep their bounds only while this view shows the same item and its text.
        if (boundItem !== item || item.startNumber.isNullOrEmpty()) tv_min_input.tag = null
        if (boundItem !== item || item.endNumber.isNullOrEmpty()) tv_max_input.tag = null
        // Set after the two checks above so the next call compares against this item.
        boundItem = item
        tv_min_input.setOnClickListener(object :OnClickListener{
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // Throws ClassCastException if the view was inflated with any other context.
                val activity = context as ObjectCrmFilterActivity
                // These data types pick a date only (0), the rest a date with time (1)
                var selectType = 1
                if (item.dataType == 21 || item.dataType == 23 || item.dataType == 31){
                    selectType = 0
                }
                PickerViewUtil.selectCurrentTime(activity, Date(0), object : PickerViewUtil.OnSelectClickListener {
                    override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                        // A null tag, and a tag of 0, both mean no upper bound, so the check is
                        // skipped. Example: max tag 1000, picked 2000 gives 2000 > 1000, so the
                        // toast shows and the min is left unchanged.
                        val maxTime = if (tv_max_input.tag != null) tv_max_input.tag.toString().toLong() else 0L
                        if (date.time > maxTime && maxTime != 0L) {
                            toastRes(R.string.end_time_greater_than_end_time)
                        } else {
                            // The raw milliseconds are stored before formatting, so comparisons
                            // keep full precision even when the text shows only a date.
                            tv_min_input.tag = date.time
                            if (selectType == 0) {
                                val yearMonthDay = date.yearMonthDay()
                                tv_min_input.text = yearMonthDay
                                item.startNumber = yearMonthDay
                                // item.values holds whichever bound was picked last, on either
                                // side.
                                item.values = yearMonthDay
                            } else {
                                val yearMonthDayTimeMinSecond = date.yearMonthDayTimeMinSecond()
                                tv_min_input.text = yearMonthDayTimeMinSecond
                                item.startNumber = yearMonthDayTimeMinSecond
                                item.values = yearMonthDayTimeMinSecond
                            }
                        }
                    }
                }, selectType).show()
            }
        })

        tv_max_input.setOnClickListener(object :OnClickListener{
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                val activity = context as ObjectCrmFilterActivity
                var selectType = 1
                if (item.dataType == 21 || item.dataType == 23 || item.dataType == 31){
                    selectType = 0
                }
                PickerViewUtil.selectCurrentTime(activity, Date(0), object : PickerViewUtil.OnSelectClickListener {
                    override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                        // With no min picked the bound is 0, so any date at or after epoch 0 is
                        // accepted; a max equal to the min is also accepted.
                        val minTme =  if (tv_min_input.tag != null) tv_min_input.tag.toString().toLong() else 0L
                        if (minTme <= date.time) {
                            // Stored so a later min pick can be checked against this max.
                            tv_max_input.tag = date.time
                            if (selectType == 0) {
                                val yearMonthDay = date.yearMonthDay()
                                tv_max_input.text = yearMonthDay
                                item.endNumber = yearMonthDay
                                item.values = yearMonthDay
                            } else {
                                val yearMonthDayTimeMinSecond = date.yearMonthDayTimeMinSecond()
                                tv_max_input.text = yearMonthDayTimeMinSecond
                                item.endNumber = yearMonthDayTimeMinSecond
                                item.values = yearMonthDayTimeMinSecond
                            }
                        } else {
                            // Same message as the min side, shown when the picked max is earlier
                            // than the stored min.
                            toastRes(R.string.end_time_greater_than_end_time)
                        }
                    }
                }, selectType).show()
            }
        })
    }
}
