/*
 * Reports analytics to the Umeng MobclickAgent SDK: page timing, custom events and the signed-in
 * profile. Fragment pages are named by the class's simple name, while activities are passed to the
 * SDK directly. Most event methods merge the current user's details into the caller's own map
 * before sending, so that map is changed in place.
 */
package com.teltavia.leadscloud.lib.mobclickagent

import android.os.Build
import android.text.TextUtils

import androidx.collection.ArrayMap

import com.welmetix.base.BaseActivity
import com.welmetix.base.BaseFragment
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.common.MarketingUserManager

object BuriedPoint {

    /**
     * This and the fragment onPageEnd both take the page name from the class's simple name, so a
     * start and its end carry matching names.
     */
    fun onPageStart(fragment: BaseFragment) {
        MobclickAgent.onPageStart(fragment.javaClass.simpleName)
    }

    fun onPageEnd(fragment: BaseFragment) {
        MobclickAgent.onPageEnd(fragment.javaClass.simpleName)
    }

    fun onPageStart(activity: BaseActivity) {
        MobclickAgent.onResume(activity)
    }

    fun onPageEnd(activity: BaseActivity) {
        MobclickAgent.onPause(activity)
    }

    /**
     * Empty event names are dropped. getParams entries overwrite any caller keys with the same
     * name, and a null map is sent without the user details.
     */
    fun eventObject(eventName: String, map: MutableMap<String, Any>?) {
        if (!TextUtils.isEmpty(eventName)) {
            map?.putAll(getParams())
            MobclickAgent.onEventObject(app, eventName, map)
        }
    }

    /**
     * The label goes under the key "label" and is sent through eventObject, so unlike eventLabel
     * this variant also carries the user details.
     */
    fun event(eventName: String, label: String) {
        if (!TextUtils.isEmpty(eventName)) {
            val map = ArrayMap<String, Any>()
            map["label"] = label
            eventObject(eventName, map)
        }
    }

    fun event(eventName: String, map: MutableMap<String, String>?) {
        if (!TextUtils.isEmpty(eventName)) {
            map?.putAll(getParams())
            MobclickAgent.onEvent(app, eventName, map)
        }
    }

    /**
     * Sends only the event name, with no user details.
     */
    fun event(eventName: String) {
        if (!TextUtils.isEmpty(eventName)) {
            MobclickAgent.onEvent(app, eventName)
        }
    }

    fun eventValue(eventName: String, map: MutableMap<String, String>?, time: Int = 0) {
        if (!TextUtils.isEmpty(eventName)) {
            map?.putAll(getParams())
            MobclickAgent.onEventValue(app, eventName, map, time)
        }
    }

    fun eventLabel(eventName: String, label: String) {
        if (!TextUtils.isEmpty(eventName)) {
            MobclickAgent.onEvent(app, eventName, label)
        }
    }

    /**
     * Returns an empty map when nobody is signed in, so merging adds nothing; brand and model are
     * included only for a signed-in user.
     */
    private fun getParams(): MutableMap<String, String> {
        val map = ArrayMap<String, String>()
        val userInfo = MarketingUserManager.instance.userInfo
        if (userInfo != null) {
            map["userName"] = userInfo.accountInfoDto.username
            map["userId"] = userInfo.userId
            map["fullName"] = userInfo.nickName
            map["orgId"] = userInfo.orgId
            map["orgName"] = userInfo.orgName
            map["brand"] = Build.BRAND
            map["model"] = Build.MODEL
        }
        return map
    }

    private fun setProcessEvent(debugMode: Boolean) {
        UMConfigure.setProcessEvent(debugMode)
    }

    fun setPageAutoMode(debugMode: Boolean) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        setProcessEvent(debugMode)
    }

    fun setPageManualMode(debugMode: Boolean) {
        // 手动采集页面时间
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        setProcessEvent(debugMode)
    }

    /**
     * A null userId becomes empty and skips sign-in, while a null orgId is passed on as an empty
     * string.
     */
    fun onProfileSignIn() {
        val userInfo = MarketingUserManager.instance.userInfo
        if (userInfo != null) {
            var userId = userInfo.userId ?: ""
            var orgId = userInfo.orgId ?: ""
            if (!TextUtils.isEmpty(userId)) {
                MobclickAgent.onProfileSignIn(orgId, userId)
            }
        }
    }

    fun onProfileSignOff() {
        MobclickAgent.onProfileSignOff()
    }
}
