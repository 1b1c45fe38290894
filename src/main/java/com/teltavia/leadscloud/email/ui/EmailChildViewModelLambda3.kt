package com.teltavia.leadscloud.email.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 系统生成
 */
fun viewModelStoreOf(ownerDelegate: Lazy<ViewModelStoreOwner>): ViewModelStore = ownerDelegate.value.viewModelStore
