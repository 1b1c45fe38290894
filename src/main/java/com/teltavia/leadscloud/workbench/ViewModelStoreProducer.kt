/*
 * Returns the ViewModelStore of the lazily held owner, resolving that owner on the first call.
 */
package com.teltavia.leadscloud.workbench

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer constructor(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
