/*
 * Binds FragmentMainWorkbenchBinding to the fragment's current root view; requireView throws if
 * the fragment has no view.
 */
package com.teltavia.leadscloud.workbench

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.teltavia.leadscloud.databinding.FragmentMainWorkbenchBinding

class WorkbenchBinding2 : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentMainWorkbenchBinding.bind(fragment.requireView())
    }
}
