/*
 * Wraps one fixed Fragment as a no-argument function that returns it on every call.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
