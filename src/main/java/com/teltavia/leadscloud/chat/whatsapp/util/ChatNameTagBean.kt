package com.teltavia.leadscloud.chat.whatsapp.util

import android.text.style.ClickableSpan

import com.teltavia.leadscloud.R

/**
 * 聊天姓名后面 标签
 */
data class ChatNameTagBean(var res:Int,
                           var title:String = "  ",
                           var textSize: Int = R.dimen.sp_12,
                           var textColor: Int = R.color.clo_999999,
                           var l: ClickableSpan?)
