/*
 * Shows a money field entered in a foreign currency alongside its converted local amount, and
 * keeps the item's recordMultiCurrency in step with the views. setData fills the views from any
 * saved record and wires two paths. Tapping the currency row opens a currency dialog, whose choice
 * goes through CurrencySelectCallback to compute(item, CurrencyCode), which builds a new record
 * from the chosen rate. Amount values go to compute(item, String), which only updates a record
 * that already exists. As a result, typed amounts convert only after a currency has been chosen or
 * a saved record has been loaded.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CurrencyCode
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.crm.CurrencyData

/**
 * @desciption: 多币种选择器 业务需要需要在自定义字段中展示
 */
class CrmMultiCurrencyView : LinearLayout {
    private val ll_parent: LinearLayout
    private val fl_top_currency: FrameLayout
    private val ll_bottom_currency: LinearLayout
    private var tv_left_name: DrawableTextView
    private var ll_currency_parent: LinearLayout
    private var ll_currency: LinearLayout
    private var tv_select_currency: TextView
    private var iv_select_currency: ImageView
    private var et_input: EditText
    private var tv_show_result_tip: TextView
    private var tv_show_result: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.item_crm_multi_currency_view, this)
        ll_parent = (findViewById(R.id.ll_parent))
        fl_top_currency = (findViewById(R.id.fl_top_currency))
        ll_bottom_currency = (findViewById(R.id.ll_bottom_currency))
        tv_left_name = (findViewById(R.id.tv_left_name))
        ll_currency_parent = (findViewById(R.id.ll_currency_parent))
        ll_currency = (findViewById(R.id.ll_currency))
        tv_select_currency = (findViewById(R.id.tv_select_currency))
        iv_select_currency = (findViewById(R.id.iv_select_currency))
        et_input = (findViewById(R.id.et_input))
        tv_show_result_tip = (findViewById(R.id.tv_show_result_tip))
        tv_show_result = (findViewById(R.id.tv_show_result))
    }

    fun setData(item: FormFieldItem) {
        // The tip first shows the local currency symbol, and if a saved record exists it is
        // overwritten below with the record's own local symbol.
        if (item.isShowCurrencyBottomView) {
            val localCurrencyInfo = item.localCurrencyInfo
            tv_show_result_tip.setText(localCurrencyInfo?.currencySymbol)
        }
        ll_currency.setOnClickListener(object : View.OnClickListener {
            private val time: Long = 230
            private var lastClickTime: Long = 0L
            override fun onClick(v: View?) {
                // Taps closer than 230 ms to the last accepted tap are ignored, the same debounce
                // the location field uses.
                if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                //展示币种选择弹窗
                val currencyId = item.recordMultiCurrency?.foreignCurrencySymbol ?: ""
                showCurrencyDialog(
                    context,
                    currencyId,
                    item,
                    CurrencySelectCallback(item, this@CrmMultiCurrencyView)
                )
            }
        })
        showInputStyle(item.dataType, et_input, item.maxTextLength, item.textLineNum)
        isEtView(item.showViewName, et_input, item) {
            compute(item, it)
            return@isEtView true
        }
        val multiCurrency = item.recordMultiCurrency
        if (multiCurrency != null) {
            tv_select_currency.setText(multiCurrency.foreignCurrencySymbol)
            et_input.setText(multiCurrency.foreignCurrency)
            tv_show_result_tip.setText(multiCurrency.localCurrencySymbol)
            tv_show_result.setText(multiCurrency.localCurrency)
        }
        showLeftView(
            tv_left_name,
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )
        isOnlyRead(item, ll_currency_parent, et_input)
    }
    
    /**
     * A named function object handed to the currency dialog. On a selection it marks the bottom
     * result area as shown and rebuilds the record for the chosen currency.
     */
    private class CurrencySelectCallback(
        val item: FormFieldItem,
        val view: CrmMultiCurrencyView
    ) : (CurrencyCode) -> Unit {
        override fun invoke(p1: CurrencyCode) {
            item.isShowCurrencyBottomView = true
            view.compute(item, p1)
        }
    }

    private fun compute(item: FormFieldItem, selectedCurrency: CurrencyCode?) {
        val localCurrencyInfo = item.localCurrencyInfo
        // With no currency given, the rate falls back to 1.0, so the local amount equals the typed
        // amount.
        val rate = selectedCurrency?.localCurrencyRate ?: 1.0
        val originValue = et_input.text.toString()
        var currencyValue = ""
        // For example, input "12.5" at rate 7.0 gives 87.5 before computeFormat. Non-numeric or
        // empty input leaves the local amount empty.
        currencyValue = if (originValue.toDoubleOrNull() != null) {
            val computeValue = originValue.toDouble() * rate
            computeFormat(computeValue)
        } else {
            ""
        }
        val currency = et_input.getText().toString()
        val localCurrencyNo = localCurrencyInfo?.curno ?: ""
        val foreignCurrencyNo = selectedCurrency?.curno ?: ""
        val localCurrencyUnit = localCurrencyInfo?.currencySymbol ?: ""
        val foreignCurrencyUnit = selectedCurrency?.currencySymbol ?: ""
        // A new record replaces any earlier one, so choosing a currency discards the previous rate
        // and amounts and recalculates from the current input.
        item.recordMultiCurrency = CurrencyData(
            rate,
            currencyValue,
            currency,
            localCurrencyNo,
            foreignCurrencyNo,
            localCurrencyUnit,
            foreignCurrencyUnit
        )
        // The views are refreshed from the new record, which includes writing the typed amount
        // back into the input and the new symbols into both labels.
        val multiCurrency = item.recordMultiCurrency
        if (multiCurrency != null) {
            tv_select_currency.setText(multiCurrency.foreignCurrencySymbol)
            et_input.setText(multiCurrency.foreignCurrency)
            tv_show_result_tip.setText(multiCurrency.localCurrencySymbol)
            tv_show_result.setText(multiCurrency.localCurrency)
        }
    }

    /**
     * Handles amount values from the input. It does nothing while there is no record or the
     * record's currency value is null.
     */
    private fun compute(item: FormFieldItem, input: String) {
        val multiCurrency = item.recordMultiCurrency
        val currency = multiCurrency?.currency
        if (multiCurrency != null && currency != null) {
            val inputValue = input.toDoubleOrNull()
            if (inputValue != null) {
                // The record's currency value is the multiplier here. For example, input "3" with
                // a currency value of 2.5 gives 7.5 before formatting, and only the local result
                // view is refreshed.
                val computeValue = inputValue * currency
                val currencyValue = computeFormat(computeValue)
                multiCurrency.localCurrency = currencyValue
                multiCurrency.foreignCurrency = input
                tv_show_result.setText(multiCurrency.localCurrency)
            } else {
                // Unparseable input clears both amounts, so the record does not keep a local
                // amount computed from an earlier input.
                multiCurrency.localCurrency = ""
                multiCurrency.foreignCurrency = ""
                tv_show_result.setText(multiCurrency.localCurrency)
            }
        }
    }
}
