/*
 * Manages the IM session and contacts' online state. Login uses the stored user's account id and
 * token and reports the outcome through a Boolean callback. Logout closes both the kit session and
 * the NIM auth session. Online checks read cached states, and subscription covers only contacts
 * the cache has not yet marked as subscribed.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom

import android.text.TextUtils
import com.welmetix.utils.toastRes
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventCache
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventManager
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateEventSubscribe
import com.teltavia.leadscloud.common.MarketingUserManager

/**
 * 订阅尚未订阅过的联系人的在线状态
 */
fun checkSubscribeEvents(accounts: List<RecentContact>?) {
    // A null list does nothing; each contact is checked against the cache on its own, so repeated
    // ids in one batch are each added.
    accounts?.let {
        val subscribe: MutableList<String> = ArrayList()
        for (account in it) {
            if (!OnlineStateEventCache.hasSubscribed(
                    account.contactId
                )
            ) {
                subscribe.add(account.contactId)
            }
        }
        // The subscribe call is skipped when the list is empty or every contact is already
        // subscribed.
        if (subscribe.size > 0) {
            OnlineStateEventSubscribe.subscribeOnlineStateEvent(
                subscribe,
                86400L
            )
        }
    }
}

/**
 * 登录IM
 */
fun doIMLogin(block:(Boolean) -> Unit) {
    val uesrInfo = MarketingUserManager.getInstance().getUserInfo()
    // With no stored user info, a null id and token are passed; the !! throws NullPointerException
    // if build() returns null.
    val loginInfo = LoginInfo.LoginInfoBuilder.loginInfoDefault(uesrInfo?.accId, uesrInfo?.accToken)
        .build()!!
    IMKitClient.loginIM(loginInfo, object : LoginCallback<LoginInfo> {
        override fun onSuccess(data: LoginInfo?) {
            block.invoke(true)
        }

        override fun onError(code: Int, errorMsg: String) {
            // Codes 302 and 404 show the wrong-credentials message, while any other code shows the
            // generic failure; the callback gets false in both cases.
            if(code== 302 || code== 404) toastRes(R.string.the_account_or_password_is_incorrect)
            else{
                toastRes(
                    R.string.login_failure
                )
            }
            block.invoke(false)
        }

    })
}

fun doImLogout() {
    // Logs out of the kit layer first, then out of the underlying NIM auth service.
    IMKitClient.logoutIM(null)
    NIMClient.getService(AuthService::class.java).logout()
}

/**
 * 在线状态
 * return 是否在线
 */
fun isOnLineState(account: String?): Boolean {
    // An empty account, or the logged-in user's own account, always counts as offline; otherwise
    // the cached state decides.
    return if (TextUtils.isEmpty(account) || TextUtils.equals(account, IMKitClient.account())) false else OnlineStateEventManager.isOnline(
        OnlineStateEventCache.getOnlineState(account))
}
