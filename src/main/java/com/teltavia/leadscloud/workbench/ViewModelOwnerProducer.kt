/*
 * Function object that forwards each call to the wrapped owner producer and returns its owner.
 */
package com.teltavia.leadscloud.workbench

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer constructor(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
