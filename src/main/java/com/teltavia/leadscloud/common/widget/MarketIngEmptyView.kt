/*
 * Inflates the plain empty-state layout into this LinearLayout and shows msg, default the no_data
 * string, in a TextView.
 */
package com.teltavia.leadscloud.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R

class MarketIngEmptyView(
    context: Context,
    msg: String = id2String(R.string.no_data)
) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_marketing_empty_view, this).run {
            // If the layout lacks tv_no_data, findViewById returns null and setText below throws.
            val tvNoData = findViewById<TextView>(R.id.tv_no_data)
            val ivEmpty = findViewById<ImageView>(R.id.iv_empty)
            tvNoData.setText(msg)
        }
    }
}
