/*
 * Lets the user choose a start and end date with one shared date picker and hands both back to the
 * caller as epoch milliseconds. Initial values and the title arrive in a bundle nested under
 * BUNDLE. Each date field sets selectType before opening the picker, and the picker callback uses
 * it to decide which value to fill. initTimerData has to run before initListeners, because the
 * click handlers show the lateinit picker. Confirming checks the pair and returns beginTimeMs and
 * endTimeMs with RESULT_OK.
 */
package com.teltavia.leadscloud.crm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bigkoo.pickerview.view.TimePickerView
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.DateUtil
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.databinding.ActivityCrmCustomizeTimeBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.utils.PickerViewUtil
import java.util.Date

/**
 * 自定义时间
 */
class CrmCustomizeTimeActivity : BaseBizActivity() {

    /**
     * The binding is inflated by the delegate, and its root is what getLayout supplies as the
     * content view.
     */
    val mDataBinding: ActivityCrmCustomizeTimeBinding by ActivityViewBindingProperty {
        ActivityCrmCustomizeTimeBinding.inflate(it.layoutInflater)
    }

    override fun getLayout(): Any = mDataBinding.root
    /**
     * Zero means "no date chosen" for both fields; every check below relies on that sentinel.
     */
    private var startDateTime: Long = 0  //开始时间

    private var endDateTime: Long = 0  //结束时间

    private var selectType = 0 // 1 选开始时间   2选结束时间
    private var textTitle = ""
    private lateinit var selectCurrentTime: TimePickerView

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing bundle or key leaves both times at 0 and the title empty.
        intent.getBundleExtra(BUNDLE)?.also {
            startDateTime = it.getLong("beginTimeMs")
            endDateTime = it.getLong("endTimeMs")
            textTitle = it.getString("textTitle") ?: ""
        }
    }

    override fun initData() {
        super.initData()
        mDataBinding?.run {
            // Dates are shown only when both are positive, so a lone start or end time from the
            // caller stays blank, although it is still kept.
            if (startDateTime > 0 && endDateTime > 0) {
                tvStartTime.setText(DateUtil.yearMonthDay(Date(startDateTime)))
                tvEndTime.setText(DateUtil.yearMonthDay(Date(endDateTime)))
            }
            topBar.setTitle(textTitle)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTimerData()
        initListeners()
    }

    private fun initListeners() {
        mDataBinding?.apply {
            // Both fields open the same picker; selectType is set first so the shared callback
            // knows which side it is filling.
            tvStartTime.setOnClickListener { //开始时间
                selectType = 1
                selectCurrentTime.show()
            }
            tvEndTime.setOnClickListener { //结束时间
                selectType = 2
                selectCurrentTime.show()
            }
            // Reset returns to the zero sentinel, so pressing confirm right after returns 0 for
            // both times.
            tvReset.setOnClickListener { //重置
                tvStartTime.setText("")
                tvEndTime.setText("")
                startDateTime = 0
                endDateTime   = 0
            }
            // The checks run in order: a missing start, then a missing end, then a reversed range.
            // With both at 0 none of them fire, and 0/0 is returned.
            tvOk.setOnClickListener { //确定
                if (startDateTime == 0L && endDateTime > 0) {
                    toastRes(R.string.please_start_time)
                    return@setOnClickListener
                }
                if (startDateTime > 0 && endDateTime == 0L) {
                    toastRes(R.string.please_end_time)
                    return@setOnClickListener
                }
                // Equal start and end pass this check, so a single-day range such as 1000/1000 is
                // allowed.
                if (startDateTime > endDateTime) {
                    toastRes(R.string.end_time_greater_than_end_time)
                    return@setOnClickListener
                }

                val intent = Intent().apply {
                    putExtra("beginTimeMs", startDateTime)
                    putExtra("endTimeMs", endDateTime)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun initTimerData() {
        // The picker starts from Date(0). Each pick gives both the Date and a formatted
        // year-month-day string, and that string is what the fields display.
        selectCurrentTime = PickerViewUtil.selectCurrentTime(
                this, Date(0),
                object : PickerViewUtil.OnSelectClickListener {
                    override fun selectListener(
                            date: Date,
                            yearMonthDay: String,
                            yearMonthDayTimeMinSecond: String
                    ) {
                        when (selectType) {
                            1 -> {
                                // A new start later than a chosen end is rejected without changing
                                // state; an unset end (0) skips the check.
                                if (date.time > endDateTime && endDateTime != 0L) {
                                    toastRes(R.string.end_time_greater_than_end_time)
                                    return
                                }
                                startDateTime = date.time
                                mDataBinding?.tvStartTime?.text = yearMonthDay

                            }
                            2 -> {
                                // An unset start (0) can never exceed the picked time, so any end
                                // is accepted until a start exists.
                                if (startDateTime > date.time) {
                                    toastRes(R.string.end_time_greater_than_end_time)
                                    return
                                }
                                endDateTime = date.time
                                mDataBinding?.tvEndTime?.text = yearMonthDay
                            }
                        }
                    }
                }
        )
    }

    companion object {
        private const val BUNDLE = "BUNDLE"
        /**
         * Both overloads nest the caller's bundle under BUNDLE and start the screen for a result.
         * With a null fragment or activity, nothing is started.
         */
        fun createIntent(context: BaseBizFragment?, bundle: Bundle, requestCode: Int) {
            val intent = Intent(context?.requireContext(), CrmCustomizeTimeActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            context?.startActivityForResult(intent, requestCode)
        }

        fun createIntent(context: BaseActivity?, bundle: Bundle, requestCode: Int) {
            val intent = Intent(context, CrmCustomizeTimeActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            context?.startActivityForResult(intent, requestCode)
        }
    }
}
