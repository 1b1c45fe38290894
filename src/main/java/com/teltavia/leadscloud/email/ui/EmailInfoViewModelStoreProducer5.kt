/*
 * Supplies the activity's ViewModelStore on each call, tying any ViewModel looked up with it to
 * that activity.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EmailInfoViewModelStoreProducer5(private val activity: ComponentActivity) :
    () -> ViewModelStore {


    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
