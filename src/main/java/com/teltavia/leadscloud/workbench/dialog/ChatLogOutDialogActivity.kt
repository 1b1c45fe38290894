/*
 * Dialog-style activity that shows a logout message and, on confirmation, logs the user out of
 * chat. At startup it reads the message from the intent and asks the login view model for the IM
 * login status. A successful answer is stored in currentStatus, and the OK handler chooses its
 * path from that value.
 */
package com.teltavia.leadscloud.workbench.dialog

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import androidx.activity.viewModels

import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.AppManager
import com.teltavia.leadscloud.chat.webchat.chat.ChatSessionListActivity
import com.teltavia.leadscloud.chat.webchat.chatroom.doImLogout
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.databinding.ActivityChatLogOutDialogBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.http.NetExceptionHandle
import com.teltavia.leadscloud.login.mvi.LoginContract
import com.teltavia.leadscloud.login.mvi.LoginViewModel

class ChatLogOutDialogActivity : BaseBizActivity() {

    private val mViewModel: LoginViewModel by viewModels()
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        if (needCheckOrientation())
            fixOrientation()
        // A missing extra becomes "", so the message view then shows no text.
        msg = intent.getStringExtra("msg") ?: ""
    }

    override fun initObserver() {
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                is LoginContract.Effect.ResultImCheckLogin -> {
                    // Only a successful check updates currentStatus. After a failed check, or
                    // before any reply, it stays "", which sends an OK click down the else branch.
                    when (it.isSuccess) {
                        true -> {
                          currentStatus=it.str?:""
                        }

                        else -> {
                        }
                    }
                    false
                }
                else -> false
            }
        }
    }

    override fun initSendEvent() {
        super.initSendEvent()
        mViewModel.imCheckLogin()
    }

    internal var currentStatus: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding.tvMessage?.gravity = Gravity.CENTER_VERTICAL
        mDataBinding.tvMessage?.run {
            visibility = View.VISIBLE
            text = msg
        }

        mDataBinding.tvOk?.run {
            setOnClickListener(object : View.OnClickListener {
                // lastClickTime belongs to this listener object, so the debounce applies to this
                // button only. With an accepted click at 1000 ms, a click at 1200 ms is ignored
                // and one at 1230 ms passes (230 is not < 230).
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    if (elapsedRealtime - lastClickTime < 230L) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    v ?: return
                    when {
                        // Status "1" or "2" logs out of IM and hands off to loginIsKicked. This
                        // branch does not call finish itself.
                        TextUtils.equals(currentStatus, "1")
                                || TextUtils.equals(currentStatus, "2") -> {
                            doImLogout()
                            NetExceptionHandle.loginIsKicked()
                        }
                        else -> {
                            // The main screen is launched only when AppManager reports a
                            // ChatSessionListActivity, matched by its simple class name. In every
                            // case this branch then logs out and closes the dialog.
                            if (AppManager.getInstance()
                                    .isHasCurrentActivity(ChatSessionListActivity::class.java.simpleName)
                            ) {
                                launchMain(this@ChatLogOutDialogActivity)
                            }
                            doImLogout()
                            finish()
                        }
                    }
                }
            })
        }
    }

    private var msg: String = ""


    companion object {
        fun start(context: BaseActivity, msg: String) {

            val intent = Intent()
            intent.putExtra("msg", msg)
            intent.setClass(context, ChatLogOutDialogActivity::class.java)
            // NEW_TASK lets start launch this activity with the flag set on the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

        }

    }

    /**
     * While needCheckOrientation() is true, orientation requests are dropped. Otherwise they are
     * passed on unchanged.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        when (needCheckOrientation()) {
            true -> {}
            else -> super.setRequestedOrientation(requestedOrientation)
        }
    }

    // Swallow all keys so the dialog cannot be dismissed with back
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    val mDataBinding by ActivityViewBindingProperty {
        ActivityChatLogOutDialogBinding.inflate(layoutInflater)
    }

}
