/*
 * Builds the tab titles for an approval list and reuses the TabTitle type defined inside
 * WhatsAppFilterResultActivity, so any change to that type also affects these tabs.
 */
package com.teltavia.leadscloud.common

import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity

/**
 * 邮件相关数据
 */
object LocalEmailData {

    /**
     *  审批标题
     */

    fun iniApprovalTitles(): MutableList<WhatsAppFilterResultActivity.TabTitle> {
        val list = mutableListOf<WhatsAppFilterResultActivity.TabTitle>()
        // Each tab passes 0 first, then its label, then a code ("1" pending, "2" processed, "3"
        // initiated). The code and the list position follow the same order.
        val tabTitle = WhatsAppFilterResultActivity.TabTitle(0, id2String(R.string.approval_pending)
        , "1")

        val tabTitle1 = WhatsAppFilterResultActivity.TabTitle(0, id2String(R.string.approval_processed)
            , "2")

        val tabTitle2 = WhatsAppFilterResultActivity.TabTitle(0, id2String(R.string.approval_initiated)
            , "3")
        list.add(tabTitle)
        list.add(tabTitle1)
        list.add(tabTitle2)

        return list
    }


}
