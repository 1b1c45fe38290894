/*
 * Maps a server code and message to what the user sees. Session codes log the user out and open
 * login, the upgrade code opens a maintenance web page, and any other code is shown as a toast.
 * Calls arrive through handleGlobalApiCode on the main thread, which is where these toasts and
 * activity starts happen.
 */
package com.teltavia.leadscloud.lib.http

import androidx.annotation.StringRes
import com.welmetix.ActivityLifecycle
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.Const
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.CrmAddObjectErrorMsgData
import com.teltavia.leadscloud.common.router.launchLogin
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity

/**
 * @desc : 网络异常 集中处理
 */
object NetExceptionHandle {


    /**
     * 系统升级
     */
    private fun launchSystemUpgrade(type: String) {
        // Only CODE_406 fills in the message and URL; any other type would open the page with
        // empty strings.
        var msgRes = ""
        var msgUrl = ""
        if (type == ApiCode.CODE_406) {
            msgRes = id2String(R.string.the_system_is_being_upgraded)
            msgUrl = Const.WebViewUrl.SYSTEM_MAINTENANCE_UPGRADE
        }

        ActivityLifecycle.topActivity?.apply {
            val application = application
        }
        // With no foreground activity, nothing is opened.
        ActivityLifecycle.topActivity?.let {
            BaseWebViewActivity.toStart(it, msgUrl, msgRes, type, false)
        }
    }

    fun handleToastException(code: String, errorMsg: String) {
        when (code) {
            ApiCode.NEED_REDIRECT -> {
                loginIsKicked()
            }
            ApiCode.CODE_401 -> {
                loginIsKicked()
            }
            ApiCode.CODE_403 -> {
                loginIsKicked()
            }
            ApiCode.CODE_406 -> {
                launchSystemUpgrade(code)
            }
            else -> {
                // Messages containing "errorMsg" are read as a JSON list of field errors, and
                // their texts are joined by newlines. For example, items "a" and "b" become
                // "a\nb". A null or empty list shows no toast.
                if (errorMsg.contains("errorMsg")) {

                    val dataList: List<CrmAddObjectErrorMsgData>? =
                        GsonUtil.jsonToList(errorMsg, CrmAddObjectErrorMsgData::class.java)
                    if (dataList != null && dataList.size > 0) {
                        var stringBuffer = StringBuffer()
                        dataList.forEachIndexed { index, crmAddObjectErrorMsgData ->
                            stringBuffer.append(crmAddObjectErrorMsgData.errorMsg)
                            if (dataList.size > (index + 1)) {
                                stringBuffer.append("\n")
                            }
                        }
                        toast(stringBuffer.toString())
                    }
                } else {
                    // Newlines are removed from plain messages before they are shown.
                    toast(errorMsg.replace("\n".toRegex(), ""))
                }
            }
        }
    }

    /**
     * 被踢出去住处理
     * code 401,403
     */
    fun loginIsKicked() {
        // Acts only while a user is logged in; otherwise the session code is ignored.
        if (MarketingUserManager.getInstance().isLogin) {
            toLogOut()
        }
    }

    /**
     * A resId of 0 selects the default invalid-login message. The toast is shown first, then the
     * user is logged out and the login screen is opened.
     */
    fun toLogOut(@StringRes resId: Int = 0) {
        if (resId != 0) {
            toastRes(resId)
        } else {
            toastRes(R.string.your_login_is_invalid_please_login_again)
        }
        MarketingUserManager.getInstance().logout()
        launchLogin()
    }


}
