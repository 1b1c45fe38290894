/*
 * Shows a bottom dialog that lists the current user's email signatures and reports the one the
 * user taps. On setup it reads the preselected name and title from the bundle, creates its own
 * CreateEmailViewModel and sends a MailSigns event for the user id, then collects the view model's
 * effects. When a ResultMailSigns effect arrives, the list goes into the adapter and the entry
 * whose signName matches the preselected name is marked. Tapping an entry marks it, passes its
 * EmailSignEntity to the listener and dismisses the dialog.
 */
package com.teltavia.leadscloud.email.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailSignEntity
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.email.adapter.ShowSelectSignatureAdapter
import com.teltavia.leadscloud.email.mvi.CreateEmailContract
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The bundle supplies "selectName" and "title", and a missing key becomes an empty string. If
 * listener is null, tapping an entry only marks it and dismisses.
 */
class ShowSelectSignatureDialog(var context: CreateEmailActivity, var bundle: Bundle, var listener: SelectCurrentListener? = null) :
    BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null

    private var singleAdapter: ShowSelectSignatureAdapter? = null

    // 当前选择的签名
    private var signContent: String = ""

    private var viewModel: CreateEmailViewModel? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_signature_view
    }

    /**
     * The views must be found first so initIntentData can set the title, and the adapter must
     * exist before initListeners, which attaches its click handler to singleAdapter.
     */
    override fun initView(view: View?) {
        view?.run {
            recyclerView = findViewById(R.id.recycler_view)
            ivClose = findViewById(R.id.iv_close)
            tvTopTitle = findViewById(R.id.tv_top_title)
        }
        initIntentData()
        initAdapter()
        initListeners()
        initObserver()
    }

    private fun initAdapter() {
        //设置适配器
        singleAdapter = ShowSelectSignatureAdapter()
        recyclerView?.adapter = singleAdapter
    }

    private fun initIntentData() {
        signContent = bundle.getString("selectName") ?: ""
        tvTopTitle?.text = bundle.getString("title") ?: ""
        // The signature request is sent here, before initObserver starts collecting effects.
        viewModel = CreateEmailViewModel()
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        viewModel?.sendEvent(CreateEmailContract.Event.MailSigns(userId))
    }

    private fun initListeners() {
        singleAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_select -> {
                    singleAdapter?.run {
                        val sign = data.get(position)
                        setSelectCurrentPositon(position)
                        listener?.resultCurrentItem(sign)
                        dismiss()
                    }
                }
            }
        }

        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun initObserver() {
        // 监听签名列表结果
        viewModel?.viewModelScope?.launch {
            // distinctUntilChanged drops an effect equal to the one just before it, and
            // collectLatest cancels unfinished handling of an earlier effect.
            viewModel?.effect?.distinctUntilChanged()?.collectLatest {
                when (it) {
                    is CreateEmailContract.Effect.ResultMailSigns -> {
                        it.list?.run {
                            // 找出与当前签名同名的条目位置
                            var index = -1
                            // The loop never stops early, so the last match wins: if entries 1 and
                            // 3 both match, index becomes 3. If nothing matches, index stays -1.
                            forEachIndexed { i, item ->
                                if (TextUtils.equals(signContent, item.signName)) {
                                    index = i
                                }
                            }
                            // An empty list still replaces the adapter data below, so the empty
                            // view appears in place of the old rows.
                            if (isEmpty()) {
                                singleAdapter?.setEmptyView(
                                    MarketIngCenterEmptyView(
                                        context,
                                        id2String(R.string.no_signature_yet)
                                    )
                                )
                            }
                            singleAdapter?.setNewInstance(this)
                            // This is called even when index is -1, meaning no entry matched
                            // signContent.
                            singleAdapter?.setSelectCurrentPositon(index)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // 通过接口回调传递数据
    interface SelectCurrentListener {
        // 数据回调方法
        fun resultCurrentItem(item: EmailSignEntity)
    }
}
