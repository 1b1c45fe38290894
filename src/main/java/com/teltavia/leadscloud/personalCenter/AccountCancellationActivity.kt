/*
 * Runs the account-cancellation screen. The action button stays disabled until the user ticks the
 * agreement row. Tapping it opens a confirmation dialog, and confirming logs the user out, opens
 * the login flow, shows a toast and records an analytics event. The agreement sentence ends in a
 * coloured, tappable agreement title that opens the agreement page in a web view.
 */
package com.teltavia.leadscloud.personalCenter

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.router.launchLogin
import com.teltavia.leadscloud.databinding.ActivityAccountCancellationBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

/**
 * description：账号注销
 */
class AccountCancellationActivity : BaseBizActivity() {
    val binding by viewBindingActivity(ActivityAccountCancellationBinding::inflate)

    /**
     * Builds the text as the prefix `s` followed by the padded agreement title `s1`. The click
     * span and the colour span both cover only `s1`, the range from `s.length` up to `s.length +
     * s1.length`. For example, a 10-character prefix and a 6-character `s1` give the range 10 to
     * 16.
     */
    private fun initAgreement(textView: TextView, block: () -> Unit) {
        val s = id2String(R.string.check_it_to_read_and_agree).toString()
        // Full-width spaces pad both sides of the title, so the tappable and coloured area is
        // wider than the title text itself.
        val s1 = "　" + id2String(R.string.cancellation_Agreement) + "　"
        val span = SpannableString(s + s1)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                block.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Turns off the underline that ClickableSpan draws by default, so only the colour
                // marks the link.
                ds.isUnderlineText = false
            }
        }, s.length, s.length + s1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, and the
        // link would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#526EFF")),
            s.length, s.length + s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = span
    }

    override fun getLayout() = binding.root
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        // Each tap flips the checkbox, and the button's enabled and selected states are copied
        // from the new checkbox state.
        binding.llSelect.setOnClickListener {
            binding.ivSelect.isSelected = !binding.ivSelect.isSelected
            val selected = binding.ivSelect.isSelected
            binding.btnLogin.isEnabled = selected
            binding.btnLogin.isSelected = selected
        }

        binding.btnLogin.setOnClickListener {
            showTipsDialog()
        }

        initAgreement(binding.tvUserXy) {
            BaseWebViewActivity.toStart(
                this,
                "https://crm.example/new-static-page/accountCancellationAgreement.html",
                id2String(R.string.cancel_account)
            )
        }
        // Sets the starting state, so the button stays disabled until the first tick.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.isSelected = false
    }

    private fun showTipsDialog() {
        val dialog: BaseStyle2Dialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(inflate: View) {}
        }
        dialog.width = 0.8f
        dialog.show()
        // The button texts, title, message and listener are assigned after show().
        dialog.leftBtnText = id2String(R.string.cancel)
        dialog.rightBtnText = id2String(R.string.ok)
        dialog.titleView.text = id2String(R.string.deregistration_confirmation)
        dialog.tvMessage.gravity = Gravity.CENTER
        dialog.setTextMessage(id2String(R.string.dialog_sure_close_account_you_cannot_login_again))
        dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            // Cancel closes this whole screen, not only the dialog.
            override fun leftBtnListener() {
                finish()
            }

            override fun rightBtnListener() {
                // The session is cleared before the login screen is launched. The toast and the
                // analytics event follow.
                MarketingUserManager.getInstance().logout()
                launchLogin()
                toastRes(R.string.account_closed)
                BuriedPoint.event("toLogin", "账号已注销")
            }
        })
    }
}
