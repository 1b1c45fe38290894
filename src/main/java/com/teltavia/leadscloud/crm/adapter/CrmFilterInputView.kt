/*
 * Binds a single-input filter row: it shows the field name, keeps an "empty" toggle that writes
 * item.nullCond, and hands the EditText to showInputStyle and isEtView along with
 * item.showValueStr. Unlike the number row, turning on the toggle here neither clears nor disables
 * the input.
 */
package com.teltavia.leadscloud.crm.adapter

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.crm.view.showInputStyle

class CrmFilterInputView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Inflate before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.item_crm_filter_object_input_view, this)
    }

    private val ll_parent: LinearLayout = findViewById(R.id.ll_parent)
    private val tv_left_name: DrawableTextView = findViewById(R.id.tv_left_name)
    private val ll_empty_select: LinearLayout = findViewById(R.id.ll_empty_select)
    internal val iv_empty_select: ImageView = findViewById(R.id.iv_empty_select)
    private val et_input: EditText = findViewById(R.id.et_input)

    fun setData(item: AllFrozenField) {
        showInputStyle(item.dataType, et_input)

        // Same 230 ms throttle as the other filter rows. A tap is dropped if it comes within 230
        // ms of the last accepted one.
        iv_empty_select.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                iv_empty_select.isSelected = !iv_empty_select.isSelected
                item.nullCond = iv_empty_select.isSelected
            }
        })
        // Set after the listener is attached, so a reused view shows this item's nullCond.
        iv_empty_select.isSelected = item.nullCond

        tv_left_name.text = item.name
        // The callback returns true and writes nothing back into item, whereas the number row
        // stores the text in startNumber or endNumber.
        isEtView(item.showValueStr, et_input, item) {
            return@isEtView true
        }
    }
}
