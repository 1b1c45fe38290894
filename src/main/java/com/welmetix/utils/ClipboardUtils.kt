/*
 * Puts text on the system clipboard as a plain-text clip labelled "text"; null text becomes empty,
 * and a null context falls back to appContext.
 */
package com.welmetix.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    @JvmStatic
    fun copyText(text: CharSequence?, context: Context?) {
        val ctx = context ?: appContext
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
