package com.welmetix.ext

import android.content.Context
import android.view.View

/** Extension form of [getPoPuWindowHeight] that the app also calls. */
fun View.getPoPuWindowHeight(context: Context): Int = getPoPuWindowHeight(this, context)
