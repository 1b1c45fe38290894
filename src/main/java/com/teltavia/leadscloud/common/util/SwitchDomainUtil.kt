/*
 * Reads and toggles the stored domain code ("home" or "abroad") in MarketingUserManager and keeps
 * ConfigUtil.isCn in step with it. An empty code is treated as "abroad".
 */
package com.teltavia.leadscloud.common.util

import android.text.TextUtils
import android.util.Log
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.ConfigUtil
import com.teltavia.leadscloud.common.MarketingUserManager

private const val HOME = "home"
private const val ABROAD = "abroad"

/**
 * An empty code is first saved as ABROAD, so later reads find a stored value. Any code other than
 * ABROAD is reported as HOME.
 */
fun getDomainName(): DomainNameBean {
    val code = MarketingUserManager.instance.domainCode
    if (TextUtils.isEmpty(code)){
        MarketingUserManager.instance.switchDomainCode(ABROAD)
        return DomainNameBean(id2String(R.string.switch_overseas_edition), ABROAD)
    }
    return if (TextUtils.equals(code, ABROAD)) {
        DomainNameBean(id2String(R.string.switch_overseas_edition), ABROAD)
    } else {
        DomainNameBean(id2String(R.string.switch_domestic_version), HOME)
    }
}
fun initCn() {
    val code = MarketingUserManager.instance.domainCode
    // Follows the same rule as getDomainName: an empty code counts as ABROAD.
    ConfigUtil.isCn = TextUtils.isEmpty(code) || TextUtils.equals(code, ABROAD)
    Log.d("isCn","isCn${ConfigUtil.isCn}")
}

/**
 * Toggles the code: ABROAD becomes HOME, and anything else, including empty, becomes ABROAD. The
 * new code is saved before isCn is set, and the new pair is returned.
 */
fun switchDomain(): DomainNameBean {
    val code = MarketingUserManager.instance.domainCode
    val dn = if (TextUtils.equals(code, ABROAD)) {
        DomainNameBean(id2String(R.string.switch_domestic_version), HOME)
    } else {
        DomainNameBean(id2String(R.string.switch_overseas_edition), ABROAD)
    }
    MarketingUserManager.instance.switchDomainCode(dn.code)
    ConfigUtil.isCn =TextUtils.equals(dn.code, ABROAD)
    Log.d("isCn","switchDomain${ConfigUtil.isCn}")
    return dn
}
