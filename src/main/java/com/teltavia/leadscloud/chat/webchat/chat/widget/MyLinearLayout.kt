/*
 * Sets vertical orientation in the init block, which runs after the LinearLayout constructor for
 * every constructor, so children always stack top to bottom.
 */
package com.teltavia.leadscloud.chat.webchat.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 聊天页根布局：竖直排列消息列表和底部输入栏
 */
class MyLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
