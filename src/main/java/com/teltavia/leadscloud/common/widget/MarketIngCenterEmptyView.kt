/*
 * Inflates an empty-state layout into itself and shows msg, default no_data, on its
 * DrawableTextView.
 */
package com.teltavia.leadscloud.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R

class MarketIngCenterEmptyView(
    context: Context,
    msg: String = id2String(R.string.no_data)
) : LinearLayout(context) {
    init {
        // With this as root, inflate attaches the views here and returns this, which run then
        // searches.
        LayoutInflater.from(context).inflate(R.layout.view_marketing_empty2_view, this).run {
            findViewById<DrawableTextView>(R.id.dtv_no_data).setText(msg)
        }
    }
}
