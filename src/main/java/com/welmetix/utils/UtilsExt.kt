package com.welmetix.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import kotlin.math.roundToInt

// Call forms the app uses next to the declarations in UtilsKt.kt: extension forms of the resource
// and toast helpers, plain-function forms of the keyboard helpers, and getter forms of dp/sp.

fun Int.id2String(vararg formatArgs: Any): String = appContext.resources.getString(this, *formatArgs)

fun Int.id2Color(): Int = id2Color(resId = this)

fun Int.toastRes(vararg formatArgs: Any) {
    toast(appContext.resources.getString(this, *formatArgs))
}

fun String?.toast(duration: Int = Toast.LENGTH_SHORT) {
    toast(msg = this, duration = duration)
}

fun hideKeyBoard(view: View?) = view.hideKeyBoard()

fun showKeyBoard(view: View?) = view.showKeyBoard()

private fun dipF(context: Context?, value: Number): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), (context ?: appContext).resources.displayMetrics
)

private fun spF(value: Number): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, value.toFloat(), appContext.resources.displayMetrics
)

private fun contextOf(owner: Any?): Context? = when (owner) {
    is View -> owner.context
    is Context -> owner
    else -> null
}

fun getDp(value: Number): Int = dipF(null, value).roundToInt()

fun getDpF(value: Number): Float = dipF(null, value)

/** [value] dp in px, measured with the metrics of [owner] (a View or a Context). */
fun getDp(owner: Any?, value: Number): Int = dipF(contextOf(owner), value).roundToInt()

fun getDpF(owner: Any?, value: Number): Float = dipF(contextOf(owner), value)

@JvmName("numberGetDp")
fun Number.getDp(): Int = getDp(value = this)

@JvmName("numberGetDpF")
fun Number.getDpF(): Float = getDpF(value = this)

@JvmName("viewGetDp")
fun View.getDp(value: Number): Int = dipF(context, value).roundToInt()

fun getSp(value: Number): Int = spF(value).roundToInt()

@JvmName("numberGetSp")
fun Number.getSp(): Int = getSp(value = this)

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
