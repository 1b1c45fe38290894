/*
 * Runs the login screen's logic. handleEvent routes each LoginContract event to a private method,
 * which builds a parameter map, calls LoginRepository in viewModelScope and reports the outcome as
 * an Effect from the result's onSuccess or onFailure branch. Password login, the larkId check and
 * organisation login raise the loading flag in State. Password login lowers it only on failure or
 * when more than one organisation came back, and otherwise leaves it for logInAvailableAccount or
 * hideLoading. Other helpers read and write saved login accounts through MarketingUserManager,
 * switch the server domain and fill in view texts.
 */
package com.teltavia.leadscloud.login.mvi

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.DataState
import com.welmetix.mvi.LoadingState
import com.welmetix.utils.id2String
import com.welmetix.widget.ClearEditAutoCompleteTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.ConfigUtil
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.LoginAccount
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.UserRelatedOrgDtoListData
import com.teltavia.leadscloud.common.util.getDomainName
import com.teltavia.leadscloud.common.util.switchDomain
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity
import com.teltavia.leadscloud.lib.config.getCurrentLanguageParam
import com.teltavia.leadscloud.lib.config.isChinaLg
import com.teltavia.leadscloud.lib.http.isSuccess
import com.teltavia.leadscloud.lib.utils.RegexTools
import kotlinx.coroutines.launch

// Shows the agreement text with clickable, coloured user-policy and privacy-policy links.
fun TextView.initAgreement(onUserPolicyClick: () -> Unit, onPrivacyPolicyClick: () -> Unit) {
    val iHaveReadAndAccepted = id2String(R.string.i_have_read_and_accepted)
    val userPolicy = "\u3000" + id2String(R.string.user_policy) + "\u3000"
    val and = id2String(R.string.and)
    val privacyPolicy = "\u3000" + id2String(R.string.privacy_policy) + "\u3000"
    val text = "$iHaveReadAndAccepted$userPolicy$and$privacyPolicy"
    val string = SpannableString(text)
    // The user-policy range starts right after the prefix: with a 10-character prefix and an
    // 8-character padded name, it covers indexes 10 until 18.
    string.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onUserPolicyClick.invoke()
        }

        // super applies the default link drawing, and then the underline is switched off.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }, iHaveReadAndAccepted.length, iHaveReadAndAccepted.length + userPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The privacy-policy range is counted back from the end, because it is the last segment of the
    // text.
    string.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onPrivacyPolicyClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }, string.length - privacyPolicy.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
    movementMethod = LinkMovementMethod.getInstance()
    // Both link ranges get the same explicit text colour, over exactly the same bounds as their
    // clickable spans.
    string.setSpan(ForegroundColorSpan(Color.parseColor("#526EFF")), iHaveReadAndAccepted.length, iHaveReadAndAccepted.length + userPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    string.setSpan(ForegroundColorSpan(Color.parseColor("#526EFF")), string.length - privacyPolicy.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = string
}

/**
 * Requests run in viewModelScope, so they are cancelled when the view model is cleared.
 */
class LoginViewModel : BaseViewModel<LoginContract.Event, LoginContract.State, LoginContract.Effect>() {

    val repository = LoginRepository()

    override fun createInitialState(): LoginContract.State {
        return LoginContract.State()
    }

    /**
     * The when covers all seven Event subclasses; imCheckLogin and the helper methods are called
     * directly instead.
     */
    override fun handleEvent(event: LoginContract.Event) {
        when (event) {
            is LoginContract.Event.PassVerification -> {
                passVerification(event.account, event.password, event.passwordType)
            }

            is LoginContract.Event.UserLoginForOrg -> {
                userLoginForOrg(event.paramsMap, event.user, event.item)
            }

            is LoginContract.Event.GetPhoneLoginCode -> {
                getPhoneLoginCode(event.phone)
            }

            is LoginContract.Event.SendLoginCode -> {
                sendLoginCode(event.accountName, event.accountType)
            }

            is LoginContract.Event.VerificationCode -> {
                verificationCode(event.account, event.code, event.passwordType)
            }

            is LoginContract.Event.LogOut -> {
                logout()
            }

            is LoginContract.Event.PassByLarkId -> {
                passByLarkId(event.type)
            }
        }
    }

    private fun logout() {
        // Logout sends the stored user's larkId, or an empty string if no user is stored, and does
        // not touch the loading state.
        viewModelScope.launch {
            val larkId = MarketingUserManager.getInstance().userInfo?.larkId ?: ""
            val paramsMap = ArrayMap<String, Any>()
            paramsMap["larkId"] = larkId
            val result = repository.logout(paramsMap)
            // it.isSuccess is the response's own success flag, so ResultLogout can report false
            // even from this branch; the failure branch always reports (null, false).
            result.onSuccess {
                setEffect {
                    LoginContract.Effect.ResultLogout(
                        it.data, it.isSuccess
                    )
                }
            }
            result.onFailure {
                setEffect {
                    LoginContract.Effect.ResultLogout(
                        null, false
                    )
                }
            }
        }
    }

    private fun passByLarkId(type: String) {
        // Loading is shown before the launch and hidden in both branches, so this request never
        // leaves the spinner up.
        showLoading()
        viewModelScope.launch {
            val larkId = MarketingUserManager.getInstance().userInfo?.larkId ?: ""
            val paramsMap = ArrayMap<String, Any>()
            paramsMap["larkId"] = larkId
            val result = repository.passByLarkId(paramsMap)
            result.onSuccess {
                setEffect {
                    LoginContract.Effect.ResultCheckOrg(
                        it.data, it.isSuccess, type
                    )
                }
                hideLoading()
            }
            result.onFailure {
                setEffect {
                    LoginContract.Effect.ResultCheckOrg(
                        null, false, type
                    )
                }
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        setState { copy(loadingState = LoadingState.Loading) }
    }

    fun hideLoading() {
        setState { copy(loadingState = LoadingState.Idle) }
    }

    private fun userLoginForOrg(
        paramsMap: Map<String, Any?>,
        user: UserInfo?,
        item: UserRelatedOrgDtoListData?
    ) {
        showLoading()
        viewModelScope.launch {
            val result = repository.userLoginForOrg(paramsMap)
            result.onSuccess {
                setEffect {
                    // Inside the effect builder, the current MarketingUserManager session is
                    // logged out first. The passed user is then updated in place: the token comes
                    // from the response data, and the organisation fields come from item, each
                    // falling back to an empty string or 0.
                    MarketingUserManager.getInstance().logout()
                    user?.apply {
                        this.userLoginForOrg = it.data
                        accessToken = it.data?.accessToken ?: ""
                        orgId = item?.orgId ?: ""
                        userId = item?.userId ?: ""
                        orgName = item?.orgName ?: ""
                        nickName = item?.nickName ?: ""
                        deleteFlag = item?.deleteFlag ?: 0
                        larkId = item?.larkId ?: ""
                        openDateTime = item?.openDateTime ?: ""
                        offDateTime = item?.offDateTime ?: ""
                    }
                    // The same user object, now changed, is sent back; when user is null, the
                    // effect carries null.
                    LoginContract.Effect.ResultUserLoginForOrg(user, it.isSuccess)
                }
                hideLoading()
            }
            result.onFailure {
                // On failure no user is returned, and the passed user is left unchanged.
                setEffect { LoginContract.Effect.ResultUserLoginForOrg(null, false) }
                hideLoading()
            }
        }
    }

    private fun passVerification(account: String, password: String, passwordType: String) {
        showLoading()
        viewModelScope.launch {
            val paramsMap = ArrayMap<String, String>()
            paramsMap["accountName"] = account
            paramsMap["password"] = password
            if (RegexTools.isEmail(account)) {
                paramsMap["accountType"] = "2"
            } else {
                paramsMap["accountType"] = "1"
            }
            paramsMap["passwordType"] = passwordType
            val result = repository.passVerification(paramsMap)
            result.onSuccess {
                val userInfo = it.data
                // size counts organisations before filtering, and only it decides whether loading
                // is hidden on success.
                var size = 0
                if (userInfo != null) {
                    size = userInfo.userRelatedOrgDtoList?.size ?: 0
                }
                //过滤掉 orgFlag=0 且 deleteFlag!=0 (不可用) 的公司
                val userRelatedOrgDtoListDataList = mutableListOf<UserRelatedOrgDtoListData>()
                // Example: an entry with orgFlag 0 and deleteFlag 1 is dropped, while orgFlag 0
                // with deleteFlag 0, or orgFlag 10148 with deleteFlag 1, is kept.
                userInfo?.userRelatedOrgDtoList?.forEach {
                    if (!(it.orgFlag == 0 && it.deleteFlag != 0)) {
                        userRelatedOrgDtoListDataList.add(it)
                    }
                }
                // The filtered list replaces the user's own list, so later readers of this
                // userInfo see only the kept organisations.
                userInfo?.userRelatedOrgDtoList = userRelatedOrgDtoListDataList
                setEffect {
                    LoginContract.Effect.SetUserInfo(
                        userInfo,
                        it.isSuccess,
                        userRelatedOrgDtoListDataList.size,
                        ""
                    )
                }
                // With 3 returned and 1 dropped, count is 2 and size is 3, so loading is hidden.
                // With 0 or 1 returned, it stays up for logInAvailableAccount or a direct
                // hideLoading call to clear.
                if (size > 1) hideLoading()
            }
            result.onFailure {
                setEffect {
                    LoginContract.Effect.SetUserInfo(
                        null,
                        false,
                        0,
                        it.message ?: ""
                    )
                }
                hideLoading()
            }
        }
    }

    /**
     * Builds the organisation-login map from userInfo's accountToken and item's larkId, orgId and
     * userId. A missing item gives larkId "" and 0 for both ids, and a null userInfo gives an
     * empty map.
     */
    fun copyUserRelatedOrgToUserInfo(
        userInfo: UserInfo?, item: UserRelatedOrgDtoListData?
    ): MutableMap<String, Any?> {
        val paramsMap = ArrayMap<String, Any?>()
        userInfo?.apply {
            paramsMap["accountToken"] = accountToken// 	用户token
            paramsMap["larkId"] = item?.larkId ?: ""
            paramsMap["orgId"] = item?.orgId ?: 0
            paramsMap["userId"] = item?.userId ?: 0
        }
        return paramsMap
    }

    /**
     * Copies the organisation fields from localUserInfo onto target. A null target does nothing,
     * and a null localUserInfo resets those fields on target to "" or 0.
     */
    fun copyUserUserInfoOrgToRelated(target: UserInfo?, localUserInfo: UserInfo?){
        target?.orgId = localUserInfo?.orgId ?: ""
        target?.userId = localUserInfo?.userId ?: ""
        target?.orgName = localUserInfo?.orgName ?: ""
        target?.nickName = localUserInfo?.nickName ?: ""
        target?.deleteFlag = localUserInfo?.deleteFlag ?: 0
        target?.larkId = localUserInfo?.larkId ?: ""
        target?.openDateTime = localUserInfo?.openDateTime ?: ""
        target?.offDateTime = localUserInfo?.offDateTime ?: ""
    }

    /**
     * Returns null when there are no saved accounts or their list is null.
     */
    fun getLoginAccount(): MutableList<LoginAccount>? {
        val loginAccount =
            MarketingUserManager.getInstance().loginAccounts
        return loginAccount?.list
    }

    //获取手机快捷登陆的验证码
    fun getPhoneLoginCode(phone: String) {
        // Success reports the response's flag with an empty message; failure reports the error
        // message, or an empty string when there is none.
        viewModelScope.launch {
            val paramsMap = ArrayMap<String, String>()
            paramsMap["mobile"] = phone
            repository
                .getPhoneLoginCode(paramsMap).onSuccess {
                    setEffect { LoginContract.Effect.SetPhoneCode(it.isSuccess, "") }
                }.onFailure { setEffect { LoginContract.Effect.SetPhoneCode(false, it.message ?: "") } }
        }
    }

    fun imCheckLogin() {
        viewModelScope.launch {
            // An absent user sends an empty token, and the loading state is not touched.
            val token = MarketingUserManager.getInstance().userInfo?.accessToken ?: ""
            val result = repository.imCheckLogin(token)
            result.onSuccess {
                setEffect {
                    LoginContract.Effect.ResultImCheckLogin(
                        it.data, it.isSuccess
                    )
                }
            }
            result.onFailure {
                setEffect {
                    LoginContract.Effect.ResultImCheckLogin(
                        null, false
                    )
                }
            }
        }
    }

    /**
     * The label shows the current domain's name, and the image's selected state follows
     * ConfigUtil.isCn(); the isChinaLg block sets the selector drawable. Each tap switches the
     * domain and refreshes both.
     */
    fun initOverseas(ivPic: AppCompatImageView, tvOverseas: TextView) {
        tvOverseas.text = getDomainName().name
        isChinaLg {
            ivPic.setImageResource(R.drawable.login_logo_select)
        }
        ivPic.isSelected = ConfigUtil.isCn()
        tvOverseas.setOnClickListener {
            tvOverseas.text = switchDomain().name
            ivPic.isSelected = ConfigUtil.isCn()
        }
    }

    //1-手机 | 2-邮箱 ,
    fun sendLoginCode(accountName: String, accountType: String) {
        // accountType is passed through as given here, unlike verificationCode and
        // passVerification, which derive it from the account; lang carries the current language
        // parameter.
        viewModelScope.launch {
            val paramsMap = ArrayMap<String, String>()
            paramsMap["accountName"] = accountName//用户输入的邮箱或手机号
            paramsMap["accountType"] = accountType// 1-手机 | 2-邮箱
            paramsMap["lang"] = getCurrentLanguageParam()
            val result = repository.sendLoginCode(paramsMap)
            result.onSuccess {
                setEffect {
                    LoginContract.Effect.ResultSendLoginCode(
                        it.isSuccess, ""
                    )
                }
            }
            result.onFailure {
                setEffect {
                    LoginContract.Effect.ResultSendLoginCode(
                        false, it.message ?: ""
                    )
                }
            }
        }
    }

    /**
     * Uses the same map layout as passVerification, with the code in the password field, but shows
     * no loading and also returns the response message on success.
     */
    fun verificationCode(account: String, code: String, passwordType: String) {
        viewModelScope.launch {
            val paramsMap = ArrayMap<String, String>()
            paramsMap["accountName"] = account//用户输入的邮箱或手机号
            paramsMap["password"] = code//验证码或密码
            if (RegexTools.isEmail(account)) {
                paramsMap["accountType"] = "2"
            } else {
                paramsMap["accountType"] = "1"
            }
            paramsMap["passwordType"] = passwordType
            val result = repository.verificationCode(paramsMap)
            result.onSuccess {
                setEffect {
                    LoginContract.Effect.ResultVerificationCode(
                        it.isSuccess, it.message ?: ""
                    )
                }
            }
            result.onFailure {
                setEffect {
                    LoginContract.Effect.ResultVerificationCode(
                        false, it.message ?: ""
                    )
                }
            }
        }
    }

    /**
     * Reverses the saved list in place, then reads element 0, which was the last entry:
     * [A(isAccount=false), B(isAccount=true)] becomes [B, A] and returns true. An empty or missing
     * list also returns true.
     */
    fun isLastAccountType(): Boolean {
        return run {
            val loginAccount =
                MarketingUserManager.getInstance().loginAccounts
            loginAccount?.apply { list?.reverse() }
            loginAccount?.list.let {
                return@let if (it.isNullOrEmpty()) {
                    true
                } else {
                    it[0].isAccount
                }
            }
        }
    }

    /**
     * password defaults to an empty string and isAccount to false when the caller omits them.
     */
    fun saveLoginAccount(
        account: String, password: String?="", isAccount: Boolean=false
    ) {
        val loginAccount =
            LoginAccount(account, password, isAccount)
        MarketingUserManager.getInstance().setLoginAccounts(loginAccount)
    }

    /**
     * Returns the last entry in list order whose isAccount equals the argument, or null if none
     * matches.
     */
    fun showAccountView(isAccount: Boolean=true): LoginAccount? {
        return run {
            val loginAccount =
                MarketingUserManager.getInstance().loginAccounts
            return@run loginAccount?.list?.lastOrNull { it.isAccount == isAccount }
        }
    }

    /**
     * The checkbox value is wrapped in DataState.Success, so loginAgreeSelect leaves Idle after
     * the first call.
     */
    fun setLoginAgreeSelect(isSelected: Boolean) {
        setState { copy(loginAgreeSelect = DataState.Success(isSelected)) }
    }

    /**
     * Opens the privacy policy page in BaseWebViewActivity with a localized title.
     */
    fun privacyPolicy(context: Context) {
        BaseWebViewActivity.toStart(
            context,
            "https://crm.example/new-static-page/privacyPolicy.html",
            id2String(R.string.app_privacy_policy)
        )
    }

    /**
     * Opens the user agreement page the same way, with its own localized title.
     */
    fun userAgreement(context: Context) {
        BaseWebViewActivity.toStart(
            context,
            "https://crm.example/new-static-page/userAgreement.html",
            id2String(R.string.app_user_agreement)
        )
    }

    /**
     * Only sets localized hints and labels, and reads no state.
     */
    fun initAccountLanguageView(
        etInputAccount: ClearEditAutoCompleteTextView,
        etPassword: ClearEditAutoCompleteTextView,
        btnLogin: AppCompatButton,
        tvShortMessageLogin: TextView
    ) {
        etInputAccount.hint = id2String(R.string.please_enter_tel_number_or_email)
        etPassword.hint = id2String(R.string.please_enter_password)
        btnLogin.text = id2String(R.string.login)
        tvShortMessageLogin.text = id2String(R.string.short_message_login)
    }

    /**
     * The SMS variant asks for a phone number only, unlike the account variant, which accepts a
     * phone number or an email.
     */
    fun initSmsLanguageView(
        etInputAccount: ClearEditAutoCompleteTextView,
        etCode: ClearEditAutoCompleteTextView,
        tvGetCode: TextView,
        btnLogin: AppCompatButton,
        tvAccountLogin: TextView
    ) {
        etInputAccount.hint = id2String(R.string.please_enter_tel_number)
        etCode.hint = id2String(R.string.please_enter_verification_code)
        tvGetCode.text = id2String(R.string.get_verification_code)
        btnLogin.text = id2String(R.string.login)
        tvAccountLogin.text = id2String(R.string.password_login)
    }

    fun logInAvailableAccount(
        orgFlag: Int, deleteFlag: Int
    ): Pair<Boolean, Int> {
        // Maps flags to a pair of a flag and a message resource. 10147 gives
        // login_account_not_start, 10148 gives login_account_expired, and orgFlag 0 with a
        // non-zero deleteFlag gives login_account_disabled, all with true. orgFlag 0 with
        // deleteFlag 0 gives (false, 0), and any other orgFlag gives (true, 0).
        var bol = true
        var str = 0
        when (orgFlag) {
            10147 -> {
                str = R.string.login_account_not_start
            }

            10148 -> {
                str = R.string.login_account_expired
            }

            0 -> {
                if (deleteFlag != 0) {
                    str = R.string.login_account_disabled
                } else {
                    bol = false
                }
            }
        }
        // Loading is hidden whenever the first value is true, ending a spinner that
        // passVerification left running; for (false, 0) it stays up.
        if (bol) {
            hideLoading()
        }
        return bol to str
    }


}
