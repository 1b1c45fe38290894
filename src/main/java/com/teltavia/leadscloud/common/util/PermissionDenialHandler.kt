package com.teltavia.leadscloud.common.util

import com.hjq.permissions.OnPermissionCallback

/**
 * What a permission callback does on denial when it adds nothing of its own: the callback's
 * default behaviour, which leaves the permission state as Android reports it. Callers that
 * override onDenied pass themselves here for that default.
 */
object PermissionDenialHandler {

    @JvmStatic
    fun handleDenied(callback: OnPermissionCallback, permissions: List<String>, doNotAskAgain: Boolean) {
    }

    @JvmStatic
    fun onDenied(callback: OnPermissionCallback, permissions: List<String>, doNotAskAgain: Boolean) =
        handleDenied(callback, permissions, doNotAskAgain)
}
