/*
 * Turns a list of EmailTagBean into one Spannable by appending each tag's title and image to a
 * SpannablePicBuilder sized by width and height.
 */
package com.teltavia.leadscloud.lib.utils

import android.content.Context
import android.text.Spannable
import com.welmetix.utils.isNotNullAndEmpty
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.span.SpannablePicBuilder

fun List<EmailTagBean>.emailTagSpannable(
    context: Context,
    colorRes: Int = R.color.clo_333333, width: Int = 0, height: Int = 0
): Spannable {
    val imageSpan = SpannablePicBuilder.create(context, width, height)
    if (this.isNotNullAndEmpty()) {
        // Only the first 30 tags are appended, all with the fixed sp_12 text size and the single
        // colorRes.
        for (i in 0 until this.size) {
            if (i >= 30) {
                break
            }
            val bean = this[i]
            imageSpan.append(bean.title, R.dimen.sp_12, colorRes, bean.res)
        }
    }
    return imageSpan.build()
}

/**
 * Without this JVM name, this function and the extension above would both compile to the same
 * static method taking a List, a Context and three ints.
 */
@JvmName("emailTagSpannableOf")
fun emailTagSpannable(
    list: List<EmailTagBean>,
    context: Context,
    colorRes: Int = R.color.clo_333333, width: Int = 0, height: Int = 0
): Spannable = list.emailTagSpannable(context, colorRes, width, height)

fun List<EmailTagBean>.emailTagSpannableSize(
    context: Context,
    width: Int = 0, height: Int = 0
): Spannable {
    val imageSpan = SpannablePicBuilder.create(context, width, height)
    if (this.isNotNullAndEmpty()) {
        for (i in 0 until this.size) {
            // Unlike the capped variant, every tag is appended with its own text size and color.
            val bean = this[i]
            imageSpan.append(bean.title, bean.textSize, bean.textColor, bean.res)
        }
    }
    return imageSpan.build()
}
