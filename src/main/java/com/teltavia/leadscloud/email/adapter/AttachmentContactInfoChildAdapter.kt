/*
 * Binds one attachment row: a file-type icon, the file name, the subject of the email it came from
 * and its creation time. Only the subject view is registered for child clicks, so taps on it reach
 * the adapter's child-click listener.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ContactPersonEmailItem
import com.teltavia.leadscloud.common.util.getFileResImage

//联系人附件或邮件详情邮件
class AttachmentContactInfoChildAdapter : BaseQuickAdapter<ContactPersonEmailItem, BaseViewHolder>(R.layout.item_contact_attachmentl_view) {


    init {
        addChildClickViewIds(R.id.tv_email_content)
    }

    override fun convert(holder: BaseViewHolder, item: ContactPersonEmailItem) {
        holder?.run {
            val iv_pic = getView<ImageView>(R.id.iv_pic)
            val tv_email_title = getView<TextView>(R.id.tv_email_title)
            val tv_email_date = getView<TextView>(R.id.tv_email_date)
            val tv_email_content = getView<TextView>(R.id.tv_email_content)

            // getFileResImage supplies the drawable for the item's fileType.
            iv_pic.setImageResource(getFileResImage(item.fileType))

            // An empty or null file name falls back to the no_attachment_name string, so the title
            // is never blank.
            if (!TextUtils.isEmpty(item.fileName)) {
                tv_email_title.text = item.fileName
            } else {
                tv_email_title.text = id2String(R.string.no_attachment_name)
            }
            tv_email_content.text = item.fromSubject
            tv_email_date.text = item.createTime
        }
    }

}
