/*
 * Shows a read-only preview of an email template fetched by id and returns the user's chosen
 * insert mode to the screen that opened it. The id comes from the launching intent; initData sends
 * a GetMailBoxTemplate event to CreateEmailViewModel. The ResultGetMailBoxTemplate effect is then
 * passed to setView, which fills the title, HTML body and attachment list. setView also keeps the
 * template in recordCurrentTemplateData, which setPageResult packs into the result when overlay or
 * append is tapped. templateId must be read in initIntentData before initData sends the request.
 */
package com.teltavia.leadscloud.email.ui.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.MailAttachment
import com.teltavia.leadscloud.databinding.ActivityMailTemplatePreviewBinding
import com.teltavia.leadscloud.email.adapter.ShowAttachmentAdapter
import com.teltavia.leadscloud.email.mvi.CreateEmailContract
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.wps.HtmlUtil
import com.teltavia.leadscloud.lib.wps.WpsUtil

class MailTemplatePreviewActivity : BaseBizActivity() {

    val mDataBinding: ActivityMailTemplatePreviewBinding by ActivityViewBindingProperty {
        ActivityMailTemplatePreviewBinding.inflate(it.layoutInflater)
    }

    private val mViewModel: CreateEmailViewModel by viewModels()

    private var fileAdapter: ShowAttachmentAdapter? = null

    /**
     * Set only by setView, so it stays null until the view model's effect arrives.
     */
    private var recordCurrentTemplateData: EmailTemplateItem? = null

    /**
     * A missing extra becomes an empty string through orEmpty, and that empty id is still sent in
     * the request.
     */
    private var templateId: String = ""

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initData() {
        super.initData()
        mViewModel.sendEvent(CreateEmailContract.Event.GetMailBoxTemplate(templateId))
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        templateId = intent.getStringExtra("templateId").orEmpty()
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) { effect ->
            when (effect) {
                is CreateEmailContract.Effect.ResultGetMailBoxTemplate -> {
                    // A null payload leaves the screen as laid out, and any other effect type is
                    // ignored.
                    effect.data?.let { setView(it) }
                }
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
    }

    /**
     * Called only with a non-empty list and its size, so the three attachment views are always
     * made visible here.
     */
    private fun initFileAdapter(
        mailAttachmentList: MutableList<MailAttachment>?,
        attachmentCount: Int,
    ) {
        mDataBinding.attachmentRecyclerView.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentText.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.text =
            id2String(R.string.attachments_a, attachmentCount.toString())
        fileAdapter = ShowAttachmentAdapter()
        fileAdapter?.isShowNextIcon(false)
        mDataBinding.attachmentRecyclerView.adapter = fileAdapter
        fileAdapter?.setNewInstance(mailAttachmentList)
        fileAdapter?.setOnItemClickListener { _, _, position ->
            val item = fileAdapter?.data?.get(position) as MailAttachment
            val filePath = item.filePath
            WpsUtil.requestWpsPermission(this, filePath)
        }
        //拼接附件文件名
        val buffer = StringBuffer()
        // Joins file names with commas and adds a separator only once the buffer already holds
        // text; for example, "a.pdf" and "b.doc" give "a.pdf,b.doc".
        mailAttachmentList?.forEach {
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(",")
            }
            buffer.append(it.fileName)
        }
        // If every file name is empty, the buffer stays empty and the label shows only the count,
        // like the count view above.
        if (TextUtils.isEmpty(buffer)) {
            mDataBinding.tvEmailAttachmentText.text =
                id2String(R.string.attachments_a, attachmentCount.toString())
        } else {
            mDataBinding.tvEmailAttachmentText.text =
                getString(R.string.attachments_b, attachmentCount.toString(), buffer.toString())
        }
    }

    private fun setView(data: EmailTemplateItem) {
        data.let { template ->
            recordCurrentTemplateData = template
            mDataBinding.tvEmailTitle.text = template.templateTitle

            HtmlUtil.initWebViewDesc(mDataBinding.webView, template.contentHtml) {}

            val mailAttachmentList = template.attachmentList
            // A null or empty attachment list hides the list, the label and the count together.
            if (!mailAttachmentList.isNullOrEmpty()) {
                initFileAdapter(mailAttachmentList, mailAttachmentList.size)
            } else {
                mDataBinding.attachmentRecyclerView.visibility = View.GONE
                mDataBinding.tvEmailAttachmentText.visibility = View.GONE
                mDataBinding.tvEmailAttachmentCount.visibility = View.GONE
            }
        }
    }

    private fun initListeners() {
        mDataBinding.run {
            //点击附件滚动到附件列表，230ms内重复点击忽略
            tvEmailAttachmentText.setOnClickListener(object : View.OnClickListener {
                // Each listener has its own lastClickTime, so the 230 ms debounce applies per
                // button; a tap at 1000 ms followed by one at 1200 ms drops the second because 200
                // is less than 230.
                private var lastClickTime = 0L
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    // The time is recorded before the null check, so even a tap with a null view
                    // restarts the debounce window.
                    if (v == null) return
                    consecutiveLayout.scrollToChild(tvEmailAttachmentCount)
                }
            })
            tvCancel.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) return
                    finish()
                }
            })
            tvOverlayInset.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) return
                    setPageResult("2")
                }
            })

            tvAppendInset.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) return
                    setPageResult("1")
                }
            })
            // Both insert buttons start selected, and nothing in this class clears that state.
            tvOverlayInset.isSelected = true
            tvAppendInset.isSelected = true
        }

    }

    /**
     * Only the overlay and append listeners call this; it closes the screen right after setting
     * the result.
     */
    private fun setPageResult(type: String) {
        val intent = Intent()
        val bundle = Bundle()
        if (recordCurrentTemplateData != null)
            bundle.putSerializable("recordCurrentTemplateData", recordCurrentTemplateData)
        bundle.putString("insetType", type)
        intent.putExtras(bundle)
        // The caller gets "insetType" ("1" from append, "2" from overlay) and, only once a
        // template has loaded, the template itself under "recordCurrentTemplateData".
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is released through HtmlUtil after the base class teardown has run.
        mDataBinding.webView?.let { HtmlUtil.destroyWebView(it) }
    }

    companion object {

        /**
         * The context is cast to Activity, so any non-Activity context throws ClassCastException.
         * The result comes back to that activity's onActivityResult with request code 105.
         */
        fun toStartActivity(context: Context, templateId: String) {
            val intent = Intent(context, MailTemplatePreviewActivity::class.java)
            intent.putExtra("templateId", templateId)
            val act: Activity = context as Activity
            act.startActivityForResult(
                intent,
                105
            )
        }
    }
}
