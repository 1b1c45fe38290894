/*
 * Runs a dialog where the user types an account and creates a chat session from it. Typing enables
 * the confirm button, and clicking it sends an event to a WhatsAppViewModel. For the WABA account
 * type, the click asks for a private chat directly. For any other type it first sends a validity
 * check, and a "200" result then triggers the private-chat request. A private-chat result with
 * content is stamped, handed to the callback, and closes the dialog.
 */
package com.teltavia.leadscloud.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.showKeyBoard
import com.welmetix.widget.ClearEditText
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 快速创建会话
 */
class CreateWhatsAppSessionDialog(
    var activity: Activity,
    var owner: LifecycleOwner,
    var bundle: Bundle,
    var resultCallBack: ResultCallBackData,
) : BaseStyle2Dialog(activity) {
    /**
     * Created in initChildView and cleared and nulled in onDetachedFromWindow. Every `?.` call on
     * it does nothing outside that span.
     */
    private var mViewModel: WhatsAppViewModel? = null
    private var etInputAccount: ClearEditText? = null
    private var tvError: TextView? = null

    private fun initListeners() {
        // The button state depends only on afterTextChanged, on the untrimmed text, so input of
        // only spaces still enables the button.
        etInputAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    selectIsOk(true)
                } else {
                    selectIsOk(false)
                }
            }
        })
        btnRight.setOnClickListener {
            // A missing key becomes "", which fails the WABA comparison and so takes the
            // validity-check branch.
            val type = bundle.getString("whatsAppAccountType") ?: ""
            // WABA accounts skip validation and request the private chat at once. Other types
            // reach the same request only through the observer below.
            if (TextUtils.equals(type, Util.WABA)) {
                mViewModel?.sendEvent(
                    WhatsAppContract.Event.PrivateChat(
                        ArrayMap<String, Any>().apply {
                            this["userBindWaAccount"] =
                                bundle.getString("whatsappAccount") ?: ""
                            // Trimmed, so a padded input such as " 123 " is sent as "123".
                            this["queryKeyWords"] = etInputAccount?.text.toString().trim()
                        }
                    )
                )
            } else {
                mViewModel?.sendEvent(
                    WhatsAppContract.Event.ValidityCheck(
                        ArrayMap<String, Any>().apply {
                            this["whatsappAccount"] =
                                bundle.getString("whatsappAccount") ?: ""
                            this["chatWaAccount"] = etInputAccount?.text.toString().trim()
                        }
                    )
                )
            }
        }
    }

    /**
     * 监听
     */
    private fun initObserver() {
        // Collection is bound to the owner's lifecycle rather than the dialog's, and pauses while
        // the owner is below STARTED. distinctUntilChanged drops an effect equal to the one just
        // handled.
        owner.lifecycleScope.launch {
            mViewModel?.effect?.flowWithLifecycle(owner.lifecycle)?.distinctUntilChanged()
                ?.collectLatest {
                    when (it) {
                        is WhatsAppContract.Effect.ResultValidityCheck -> {
                            // Only the exact string "200" continues. For example, "500" or a null
                            // string shows the invalid-number error and shakes the input.
                            if (TextUtils.equals(it.str, "200")) {
                                mViewModel?.sendEvent(
                                    WhatsAppContract.Event.PrivateChat(
                                        ArrayMap<String, Any>().apply {
                                            this["userBindWaAccount"] =
                                                bundle.getString("whatsappAccount") ?: ""
                                            this["queryKeyWords"] =
                                                etInputAccount?.text.toString().trim()
                                        }
                                    )
                                )
                            } else {
                                isShowError(id2String(R.string.invalid_number_cannot_create_session))
                            }
                        }

                        is WhatsAppContract.Effect.ResultPrivateChat -> {
                            //获取到会话ID
                            val data = it.content
                            // Null content is ignored: no error is shown and the dialog stays
                            // open.
                            if (data != null) {
                                isShowError("", false)
                                // The type is copied from the bundle and the current time is
                                // stamped before the data goes to the callback.
                                data.whatsAppAccountType =
                                    bundle.getString("whatsAppAccountType") ?: ""
                                data.recordListRefreshTime = System.currentTimeMillis()
                                resultCallBack.resultData(data)
                                dismiss()
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * With isError true and an empty error, any earlier message stays as it was, but the input
     * still shakes three times. Passing false only hides the message.
     */
    internal fun isShowError(error: String?, isError: Boolean = true) {
        if (isError) {
            if (!TextUtils.isEmpty(error)) {
                tvError?.visibility = View.VISIBLE
                tvError?.text = error
            }
            etInputAccount?.startShake(3)
        } else {
            tvError?.visibility = View.GONE
        }
    }

    private fun selectIsOk(isOk: Boolean) {
        if (isOk) {
            btnRight.setTextColor(id2Color(R.color.clo_526eff))
        } else {
            btnRight.setTextColor(id2Color(R.color.clo_9AB2FF))
        }
        // The text colour and the enabled state change together, so the dimmer colour always marks
        // a disabled button.
        btnRight.isEnabled = isOk
    }

    override fun getChildInflater(): Int {
        return R.layout.dialog_create_whatsapp_session_layout
    }

    /**
     * Views are looked up before the listeners use them. The button starts disabled. The view
     * model must exist before initObserver, because a null mViewModel there leaves the launched
     * coroutine with nothing to collect.
     */
    override fun initChildView(inflate: View?) {
        etInputAccount = inflate?.findViewById(R.id.et_input_account)
        tvError = inflate?.findViewById(R.id.tv_error)
        setRightBtnText(id2String(R.string.establish))
        setTextTitle(id2String(R.string.quickly_create_a_session))
        selectIsOk(false)
        initListeners()
        mViewModel = WhatsAppViewModel()
        initObserver()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The keyboard opens 100 ms after the dialog attaches to the window.
        etInputAccount?.postDelayed({
            etInputAccount.showKeyBoard()
        }, 100)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onCleared is called directly on a view model this dialog constructed itself.
        mViewModel?.onCleared()
        mViewModel = null
    }

    /**
     * Receives the stamped session data once, just before the dialog dismisses itself.
     */
    interface ResultCallBackData {
        fun resultData(data: WhatsAppContentData)
    }
}
