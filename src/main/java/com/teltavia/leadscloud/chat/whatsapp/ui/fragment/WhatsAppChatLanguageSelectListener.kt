/*
 * Stores the chosen page-translation language for the fragment's chatWaAccount, logs the choice
 * and shows a two-character label in the top bar.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.dialog.ShowSelectLanguageDialog
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

/**
 * WhatsApp 会话页「页面翻译」选语言：持久化选择、更新顶栏；[selectedLanguage] 为所选语言不足两个字符时显示的语言。
 */
internal class WhatsAppChatLanguageSelectListener(
    private val fragment: WhatsAppChatFragment,
    private val selectedLanguage: ChatLanguageBean?,
) : ShowSelectLanguageDialog.SelectCurrentListener {

    override fun resultCurrentItem(item: ChatLanguageBean) {
        // The choice is saved before the label check, so even a short language is stored.
        MarketingUserManager.getInstance().setPageTranslationLanguage(fragment.chatWaAccount, item)
        val lang = item.language
        BuriedPoint.event("WhatsAppImChatInfo", "页面翻译选择语言${lang}")
        // A null or one-character language shows selectedLanguage's text instead, while a language
        // such as "en-US" shows "en", its first two characters.
        if ((lang?.length ?: 0) < 2) {
            fragment.mDataBinding.tmPageTranslation.tvLanguage.text = selectedLanguage?.language
        } else {
            fragment.mDataBinding.tmPageTranslation.tvLanguage.text = lang?.substring(0, 2)
        }
    }
}
