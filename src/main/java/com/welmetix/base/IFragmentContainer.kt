/*
 * Gives the container id for fragments, defaulting to the window's content view.
 */
package com.welmetix.base

import androidx.annotation.IdRes

interface IFragmentContainer {
    @IdRes
    open fun getContainerId(): Int {
        return android.R.id.content
    }
}
