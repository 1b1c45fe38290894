package com.teltavia.leadscloud.login.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.AppManager
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.widget.TopBar
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity
import com.teltavia.leadscloud.lib.config.isChinaLg
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.utils.initAgreement

/**
 * 隐私协议弹窗
 */
class ShowAgreementDialog(
    mContext: Context,
    var isAgreement: (() -> Unit)
) : BaseDialog(mContext) {

    private var btnLogin: AppCompatButton? = null
    private var btn_noagreen: AppCompatButton? = null
    private var tv_content: TextView? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_agreement_view
    }

    override fun initView(view: View?) {
        if (view != null) {
            val topBar = view.findViewById<TopBar>(R.id.top_bar)
            btnLogin = view.findViewById<AppCompatButton>(R.id.btn_login)
            btn_noagreen = view.findViewById<AppCompatButton>(R.id.btn_noagreen)
            tv_content = view.findViewById<TextView>(R.id.tv_content)
        }

        initListeners()
        initText()
    }

    private fun initListeners() {

        // Accepting records the agreement, then runs initAgreement, then notifies the caller. Both
        // confirm paths keep this same order.
        btnLogin?.setOnClickListener {
            dismiss()
            MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
            initAgreement(app)
            isAgreement()
        }
        // Declining does not exit at once. It offers a second prompt first.
        btn_noagreen?.setOnClickListener {
            dismiss()
            showLastMakeDialog()
        }
        btnLogin?.isSelected = true
    }

    private fun initText() {
        val serverPolicy = id2String(R.string.server_policy)
        val privacyPolicy = id2String(R.string.privacy_policy)
        var text = ""
        isChinaLg {
            text = if (it) {
                "欢迎您使用询盘云！\n我们非常重视您的个人信息和隐私保护。\n为了更好地保障您的个人权益，在您使用我们的产品前，请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，\n包括但不限于：为了更好的向您提供服务，我们需要收集您的设备标识、操作日志等信息用于分析、优化应用性能。\n\n您可阅读${serverPolicy}和${privacyPolicy}了解详细信息。如果您同意，请点击下面按钮开始接受我们的服务。"
            } else {
                "Welcome to LeadsCloud!\nWe attach great importance to the protection of your personal information and privacy.\nIn order to better protect your personal rights and interests, please be sure to read carefully and fully understand before you use our products. Terms of Service Agreement and Privacy Policy,\nincluding but not limited to: in order to provide you with better services, we need to collect your device identification, operation logs and other information for analysis and optimization of application performance.\n\n You can read $serverPolicy and $privacyPolicy for details. If you agree, please click the button below to start receiving our services."
            }
        }
        // Both policy names are placed into text above, so each indexOf must find them. The same
        // text must reach both spans, because setSpan rejects a negative start.
        val indexOfServer = text.indexOf(serverPolicy)
        val indexOfPolicy = text.indexOf(privacyPolicy)
        val style = SpannableString(text)
        // 设置点击事件
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BaseWebViewActivity.toStart(
                    getmContext(),
                    "https://crm.service.example/static/userAgreement.html",
                    id2String(R.string.app_user_agreement)
                )
            }

            // Super applies the link color and underline. Only the underline is removed here, and
            // the color is set by the ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, indexOfServer, indexOfServer + serverPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BaseWebViewActivity.toStart(
                    getmContext(),
                    "https://crm.service.example/static/privacyPolicy.html",
                    id2String(R.string.app_privacy_policy)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, indexOfPolicy, indexOfPolicy + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView never passes taps to the ClickableSpans.
        tv_content?.movementMethod = LinkMovementMethod.getInstance()
        // 设置点击文字颜色
        style.setSpan(
            ForegroundColorSpan(Color.parseColor("#2D83FB")),
            indexOfServer,
            indexOfServer + serverPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            ForegroundColorSpan(Color.parseColor("#2D83FB")),
            indexOfPolicy,
            indexOfPolicy + privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_content?.text = style
    }

    private fun showLastMakeDialog(){
        val title = id2String(R.string.you_need_agreement_xpy)
        val msg = id2String(R.string.you_not_agreement_xpy_no_server)
        val dialog1 = object :BaseStyle2Dialog(mContext){
            // This returns 0 and sets up no child views. All content goes through titleView,
            // tvMessage and the button texts set below.
            override fun getChildInflater(): Int = 0
            override fun initChildView(inflate: View?) {

            }
        }
        dialog1.setWidth(0.8f)
        dialog1.show()
        dialog1.setLeftBtnText(id2String(R.string.still_dont_agree))
        dialog1.setRightBtnText(id2String(R.string.agree))
        dialog1.titleView.text = title
        dialog1.btnLeft.setTextColor(id2Color(R.color.clo_666666))
        dialog1.titleView.gravity = Gravity.CENTER
        dialog1.titleView.paint.isFakeBoldText = true
        dialog1.tvMessage.gravity = Gravity.CENTER
        dialog1.setTextMessage(msg)
        dialog1.setListener(object :BaseStyle2Dialog.DialogCallBackListener{
            // A second refusal exits the whole app, not just this dialog.
            override fun leftBtnListener() {
                AppManager.getInstance().exitApp(mContext)
            }

            // This does the same steps as the main accept button.
            override fun rightBtnListener() {
                MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
                initAgreement(app)
                isAgreement()
            }

        })
    }

    /**
     * Touching outside must not close the dialog, so the user has to pick one of the buttons.
     */
    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }
}
