/*
 * Inflates view_marketing_empty1_view into this LinearLayout and shows msg, default the no_data
 * string, on dtv_no_data.
 */
package com.teltavia.leadscloud.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R

class MarketIngSmallEmptyView(
    context: Context,
    msg: String = id2String(R.string.no_data)
) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_marketing_empty1_view, this).run {
            // dtv_no_data is resolved only within this view's inflated children.
            findViewById<DrawableTextView>(R.id.dtv_no_data).setText(msg)
        }
    }
}
