/*
 * Builds preconfigured bigkoo picker dialogs: a date or time picker whose columns and range depend
 * on its arguments, and a three-level options picker that forwards the chosen indexes to a
 * callback. The time picker uses a custom layout whose finish and cancel views control the dialog,
 * and it reports the chosen Date with two formatted strings through OnSelectClickListener. Both
 * methods return the built picker without showing it.
 */
package com.teltavia.leadscloud.lib.utils

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.welmetix.utils.DateUtil
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import java.util.Calendar
import java.util.Date

object PickerViewUtil {


    fun selectCurrentTime(
        context: Context,
        startTime: Date,
        listener: OnSelectClickListener,
        selectType: Int = 0,
        isCurrentTimeType: Int = 0  //0时结束时间为当前日期往后两年零一个月,其他值时结束时间为当前时间
    ): TimePickerView {
        // The flags select the columns year, month, day, hour, minute and second: selectType 1
        // adds hour and minute, 2 shows only year and month, and 0 or any other value shows the
        // date.
        val type: BooleanArray = when (selectType) {
            0 -> {
                booleanArrayOf(true, true, true, false, false, false)
            }
            1 -> {
                booleanArrayOf(true, true, true, true, true, false)
            }
            2 -> {
                booleanArrayOf(true, true, false, false, false, false)
            }
            else -> booleanArrayOf(true, true, true, false, false, false)
        }

        val selectedDate = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance() //设置最大时间
        if (isCurrentTimeType == 0) {
            // Calendar.set(year, month, date) moves the end two years and one month ahead; a month
            // index of 11 plus one gives 12, which a lenient Calendar rolls into the first month
            // of the next year.
            endDate[endDate[Calendar.YEAR] + 2, endDate[Calendar.MONTH] + 1] =
                endDate[Calendar.DATE]

        }

        // Declared before the builder so the layout's click handlers can reach the picker; they
        // run only after build() has assigned it.
        var pvTime: TimePickerView? = null
        val startDate: Calendar = Calendar.getInstance()
        // A Date with epoch time zero means no start was given, and the range then begins at a
        // fixed early date.
        if (startTime.time == 0L) {
            startDate[2015, 0] = 1
        } else {
            startDate.time = startTime
        }

        //时间选择器

        pvTime = TimePickerBuilder(context) { date, v -> //选中事件回调
            listener.selectListener(
                date,
                DateUtil.yearMonthDay(date), DateUtil.yearMonthDayTimeMinSecond(date)
            )
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(
                R.layout.pickerview_custom_lunar
            ) { v ->
                if (v != null) {
                    val tvCancel = v.findViewById<View>(R.id.tv_cancel)
                    val tvFinish = v.findViewById<View>(R.id.tv_finish)
                    // returnData() fires the builder's select callback with the current wheel
                    // values before the dialog closes.
                    tvFinish.setOnClickListener {
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                    tvCancel.setOnClickListener { pvTime?.dismiss() }
                }
            }
            .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
            .setType(type)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setItemVisibleCount(if (selectType == 0) 3 else 4)
            .setLineSpacingMultiplier(3F) //设置间距倍数
            .isAlphaGradient(true)
            .build()
        return pvTime
    }

    fun selectObjectDataView(
        context: Context?,
        block: ((Int, Int, Int, View) -> Unit)
    ): OptionsPickerView<Any> {
        // The callback receives the three selected wheel indexes and the view. This picker sets no
        // option lists itself, starts at index 0 on every level and closes on an outside tap.
        return OptionsPickerBuilder(context) { options1, options2, options3, v ->
            block(options1, options2, options3, v)
        }.setTitleText(id2String(R.string.select_the_new_service_object))
            .setContentTextSize(15)
            .setTitleSize(16)
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 0, 0)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(id2Color(R.color.clo_eeeeee))
            .setTitleColor(id2Color(R.color.clo_333333))
            .setCancelColor(id2Color(R.color.clo_4285f2))
            .setSubmitColor(id2Color(R.color.clo_4285f2))
            .setItemVisibleCount(3)
            .setLineSpacingMultiplier(3F)
            .isAlphaGradient(false)
            .setOutSideCancelable(true)
            .setOptionsSelectChangeListener { _, _, _ -> //返回的分别是三个级别的选中位置
            }.build<Any>()
    }





    interface OnSelectClickListener {
        fun selectListener(
            date: Date,
            yearMonthDay: String,
            yearMonthDayTimeMinSecond: String
        )
    }


}
