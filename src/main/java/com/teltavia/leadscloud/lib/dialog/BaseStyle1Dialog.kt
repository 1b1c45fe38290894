/*
 * Base for single-button dialogs: it inflates a title, a scrollable message and an OK view that
 * dismisses the dialog. Subclasses supply childInflater and initChildView; the child view is
 * inflated and handed to initChildView but is not attached to the layout here. The accessors
 * textViewOk, msgTextView and tvOk throw if they are read before initView has found their views,
 * and the setters quietly do nothing before then.
 */
package com.teltavia.leadscloud.lib.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R

abstract class BaseStyle1Dialog(context: Context) : BaseDialog(context), DialogInterface {
    private var mTvMessage: TextView? = null
    private var mTvTitle: TextView? = null
    private var mTvOk: TextView? = null
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_base_style1_view
    }

    val textViewOk: TextView
        get() = mTvOk!!
    val msgTextView: TextView
        get() = mTvMessage!!
    val tvOk: TextView
        get() = mTvOk!!

    override fun initView(view: View?) {
        mTvMessage = view?.findViewById(R.id.tv_message)
        mTvTitle = view?.findViewById(R.id.tv_title)
        mTvOk = view?.findViewById(R.id.tv_ok)
        mTvMessage?.let {
            // Caps the message at 300dp so longer text scrolls inside the view instead of growing
            // the dialog.
            it.maxHeight = it.getDp(300)
            it.movementMethod = ScrollingMovementMethod.getInstance()
        }
        mTvOk?.setOnClickListener(View.OnClickListener { dismiss() })
        if (childInflater != 0) {
            val childView = LayoutInflater.from(getmContext()).inflate(childInflater, null)
            initChildView(childView)
        }
    }

    /**
     * messageTextView 可进行轮滑
     *
     * @param msg
     */
    fun setMessage(msg: CharSequence) {
        // An empty message leaves visibility as the layout sets it, but the text is still
        // replaced.
        if (msg.isNotEmpty())
            mTvMessage?.setVisibility(View.VISIBLE)
        mTvMessage?.text = msg
    }

    /**
     * 设置中间消息文字标题
     *
     * @param title
     * @return
     */
    fun setTitleMsgMessage(title: String): BaseStyle1Dialog {
        if (title.isNotEmpty())
            mTvTitle?.setVisibility(View.VISIBLE)
        mTvTitle?.text = title
        return this
    }

    fun setBtnText(sBtn: String): BaseStyle1Dialog {
        mTvOk?.text = sBtn
        return this
    }

    override fun getClosedImageResource(): Int = 0
}
