/*
 * Supplies view model creation extras and prefers a producer that the caller passes in.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreateEmailExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // If the producer is null, or it returns null, the activity's default extras are used
        // instead.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
