/*
 * Renders each log entry's logDesc as HTML text.
 */
package com.teltavia.leadscloud.crm.adapter

import android.os.Build
import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmOptionLogItem

/**
 * 操作日志信息
 */
class CrmOptionLogAdapter :
    BaseQuickAdapter<CrmOptionLogItem, BaseViewHolder>(R.layout.item_crm_option_log_view) {
    override fun convert(holder: BaseViewHolder, item: CrmOptionLogItem) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // API 24 and later use the flag-taking fromHtml with compact mode, and older versions fall
        // back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent?.setText(
                Html.fromHtml(
                    item.logDesc,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            tvContent?.setText(Html.fromHtml(item.logDesc))
        }
    }


}
