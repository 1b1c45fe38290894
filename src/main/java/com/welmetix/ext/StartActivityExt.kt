/*
 * Helpers that open activities: the two top-level functions call the platform methods directly,
 * and the extension forms forward to them.
 */
package com.welmetix.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

fun startActivity(context: Context, intent: Intent) {
    context.startActivity(intent)
}

fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
    activity.startActivityForResult(intent, requestCode)
}

/**
 * Without its own JVM name, this extension would compile to the same static signature as the
 * top-level startActivity(Context, Intent) and clash with it.
 */
@JvmName("contextStartActivity")
fun Context.startActivity(intent: Intent) {
    startActivity(this, intent)
}

@JvmName("activityStartActivityForResult")
fun Activity.startActivityForResult(intent: Intent, requestCode: Int) {
    startActivityForResult(this, intent, requestCode)
}

fun Context.startActivity(cls: Class<*>) {
    startActivity(this, Intent(this, cls))
}

/**
 * requireContext() throws while the fragment is not attached.
 */
fun Fragment.startActivity(cls: Class<*>) {
    startActivity(Intent(requireContext(), cls))
}
