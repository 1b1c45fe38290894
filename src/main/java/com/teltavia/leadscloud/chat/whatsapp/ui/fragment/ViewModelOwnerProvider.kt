/*
 * Adapts a ViewModelStoreOwner producer to a function type, calling that producer anew on every
 * invoke.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
