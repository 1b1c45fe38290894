package com.teltavia.leadscloud.email.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 系统生成
 */
fun viewModelStoreOwnerOf(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner = ownerProducer()
