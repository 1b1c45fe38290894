/*
 * Loading contract; by default a show is delayed and a hide does not dismiss.
 */
package com.welmetix.base

import androidx.annotation.CallSuper

interface IBaseLoadIngView {
    @CallSuper
    fun hideProgress(isDismiss: Boolean = false): Boolean

    @CallSuper
    fun showProgress(text: String = "", isDelayed: Boolean = true)

    fun showLoadingProgress(progress: String = "")
}
