/*
 * Gives a ViewModel lookup its CreationExtras by calling the optional producer, or by using the
 * activity's default extras when no producer was supplied.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class EmailInfoViewModelExtrasProducer6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer is the only case that reaches the activity defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
