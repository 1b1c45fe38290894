/*
 * Yields the view model store of a lazily resolved owner; the first invoke forces the lazy, and
 * later calls reuse that owner.
 */
package com.teltavia.leadscloud.personalCenter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStore8 (private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }


}
