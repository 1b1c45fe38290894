package com.teltavia.leadscloud.common.dialog

import com.teltavia.leadscloud.common.bean.ChatLanguageBean

/**
 * Called with the language the user confirms in ShowSelectLanguageDialog.
 */
interface OnSelectLanguageCallBack {
    fun sure(languageBean: ChatLanguageBean)
}
