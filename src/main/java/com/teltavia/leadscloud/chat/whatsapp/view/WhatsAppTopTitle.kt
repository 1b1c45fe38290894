/*
 * Builds the title bar of the WhatsApp chat screen. It inflates its layout and exposes the back,
 * status, avatar, title, remark and more views so callers can fill them in and attach listeners.
 */
package com.teltavia.leadscloud.chat.whatsapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.welmetix.widget.CircleImageView
import com.teltavia.leadscloud.R

class WhatsAppTopTitle : LinearLayout {
    private var ivFinishView: AppCompatImageView? = null
    /**
     * Each getter asserts non-null, so it throws if it is called before the constructor's lookups
     * or if the layout lacks that id.
     */
    val ivFinish: AppCompatImageView get() {
        return ivFinishView!!
    }

    private var ivStatusView: AppCompatImageView? = null
    val ivStatus: AppCompatImageView get() {
        return ivStatusView!!
    }

    private var ivHeadView: CircleImageView? = null
    val ivHead: CircleImageView get() {
        return ivHeadView!!
    }

    private var tvTitleView: AppCompatTextView? = null
    val tvTitle: AppCompatTextView get() {
        return tvTitleView!!
    }

    private var tvRemarkView: AppCompatTextView? = null
    val tvRemark: AppCompatTextView get() {
        return tvRemarkView!!
    }

    private var ivMoreView: AppCompatImageView? = null
    val ivMore: AppCompatImageView get() {
        return ivMoreView!!
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is attached to this view as root, so the lookups below search only this bar's
        // children.
        val v: View = LayoutInflater.from(context).inflate(R.layout.whatsapp_im_top_title_view, this)
        ivFinishView = v.findViewById(R.id.iv_finish)
        ivStatusView = v.findViewById(R.id.iv_status)
        ivHeadView = v.findViewById(R.id.iv_head)
        tvTitleView = v.findViewById(R.id.tv_title)
        tvRemarkView = v.findViewById(R.id.tv_remark)
        ivMoreView = v.findViewById(R.id.iv_more)
    }
}
