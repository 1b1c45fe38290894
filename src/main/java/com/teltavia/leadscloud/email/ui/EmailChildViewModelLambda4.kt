/*
 * Resolves CreationExtras for a view model: an explicit producer wins, otherwise the owner's
 * default extras if it has a default factory, otherwise CreationExtras.Empty.
 */
package com.teltavia.leadscloud.email.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 系统生成
 */
fun creationExtrasOf(
    extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): CreationExtras {
    return extrasProducer?.invoke() ?: run {
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
