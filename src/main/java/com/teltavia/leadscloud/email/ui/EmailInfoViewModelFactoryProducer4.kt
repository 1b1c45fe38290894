/*
 * Hands back the activity's default ViewModelProvider.Factory each time it is invoked, acting as a
 * factory producer.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EmailInfoViewModelFactoryProducer4(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
