/*
 * Runs the SMS-code login screen: the user enters an 11-digit phone number, requests a 6-digit
 * code, ticks the agreement and logs in. Three inputs (account length, code length, agreement
 * tick) decide whether the login button is enabled, and every listener that changes one of them
 * recomputes that same rule. User actions become events on the activity-scoped LoginViewModel, and
 * the effect collector chains the steps: a successful code check sends PassVerification, a
 * user-info result with one organization sends UserLoginForOrg, and a successful organization
 * login stores the user and opens the main screen. A keyboard watcher slides the form and shrinks
 * the logo while the soft keyboard is open.
 */
package com.teltavia.leadscloud.login.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.welmetix.ext.clickTime
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.startActivity
import com.welmetix.ext.viewBindingFragment
import com.welmetix.ext.viewLaunchWhenCreated
import com.welmetix.mvi.LoadingState
import com.welmetix.utils.KeyboardWatcher
import com.welmetix.utils.dp
import com.welmetix.utils.dpF
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2String
import com.welmetix.utils.showKeyBoard
import com.welmetix.widget.CustomTextWatcher
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserRelatedOrgDtoListData
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.databinding.FragmentShortMessageLoginBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.media.CountDownRecordTime
import com.teltavia.leadscloud.lib.utils.RegexTools
import com.teltavia.leadscloud.lib.utils.initAgreement
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.login.activity.SelectEnterpriseActivity
import com.teltavia.leadscloud.login.adapter.RememberAccountAdapter
import com.teltavia.leadscloud.login.mvi.LoginContract
import com.teltavia.leadscloud.login.mvi.LoginViewModel
import com.teltavia.leadscloud.login.mvi.initAgreement
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 功能：短信登录界面
 */
class LoginShortMessageFragment : BaseBizFragment(R.layout.fragment_short_message_login) {

    /**
     * Created in showLogoView and released in onDestroy, which also clears it.
     */
    var keyboardWatcher: KeyboardWatcher? = null

    /**
     * Required phone-number length, checked against the raw text in the account watcher and
     * against the trimmed text elsewhere.
     */
    private var accountLength = 11

    /**
     * Required code length; the login button stays disabled until the code field holds exactly
     * this many characters.
     */
    private var shortMsgLength = 6

    /**
     * Logo scale while the keyboard is open; it animates 1.0 to 0.8 on open and back to 1.0 on
     * close.
     */
    private val mLogoScale = 0.8f

    /**
     * Duration in milliseconds shared by the open and close animations.
     */
    private val mAnimTime = 300

    /**
     * Countdown length in milliseconds, 60 s, handed to CountDownRecordTime by sendCode.
     */
    private var countDownTime = (60 * 1000).toLong()
    /**
     * True from sendCode until the countdown finishes; while true, codeIsSelect returns false and
     * the focus-loss error is suppressed.
     */
    private var isCountDownTimer = false

    //短信登录
    private var telPasswordType = "2"
    private val binding by viewBindingFragment(FragmentShortMessageLoginBinding::bind)
    /**
     * Scoped to the host activity, so its state and effects outlive this fragment's view.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Each keyboard open or close replaces these with new animators; keeping the latest ones lets
     * onDestroy cancel them.
     */
    private var objectAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Listeners are registered before initAccountData, so the setText there fires the account
     * watcher and the button state follows the restored account.
     */
    override fun initView() {
        initListeners()
        initAccountData()
        viewModel.initOverseas(binding.ivPic, binding.tvOverseas)
        viewModel.initSmsLanguageView(
            binding.etInputAccount,
            binding.etCode,
            binding.tvGetCode,
            binding.btnLogin,
            binding.tvAccountLogin
        )

        binding.also {
            // Posted, so it runs after initAccountData and the first layout; a cached mobile
            // number overrides the restored account, and the button rule is then applied
            // explicitly.
            it.etInputAccount.post {
                MarketingUserManager.instance.getUserInfo()?.accountInfoDto?.mobile?.let { mobile ->
                    it.etInputAccount.setText(mobile)
                }

                val isEnable =
                    it.etInputAccount.text.toString().trim().length == accountLength
                            && it.etCode.text.toString().trim().length == shortMsgLength
                            && it.ivSelect.isSelected
                it.btnLogin.isEnabled = isEnable
                it.btnLogin.isSelected = isEnable
            }
        }

    }

    /**
     * 登录账号对话框界面
     */
    private fun initAccountData() {

        // When the view model returns a remembered account, it is filled in with the cursor placed
        // after its last character.
        viewModel.showAccountView(false)?.let {
            binding.etInputAccount.setText(it.account)
            binding.etInputAccount.setSelection(it.account.length)
        }
    }

    /**
     * 验证码校验
     */
    private fun codeIsSelect(s: CharSequence?): Boolean {
        // True only when the text is exactly 11 characters, the RegexTools check returns false,
        // and no countdown is running; a null argument throws at s!!.
        return if (s!!.length == accountLength && !RegexTools.isNotMobileExact(s) && !isCountDownTimer) {
            true
        } else {
            false
        }
    }

    /**
     * 初始化事件
     */
    private fun initListeners() {
        //账号输入框
        binding.etInputAccount.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // Enabled only when all three hold, e.g. an 11-character number, a 6-character
                // code and a ticked agreement; a 10-character number keeps it disabled whatever
                // the other two are.
                val isEnable =
                    s?.length!! == accountLength
                            && binding.etCode.text.toString().trim().length == shortMsgLength
                            && binding.ivSelect.isSelected
                binding.btnLogin.isEnabled = isEnable
                binding.btnLogin.isSelected = isEnable
                codeIsSelect(s)

                // Any edit of the number hides both error labels; visibility is only written when
                // it actually differs.
                if (binding.tvErrorTel.visibility != View.INVISIBLE) {
                    binding.tvErrorTel.visibility = View.INVISIBLE
                }
                if (binding.tvErrorCode.visibility != View.INVISIBLE) {
                    binding.tvErrorCode.visibility = View.INVISIBLE
                }

            }

        })

        //用户协议，隐私政策 用户协议
        binding.tvAgreement.initAgreement({
            // The two lambdas handle taps on the user-agreement and privacy-policy links in the
            // agreement text.
            viewModel.userAgreement(requireContext())
        }, {
            viewModel.privacyPolicy(requireContext())
        })

        //验证码输入框
        binding.etCode.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // The account length is checked first, and the code length and tick only count
                // once the number is 11 trimmed characters long.
                val isEnable =
                    if (binding.etInputAccount.text.toString().trim().length == accountLength)
                        s?.length!! == shortMsgLength
                                && binding.ivSelect.isSelected
                    else
                        false
                binding.btnLogin.isEnabled = isEnable
                binding.btnLogin.isSelected = isEnable

                if (binding.tvErrorTel.visibility != View.INVISIBLE) {
                    binding.tvErrorTel.visibility = View.INVISIBLE
                }
                if (binding.tvErrorCode.visibility != View.INVISIBLE) {
                    binding.tvErrorCode.visibility = View.INVISIBLE
                }

            }

        })

        //获取验证码
        binding.tvGetCode.setOnClickListener {
            // Also fails while a countdown runs, but the button is disabled during that time, so
            // in practice an invalid number is the reason the error appears here.
            if (!codeIsSelect(binding.etInputAccount.text)) {
                binding.tvErrorTel.visibility = View.VISIBLE
                binding.tvErrorTel.text = id2String(R.string.please_enter_a_valid_mobile_phone_number)
                return@setOnClickListener
            }
            // Sends the trimmed number; the view model's answer arrives later as
            // ResultSendLoginCode in initObserver.
            viewModel.sendEvent(
                LoginContract.Event.SendLoginCode(
                    binding.etInputAccount.text.toString().trim(),
                    "1"
                )
            )
        }

        //登录
        binding.btnLogin.setOnClickListener(object : View.OnClickListener {
            // Time of the last accepted click; rejected clicks do not update it, so a burst of
            // taps passes at most one per clickTime window.
            var lastClickTime = 0L
            fun avoidFastDoubleClick(): Boolean {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickTime) {
                    return false
                }
                lastClickTime = SystemClock.elapsedRealtime()
                return true
            }

            override fun onClick(v: View?) {
                if (!avoidFastDoubleClick()) {
                    return
                }
                // The throttle runs first, so even a click with a null view updates lastClickTime.
                if (v == null) return

                // The code check is sent without re-testing the enable rule; the disabled button
                // is what blocks incomplete input.
                val account = binding.etInputAccount.text.toString().trim()
                val code = binding.etCode.text.toString().trim()
                viewModel.sendEvent(
                    LoginContract.Event.VerificationCode(
                        account,
                        code, telPasswordType
                    )
                )
                // Runs right after the event is sent, whatever the verification result will be,
                // and the flag is cleared before initAgreement so this happens once.
                if (MarketingUserManager.instance.appIsFirstAgreement()) {
                    MarketingUserManager.instance.setAppIsFirstAgreement(false)
                    //第一次登录 已经同意 再初始化一遍
                    initAgreement(app)
                }
            }


        })

        //是否选中用户协议
        binding.llSelect.setOnClickListener {
            // The tick icon itself is updated by the loginAgreeSelect collector in initObserver,
            // not here.
            viewModel.setLoginAgreeSelect(!binding.ivSelect.isSelected)
            val isEnable =
                binding.etInputAccount.text.toString().trim().length == accountLength
                        && binding.etCode.text.toString().trim().length == shortMsgLength
                        && binding.ivSelect.isSelected
            binding.btnLogin.isEnabled = isEnable
            binding.btnLogin.isSelected = isEnable
            // Closes the keyboard, which in turn triggers the keyboard-closed animation if the
            // watcher is active.
            hideKeyBoard(binding.etCode)
        }

        //账号输入框 获取焦点监听
        binding.etInputAccount.onFocusChangeListener = object : View.OnFocusChangeListener{
            // Losing focus with a non-empty number that fails codeIsSelect shows the phone error,
            // e.g. typing "1380" and moving to the code field; an empty field shows nothing.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                binding.flAccount.isSelected = hasFocus
                val hasCode = codeIsSelect(binding.etInputAccount.text)
                binding.tvGetCode.isSelected = true
                if (!hasCode && !isCountDownTimer) {
                    if(!hasFocus){
                        if (binding.etInputAccount.text?.length ?: 0 > 0 && binding.tvErrorTel.visibility != View.VISIBLE) {
                            binding.tvErrorTel.visibility = View.VISIBLE
                            binding.tvErrorTel.text = id2String(R.string.please_enter_a_valid_mobile_phone_number)
                        }
                    }
                }
            }
        }

        //验证码输入框 获取焦点监听
        binding.etCode.onFocusChangeListener = object : View.OnFocusChangeListener{
            // Only highlights the code row; validation here has no visible effect.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                binding.llCode.isSelected = hasFocus
                binding.tvGetCode.isSelected = true
                if(hasFocus){
                    codeIsSelect(binding.etInputAccount.text)
                }

            }
        }

        // Switches to account-password login only when the host is LoginActivity; otherwise the
        // tap does nothing.
        binding.tvAccountLogin.setOnClickListener {
            if(requireActivity() is LoginActivity){
                (requireActivity() as LoginActivity).replaceLogin()
            }
        }

        // Delayed 500 ms; showLogoView bails out if the fragment is no longer resumed by then.
        binding.llCode.postDelayed({
            showLogoView()
        }, 500)

        showRememberAccount()
    }

    /**
     * Guards against the delayed call arriving after the fragment left the screen.
     */
    private fun showLogoView() {
        if (isDetached || !isAdded || !isResumed) return
        val ivLogoLoc = binding.ivPic
        val llAnimParent = binding.llAnimParent
        // A new watcher is made for each call and kept in the field so onDestroy can detach it.
        keyboardWatcher = KeyboardWatcher.with(requireActivity())
        keyboardWatcher?.setListener(object : KeyboardWatcher.SoftKeyboardStateListener {

            // Moves the form up by 60 + 24 = 84 dp and, at the same time, shrinks the logo to 0.8
            // while lifting it 60 dp.
            override fun onSoftKeyboardOpened(keyboardHeight: Int) {
                if (!isResumed) return

                val logoOffset: Float = 60.dpF
                val translationDp = logoOffset + 24.dpF

                // Always starts from 0, unlike the closing animation, which starts from the
                // current offset.
                objectAnimator = ObjectAnimator.ofFloat(
                    llAnimParent,
                    "translationY",
                    0f, -translationDp
                )

                objectAnimator?.duration = mAnimTime.toLong()
                objectAnimator?.interpolator = AccelerateDecelerateInterpolator()
                objectAnimator?.start()

                // Pivot at the bottom center, so the logo shrinks toward its lower edge instead of
                // its middle.
                ivLogoLoc.pivotX = ivLogoLoc.width / 2f
                ivLogoLoc.pivotY = ivLogoLoc.height.toFloat()
                animatorSet = AnimatorSet()
                // ivLogoLoc animator
                val logoAnimator1 = ObjectAnimator.ofFloat(
                    ivLogoLoc, "scaleX",
                    1.0f, mLogoScale
                )
                val logoAnimator2 = ObjectAnimator.ofFloat(
                    ivLogoLoc, "scaleY",
                    1.0f, mLogoScale
                )
                val logoAnimator3 = ObjectAnimator.ofFloat(
                    ivLogoLoc, "translationY",
                    0f, -logoOffset
                )
                // All three logo animators run together under the shared 300 ms duration.
                animatorSet?.play(logoAnimator3)
                    ?.with(logoAnimator1)
                    ?.with(logoAnimator2)

                animatorSet?.duration = mAnimTime.toLong()
                animatorSet?.start()
            }

            override fun onSoftKeyboardClosed() {
                if (!isResumed) return

                // Starting from the current translationY keeps the return smooth even if the
                // opening animation was interrupted midway.
                objectAnimator = ObjectAnimator.ofFloat(
                    llAnimParent,
                    "translationY",
                    llAnimParent.translationY, 0f
                )

                objectAnimator?.duration = mAnimTime.toLong()
                objectAnimator?.interpolator = AccelerateDecelerateInterpolator()
                objectAnimator?.start()

                // If the logo was never moved there is nothing to restore, and the drop-down
                // dismissal below is skipped too.
                if (ivLogoLoc.translationY == 0f) return
                ivLogoLoc.pivotX = ivLogoLoc.width / 2f
                ivLogoLoc.pivotY = ivLogoLoc.height.toFloat()
                animatorSet = AnimatorSet()
                // ivLogoLoc animator
                val logoAnimator1 = ObjectAnimator.ofFloat(
                    ivLogoLoc,
                    "scaleX", mLogoScale, 1.0f
                )
                val logoAnimator2 = ObjectAnimator.ofFloat(
                    ivLogoLoc,
                    "scaleY", mLogoScale, 1.0f
                )
                val logoAnimator3 = ObjectAnimator.ofFloat(
                    ivLogoLoc,
                    "translationY", ivLogoLoc.translationY, 0f
                )
                animatorSet?.play(logoAnimator3)
                    ?.with(logoAnimator1)
                    ?.with(logoAnimator2)

                animatorSet?.duration = mAnimTime.toLong()
                animatorSet?.start()

                // Hides the remembered-account suggestions together with the keyboard.
                binding.etInputAccount.dismissDropDown()
            }

        })

        // Done after the listener is set, so the keyboard opened here can reach
        // onSoftKeyboardOpened.
        binding.etInputAccount.isFocusable = true
        binding.etInputAccount.isFocusableInTouchMode = true
        binding.etInputAccount.requestFocus()
        binding.etInputAccount.showKeyBoard()

    }

    /**
     * Builds the suggestion list from remembered logins whose isAccount flag is false; a null
     * account becomes an empty entry and a null list gives an empty adapter.
     */
    private fun showRememberAccount(){
        val tmpAccountList = viewModel.getLoginAccount()
        val accountList = mutableListOf<String>()
        tmpAccountList?.forEach {
            if (!it.isAccount) {
                accountList.add(it.account ?: "")
            }
        }

        val accountAdapter = RememberAccountAdapter(accountList,requireActivity())
        // Places the suggestions 1 dp below the account field.
        binding.etInputAccount.setDropDownVerticalOffset(1.dp)
        binding.etInputAccount.setAdapter(accountAdapter);

    }

    /**
     * 发送验证码
     */
    internal fun sendCode() {
        // Set before the timer starts, so a second request cannot be made while the button is
        // still enabled.
        isCountDownTimer = true
        binding.tvGetCode.isEnabled = false
        // Ticks every 1000 ms for countDownTime in total, updating tvGetCode until onFinish.
        CountDownRecordTime.getVerificationCodeSuccess(
            countDownTime,
            1000,
            object : CountDownRecordTime.CountDownTimerCallBack {

                override fun onTick(millisUntilFinished: Long) {
                    // Skips label updates once the fragment is detached from its activity.
                    if (isDetached) return
                    // Example: if the callback passes 45, the label gets (60000 - 45000) / 1000 =
                    // 15.
                    val time = ((countDownTime - millisUntilFinished * 1000) / 1000)
                    val tvCodeTxt = id2String(
                        R.string.verification_code_count_down_format,
                        time.toString()
                    )
                    binding.tvGetCode.text = tvCodeTxt

                }

                // Re-enables the button, frees the shared timer and changes the label to the retry
                // text.
                override fun onFinish() {
                    isCountDownTimer = false
                    binding.tvGetCode.isEnabled = true
                    CountDownRecordTime.releaseRecordTime()
                    binding.tvGetCode.text = id2String(R.string.get_verification_code_again)
                }

                override fun createFile(createFile: File, mOutPutPath: String) {
                }
            }
        )
    }

    /**
     * 显示错误验证码
     */
    internal fun showCodeError(msg: String?) {
        // Shakes the code field three times and shows the message, or an empty label when msg is
        // null.
        binding.etCode.startShake(3)
        binding.tvErrorCode.text = msg ?: ""
        if (binding.tvErrorCode.visibility != View.VISIBLE) {
            binding.tvErrorCode.visibility = View.VISIBLE
        }
    }

    /**
     * 显示错误手机号
     */
    internal fun showTelError(msg: String?) {
        // Same as showCodeError, but on the phone field and its error label.
        binding.etInputAccount.startShake(3)
        binding.tvErrorTel.text = msg ?: ""
        if (binding.tvErrorTel.visibility != View.VISIBLE) {
            binding.tvErrorTel.visibility = View.VISIBLE
        }
    }


    override fun initObserver() {

        //处理loading
        viewLaunchWhenCreated {
            // Only real changes of the loading state reach the collector, so repeated Loading
            // states do not reopen the progress dialog.
            viewModel.uiState.map { it.loadingState }
                .distinctUntilChanged()
                .collectLatest {
                    when (it) {
                        is LoadingState.Loading -> {
                            showProgress()
                        }
                        is LoadingState.Idle -> {
                            hideProgress()
                        }
                    }
                }
        }

        //处理effect
        safeViewLifecycleScope.launch {
            // collectLatest cancels an unfinished handler if a newer effect arrives.
            viewModel.effect.collectLatest {

                when (it) {
                    is LoginContract.Effect.ResultSendLoginCode -> {

                        // On success the countdown starts, any phone error is cleared and focus
                        // moves to the code field; on failure the server message is shown under
                        // the number.
                        if (it.isSuccess) {
                            sendCode()
                            if (binding.tvErrorTel.visibility != View.INVISIBLE) {
                                binding.tvErrorTel.visibility = View.INVISIBLE
                            }
                            binding.llCode.isSelected = true

                            binding.etCode.isFocusable = true
                            binding.etCode.isFocusableInTouchMode = true
                            binding.etCode.requestFocus()

                        } else {
                            showTelError(it.msg)
                        }
                    }
                    is LoginContract.Effect.ResultVerificationCode -> {
                        // The number and code are read again when the result arrives, so edits
                        // made in between are what PassVerification carries.
                        if (it.isSuccess) {
                            val account = binding.etInputAccount.text.toString().trim()
                            val code = binding.etCode.text.toString().trim()
                            viewModel.sendEvent(
                                LoginContract.Event.PassVerification(
                                    account,
                                    code, telPasswordType
                                )
                            )

                        } else {
                            showCodeError(it.msg)
                        }
                    }
                    is LoginContract.Effect.SetUserInfo -> {
                        // A failed user-info result is shown as a code error, not a phone error.
                        if (it.isSuccess) {
                            //已注册用户登录
                            var oldRelatedOrg: UserRelatedOrgDtoListData? = null
                            // Several organizations lead to the enterprise picker, exactly one
                            // continues login directly, and zero or fewer shows the message as a
                            // phone error.
                            if (it.count > 1) {
                                //如果返回多个组织
                                it.user?.let { user ->
                                    startActivity(
                                        SelectEnterpriseActivity.createIntent(
                                            requireContext(),
                                            user
                                        )
                                    )
                                }

                            } else if (it.count == 1) {
                                // Uses the first entry of the organization list as the one to log
                                // in to.
                                oldRelatedOrg = it.user?.userRelatedOrgDtoList?.get(0)
                                val user = it.user
                                // Missing organization flags are passed as -1; when the returned
                                // first value is true, its second value is a string resource shown
                                // as the error.
                                val orgPair =
                                    viewModel.logInAvailableAccount(
                                        orgFlag = oldRelatedOrg?.orgFlag ?: -1,
                                        deleteFlag = oldRelatedOrg?.deleteFlag ?: -1
                                    )
                                if(orgPair.first){
                                    showTelError(id2String(orgPair.second))
                                    // Leaves this effect early, so the account is not saved when
                                    // the organization is rejected.
                                    return@collectLatest
                                }
                                // Builds the request parameters from the user and the chosen
                                // organization for UserLoginForOrg.
                                val map = viewModel.copyUserRelatedOrgToUserInfo(user, oldRelatedOrg)
                                viewModel.sendEvent(
                                    LoginContract.Event.UserLoginForOrg(
                                        paramsMap = map,
                                        user = user,
                                        item = oldRelatedOrg
                                    )
                                )
                            } else {
                                showTelError(it.msg)
                            }

                            // This runs after every successful user-info result, including the
                            // multi-organization and zero-count branches, but not when the
                            // organization check above returns early.
                            viewModel.saveLoginAccount(binding.etInputAccount.text.toString().trim())
                        } else {
                            showCodeError(it.msg)
                        }


                    }
                    is LoginContract.Effect.ResultUserLoginForOrg -> {
                        // Only success is handled: the user is stored, the main screen opened and
                        // the login activity finished; a failure changes nothing on screen.
                        if (it.isSuccess) {
                            it.user?.let { user ->
                                MarketingUserManager.instance.setUserInfo(user)
                            }
                            baseActivity?.launchMain()
                            baseActivity?.finish()
                        }
                    }
                    else -> {}
                }

            }
        }

        safeViewLifecycleScope.launch {
            // The tick is shown only when the stored result holds true; a failed, null or false
            // value leaves it cleared.
            viewModel.uiState.map { it.loginAgreeSelect }.distinctUntilChanged().collectLatest {
                binding.ivSelect.isSelected = it.getOrNull() == true

            }
        }


    }

    /**
     * Stops any running animation, frees the shared countdown timer and detaches the keyboard
     * watcher from the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        objectAnimator?.cancel()
        animatorSet?.cancel()
        CountDownRecordTime.releaseRecordTime()
        keyboardWatcher?.onActivityDestroyed(requireActivity())
        keyboardWatcher = null
    }

}
