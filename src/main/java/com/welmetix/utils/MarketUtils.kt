package com.welmetix.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the app's page in an app store, or the app's system settings.
 */
class MarketUtils private constructor() {

    /** Opens this app in an installed app store; runs [onNoMarket] when no store can open it. */
    fun startMarket(context: Context, onNoMarket: () -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) {
            onNoMarket()
            return
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onNoMarket()
        }
    }

    companion object {
        @JvmStatic
        val tools: MarketUtils by lazy { MarketUtils() }

        /** Opens this app's details page in the system settings, for [requestCode]. */
        @JvmStatic
        fun goIntentSetting(activity: Activity, requestCode: Int) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                activity.startActivityForResult(Intent(Settings.ACTION_SETTINGS), requestCode)
            }
        }
    }
}
