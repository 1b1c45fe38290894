/*
 * Builds one Spannable by appending each tag's title and resource id to a SpannablePicBuilder, in
 * list order.
 */
package com.teltavia.leadscloud.chat.webchat.chat.util

import android.content.Context
import android.text.Spannable
import com.welmetix.utils.isNotNullAndEmpty
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.span.SpannablePicBuilder

fun List<IconTagBean>.iconTagSpannable(context:Context,colorRes:Int = R.color.clo_333333,width:Int = 0,height:Int = 0): Spannable {
    val SB = SpannablePicBuilder.create(context,width,height)
    if (this.isNotNullAndEmpty()){
        for (i in indices){
            val data =this[i]

            // Every item is drawn at sp_12 in colorRes; the bean's own textSize and textColor are
            // not read here.
            SB.append(data.title,
                R.dimen.sp_12,
                colorRes, data.res)
        }
    }
    return SB.build()
}
