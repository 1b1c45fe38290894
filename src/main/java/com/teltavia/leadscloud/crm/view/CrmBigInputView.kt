/*
 * A FrameLayout for a multi-line text field that inflates its own layout and binds one
 * FormFieldItem through setData. It applies the input style, label, text with a length counter,
 * inner scrolling and read-only state, in that order.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem

class CrmBigInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var fl_parent: FrameLayout
    private var tv_left_name: DrawableTextView
    private var et_input: EditText
    private var tv_text_number: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_cm_big_input_view, this)
        fl_parent = findViewById(R.id.fl_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        et_input = findViewById(R.id.et_input)
        tv_text_number = findViewById(R.id.tv_text_number)
    }

    /**
     * The input style is applied before the text is set, and the read-only check runs last so its
     * hint is the one that stays.
     */
    fun setData(item: FormFieldItem) {
        //输入类型
        item.dataType.showInputStyle(et_input, item.maxTextLength, item.textLineNum)
        //左边文本
        tv_left_name.showLeftView(
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )

        //设置内容及输入监听
        item.showViewName.isEtView(et_input, item) { etContent ->
            tv_text_number.showMaxTextLength(et_input, etContent, item)
            // Returning false means isEtView never writes the item; showMaxTextLength stores the
            // text and, because setText fires the watcher, the counter also covers the initial
            // text.
            false
        }
        //内容超出高度时拦截父布局的触摸事件
        et_input.setOnTouchListener { v, event ->
            val layoutHeight = et_input.layout.height
            val scrollY = et_input.scrollY
            val height = et_input.height

            // When the text layout is taller than the view, the parent is asked not to intercept
            // so the EditText can scroll its own content; returning false still lets the EditText
            // handle the touch.
            if (layoutHeight > height) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            Log.e("setOnTouchListener", "layoutHeight=$layoutHeight-----scrollY=$scrollY----height==${height}")
            return@setOnTouchListener false
        }

        // A null group means only the EditText is enabled or disabled and given the read-only
        // hint.
        item.isOnlyRead(null, et_input)
    }
}
