/*
 * Email and file helpers: extract an email's domain part, map a file extension to a drawable icon,
 * and check email addresses and phone numbers against regular expressions.
 */
package com.teltavia.leadscloud.common.util

import com.teltavia.leadscloud.R
import java.util.Locale
import java.util.regex.Pattern

fun getEmailSuffix(email: String?): String {
    return if (email.isNullOrEmpty()) {
        ""
    } else {
        val split = email.split("@")
        if (split.size > 1)
            split[1]
        else
            email
    }
}

/**
 * The extension and the top-level function both compile to a static method taking one String, so
 * the JVM name keeps the two signatures apart.
 */
@JvmName("getFileResImageOf")
fun String.getFileResImage(): Int = getFileResImage(this)

/**
 * Matching is by case-sensitive suffix, so "PDF" falls through to the unknown icon. "docx", "xlsx"
 * and "pptx" do not end with "doc", "xls" or "ppt", so the order of the branches does not hide
 * them. jpg, jpeg and webp share one icon.
 */
fun getFileResImage(fileType: String): Int {
    return when {
        fileType.endsWith("pdf") -> R.drawable.detail_type_pdf
        fileType.endsWith("doc") -> R.drawable.detail_type_doc
        fileType.endsWith("docx") -> R.drawable.detail_type_docx
        fileType.endsWith("png") -> R.drawable.detail_type_png
        fileType.endsWith("jpg") -> R.drawable.detail_type_jpg
        fileType.endsWith("jpeg") -> R.drawable.detail_type_jpg
        fileType.endsWith("webp") -> R.drawable.detail_type_jpg
        fileType.endsWith("gif") -> R.drawable.detail_type_gif
        fileType.endsWith("mp4") -> R.drawable.detail_type_mp4
        fileType.endsWith("xls") -> R.drawable.detail_type_xls
        fileType.endsWith("xlsx") -> R.drawable.detail_type_xlsk
        fileType.endsWith("txt") -> R.drawable.detail_type_txt
        fileType.endsWith("ppt") -> R.drawable.detail_type_ppt
        fileType.endsWith("pptx") -> R.drawable.detail_type_pptx
        fileType.endsWith("zip") -> R.drawable.detail_type_zip
        else -> R.drawable.detail_type_unknow
    }
}

fun isValidEmail(email: String?): Boolean {
    return if (email == null || email.isEmpty() || !email.contains("@")) {
        false
    } else {
        val emailPattern = Pattern.compile("^(?!.*@.*@)[a-zA-Z0-9&+_/=?^-]+(\\.[a-zA-Z0-9&+_/=?^-]+)*@[a-zA-Z0-9-_]+(\\.[a-zA-Z0-9-]+)+$")
        emailPattern.matcher(email.lowercase(Locale.ROOT).trim()).matches()
    }
}

fun isWhatsAppNumber(number: String?, isAt: Boolean = false): Boolean {
    return if (number.isNullOrEmpty()) {
        false
    } else {
        if (isAt) {
            // The lookahead counts 8 to 15 digits across the whole string, ignoring other
            // characters. An optional "+" and 1 to 4 digits come first, then digit groups
            // separated by spaces or hyphens. "+86 138-0013-8000" has 13 digits and matches. The
            // isAt variant also allows a leading "@" followed by optional whitespace.
            val numberPattern = Pattern.compile("^(?:@\\s*)?(?=(?:[^\\d]*\\d){8,15}\$)\\+?\\d{1,4}(?:[- \\s]*\\d+)*\$")
            numberPattern.matcher(number.trim()).matches()
        } else {
            val numberPattern = Pattern.compile("^(?=(?:[^\\d]*\\d){8,15}\$)\\+?\\d{1,4}(?:[- \\s]*\\d+)*\$")
            numberPattern.matcher(number.trim()).matches()
        }
        }
    }
