/*
 * Shows an email's approval processes and, when the email is a timed send, a notice with the
 * planned send time and an expired warning. setData hides the whole view when there are no
 * processes. Otherwise it fills the adapter, routes taps on a row's tv_status to the caller's
 * callback with that row's processInstanceId, and sets the timing texts from mailTimeFlag and
 * outTimeFlag. refreshAdapter later sets status "4" on matching rows locally. The adapter then
 * draws those rows as withdrawn and hides their button.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailInfo

class EmailApproveTimingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val approve_rv: RecyclerView
    private val tv_timing_send: TextView
    private val tv_time_status: TextView
    private val tv_time_expired: TextView

    private var mAdapter: EmailApproveItemAdapter? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_email_approve_timing_view,
            this,
            true
        )
        approve_rv = findViewById(R.id.approve_rv)
        tv_timing_send = findViewById(R.id.tv_timing_send)
        tv_time_status = findViewById(R.id.tv_time_status)
        tv_time_expired = findViewById(R.id.tv_time_expired)
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = EmailApproveItemAdapter()
        approve_rv.adapter = mAdapter
    }

    /**
     * When flag is false, all three timing lines are hidden. When flag is true, only the send
     * lines are shown, and tv_time_expired keeps whatever visibility setData chose from
     * outTimeFlag.
     */
    private fun isShowTimingView(flag: Boolean) {
        tv_timing_send.visibility = if (flag) VISIBLE else GONE
        tv_time_status.visibility = if (flag) VISIBLE else GONE
        if (!flag) tv_time_expired.visibility = GONE
    }

    /**
     * 刷新适配器项
     *
     * @param processInstanceId 审批流程实例id
     */
    fun refreshAdapter(processInstanceId: String) {
        // indexOf stays -1 when no row has this processInstanceId, so nothing is redrawn and the
        // list is unchanged.
        var indexOf = -1
        mAdapter?.data?.forEachIndexed { index, it ->
            if (TextUtils.equals(it.processInstanceId, processInstanceId)) {
                it.status = "4"
                indexOf = index
            }
        }
        if (indexOf >= 0) {
            mAdapter?.notifyItemChanged(indexOf)
        }
    }

    fun setData(
        emailInfo: EmailInfo?,
        toStartEmailInfoType: String,
        block: (String) -> Unit
    ) {
        // A null emailInfo and a null processList both count as zero processes, which hides the
        // view.
        val processCount = if (emailInfo?.processList != null) emailInfo.processList?.size ?: 0 else 0
        if (processCount > 0) {
            visibility = VISIBLE
            // The type is passed before the new list so that the first bind of every row already
            // sees it.
            mAdapter?.startEmailInfoType(toStartEmailInfoType)
            mAdapter?.setNewInstance(emailInfo?.processList)
            // The listener is replaced on every setData call, so only the most recent block
            // receives taps.
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_status) {
                    val processInstanceId = mAdapter?.data?.get(position)?.processInstanceId
                    // A row without a processInstanceId still invokes the callback, with an empty
                    // string.
                    block(if (processInstanceId != null) processInstanceId else "")
                }
            }

            val isTimedSend =
                emailInfo?.mailTimeFlag == 1
            // Only mailTimeFlag equal to 1 counts as a timed send. Any other value hides the
            // timing lines and leaves their old text in place but invisible.
            if (isTimedSend) {
                tv_time_status.text =
                    id2String(R.string.this_email_will_be_sent_at_beijing_time) + ": " + emailInfo?.expectMailSendDate + " " + id2String(
                        R.string.send
                    )
                if (emailInfo?.outTimeFlag == 1) {
                    tv_time_expired.visibility = VISIBLE
                    tv_time_expired.text = id2String(R.string.the_time_you_set_has_expired)
                } else {
                    tv_time_expired.visibility = GONE
                    tv_time_expired.text = ""
                }
            }
            // This runs after the texts are set, so the timing lines only become visible once
            // their content is filled in.
            isShowTimingView(isTimedSend)
        } else {
            visibility = GONE
        }
    }
}
