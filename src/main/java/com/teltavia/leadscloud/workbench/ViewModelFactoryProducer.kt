/*
 * Supplies the ViewModel factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's own default.
 */
package com.teltavia.leadscloud.workbench

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer constructor(private val fragment: Fragment,private val ownerDelegate: Lazy<ViewModelStoreOwner> ) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on the first call.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
