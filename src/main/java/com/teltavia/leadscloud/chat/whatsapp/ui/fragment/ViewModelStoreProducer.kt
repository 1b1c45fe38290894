/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner only when invoke
 * is called.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0

@Suppress("NOTHING_TO_INLINE")
private class ViewModelStoreProducer(val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore>{
    override fun invoke() = ownerDelegate.value.viewModelStore
}
