/*
 * Shows a meeting invitation card with the meeting's location, its time, and either a coloured
 * response label or a row of accept, tentative and decline buttons. showEmailConferenceStatus is
 * the entry point: it hides the whole card when the mail carries no meeting, picks buttons or
 * label from the meeting status, and then wires the buttons through initClick. initClick builds
 * one map of mail and attachment fields that all three button listeners share. Each click writes
 * the chosen response into that map and hands it to the caller's callback.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailInfo

/**
 * 邮件会议单位信息  可以选择接受或不接受
 */
class EmailMeetingView : FrameLayout {
    private val iv_head: ImageView
    private val tv_title: TextView
    private val tv_time: TextView
    /**
     * Label shown in place of the button row once a response exists; initBottomView and
     * showStatusView always set it and ll_bottom_parent to opposite visibilities.
     */
    private val tv_status: TextView

    //底部接受与拒绝按钮
    private val ll_bottom_parent: LinearLayout
    private val tv_accept: TextView
    private val tv_pending: TextView
    private val tv_turn_down: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout to this FrameLayout, so every lookup
        // below searches the card's own children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_email_meeting_view, this)
        iv_head = inflate.findViewById(R.id.iv_head)
        tv_title = inflate.findViewById(R.id.tv_title)
        tv_time = inflate.findViewById(R.id.tv_time)
        tv_status = inflate.findViewById(R.id.tv_status)
        ll_bottom_parent = inflate.findViewById(R.id.ll_bottom_parent)
        tv_accept = inflate.findViewById(R.id.tv_accept)
        tv_pending = inflate.findViewById(R.id.tv_pending)
        tv_turn_down = inflate.findViewById(R.id.tv_turn_down)
    }

    companion object {
        private const val ACCEPTED = "ACCEPTED"
        private const val TENTATIVE = "TENTATIVE"
        private const val DECLINED = "DECLINED"
        private const val NEEDS_ACTION = "NEEDS-ACTION"
        /**
         * Public so that callers can read the chosen response string out of the map passed to
         * their callback.
         */
        const val SELECT_TYPE = "SELECT_TYPE"
    }

    //转换参数
     fun convertParam(status: String): Int {
        // Maps a response string to the numeric code sent as operateType, for example "DECLINED"
        // gives 3; any other string, including NEEDS-ACTION or an empty one, falls back to 1, the
        // same as ACCEPTED.
        return when (status) {
            ACCEPTED -> 1
            TENTATIVE -> 2
            DECLINED -> 3
            else -> 1
        }
    }

    private fun initBottomView() {
        ll_bottom_parent.visibility = View.VISIBLE
        tv_status.visibility = View.GONE
    }

    /**
     * 初始化按钮点击事件
     */
    private fun initClick(emailInfo: EmailInfo, block: (Map<String, Any>) -> Unit) {
        // One map per initClick call is shared by all three listeners, so the callback receives
        // the same instance each time with SELECT_TYPE and operateType overwritten by the latest
        // click; nullable fields are stored as empty strings.
        val map = ArrayMap<String, Any>()
        map["mailId"] = emailInfo.mailId?:""
        map["mailSubject"] = emailInfo.subject?:""
        map["accountId"] = emailInfo.accountId
        map["attachPath"] = emailInfo.meetingInfo.attachUrl?:""
        map["attachId"] = emailInfo.meetingInfo.attachId?:""
        map["mailFrom"] = emailInfo.from?:""
        map["replyTo"] = emailInfo.replyTo?:""
        // 230ms 内的重复点击被忽略
        tv_accept.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, so accepting and then quickly declining is
            // not blocked; starting at 0 lets the first click through.
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                // Example: a click at 1000 ms is handled and recorded; one at 1200 ms gives 200 <
                // 230 and is dropped without moving the timestamp; one at 1300 ms gives 300 and is
                // handled.
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                map[SELECT_TYPE] = ACCEPTED
                map["operateType"] = convertParam(ACCEPTED)
                block.invoke(map)
            }
        })
        tv_turn_down.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                map[SELECT_TYPE] = DECLINED
                map["operateType"] = convertParam(DECLINED)
                block.invoke(map)
            }
        })
        tv_pending.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                map[SELECT_TYPE] = TENTATIVE
                map["operateType"] = convertParam(TENTATIVE)
                block.invoke(map)
            }
        })
    }

    /**
     * 初始化会议信息
     */
    fun showEmailConferenceStatus(
        emailInfo: EmailInfo,
        block: (Map<String, Any>) -> Unit
    ) {
        // When showMeeting is false, the card is hidden and no listeners are set.
        if (emailInfo.showMeeting) {
            visibility = View.VISIBLE
            val meetingInfo = emailInfo.meetingInfo
            val status = meetingInfo.status ?: ""
            // Only the exact string NEEDS-ACTION shows the buttons; a null status becomes an empty
            // string, which showStatusView treats by hiding both the buttons and the label.
            if (status == NEEDS_ACTION) {
                initBottomView()
            } else {
                showStatusView(status)
            }
            tv_title.text = meetingInfo.location
            tv_time.text = meetingInfo.meetingTime
            // Runs on every call, replacing the earlier listeners with a fresh map built from this
            // emailInfo and resetting their debounce times.
            initClick(emailInfo, block)
        } else {
            visibility = View.GONE
        }
    }

    fun showStatusView(status:String) {
        // The button row is hidden whatever the status, so this method also serves to leave the
        // answered state.
        ll_bottom_parent.visibility = View.GONE
        if (TextUtils.isEmpty(status)) {
            tv_status.visibility = View.GONE
        } else {
            tv_status.visibility = View.VISIBLE
            // Inside run, text refers to tv_status; color is a val that each when branch must
            // assign exactly once.
            tv_status.run {
                val color: Int
                when (status) {
                    ACCEPTED -> {
                        text = id2String(R.string.accepted)
                        color = id2Color(R.color.clo_33c270)
                    }
                    TENTATIVE -> {
                        text = id2String(R.string.pending_ed)
                        color = id2Color(R.color.clo_ffbe0b)
                    }
                    DECLINED -> {
                        text = id2String(R.string.declined)
                        color = id2Color(R.color.clo_f34e48)
                    }
                    else -> {
                        // Any other non-empty status, including NEEDS-ACTION when passed here
                        // directly, is shown as expired in grey.
                        text = id2String(R.string.expired)
                        color = id2Color(R.color.clo_999999)
                    }
                }
                tv_status.setTextColor(color)
            }
        }
    }
}
