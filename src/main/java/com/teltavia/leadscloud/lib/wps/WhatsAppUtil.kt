package com.teltavia.leadscloud.lib.wps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a WhatsApp chat with a phone number.
 */
object WhatsAppUtil {

    private const val WHATSAPP_PACKAGE = "com.whatsapp"

    /**
     * Opens the chat in the WhatsApp app, or in the browser's WhatsApp page when the app is not
     * installed. Only the digits of the phone are used.
     */
    fun toStart(context: Context, phone: String?) {
        val digits = phone.orEmpty().filter { it.isDigit() }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$digits"))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(Intent(intent).setPackage(WHATSAPP_PACKAGE))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
