/*
 * A form row for a currency field. Both shorter constructors pass through to the three-argument
 * one, which inflates the layout and binds the label, container, currency symbol and amount input
 * once. setData fills those views from a FormFieldItem by calling shared helpers for input style,
 * display, label and read-only state, in that order.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem

/**
 * Description : 表单字段 -> 货币
 *
 */
class CrmCustomerCurrencyView : LinearLayout {
    private val fl_parent: FrameLayout
    private var ll_parent: LinearLayout
    private var tv_left_name: DrawableTextView
    private var et_input: EditText
    private var tv_select_currency: TextView

    constructor(context: Context)
            : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_crm_customer_currency_view, this)

        fl_parent = findViewById(R.id.fl_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        ll_parent = findViewById(R.id.ll_parent)
        tv_select_currency = findViewById(R.id.tv_select_currency)
        et_input = findViewById(R.id.et_input)
    }

    fun setData(item: FormFieldItem) {
        // A null localCurrencyInfo sets null text, which leaves the symbol blank.
        tv_select_currency.text = item.localCurrencyInfo?.currencySymbol
        showInputStyle(item.dataType, et_input, item.maxTextLength, item.textLineNum)
        isEtView(item.showViewName, et_input, item) { true }

        tv_left_name.showLeftView(
            item.displayName, item.usageFlag,
            item.readonlyFlag, item.writeFlag, item.helpInformation
        )
        // Runs last, after the input has been styled and bound and the label drawn.
        isOnlyRead(item, ll_parent, et_input)
    }


}
