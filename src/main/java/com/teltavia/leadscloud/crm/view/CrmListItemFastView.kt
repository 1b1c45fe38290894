/*
 * A row of three quick-action buttons (claim, change group, assign) for a CRM list item.
 * showPermissionCodeView first hides all three buttons and attaches debounced listeners that pass
 * the tapped button's view id to block. It then shows each button only when one of the record's
 * permission codes equals the code built for recordObjectApiKey. Because every call resets the
 * visibility first, the same view can be rebound to a different record.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.mvi.crmBizAssign
import com.teltavia.leadscloud.common.mvi.crmBizClaim
import com.teltavia.leadscloud.common.mvi.crmBizTransferPublicPool

class CrmListItemFastView : LinearLayout {
    private var tvClaim: TextView? = null
    private var tvChangeGroup: TextView? = null
    private var tvAssigned: TextView? = null
    /**
     * Every constructor sets this before calling initView, which uses it to inflate the layout.
     */
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    private fun initView() {
        // Inflating with this as the root attaches the children directly to this LinearLayout.
        val view = View.inflate(mContext, R.layout.view_crm_list_item_fast_view, this)
        tvClaim = view.findViewById(R.id.tv_claim)
        tvChangeGroup = view.findViewById(R.id.tv_change_group)
        tvAssigned = view.findViewById(R.id.tv_assigned)
    }

    fun showPermissionCodeView(recordPermissionCodes: MutableList<AllBatchButton>, recordObjectApiKey: String, block: (Int) -> Unit) {
        // Resetting to GONE first keeps a reused view from showing buttons left over from a
        // previous record.
        tvClaim?.visibility = GONE
        tvChangeGroup?.visibility = GONE
        tvAssigned?.visibility = GONE
        // The resource id is the only thing passed to block, so the caller tells the three actions
        // apart by comparing against R.id values.
        tvClaim?.setOnClickListener(object : View.OnClickListener {
            // Each button keeps its own timestamp, so a quick tap on one button does not block the
            // others.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                // ignore repeated clicks within 230 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                block(R.id.tv_claim)
            }
        })
        tvChangeGroup?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                // ignore repeated clicks within 230 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                block(R.id.tv_change_group)
            }
        })
        tvAssigned?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                // ignore repeated clicks within 230 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                block(R.id.tv_assigned)
            }
        })
        // The three codes are built once per call and compared against every entry below.
        val claim = crmBizClaim(recordObjectApiKey, "1")
        val changeGroup = crmBizTransferPublicPool(recordObjectApiKey, "1")
        val assign = crmBizAssign(recordObjectApiKey)

        // Matches only turn buttons on. For example, codes containing just the claim code show
        // only tvClaim. An empty list leaves all three hidden, and duplicate codes have no extra
        // effect.
        recordPermissionCodes.forEach {
            if (it.permissionCode == claim) {
                //认领
                tvClaim?.visibility = VISIBLE
            }
            if (it.permissionCode == changeGroup) {
                tvChangeGroup?.visibility = VISIBLE
            }
            if (it.permissionCode == assign) {
                tvAssigned?.visibility = VISIBLE
            }
        }
    }
}
