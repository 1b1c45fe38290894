/*
 * Inflates a no-search-result layout into this LinearLayout and shows msg, defaulting to the
 * no_search_result string, on dtv_center_no_data.
 */
package com.teltavia.leadscloud.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R

class MarketIngCenterNoResultView(
    context: Context,
    msg: String = id2String(R.string.no_search_result),
    res: Int = 0
) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_marketing_center_no_result_view, this).run {
            // The default msg is evaluated on each construction that omits it.
            findViewById<DrawableTextView>(R.id.dtv_center_no_data).setText(msg)
        }
    }
}
