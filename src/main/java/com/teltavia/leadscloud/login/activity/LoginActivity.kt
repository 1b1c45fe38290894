/*
 * Hosts the login flow in one fragment container that shows either the account-based or the
 * short-message login fragment. The choice comes from the view model's isLastAccountType result,
 * both when the view is built and again on each new intent. A language label shows the current
 * language and opens checkLanguage on click; its callback relaunches login through
 * LanguageCheckCallback.
 */
package com.teltavia.leadscloud.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.base.BaseFragment
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.click
import com.teltavia.leadscloud.databinding.ActivityLoginBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.config.checkLanguage
import com.teltavia.leadscloud.lib.config.getCurrentLanguageStr
import com.teltavia.leadscloud.login.fragment.LoginAccountFragment
import com.teltavia.leadscloud.login.fragment.LoginShortMessageFragment
import com.teltavia.leadscloud.login.mvi.LoginViewModel

class LoginActivity : BaseBizActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

    }

    /**
     * getLayout returns this binding's root, so the activity's layout is whatever this inflate
     * lambda produces.
     */
    val binding: ActivityLoginBinding by ActivityViewBindingProperty(inflater = {
        ActivityLoginBinding.inflate(
            it.layoutInflater
        )
    })

    /**
     * The factory builds LoginViewModel with no arguments; viewModels keeps one instance per
     * activity across configuration changes.
     */
    private val viewModel by viewModels<LoginViewModel> {
        viewModelFactory {
            initializer {
                LoginViewModel()
            }
        }
    }


    private fun initLanguage() {
        // Re-run from onNewIntent, so the label picks up a language changed while this activity
        // stayed alive.
        binding.tvLanguage.text = getCurrentLanguageStr()

        binding.tvLanguage.click {
            checkLanguage(this@LoginActivity, LanguageCheckCallback(this@LoginActivity))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        replaceLogin(viewModel.isLastAccountType())
        initLanguage()
    }

    fun navigation(fragment: BaseFragment) {
        val supportFragment = supportFragmentManager
        val transaction = supportFragment.beginTransaction()
        transaction.replace(binding.fragmentContainer.id, fragment)
        // Once state is saved, commit throws an IllegalStateException, so the state-loss variant
        // is used directly.
        if (supportFragment.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            try {
                transaction.commit()
            } catch (e: Exception) {
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Nothing is read from the new intent; it only rebuilds the fragment and the language label.
     */
    override fun onNewIntent(intent: Intent) {
        replaceLogin(viewModel.isLastAccountType())
        initLanguage()
        super.onNewIntent(intent)
    }

    fun replaceLogin(isSelectAccount: Boolean = true) {
        // True (the default) shows the account fragment; false shows the short-message fragment.
        // Each call creates a fresh fragment instance.
        if (isSelectAccount) {
            navigation(LoginAccountFragment())
        } else {
            navigation(LoginShortMessageFragment())
        }
    }

    override fun getLayout(): View {
        return binding.root
    }

    /**
     * Returns false to override the base class's touchHideSoft hook for this screen.
     */
    override fun touchHideSoft(): Boolean {
        return false
    }


}
