/*
 * Wraps a fragment as a function returning that same instance on each call.
 */
package com.teltavia.leadscloud.personalCenter

import androidx.fragment.app.Fragment

class ViewModelsFragment11 (private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }


}
