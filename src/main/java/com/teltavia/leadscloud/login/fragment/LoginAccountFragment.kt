/*
 * Runs an account-and-password login screen backed by the activity-scoped LoginViewModel. Text
 * watchers and the agreement toggle keep the login button enabled only while both fields pass
 * their length thresholds and the agreement is selected; the login click sends the account and an
 * MD5-hashed password as a PassVerification event. Replies arrive on the view model's effect flow:
 * more than one organisation opens an enterprise picker, exactly one sends an organisation login
 * event, and a successful organisation login stores the user and opens the main screen. Half a
 * second after setup, a keyboard watcher starts sliding the form and shrinking the logo, and the
 * remembered-account dropdown is filled.
 */
package com.teltavia.leadscloud.login.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.clickTime
import com.welmetix.ext.startActivity
import com.welmetix.ext.viewBindingFragment
import com.welmetix.ext.viewLaunchWhenCreated
import com.welmetix.mvi.LoadingState
import com.welmetix.utils.KeyboardWatcher
import com.welmetix.utils.PasswordHelper
import com.welmetix.utils.getDp
import com.welmetix.utils.getDpF
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2String
import com.welmetix.utils.showKeyBoard
import com.welmetix.widget.CustomTextWatcher
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.chat.webchat.chatroom.util.MD5
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.databinding.FragmentAccountLoginBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.utils.initAgreement as initAgreementCore
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.login.activity.SelectEnterpriseActivity
import com.teltavia.leadscloud.login.adapter.RememberAccountAdapter
import com.teltavia.leadscloud.login.mvi.LoginContract
import com.teltavia.leadscloud.login.mvi.LoginViewModel
import com.teltavia.leadscloud.login.mvi.initAgreement
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 账号登录
 */
class LoginAccountFragment: BaseBizFragment(R.layout.fragment_account_login) {

    private val binding by viewBindingFragment(FragmentAccountLoginBinding::bind)

    /**
     * Scoped to the host activity, so it is shared with the activity and any other fragment there
     * that uses activityViewModels.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Created in showLogoView and released in onDestroy.
     */
    var keyboardWatcher: KeyboardWatcher? = null

    /**
     * The checks are strict, so with 1 a field needs at least 2 characters: "ab" has length 2, and
     * 2 > 1 passes; "a" fails.
     */
    internal var accountLength = 1
    internal var passwordLength = 1
    /**
     * Each keyboard event replaces these with its newest animators, so onDestroy can cancel only
     * the latest ones.
     */
    private var objectAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Scale of the logo while the keyboard is open; it animates back to 1 when the keyboard
     * closes.
     */
    private val mLogoScale: Float = 0.8f
    private val mAnimTime = 300

    private fun initListeners() {
        binding.etInputAccount.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The account length is taken from s as typed, while the password is trimmed
                // first; any edit also hides the last error message.
                val isEnable = (s?.length ?: 0) > accountLength &&
                        binding.etPassword.text.toString().trim().length > passwordLength &&
                        binding.ivSelect.isSelected
                binding.btnLogin.isEnabled = isEnable
                binding.btnLogin.isSelected = isEnable
                if (binding.tvError.visibility != View.INVISIBLE) {
                    binding.tvError.visibility = View.INVISIBLE
                }
            }
        })
        // The two lambdas handle taps on the user-agreement and privacy-policy parts of the text.
        binding.tvAgreement.initAgreement({
            viewModel.userAgreement(requireContext())
        }, {
            viewModel.privacyPolicy(requireContext())
        })
        binding.etPassword.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isEnable = binding.etInputAccount.text.toString().trim().length > accountLength &&
                        (s?.length ?: 0) > passwordLength && binding.ivSelect.isSelected
                binding.btnLogin.isEnabled = isEnable
                binding.btnLogin.isSelected = isEnable
                if (binding.tvError.visibility != View.INVISIBLE) {
                    binding.tvError.visibility = View.INVISIBLE
                }
            }
        })
        // Taps that come within clickTime of the last accepted tap are dropped; each listener
        // keeps its own lastClickTime.
        binding.btnLogin.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickTime) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                val username = binding.etInputAccount.text.toString().trim()
                val password = MD5.getStringMD5(binding.etPassword.text.toString().trim())
                // Only the hash of the trimmed password is sent; the reply comes back as a
                // SetUserInfo effect handled in initObserver.
                viewModel.sendEvent(LoginContract.Event.PassVerification(username, password, "1"))
                // This runs right after the event is sent, whatever the login result is, and only
                // while the first-agreement flag is still set.
                if (MarketingUserManager.getInstance().appIsFirstAgreement()) {
                    MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
                    initAgreementCore(app)
                }
            }
        })
        binding.llSelect.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickTime) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // ivSelect itself is updated by the loginAgreeSelect collector in initObserver,
                // not by this click.
                viewModel.setLoginAgreeSelect(!binding.ivSelect.isSelected)
                val isEnable = binding.etInputAccount.text.toString().trim().length > accountLength &&
                        binding.etPassword.text.toString().trim().length > passwordLength &&
                        binding.ivSelect.isSelected
                binding.btnLogin.isEnabled = isEnable
                binding.btnLogin.isSelected = isEnable
                binding.etPassword.hideKeyBoard()
            }
        })
        PasswordHelper.bindPasswordEye(binding.etPassword, binding.cbPasswordSelect)
        // The container's selected state follows focus, so its look can show which field is
        // active.
        binding.etInputAccount.setOnFocusChangeListener { _, hasFocus -> binding.flAccount.isSelected = hasFocus }
        binding.etPassword.setOnFocusChangeListener { _, hasFocus -> binding.llPassword.isSelected = hasFocus }
        binding.tvShortMessageLogin.setOnClickListener {
            // The switch happens only when the host is a LoginActivity; on any other host the tap
            // does nothing.
            if (requireActivity() is LoginActivity) {
                (requireActivity() as LoginActivity).replaceLogin(false)
            }
        }
        // This is posted on a view, so the fragment may be gone when it runs; showLogoView checks
        // that first.
        binding.llPassword.postDelayed({
            showLogoView()
        }, 500)
    }

    /**
     * Used both for local account checks and for server messages. The text stays until the next
     * edit in either field hides it.
     */
    internal fun showLocalError(msg: String?) {
        binding.etInputAccount.startShake(3)
        binding.etPassword.startShake(3)
        binding.tvError.text = msg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun showLogoView() {
        // The delayed call can arrive after the fragment is paused or removed; binding and
        // requireActivity are unsafe at that point.
        if (isDetached || !isAdded || !isResumed) {
            return
        }
        binding.apply {
            val ivPic = binding.ivPic
            val llAnimParent = binding.llAnimParent
            // If with returns null, no keyboard animation is set up, but the account field still
            // gets focus and the keyboard.
            keyboardWatcher = KeyboardWatcher.with(requireActivity())?.apply {
                setListener(object : KeyboardWatcher.SoftKeyboardStateListener {
                    override fun onSoftKeyboardClosed() {
                        // The form animates back from wherever it currently is, so closing the
                        // keyboard mid-animation still ends at 0.
                        if (isResumed) {
                            objectAnimator =
                                ObjectAnimator.ofFloat(llAnimParent, "translationY", llAnimParent.translationY, 0f)
                            objectAnimator?.duration = mAnimTime.toLong()
                            objectAnimator?.interpolator = AccelerateDecelerateInterpolator()
                            objectAnimator?.start()
                            // If the logo was never moved, the logo animation and the dropdown
                            // dismissal are both skipped.
                            if (ivPic.translationY == 0f) return
                            // A pivot at the bottom centre makes the logo shrink and grow around
                            // its base.
                            ivPic.pivotX = ivPic.width.toFloat() / 2
                            ivPic.pivotY = ivPic.height.toFloat()
                            animatorSet =
                                AnimatorSet().also {
                                    it.play(ObjectAnimator.ofFloat(ivPic, "translationY", ivPic.translationY, 0f))
                                        .with(ObjectAnimator.ofFloat(ivPic, "scaleX", mLogoScale, 1f))
                                        .with(ObjectAnimator.ofFloat(ivPic, "scaleY", mLogoScale, 1f))
                                    it.duration = mAnimTime.toLong()
                                    it.start()
                                }
                            binding.etInputAccount.dismissDropDown()
                        }
                    }

                    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
                        if (isResumed) {
                            // The logo rises getDpF(60) and the form rises that plus getDpF(20).
                            // At a density of 3 that is 180 px and 240 px.
                            val distance1 = getDpF(60)
                            val distance2 = getDpF(20) + distance1
                            // Starts from 0, not from the current offset, so opening the keyboard
                            // during the close animation jumps the form back to its resting place
                            // first.
                            objectAnimator = ObjectAnimator.ofFloat(llAnimParent, "translationY", 0f, -distance2)
                            objectAnimator?.duration = mAnimTime.toLong()
                            objectAnimator?.interpolator = AccelerateDecelerateInterpolator()
                            objectAnimator?.start()
                            ivPic.pivotX = ivPic.width.toFloat() / 2
                            ivPic.pivotY = ivPic.height.toFloat()
                            animatorSet =
                                AnimatorSet().also {
                                    it.play(ObjectAnimator.ofFloat(ivPic, "translationY", 0f, -distance1))
                                        .with(ObjectAnimator.ofFloat(ivPic, "scaleX", 1f, mLogoScale))
                                        .with(ObjectAnimator.ofFloat(ivPic, "scaleY", 1f, mLogoScale))
                                    it.duration = mAnimTime.toLong()
                                    it.start()
                                }
                        }
                    }
                })
            }
            // Focusing the account field and opening the keyboard fires onSoftKeyboardOpened,
            // which starts the lift animation.
            binding.etInputAccount.isFocusable = true
            binding.etInputAccount.isFocusableInTouchMode = true
            binding.etInputAccount.requestFocus()
            binding.etInputAccount.showKeyBoard()
        }
        showRememberAccount()
    }

    private fun showRememberAccount() {
        // Only entries with isAccount are offered, and a null account becomes an empty suggestion.
        val loginAccountList = viewModel.getLoginAccount()
        val dataList = ArrayList<String>()
        loginAccountList?.forEach {
            if (it.isAccount) dataList.add(it.account ?: "")
        }
        val adapter = RememberAccountAdapter(dataList, requireActivity())
        binding.etInputAccount.dropDownVerticalOffset = 1.getDp()
        binding.etInputAccount.setAdapter(adapter)
        // Picking a suggestion fills the password from each stored entry with the same account, so
        // if several entries match, the last one wins.
        binding.etInputAccount.setOnItemClickListener { parent, view, position, id ->
            val selectedAccount = parent.adapter.getItem(position) ?: ""
            loginAccountList?.forEach {
                if (TextUtils.equals(it.account, selectedAccount.toString())) {
                    binding.etPassword.setText(it.password ?: "")
                }
            }
        }
    }

    override fun initObserver() {
        viewLaunchWhenCreated {
            // Only Loading and Idle change the progress indicator; distinctUntilChanged keeps
            // state updates for other fields from toggling it again.
            viewModel.uiState.map { it.loadingState }.distinctUntilChanged().collectLatest {
                if (it is LoadingState.Loading) {
                    showProgress()
                }else if (it is LoadingState.Idle) {
                    hideProgress()
                }
            }
        }
        safeViewLifecycleScope.launch {
            viewModel.effect.collectLatest {
                if (it is LoginContract.Effect.SetUserInfo) {
                    if (it.isSuccess) {
                        // The count decides the path: above 1 opens enterprise selection, exactly
                        // 1 logs in to that organisation directly, and 0 or less shows the message
                        // as an error.
                        if (it.count > 1) {
                            it.user?.let { user ->
                                startActivity(SelectEnterpriseActivity.createIntent(requireContext(), user))
                            }
                        } else if (it.count == 1) {
                            // With no org list, orgDto is null and -1 is passed for both flags.
                            val orgDto = it.user?.userRelatedOrgDtoList?.get(0)
                            val userInfoDto = it.user
                            val pair = viewModel.logInAvailableAccount(orgDto?.orgFlag ?: -1,
                                orgDto?.deleteFlag ?: -1)
                            // When first is true, login is refused and second is shown as a string
                            // resource; the credentials are not saved.
                            if (pair.first) {
                                showLocalError(pair.second.id2String())
                                return@collectLatest
                            }
                            val userInfo =
                                viewModel.copyUserRelatedOrgToUserInfo(userInfoDto, orgDto)
                            viewModel.sendEvent(LoginContract.Event.UserLoginForOrg(userInfo, userInfoDto, orgDto))
                        } else {
                            showLocalError(it.msg)
                            return@collectLatest
                        }
                        // Reached after either the picker or the single-organisation path. What is
                        // saved is the trimmed password as typed, not the MD5 hash.
                        val username = binding.etInputAccount.text.toString().trim()
                        val password = binding.etPassword.text.toString().trim()
                        viewModel.saveLoginAccount(username, password, true)
                    } else {
                        showLocalError(it.msg)
                    }
                } else if (it is LoginContract.Effect.ResultUserLoginForOrg) {
                    // A failed organisation login does nothing here; the screen stays open.
                    if (it.isSuccess) {
                        it.user?.let { user ->
                            MarketingUserManager.getInstance().setUserInfo(user)
                        }
                        baseActivity?.let { ba ->
                            ba.launchMain()
                        }
                        // Finishing the activity after launchMain removes the login screen from
                        // the back stack.
                        baseActivity?.finish()
                    }
                }
            }
        }
        safeViewLifecycleScope.launch {
            viewModel.uiState.map { it.loginAgreeSelect }.distinctUntilChanged().collectLatest {
                // A missing value is treated as not agreed.
                binding.ivSelect.isSelected = it.getOrNull() ?: false
            }
        }
    }

    override fun initView() {
        // Listeners come first, so the prefill that follows already runs through the text
        // watchers.
        initListeners()
        initAccountData()
        viewModel.initOverseas(binding.ivPic, binding.tvOverseas)
        viewModel.initAccountLanguageView(binding.etInputAccount, binding.etPassword, binding.btnLogin, binding.tvShortMessageLogin)
        // Posted to run after the first layout. A cached user's mobile then overwrites any account
        // set by initAccountData, and the button state is checked again because setText alone runs
        // before the agreement state has arrived.
        binding.etInputAccount.post {
            val user = MarketingUserManager.getInstance().getUserInfo()
            user?.accountInfoDto?.let {
                binding.etInputAccount.setText(it.mobile)
                binding.etInputAccount.setSelection(it.mobile.length)
            }
            val isEnable = binding.etInputAccount.text.toString().trim().length > accountLength &&
                    binding.etPassword.text.toString().trim().length > passwordLength &&
                    binding.ivSelect.isSelected
            binding.btnLogin.isEnabled = isEnable
            binding.btnLogin.isSelected = isEnable
        }
    }

    private fun initAccountData() {
        // Fills both fields from the saved entry and puts the cursor at the end of each.
        viewModel.showAccountView()?.let {
            binding.etInputAccount.setText(it.account)
            binding.etInputAccount.setSelection(it.account.length)
            binding.etPassword.setText(it.password ?: "")
            binding.etPassword.setSelection((it.password ?: "").length)
        }
    }

    /**
     * Cancels any running animators and detaches the keyboard listener from the activity so no
     * callback touches the released views.
     */
    override fun onDestroy() {
        super.onDestroy()
        objectAnimator?.cancel()
        animatorSet?.cancel()
        keyboardWatcher?.onActivityDestroyed(requireActivity())
        keyboardWatcher = null
    }

}
