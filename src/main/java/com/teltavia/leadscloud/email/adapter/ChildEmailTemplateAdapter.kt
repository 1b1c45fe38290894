/*
 * Binds one email template tile: a cover image loaded from contentImgUrl, the template name, and
 * the selected state of the whole tile taken from item.isSelected.
 */
package com.teltavia.leadscloud.email.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.ImageLoader
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateItem

class ChildEmailTemplateAdapter : BaseQuickAdapter<EmailTemplateItem, BaseViewHolder>(R.layout.item_child_email_template_view) {


    /**
     * Both ids are registered for child clicks, so the listener can tell a tap on iv_proView from
     * a tap on the tile itself. iv_proView is not otherwise bound here.
     */
    init {
        addChildClickViewIds(R.id.iv_proView)
        addChildClickViewIds(R.id.cs_parent)
    }

    override fun convert(holder: BaseViewHolder, item: EmailTemplateItem) {

        holder?.run {
            val cs_parent = holder.getView<ConstraintLayout>(R.id.cs_parent)
            val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
            val tv_title = holder.getView<TextView>(R.id.tv_title)

            ImageLoader.instance.loadImage(item.contentImgUrl, iv_cover)
            tv_title.text = item.templateName
            cs_parent.isSelected = item.isSelected

        }

    }

}
