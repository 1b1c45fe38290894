/*
 * Returns the activity's default view model factory on each call, wherever a factory producer
 * function is expected.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CreateEmailFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
