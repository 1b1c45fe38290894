/*
 * Decides which ViewModel factory a child fragment uses. Each call resolves the lazily supplied
 * store owner and picks a default factory, so an instance can be passed wherever a () -> Factory
 * producer is expected.
 */
package com.teltavia.leadscloud.email.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * 使用 owner 的默认 Factory，owner 未提供时退回到 fragment 自身的默认 Factory
 */
class EmailChildFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner at call time, not when this producer is constructed.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

}
