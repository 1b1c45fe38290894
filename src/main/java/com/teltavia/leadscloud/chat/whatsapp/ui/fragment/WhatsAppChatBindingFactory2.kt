/*
 * Has the same body as WhatsAppChatBindingFactory: it binds FragmentWhatsappChatBinding to the
 * fragment's view, which must already be created when this is invoked.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import androidx.fragment.app.Fragment
import com.teltavia.leadscloud.databinding.FragmentWhatsappChatBinding

class WhatsAppChatBindingFactory2 : (Fragment) -> FragmentWhatsappChatBinding{
    override fun invoke(fragment: Fragment): FragmentWhatsappChatBinding {
        return FragmentWhatsappChatBinding.bind(fragment.requireView())

    }
}
