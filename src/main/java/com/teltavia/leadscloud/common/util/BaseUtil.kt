/*
 * Helpers that extract file extensions from a name or URI, test a type string for common image
 * formats, and report test-account status.
 */
package com.teltavia.leadscloud.common.util

import android.net.Uri
import com.teltavia.leadscloud.common.MarketingUserManager

/**
 * Returns the text from the last dot on, dot included ("a.pdf" gives ".pdf"). With no dot the
 * index is -1, so substring throws and the catch returns "".
 */
fun getEmailFileType(name: String): String {
    return try {
        val index = name.lastIndexOf(".")
        name.substring(index, name.length)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun getFileType(uri: String?): String {
    return uri?.let {
        try {
            val fileUrl = (Uri.parse(it).path) ?: ""
            val index = fileUrl.lastIndexOf("/")
            val fileName = fileUrl.substring(index + 1, fileUrl.length)
            fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    } ?: return ""
}

// No account is treated as a test account.
fun isAppTestAccount(): Boolean {
    MarketingUserManager.instance.userInfo?.userId
    return false
}

/**
 * Case-sensitive substring checks, so "image/png" matches but "PNG" does not. A null type gives
 * false.
 */
fun isImage(type:String?):Boolean{
    return type?.contains("jpg")?:false ||type?.contains("png")?:false||type?.contains("jpeg")?:false||
    type?.contains("webp")?:false
}
