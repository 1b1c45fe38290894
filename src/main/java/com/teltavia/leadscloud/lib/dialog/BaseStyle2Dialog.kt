/*
 * Base for dialogs with a title, a message, optional child content and two bottom buttons.
 * initView finds the views, wires each button to call the listener's matching method and then
 * dismiss, and inflates childInflater into the frame when it is nonzero. The non-null accessors
 * throw if they are read before initView, and the text setters do nothing then. listener is read
 * at click time, so it may be set before or after initView.
 */
package com.teltavia.leadscloud.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R

/**
 * 底部两个按钮
 */
abstract class BaseStyle2Dialog(context: Context) : BaseDialog(context), DialogInterface {
    override fun getClosedImageResource(): Int = 0

    override fun getMlayoutInflater(): Int = R.layout.dialog_base_style2_view
    //标题 消息
    private var mTvTitle: TextView? = null//标题
    private var mTvMessage: TextView? = null//消息
    //按钮
    private var mBtnLeft: Button? = null
    private var mBtnRight: Button? = null
    private var llBtn: LinearLayout? = null

    val titleView: TextView
        get() = mTvTitle!!
    val tvMessage: TextView
        get() = mTvMessage!!
    val btnLeft: Button
        get() = mBtnLeft!!
    val btnRight: Button
        get() = mBtnRight!!

    override fun initView(view: View?) {
        val frameLayout = view?.findViewById<FrameLayout>(R.id.frameLayout)
        mTvTitle = view?.findViewById(R.id.tv_title)
        mTvMessage = view?.findViewById(R.id.tv_message)
        mBtnLeft = view?.findViewById(R.id.btn_left)
        mBtnRight = view?.findViewById(R.id.btn_right)
        llBtn = view?.findViewById(R.id.ll_btn)
        // The callback runs before dismiss, and a null listener still dismisses the dialog.
        mBtnLeft?.setOnClickListener {
            listener?.leftBtnListener()
            dismiss()
        }
        mBtnRight?.setOnClickListener {
            listener?.rightBtnListener()
            dismiss()
        }
        if (childInflater != 0) {

            val childView = LayoutInflater.from(getmContext()).inflate(childInflater, null)
            initChildView(childView)
            // The child is added to frameLayout only after initChildView has set it up.
            frameLayout?.addView(childView)
        }
    }

    var leftBtnText: String
        get() = mBtnLeft?.text?.toString().orEmpty()
        /**
         * The JvmName keeps this setter's JVM signature from clashing with setLeftBtnText(String).
         */
        @JvmName("leftBtnTextValue") set(value) = setLeftBtnText(value)

    var rightBtnText: String
        get() = mBtnRight?.text?.toString().orEmpty()
        @JvmName("rightBtnTextValue") set(value) = setRightBtnText(value)

    /**
     * The width as a fraction of the screen, as BaseDialog.setWidth takes it.
     */
    var width: Float = 0f
        /**
         * Stores the fraction and forwards it to setWidth on each assignment; reading returns the
         * last value, which is 0 until it is set.
         */
        @JvmName("widthValue") set(value) {
            field = value
            setWidth(value)
        }

    fun setLeftBtnText(sBtn: String) {
        mBtnLeft?.let {
            it.text = sBtn
        }
    }

    fun setRightBtnText(sBtn: String) {
        mBtnRight?.let {
            it.text = sBtn
        }
    }

    /**
     * Makes the message visible for any msg, even an empty one.
     */
    fun setTextMessage(msg: CharSequence) {
        mTvMessage?.let {
            it.visibility = View.VISIBLE
            it.text = msg
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    fun setTextTitle(title: String) {
        mTvTitle?.let {
            it.visibility = View.VISIBLE
            it.text = title
        }
    }

    var listener: DialogCallBackListener? = null
        @JvmName("listenerValue") set
    fun setListener(listener: DialogCallBackListener) {
        this.listener = listener
    }

    /**
     * 底部两个按钮
     */
    interface DialogCallBackListener {
        fun leftBtnListener()
        fun rightBtnListener()
    }

    /**
     * GONE removes the button row from the layout, so it takes no space.
     */
    fun setBottomBtnLinearIsVisible(isVis: Boolean) {
        llBtn?.visibility = if (isVis) View.VISIBLE else View.GONE
    }
}
