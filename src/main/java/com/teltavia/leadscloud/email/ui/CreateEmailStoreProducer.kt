/*
 * Returns the activity's view model store, so view models fetched through it are kept in that
 * activity's store.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CreateEmailStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
