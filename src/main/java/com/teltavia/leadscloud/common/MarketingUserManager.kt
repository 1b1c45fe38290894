/*
 * Keeps the signed-in user's session and per-user preferences in one process-wide singleton,
 * persisting each value as JSON strings in MMKV through MMkvCacheUtil and GsonUtil. User info,
 * button permissions and menu trees are also held in memory and reloaded from storage only when
 * the in-memory copy is missing or empty. The filter drag options and both translation-language
 * caches are each a single JSON map under one key, which is read, trimmed, updated and rewritten
 * on every set. initialize must run before getChannelId, and the login flag is recomputed after
 * initialize, setUserInfo and logout.
 */
package com.teltavia.leadscloud.common

import android.app.Application
import android.text.TextUtils
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.MMkvCacheUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.common.bean.AppNotification
import com.teltavia.leadscloud.common.bean.ButtonPermissionInfoData
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.CrmFilterDragOption
import com.teltavia.leadscloud.common.bean.DragFieldItem
import com.teltavia.leadscloud.common.bean.LoginAccount
import com.teltavia.leadscloud.common.bean.LoginAccountData
import com.teltavia.leadscloud.common.bean.MenuTreeDataItem
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.WhatsAppPageLanguage
import com.teltavia.leadscloud.lib.utils.ChannelUtils
import com.teltavia.leadscloud.lib.utils.initPushSDK

/**
 * Constructed only through the companion's lazy instance, so every caller shares the same
 * in-memory caches.
 */
class MarketingUserManager private constructor() {

    /**
     * Set by initialize; reading it earlier, as getChannelId does, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appContext: Application

    /**
     * Only refreshLoginState writes this, so it reflects the stored user as of the last
     * initialize, setUserInfo or logout, not later direct changes to storage.
     */
    var isLogin: Boolean = false
        private set

    /**
     * The JVM name keeps this function from clashing with the property's generated isLogin getter.
     */
    @JvmName("isLoginNow")
    fun isLogin(): Boolean = isLogin

    /**
     * In-memory copy behind the userInfo getter; null after logout until the next read or
     * setUserInfo.
     */
    private var userinfo: UserInfo? = null
    private val USER_INFO_KEY = "USER_INFO_KEY"

    private val DEVICETOKEN_KEY = "deviceToken_key"

    private val MESSAGE_NOTIFICATION_KEY = "MESSAGE_NOTIFICATION_KEY"
    private val LOGIN_ACCOUNT_KEY = "LOGIN_ACCOUNT_KEY"
    private val PAGE_TRANSLATION_LANGUAGE_KEY = "PAGE_TRANSLATION_LANGUAGE_KEY"
    private val TRANSLATION_LANGUAGE_KEY = "TRANSLATION_LANGUAGE_KEY"

    private val IS_FIRST_AGREEMENT_KEY = "IS_FIRST_AGREEMENT_KEY"
    private val DO_MAIN_NAME_KEY = "DO_MAIN_NAME_KEY"
    private val IS_FIRST_COME_IN = "IS_FIRST_COME_IN"
    private val IS_CHAT_ONLINE = "IS_CHAT_ONLINE"

    private val BUTTON_PERMISSION_KEY = "button_permission_key"
    private val MENU_PERMISSION_KEY = "menu_permission_key"

    private val CRM_FILTER_DRAG_SET_OPTION = "CRM_FILTER_DRAG_SET_OPTION"

    private val WHATSAPP_ENCRYPTION_CHECK_PERMISSION_KEY =
        "whatsapp_encryption_check_permission_key"

    /**
     * Eviction threshold for both translation-language maps; a set evicts only when the map
     * already holds more than this, so a map can reach 51 entries.
     */
    private var maxLanguageSize = 50

    private var maxFilterDragSize = 50

    /**
     * getButtonPermissionInfoData replaces this list wholesale when it reloads from storage, so a
     * reference obtained earlier may stop being the cached one.
     */
    private var buttonPermissions = mutableListOf<ButtonPermissionInfoData>()

    private var menuTreeList = mutableListOf<MenuTreeDataItem>()

    /**
     * Held only in memory, so it is empty after a process restart until
     * setWhatsAppEncryptionPermissions is called again.
     */
    private var whatsAppEncryptionPermissions = mutableListOf<String>()

    /**
     * Looks up the saved field list for the current org, user and object; with orgId "o1", userId
     * "u2" and objectApiKey "lead" the key is "o1_u2_lead", and with no user it becomes
     * "null_null_lead".
     */
    fun getCrmFilterDragOption(objectApiKey: String): MutableList<DragFieldItem> {
        val userInfo = instance.userInfo
        val key = "${userInfo?.orgId}_${userInfo?.userId}_$objectApiKey"

        var containsKey = false

        val savedOption = MMkvCacheUtil.withMMKV {
            it.decodeString(CRM_FILTER_DRAG_SET_OPTION)?.let { str ->
                GsonUtil.fromJson(
                    str, CrmFilterDragOption::class.java
                )
            }
        } ?: return mutableListOf()

        containsKey = savedOption.map.containsKey(key)

        if (containsKey) {
            // toMutableList returns a new list, so changes the caller makes are not written back
            // to storage.
            return savedOption.map[key]?.toMutableList() ?: mutableListOf()
        }

        return mutableListOf()
    }

    /**
     * A null list is ignored rather than clearing the entry; otherwise the whole map is decoded,
     * changed and re-encoded under one key on every call.
     */
    fun setCrmFilterDragOption(objectApiKey: String, dragItem: MutableList<DragFieldItem>?) {
        if (dragItem == null)
            return
        val userInfo = instance.userInfo
        val key = "${userInfo?.orgId}_${userInfo?.userId}_$objectApiKey"

        var option = MMkvCacheUtil.withMMKV {
            it.decodeString(CRM_FILTER_DRAG_SET_OPTION)?.let { str ->
                GsonUtil.fromJson(
                    str, CrmFilterDragOption::class.java
                )
            }
        }

        if (option == null) {
            option = CrmFilterDragOption(linkedMapOf())
        }
        // drop the oldest entry once the cache is over its limit
        if (option.map.entries.size > maxFilterDragSize) {
            var first = option.map.entries.iterator().next()
            option.map.remove(first.key)
        }
        // Writing a key that is already present replaces its list without adding an entry.
        option.map[key] = dragItem

        MMkvCacheUtil.withMMKV {
            it.encode(CRM_FILTER_DRAG_SET_OPTION, GsonUtil.toJson(option))
        }
    }

    /**
     * Same read-trim-write cycle as setCrmFilterDragOption, keyed by roomId under the page
     * language key; updatePageTranslationLanguage simply forwards here.
     */
    fun setPageTranslationLanguage(roomId: String, language: ChatLanguageBean) {

        var pageLanguage = MMkvCacheUtil.withMMKV {
            it.decodeString(PAGE_TRANSLATION_LANGUAGE_KEY)?.let { str ->
                GsonUtil.fromJson(
                    str, WhatsAppPageLanguage::class.java
                )
            }
        }

        if (pageLanguage == null) {
            pageLanguage = WhatsAppPageLanguage(linkedMapOf())
        }
        if (pageLanguage.map.entries.size > maxLanguageSize) {
            var first = pageLanguage.map.entries.iterator().next()
            pageLanguage.map.remove(first.key)
        }
        pageLanguage.map[roomId] = language

        MMkvCacheUtil.withMMKV {
            it.encode(PAGE_TRANSLATION_LANGUAGE_KEY, GsonUtil.toJson(pageLanguage))
        }
    }

    fun updatePageTranslationLanguage(roomId: String, language: ChatLanguageBean) =
        setPageTranslationLanguage(roomId, language)

    /**
     * When nothing is stored, or the account has no entry, this falls back to a Chinese zh_CN bean
     * labelled from R.string.lg_zh, and that fallback is not saved.
     */
    fun getPageTranslationLanguage(chatWaAccount: String): ChatLanguageBean? {
        var pageLanguage = MMkvCacheUtil.withMMKV {
            it.decodeString(PAGE_TRANSLATION_LANGUAGE_KEY)?.let { str ->
                GsonUtil.fromJson(
                    str, WhatsAppPageLanguage::class.java
                )
            }
        }

        // This placeholder map lives only for this call; the containsKey check below then matches
        // it and returns that default.
        if (pageLanguage == null) {
            val map = linkedMapOf<String, ChatLanguageBean>()
            map[chatWaAccount] = ChatLanguageBean(id2String(R.string.lg_zh), "zh_CN", "", "zh")
            pageLanguage = WhatsAppPageLanguage(map)
        }

        val containsKey = pageLanguage.map.containsKey(chatWaAccount)
        return if (containsKey) {
            pageLanguage.map[chatWaAccount]
        } else {
            ChatLanguageBean(id2String(R.string.lg_zh), "zh_CN", "", "zh")
        }
    }

    /**
     * Uses a separate map from the page language one, stored under TRANSLATION_LANGUAGE_KEY, with
     * the same eviction rule.
     */
    fun setTranslationLanguage(chatWaAccount: String, language: ChatLanguageBean) {

        var pageLanguage = MMkvCacheUtil.withMMKV {
            it.decodeString(TRANSLATION_LANGUAGE_KEY)?.let { str ->
                GsonUtil.fromJson(
                    str, WhatsAppPageLanguage::class.java
                )
            }
        }

        if (pageLanguage == null) {
            pageLanguage = WhatsAppPageLanguage(linkedMapOf())
        }

        if (pageLanguage.map.entries.size > maxLanguageSize) {
            var first = pageLanguage.map.entries.iterator().next()
            pageLanguage.map.remove(first.key)
        }

        pageLanguage.map[chatWaAccount] = language

        MMkvCacheUtil.withMMKV {
            it.encode(TRANSLATION_LANGUAGE_KEY, GsonUtil.toJson(pageLanguage))
        }
    }

    fun getTranslationLanguage(chatWaAccount: String): ChatLanguageBean? {
        val pageLanguage = MMkvCacheUtil.withMMKV {
            it.decodeString(TRANSLATION_LANGUAGE_KEY)?.let { str ->
                GsonUtil.fromJson(
                    str, WhatsAppPageLanguage::class.java
                )
            }
        }

        // Returns null both when nothing is stored and when the account has no entry, so callers
        // have to supply their own default.
        val containsKey = pageLanguage?.map?.containsKey(chatWaAccount) ?: return null
        return if (containsKey) {
            return pageLanguage.map[chatWaAccount]
        } else {
            null
        }
    }

    /**
     * Defaults to true until setAppIsFirst(false) is saved.
     */
    fun appIsFirst(): Boolean {
        return MMkvCacheUtil.getBoolEntity(IS_FIRST_COME_IN, true)
    }

    /**
     * The accessors get a JVM name so they don't clash with appIsFirst() and
     * setAppIsFirst(Boolean).
     */
    var appIsFirst: Boolean
        @JvmName("appIsFirstValue") get() = appIsFirst()
        @JvmName("appIsFirstValue") set(value) = setAppIsFirst(value)

    /**
     * Also defaults to true, and is tracked separately from the first-launch flag.
     */
    fun appIsFirstAgreement(): Boolean {
        return MMkvCacheUtil.getBoolEntity(IS_FIRST_AGREEMENT_KEY, true)
    }

    fun setAppIsFirst(first: Boolean) {
        return MMkvCacheUtil.saveBoolEntity(first, IS_FIRST_COME_IN)
    }

    fun setAppIsFirstAgreement(first: Boolean) {
        MMkvCacheUtil.saveBoolEntity(first, IS_FIRST_AGREEMENT_KEY)
    }

    fun getLoginAccounts(): LoginAccountData? {
        return MMkvCacheUtil.withMMKV {
            it.decodeString(LOGIN_ACCOUNT_KEY)?.let { str ->
                GsonUtil.fromJson(
                    str, LoginAccountData::class.java
                )
            }
        }
    }

    val loginAccounts: LoginAccountData?
        @JvmName("loginAccountsValue") get() = getLoginAccounts()

    /**
     * Keeps every stored account except one with the same account string and the same isAccount
     * flag, then appends the new one last. Example: from [A(isAccount=true), B], saving A(true)
     * gives [B, A(true)], while saving A(false) gives [A(true), B, A(false)].
     */
    fun setLoginAccounts(loginAccount: LoginAccount) {
        val lastData = getLoginAccounts()
        val currentAccount = loginAccount

        if (lastData != null) {
            val currentLoginAccountData = mutableListOf<LoginAccount>()
            lastData.list.forEach {
                if (!TextUtils.equals(currentAccount.account, it.account)) {
                    currentLoginAccountData.add(it)
                } else {
                    if (currentAccount.isAccount != it.isAccount) {
                        currentLoginAccountData.add(it)
                    }
                }
            }
            currentLoginAccountData.add(currentAccount)
            // apply reuses the decoded object, so any other fields it carries are written back
            // unchanged.
            val loginAccountData = lastData.apply { list = currentLoginAccountData }
            MMkvCacheUtil.withMMKV {
                it.encode(LOGIN_ACCOUNT_KEY, GsonUtil.toJson(loginAccountData))
            }
        } else {
            val currentLoginAccountData = mutableListOf<LoginAccount>()
            currentLoginAccountData.add(currentAccount)
            val loginAccountData = LoginAccountData(currentLoginAccountData)
            MMkvCacheUtil.withMMKV {
                it.encode(LOGIN_ACCOUNT_KEY, GsonUtil.toJson(loginAccountData))
            }
        }
    }

    /**
     * The token is saved as a JSON string literal, so reading decodes it back through Gson.
     */
    fun getDeviceToken(): String? {
        return MMkvCacheUtil.withMMKV {
            it.decodeString(DEVICETOKEN_KEY)?.let { data ->
                GsonUtil.fromJson(
                    data, String::class.java
                )
            }
        }
    }

    fun setDeviceToken(deviceToken: String) {
        MMkvCacheUtil.withMMKV { it.encode(DEVICETOKEN_KEY, GsonUtil.toJson(deviceToken)) }
    }

    /**
     * Serves the cached user only while it carries a non-empty access token; otherwise it rereads
     * storage and caches whatever decodes, null included.
     */
    val userInfo: UserInfo?
        get() {
            if (userinfo != null && !userinfo?.userLoginForOrg?.accessToken.isNullOrEmpty() && !userinfo?.userLoginForOrg?.accessToken.isNullOrEmpty()) {
                return userinfo
            }

            userinfo = MMkvCacheUtil.withMMKV {
                it.decodeString(USER_INFO_KEY)?.let { data ->
                    GsonUtil.fromJson(
                        data, UserInfo::class.java
                    )
                }
            }

            return userinfo
        }

    @JvmName("userInfoNow")
    fun getUserInfo(): UserInfo? = userInfo

    /**
     * Memory and storage are updated before refreshLoginState, because that reads back through
     * userInfo; pass isRefreshSdk false to skip initPushSDK.
     */
    fun setUserInfo(user: UserInfo, isRefreshSdk: Boolean = true) {
        userinfo = user
        MMkvCacheUtil.withMMKV { it.encode(USER_INFO_KEY, GsonUtil.toJson(user)) }
        if (isRefreshSdk) {
            initPushSDK(app)
        }
        refreshLoginState()
    }

    /**
     * Clearing userinfo makes the next userInfo read go to storage, which now holds an empty
     * string under the user key.
     */
    fun logout() {
        MMkvCacheUtil.withMMKV { it.encode(USER_INFO_KEY, "") }
        userinfo = null
        MMkvCacheUtil.withMMKV { it.encode(String::class.java.simpleName, "") }
        refreshLoginState()
    }


    var chatIsOnLine: Boolean
        @JvmName("chatIsOnLineValue") get() = getChatIsOnLine()
        @JvmName("chatIsOnLineValue") set(value) = setChatIsOnLine(value)

    fun setChatIsOnLine(isChatLogin: Boolean) {
        MMkvCacheUtil.saveBoolEntity(isChatLogin, IS_CHAT_ONLINE)
    }

    /**
     * Defaults to false when never saved.
     */
    fun getChatIsOnLine(): Boolean {
        return MMkvCacheUtil.getBoolEntity(IS_CHAT_ONLINE, false)
    }

    /**
     * A null notification is stored as an empty string; otherwise the object becomes JSON and is
     * then encoded again as a JSON string, matching the two-step decode in getAppNotification.
     */
    fun setAppNotification(response: AppNotification?) {
        val bean = if (response == null) {
            ""
        } else {
            GsonUtil.toJson(response)
        }
        MMkvCacheUtil.withMMKV { it.encode(MESSAGE_NOTIFICATION_KEY, GsonUtil.toJson(bean)) }
    }

    /**
     * Updates the existing list in place, then stores the permissions JSON-encoded twice; the
     * getter decodes the outer string before parsing the list.
     */
    fun setButtonPermissions(permissions: MutableList<ButtonPermissionInfoData>) {
        buttonPermissions.clear()
        buttonPermissions.addAll(permissions)
        MMkvCacheUtil.withMMKV {
            it.encode(BUTTON_PERMISSION_KEY, GsonUtil.toJson(GsonUtil.toJson(permissions)))
        }
    }

    /**
     * An empty stored string, as written for a null notification, yields null.
     */
    fun getAppNotification(): AppNotification? {
        return MMkvCacheUtil.withMMKV {
            it.decodeString(MESSAGE_NOTIFICATION_KEY)?.let { data ->
                GsonUtil.fromJson(
                    data, String::class.java
                )
            }
        }.let { if (TextUtils.isEmpty(it)) null else GsonUtil.GsonToBean(it, AppNotification::class.java) }
    }

    /**
     * Reloads from storage only when the in-memory list is empty, so an empty permission set is
     * reread on every call; the cached list itself is returned, not a copy.
     */
    fun getButtonPermissionInfoData(): MutableList<ButtonPermissionInfoData> {
        if (buttonPermissions.size == 0) {
            val jsonString = MMkvCacheUtil.withMMKV {
                it.decodeString(BUTTON_PERMISSION_KEY)?.let { data ->
                    GsonUtil.fromJson(
                        data, String::class.java
                    )
                }
            } ?: ""


            if (TextUtils.isEmpty(jsonString)) {
                return buttonPermissions
            }
            buttonPermissions = GsonUtil.jsonToList(
                jsonString, ButtonPermissionInfoData::class.java
            )
        }
        return buttonPermissions
    }

    /**
     * Same in-place update and double encoding as setButtonPermissions.
     */
    fun setMenuTreeList(menuPermission: MutableList<MenuTreeDataItem>) {
        menuTreeList.clear()
        menuTreeList.addAll(menuPermission)
        MMkvCacheUtil.withMMKV {
            it.encode(MENU_PERMISSION_KEY, GsonUtil.toJson(GsonUtil.toJson(menuPermission)))
        }
    }

    /**
     * Follows the same lazy reload rule as getButtonPermissionInfoData.
     */
    fun getMenuTreeList(): MutableList<MenuTreeDataItem> {
        if (menuTreeList.size == 0) {
            val jsonString = MMkvCacheUtil.withMMKV {
                it.decodeString(MENU_PERMISSION_KEY)?.let { data ->
                    GsonUtil.fromJson(
                        data, String::class.java
                    )
                }
            } ?: ""

            if (TextUtils.isEmpty(jsonString)) {
                return menuTreeList
            }
            menuTreeList = GsonUtil.jsonToList(
                jsonString, MenuTreeDataItem::class.java
            )
        }
        return menuTreeList
    }

    fun setWhatsAppEncryptionPermissions(list: MutableList<String>) {
        whatsAppEncryptionPermissions.clear()
        whatsAppEncryptionPermissions.addAll(list)
    }

    /**
     * With isHasData true the account is ignored and the result only says whether any entry
     * exists. Otherwise, with entries ["acc1"], "acc1" gives true and "acc2" gives false.
     */
    fun encryptionPermissions(userBindWaAccount: String, isHasData: Boolean = false): Boolean {
        if (isHasData) {
            return whatsAppEncryptionPermissions.size > 0
        }
        // ".*" grants access to every bound account
        if (whatsAppEncryptionPermissions.contains(".*")) {
            return true
        }
        return whatsAppEncryptionPermissions.contains(userBindWaAccount)
    }

    /**
     * Falls back to "leadsCloud" when ChannelUtils returns null.
     */
    fun getChannelId(): String {
        return ChannelUtils.getChannel(appContext) ?: "leadsCloud"
    }

    /**
     * Stored as a JSON string and decoded the same way by getDomainCode, which returns an empty
     * string when nothing is saved.
     */
    fun switchDomainCode(code: String) {
        MMkvCacheUtil.withMMKV { it.encode(DO_MAIN_NAME_KEY, GsonUtil.toJson(code)) }
    }

    val domainCode: String
        @JvmName("domainCodeValue") get() = getDomainCode()

    fun getDomainCode(): String {
        return MMkvCacheUtil.withMMKV {
            it.decodeString(DO_MAIN_NAME_KEY)?.let { data -> GsonUtil.fromJson(data, String::class.java) }
        } ?: ""
    }

    /**
     * Must run before getChannelId; it also sets isLogin from whatever user an earlier session
     * persisted.
     */
    fun initialize(application: Application) {
        appContext = application
        refreshLoginState()
    }

    /**
     * A user counts as logged in only with a non-null record, a non-empty userId and a non-empty
     * access token.
     */
    private fun refreshLoginState() {
        val info = userInfo
        val accessToken = info?.userLoginForOrg?.accessToken.orEmpty()
        val appToken = info?.userLoginForOrg?.appToken.orEmpty()
        val userId = info?.userId.orEmpty()
        val orgId = info?.orgId.orEmpty()
        isLogin = info != null && userId.isNotEmpty() && accessToken.isNotEmpty()
    }

    companion object {

        /**
         * The SYNCHRONIZED lazy delegate creates a single instance even under concurrent first
         * access; getInstance and the instanceValue JVM name expose it to Java callers.
         */
        @get:JvmName("instanceValue")
        val instance: MarketingUserManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MarketingUserManager()
        }

        fun getInstance(): MarketingUserManager = instance

    }
}
