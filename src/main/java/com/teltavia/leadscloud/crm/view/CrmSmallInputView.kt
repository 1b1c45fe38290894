/*
 * Renders a form field as a plain input row with no buttons. setData styles the input and label
 * from the FormFieldItem and applies read-only handling. An extra currency label appears only for
 * certain data types.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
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

class CrmSmallInputView : FrameLayout {
    private lateinit var fl_parent: FrameLayout
    private lateinit var tv_left_name: DrawableTextView
    private lateinit var ll_parent: LinearLayout
    private lateinit var et_input: EditText
    private lateinit var tv_currency: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_crm_small_input_view, this)

        fl_parent = findViewById(R.id.fl_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        ll_parent = findViewById(R.id.ll_parent)
        et_input = findViewById(R.id.et_input)
        tv_currency = findViewById(R.id.tv_currency)
    }

    fun setData(item: FormFieldItem) {
        showInputStyle(item.dataType, et_input, item.maxTextLength, item.textLineNum)
        // Only dataType 14 or 18 shows tv_currency; any other value, for example 1, sets it GONE
        // so it takes no space in the row.
        if (item.dataType == 14 || item.dataType == 18) {
            tv_currency.visibility = View.VISIBLE
        } else {
            tv_currency.visibility = View.GONE
        }

        showLeftView(
            tv_left_name,
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )
        // The callback always returns true here, unlike the transform view, where it returns true
        // only while no related value is chosen.
        isEtView(item.showViewName, et_input, item, isViewCallBack = { true })
        isOnlyRead(item, ll_parent, et_input)
    }
}
