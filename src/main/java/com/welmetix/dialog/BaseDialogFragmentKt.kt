/*
 * Helpers for BaseDialogFragment: one makes taps on the dialog's content container dismiss the
 * fragment, and the other returns the host as a BaseActivity or null.
 */
@file:JvmName("BaseDialogFragmentKt")

package com.welmetix.dialog

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.welmetix.base.BaseActivity
import com.welmetix.ext.clickTime
import com.welmetix.ext.safeDismissNow

/**
 * 需要子类重写 onStart 调用
 */
fun BaseDialogFragment.applyDismissWhenTouchOutside() {
    // 默认点击对话框外部关闭
    dialog?.window?.decorView?.findViewById<ViewGroup?>(android.R.id.content)
        ?.setOnClickListener(object : View.OnClickListener {
            var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val time = elapsedRealtime - lastClickTime
                // Taps closer together than clickTime are ignored. lastClickTime is updated before
                // the null check, so even a tap with a null view restarts the interval.
                if (time < clickTime) return
                lastClickTime = elapsedRealtime
                if (v == null) return

                /**
                 * 点击空白区域关闭对话框
                 */
                safeDismissNow()
            }

        })
}

/**
 * requireActivity throws when the fragment is not attached; the safe cast gives null for a host of
 * another type.
 */
fun BaseDialogFragment.requireBaseActivity(): BaseActivity? {
    return requireActivity() as? BaseActivity
}
