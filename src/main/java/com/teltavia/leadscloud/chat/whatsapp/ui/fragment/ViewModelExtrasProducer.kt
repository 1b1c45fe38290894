/*
 * Picks ViewModel creation extras: the supplied producer's non-null result first, then the owner's
 * default extras, then empty extras.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0

@Suppress("NOTHING_TO_INLINE")
private class ViewModelExtrasProducer(
    val extrasProducer: Function0<CreationExtras?>?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
): Function0<CreationExtras> {
    /**
     * The owner delegate is read only when the producer is absent or returns null, so a supplied
     * non-null result never resolves the owner.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
