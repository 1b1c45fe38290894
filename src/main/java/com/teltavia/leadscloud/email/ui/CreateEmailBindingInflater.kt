/*
 * Inflates the create-email screen's binding with the activity's layout inflater and returns it as
 * a plain ViewBinding for generic callers.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.teltavia.leadscloud.databinding.ActivityCreateEmailBinding

class CreateEmailBindingInflater : (ComponentActivity) -> ViewBinding {
    override fun invoke(activity: ComponentActivity): ViewBinding {
        return ActivityCreateEmailBinding.inflate(activity.layoutInflater)
    }
}
