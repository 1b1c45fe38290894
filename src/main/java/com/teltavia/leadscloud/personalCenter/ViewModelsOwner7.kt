/*
 * Forwards each invoke to the owner producer; nothing is cached, so the producer runs every time.
 */
package com.teltavia.leadscloud.personalCenter

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwner7 (private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }


}
