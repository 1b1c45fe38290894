/*
 * Inflates the bottom action bar for emails and exposes its tag, delete and move TextViews so the
 * caller can attach click handlers. The getters use !! and throw if the layout lacks one of the
 * ids.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.leadscloud.R

class EmailBottomOperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var inflate: View? = null
    private var tv_bottom_email_tag: TextView? = null
    private var tv_bottom_email_delete: TextView? = null
    private var tv_bottom_email_move: TextView? = null

    init {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so the lookups below search the bar's own children.
        inflate = LayoutInflater.from(context).inflate(
            R.layout.email_bottom_operation_view,
            this
        )
        inflate?.let {
            tv_bottom_email_tag = it.findViewById(R.id.tv_bottom_email_tag)
            tv_bottom_email_delete = it.findViewById(R.id.tv_bottom_email_delete)
            tv_bottom_email_move = it.findViewById(R.id.tv_bottom_email_move)
        }
    }

    val tvDelete get() = tv_bottom_email_delete!!
    val tvMove get() = tv_bottom_email_move!!
    val tvTag get() = tv_bottom_email_tag!!
}
