/*
 * Function object that returns the fragment passed to its constructor on every call.
 */
package com.teltavia.leadscloud.workbench

import androidx.fragment.app.Fragment

class FragmentViewModelOwner constructor(private val fragment: Fragment) : () ->Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
