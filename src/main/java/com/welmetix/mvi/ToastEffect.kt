package com.welmetix.mvi

import androidx.annotation.StringRes
import com.welmetix.utils.id2String

/**
 * The text is resolved once, when the effect is built, not when it is shown.
 */
open class ToastEffect(
    override val msg: String?,
    override val duration: Int = 0
) : UiEffect, IStringToast {
    // The format arguments are handed on as a single array argument, not spread.
    constructor(@StringRes resId: Int, vararg formatArgs: Any, duration: Int = 0) : this(
        msg = resId.id2String(formatArgs),
        duration = duration
    )
}
