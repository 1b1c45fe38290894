/*
 * Binds FragmentWhatsappChatBinding to a fragment's root view. It must run only while that view
 * exists, because requireView throws otherwise.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import androidx.fragment.app.Fragment
import com.teltavia.leadscloud.databinding.FragmentWhatsappChatBinding

class WhatsAppChatBindingFactory : (Fragment) -> FragmentWhatsappChatBinding {
    override fun invoke(fragment: Fragment): FragmentWhatsappChatBinding {
        return FragmentWhatsappChatBinding.bind(fragment.requireView())

    }
}
