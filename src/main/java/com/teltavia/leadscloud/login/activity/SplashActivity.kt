/*
 * Routes the app after launch. initView first finishes early when this screen is not the task root
 * but was started by the launcher's main intent. Otherwise showAgreement either shows the
 * agreement dialog, when appIsFirstAgreement is true, or proceeds at once. toNext sets
 * forwardScheduled, posts toNextActivity to the main looper after MAX_WAIT_TIME milliseconds, and
 * records the sign-in. toNextActivity opens main or login, depending on isLogin, and finishes.
 */
package com.teltavia.leadscloud.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.welmetix.ext.ActivityViewBindingProperty
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.router.launchLogin
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.common.util.initCn
import com.teltavia.leadscloud.databinding.ActivitySplashBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.login.dialog.ShowAgreementDialog

/**
最终跳转
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseBizActivity() {
    companion object {
        /**
         * Delay in milliseconds before forwarding; 300 becomes postDelayed(…, 300L).
         */
        const val MAX_WAIT_TIME = 300
    }

    val binding: ActivitySplashBinding by ActivityViewBindingProperty(inflater = {
        ActivitySplashBinding.inflate(
            it.layoutInflater
        )
    })

    /**
     * Set only in toNext and never cleared; onKeyDown reads it so a back press cannot show the
     * agreement again after forwarding is queued.
     */
    private var forwardScheduled = false

    // 延时跳转
    private fun delayToForward() {
        // The runnable runs on the main thread about 300 ms after toNext.
        Handler(Looper.getMainLooper())
            .postDelayed({ toNextActivity() }, MAX_WAIT_TIME.toLong())
    }

    private fun showAgreement() {
         if (MarketingUserManager.getInstance().appIsFirstAgreement()) {
            // toNext runs only when the dialog invokes this callback, so nothing is scheduled
            // while the dialog stays open.
            ShowAgreementDialog(this) { toNext() }
                .setGravity(Gravity.CENTER)
                .setWidth(0.85F)
                .show()
        } else {
            toNext()
        }
    }

    private fun toNext() {
        forwardScheduled = true
        delayToForward()
        BuriedPoint.onProfileSignIn()
        initCn()
    }

    private fun toNextActivity() {
        if (MarketingUserManager.getInstance().isLogin()) {
            launchMain()
        } else {
            BuriedPoint.event("toLogin", "启动页进入的登录页")
            launchLogin(this)
        }
        // Finishing removes the splash from the back stack, so back from main or login cannot
        // return here.
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //1.判断是否是根Activity(SplashActivity是否为栈内第一个Activity)
        if (!isTaskRoot) {
            val action = intent.action
            val hasLauncherCategory =
                intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            if (hasLauncherCategory && action != null && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        // Reached for a normal cold start or any non-launcher intent.
        showAgreement()
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        // Back is consumed; the agreement check runs again unless moving on is already scheduled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!forwardScheduled) {
                showAgreement()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayout(): View {
        return binding.root
    }


}
