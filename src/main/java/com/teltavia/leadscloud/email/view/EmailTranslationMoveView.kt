/*
 * A draggable FrameLayout that switches between a collapsed default panel and a wider translation
 * panel, and reports taps through callbacks. Touches on three inflated children are sorted into
 * drags or taps: drags go to the DragView, and taps run that child's action. Tapping the default
 * panel widens the view to 220dp and requests a translation into the remembered language. The
 * language row opens a bottom dialog, and each choice updates the label, the stored language and
 * the translation request. Call init to supply the callbacks; until then they do nothing.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.widget.DragView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.dialog.ShowSelectLanguageDialog
import com.teltavia.leadscloud.common.dialog.ShowSelectLanguageDialog.SelectCurrentListener
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import kotlin.math.abs

class EmailTranslationMoveView : FrameLayout {
    private var dragView: DragView? = null
    private var flDefault: FrameLayout? = null
    private var flTranslation: FrameLayout? = null
    private var tvShowTranslation: TextView? = null
    private var tvShowYw: TextView? = null
    private var llShowTranslation: LinearLayout? = null
    private var flShowYw: FrameLayout? = null
    /**
     * The ACTION_DOWN position shared by all three touch listeners. Later moves are measured
     * against it.
     */
    private var oldX = 0f
    private var oldY = 0f
    /**
     * Starts with the "zh_CN" code. Each dialog choice replaces it, so a later expand uses the
     * last language chosen.
     */
    private var recordCurrentLanguage =
        ChatLanguageBean(id2String(R.string.lg_zh), "zh_CN", "", "zh")

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.view_email_translation_move_view, this)
        dragView = contentView.findViewById(R.id.drag_view)
        flDefault = contentView.findViewById(R.id.fl_default)
        flTranslation = contentView.findViewById(R.id.fl_translation)
        tvShowTranslation = contentView.findViewById(R.id.tv_show_translation)
        tvShowYw = contentView.findViewById(R.id.tv_show_yw)
        llShowTranslation = contentView.findViewById(R.id.ll_show_translation)
        flShowYw = contentView.findViewById(R.id.fl_show_yw)

        // The listener is read when the tap happens, so callbacks passed to init after
        // construction still take effect.
        setOnTouchEvent(flDefault, dragView, object : OnClickListener {
            override fun onClick() {
                setDragViewWidth(getDp(this@EmailTranslationMoveView, 220))
                showDefaultView(false)
                //触发翻译
                translationContentListener.invoke(recordCurrentLanguage)
            }
        })
        setOnTouchEvent(llShowTranslation, dragView, object : OnClickListener {
            override fun onClick() {
                showTranslationDialog(context)
            }
        })
        setOnTouchEvent(flShowYw, dragView, object : OnClickListener {
            override fun onClick() {
                reset()
                showDisplayText.invoke()
            }
        })
    }

    private fun setDragViewWidth(width: Int) {
        dragView?.setCustomerWidth(width)
    }

    /**
     * Tells a tap from a drag with a 5-pixel threshold in raw event units, not dp. For example,
     * DOWN at (10,10) and UP at (12,13) moves 2 and 3 pixels, so onClick runs. UP at (20,10) moves
     * 10 pixels, so the event goes to the DragView. ACTION_DOWN itself is never forwarded to the
     * DragView.
     */
    private fun setOnTouchEvent(
        v: ViewGroup?,
        mDragView: DragView?,
        l: OnClickListener
    ) {
        v?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    oldX = event.x
                    oldY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.x - oldX
                    val moveY = event.y - oldY
                    if (abs(moveX) >= 5 || abs(moveY) >= 5) {
                        mDragView?.onTouchEvent(event)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val moveX = event.x - oldX
                    val moveY = event.y - oldY
                    if (abs(moveX) >= 5 || abs(moveY) >= 5) {
                        mDragView?.onTouchEvent(event)
                    } else {
                        l.onClick()
                    }
                }
            }
            // Returns true for every action, so the child consumes the whole gesture itself.
            true
        }
    }

    private fun showDefaultView(isDefault: Boolean) {
        if (isDefault) {
            flDefault?.visibility = View.VISIBLE
            flTranslation?.visibility = View.GONE
        } else {
            flDefault?.visibility = View.GONE
            flTranslation?.visibility = View.VISIBLE
        }
    }

    private fun showTranslationDialog(context: Context) {
        val bundle = Bundle()
        // Preselects the stored language code in the dialog.
        bundle.putString("selectCode", recordCurrentLanguage.code)
        bundle.putString("title", id2String(R.string.select_language))
        val dialog = ShowSelectLanguageDialog(context, bundle, object : SelectCurrentListener {
            override fun resultCurrentItem(item: ChatLanguageBean) {
                val language = item.language
                BuriedPoint.event("emailInfo", "页面翻译选择语言$language")
                tvShowTranslation?.text = item.language
                // Saved so that the dialog preselects it next time and the next expand from the
                // default panel translates into it.
                recordCurrentLanguage = item
                translationContentListener.invoke(item)
            }
        })
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    /**
     * Both callbacks default to no-ops, so taps before init only change the layout.
     */
    private var translationContentListener: (ChatLanguageBean) -> Unit = {}
    private var showDisplayText: () -> Unit = {}
    fun init(listener: (ChatLanguageBean) -> Unit, displayText: () -> Unit) {
        translationContentListener = listener
        showDisplayText = displayText
    }

    /**
     * Collapses the view to 92dp and shows the default panel. It leaves the stored language and
     * its label unchanged.
     */
    fun reset() {
        setDragViewWidth(getDp(this@EmailTranslationMoveView, 92))
        showDefaultView(true)
    }


    interface OnClickListener {
        fun onClick()
    }
}
