/*
 * Creates a new ActivityEmailInfoBinding from the activity's own layout inflater each time it is
 * called. It serves as an activity-to-ViewBinding function.
 */
package com.teltavia.leadscloud.email.ui

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.teltavia.leadscloud.databinding.ActivityEmailInfoBinding

class EmailInfoBindingFactory : (ComponentActivity) -> ViewBinding {
    override fun invoke(activity: ComponentActivity): ViewBinding {
        return ActivityEmailInfoBinding.inflate(activity.layoutInflater)
    }
}
