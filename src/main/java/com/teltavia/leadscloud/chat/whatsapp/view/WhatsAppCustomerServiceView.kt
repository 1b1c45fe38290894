/*
 * Runs the customer service bar of a WhatsApp chat: it shows the remaining reply window as a
 * coloured countdown and opens the template-message and account-selection dialogs. The hosting
 * context must be a WhatsAppChatActivity, because both click handlers cast it. setContainer must
 * be called before a click so the dialogs receive the current WhatsApp account; otherwise they get
 * null. startCountDownTime drives a CountDownRecordTime timer whose callbacks redraw the label
 * through showCountDownView, and detaching the view calls CountDownRecordTime.releaseRecordTime.
 */
package com.teltavia.leadscloud.chat.whatsapp.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.basechat.actions.ImContainer
import com.teltavia.leadscloud.chat.dialog.ChatSelectAccountDialog
import com.teltavia.leadscloud.chat.dialog.WaTemplateMsgDialog
import com.teltavia.leadscloud.chat.dialog.WaTemplateMsgListDialog
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.common.bean.TemplateMessageData
import com.teltavia.leadscloud.lib.media.CountDownRecordTime

import java.io.File

class WhatsAppCustomerServiceView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val view: View = LayoutInflater.from(context).inflate(R.layout.view_whatsapp_customer_server, this)
        // Dialog height is capped at the screen height minus 45 dp, computed once at construction.
        dialogHeight = StatusBarUtil.getScreenHeight(context) - getDp(this, 45)
        dtv_time = view.findViewById(R.id.dtv_time)
        dtv_template_msg = view.findViewById(R.id.dtv_template_msg)
        dtv_session = view.findViewById(R.id.dtv_session)

        initListeners()
    }

    private var mContainer: ImContainer?=null

    private var dialogHeight: Int = 0
    private var dtv_time: DrawableTextView?=null
    private var dtv_template_msg: DrawableTextView?=null
    private var dtv_session : DrawableTextView?=null

    private fun initListeners() {
        // This is a two-step flow. Picking a template in the list dialog opens WaTemplateMsgDialog
        // for that item, and the values entered there are sent through the list dialog's
        // sendTemplateMsg together with the chosen item and the second dialog.
        dtv_template_msg?.setOnClickListener {

            val activity = context as WhatsAppChatActivity
            val bundle = Bundle()
            bundle.putString("chatWaAccount", mContainer?.mChatWaAccount)
            val dialog = WaTemplateMsgListDialog(activity, activity, bundle)
            dialog.setWidth(1f).setMaxHeight(dialogHeight).setGravity(Gravity.BOTTOM).show()
            dialog.setOnCallBackListener(object : WaTemplateMsgListDialog.OnCallBackListener {
                override fun resultSelectText(id: Int, item: TemplateMessageData) {
                    val templateBundle = Bundle()
                    templateBundle.putSerializable("templateMessage", item)
                    val templateDialog = WaTemplateMsgDialog(activity, templateBundle)
                    templateDialog.setWidth(1f).setMaxHeight(dialogHeight).setGravity(Gravity.BOTTOM).show()
                    templateDialog.setOnCallBackListener(object : WaTemplateMsgDialog.OnCallBackListener {
                        override fun resultSelectText(map: Map<String, Any>) {
                            dialog.sendTemplateMsg(item, map, templateDialog)
                        }
                    })
                }
            })
        }

        dtv_session?.setOnClickListener {
            //选择账户来创建会话
            val activity = context as WhatsAppChatActivity
            val bundle = Bundle()
            bundle.putString("chatWaAccount", mContainer?.mChatWaAccount)
            // Unlike the template dialogs, this dialog sets no max height.
            val dialog = ChatSelectAccountDialog(activity, activity, bundle)
            dialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()

        }

    }

    /**
     * 刷新用户与客户之间的会话时间
     *
     * @param ls 时间戳秒
     */
    internal fun showCountDownView(ls: Long) {
        // Splits the seconds into two-digit hour and minute fields and drops the leftover seconds.
        // For example, 3700 s gives hour 1 and minute 1, shown as "01:01".
        val hour = ls / 3600 % 60
        val minute: Long = ls / 60 % 60
        var hourStr: String
        hourStr = if (hour < 10) {
            "0$hour"
        } else {
            "" + hour
        }

        var minuteStr: String

        minuteStr = if (minute < 10) {
            "0$minute"
        } else {
            "" + minute
        }

        val ssStr = "$hourStr:$minuteStr"

        // There are three colour bands. Zero or less shows the red over-24-hours message, 1 up to
        // Util.hour8 seconds shows an orange countdown, and anything above Util.hour8 shows a
        // green one.
        if (ls <= 0) {
            dtv_time?.setBackgroundResource(R.drawable.stroke_f34e48_radius4)
            dtv_time?.setTextColor(id2Color(R.color.clo_f34e48))
            dtv_time?.setText(id2String(R.string.is_been_over_24_hours))
        } else if (ls in 1..Util.hour8) {
            dtv_time?.setBackgroundResource(R.drawable.stroke_ff8e08_radius4)
            dtv_time?.setTextColor(id2Color(R.color.clo_ff8e08))
            dtv_time?.setText(id2String(R.string.countdown_m) + " " + ssStr)

        } else if (ls > Util.hour8) {
            dtv_time?.setBackgroundResource(R.drawable.stroke_33c270_radius4)
            dtv_time?.setTextColor(id2Color(R.color.clo_33c270))
            dtv_time?.setText(id2String(R.string.countdown_m) + " " + ssStr)
        }

    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CountDownRecordTime.releaseRecordTime()
    }

    /**
     * 会话开始滚动时间
     *
     * @param lastReplyTime 服务最后一条消息回复时间
     * @param countDownTime 倒计时时长
     */
    fun startCountDownTime(lastReplyTime: Long, countDownTime: Long, callable: CountDownRecordTime.CountDownTimerCallBack) {
        // A last reply time of zero means there is no reply window, so the time label is hidden
        // and no timer starts.
        if (lastReplyTime == 0L) {
            dtv_time?.visibility = View.GONE
        } else {
            dtv_time?.visibility = View.VISIBLE
            // A window that has already run out draws the red state at once and reports finish to
            // the caller without starting a timer.
            if (countDownTime <= 0) {
                showCountDownView(0)
                callable.onFinish()
            } else {
                //开始滚动时间
                val interval = 30
                // Ticks every 30 seconds (30000 ms) across countDownTime.
                CountDownRecordTime.getVerificationCodeSuccess(countDownTime, (interval * 1000).toLong(), object : CountDownRecordTime.CountDownTimerCallBack {
                    override fun onTick(millisUntilFinished: Long) {
                        val ls = countDownTime / 1000 - interval * millisUntilFinished
                        showCountDownView(ls)
                    }

                    // Notifies the caller, draws the expired state, then calls releaseRecordTime.
                    override fun onFinish() {
                        callable.onFinish()
                        showCountDownView(0)
                        CountDownRecordTime.releaseRecordTime()
                    }

                    override fun createFile(createFile: File, mOutPutPath: String) {
                    }
                })
            }
        }
    }


    /**
     * 初始化当前会话后更新聊天内的用户信息
     */
    fun setContainer(container:ImContainer) {
        // Kept for the click handlers, which read mChatWaAccount from it when they build the
        // dialog bundles.
        mContainer = container;

    }
}
