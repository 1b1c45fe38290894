/*
 * Inflates a no-result layout into this LinearLayout, shows msg on its DrawableTextView and can
 * replace the top drawable.
 */
package com.teltavia.leadscloud.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R

class MarketIngNoResultView(context: Context, msg: String = id2String(R.string.no_search_result),res:Int=0) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_marketing_no_result_view, this).run {
            val dtv = findViewById<DrawableTextView>(R.id.dtv_no_data)
            dtv.setText(msg)
            // res 0, the default, keeps the layout's drawable; any other id is passed to
            // setTopDrawableIsSelect with the color clo_c4c4c4.
            if (res!=0){
                dtv.setTopDrawableIsSelect(res, id2Color(R.color.clo_c4c4c4))
            }
        }
    }
}
