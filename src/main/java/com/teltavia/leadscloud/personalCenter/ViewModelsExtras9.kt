/*
 * Supplies the CreationExtras used to create a view model, as a function object usable wherever a
 * () -> CreationExtras is expected.
 */
package com.teltavia.leadscloud.personalCenter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtras9 (private val extrasProducer: (() -> CreationExtras)?,
                         private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras{

    // Produced extras first, then the owner's defaults, else empty extras
    override fun invoke(): CreationExtras {
        // The producer's result type is non-null, so the fallback runs only when no producer was
        // passed, and only then is the lazy owner resolved.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
