package com.teltavia.leadscloud.chat.webchat.view

import android.content.Context
import android.util.AttributeSet
import com.welmetix.widget.CircleImageView

/**
 * 聊天消息的圆形头像
 */
class ChatHeadImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircleImageView(context, attrs, defStyleAttr)
