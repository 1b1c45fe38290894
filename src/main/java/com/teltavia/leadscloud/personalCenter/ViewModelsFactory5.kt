package com.teltavia.leadscloud.personalCenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactory5 (private val fragment: Fragment,
                          private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {

    // The owner's default factory if it has one, otherwise the fragment's
    override fun invoke(): ViewModelProvider.Factory {
        // This forces ownerDelegate on the first call. If the owner has no default factory,
        // fragment supplies one, so a factory is always returned.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }


}
