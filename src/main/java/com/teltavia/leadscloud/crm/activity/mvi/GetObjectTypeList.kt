/*
 * Launches an empty coroutine in the view model scope; it makes no request and emits no effect.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun CrmViewModel.loadObjectTypeList() {
    viewModelScope.launch {
    }
}
