package com.welmetix.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {
    private const val YMD = "yyyy-MM-dd"
    private const val YMD_HM = "yyyy-MM-dd HH:mm"
    private const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"

    private fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** A millisecond timestamp given as a number or as a numeric string; null when it is neither. */
    private fun millisOf(time: Any?): Long? = when (time) {
        is Number -> time.toLong()
        is String -> time.trim().toLongOrNull()
        else -> null
    }

    @JvmStatic
    fun yearMonthDay(date: Date): String = format(YMD, date)

    @JvmStatic
    fun yearMonthDayTimeMinSecond(date: Date): String = format(YMD_HMS, date)

    @JvmStatic
    fun yearMonthDayTimeMinSecond(time: Long): String = format(YMD_HMS, Date(time))

    /** A timestamp (number or numeric string) as "yyyy-MM-dd HH:mm"; other strings come back as they are. */
    @JvmStatic
    fun yearMonthDayTimeMin(time: Any?): String {
        val millis = millisOf(time) ?: return time?.toString() ?: ""
        return format(YMD_HM, Date(millis))
    }

    /** A timestamp (number or numeric string) as "yyyy-MM-dd HH:mm:ss"; other strings come back as they are. */
    @JvmStatic
    fun timedate(time: Any?): String {
        val millis = millisOf(time) ?: return time?.toString() ?: ""
        return format(YMD_HMS, Date(millis))
    }

    /** "yyyy-MM-dd HH:mm:ss" or a numeric timestamp to milliseconds; 0 when it cannot be read. */
    @JvmStatic
    fun parseTimeToMillis(time: String?): Long {
        if (time.isNullOrBlank()) return 0L
        millisOf(time)?.let { return it }
        return try {
            SimpleDateFormat(YMD_HMS, Locale.getDefault()).parse(time.trim())?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun getDayStartTime(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun getDayEndTime(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time

    /** Message-list time: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun getMessageTime(time: Long): String {
        val date = Date(time)
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { this.time = date }
        return when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> format(YMD_HM, date)
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) -> format("HH:mm", date)
            else -> format("MM-dd HH:mm", date)
        }
    }
}

fun Date.yearMonthDay(): String = DateUtil.yearMonthDay(this)

fun Date.yearMonthDayTimeMinSecond(): String = DateUtil.yearMonthDayTimeMinSecond(this)
