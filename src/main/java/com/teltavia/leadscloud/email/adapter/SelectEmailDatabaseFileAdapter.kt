/*
 * Shows one entry per file library button. Each label comes from a string resource looked up in
 * dataBaseFileMap by the item's type, with the item's own name as fallback.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem
import com.teltavia.leadscloud.email.ui.databasefile.dataBaseFileMap

class SelectEmailDatabaseFileAdapter :
    BaseQuickAdapter<EmailDatabaseFileButtonItem, BaseViewHolder>(R.layout.item_select_email_database_file_view) {
    public override fun convert(holder: BaseViewHolder, item: EmailDatabaseFileButtonItem) {
        val ivFile = holder.getView<ImageView>(R.id.iv_file)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val ivEnter = holder.getView<ImageView>(R.id.iv_enter)
        //数据库文件
        val id = dataBaseFileMap[item.type] ?: 0
        // A type missing from dataBaseFileMap yields 0, so the server-supplied name is shown. For
        // example, a type with no entry resolves to id 0, and tv_content gets item.name.
        if (id > 0) {
            tvContent.text = id.id2String()
        } else {
            tvContent.text = item.name
        }
    }

}
