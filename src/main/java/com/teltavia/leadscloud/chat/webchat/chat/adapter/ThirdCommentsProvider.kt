/*
 * Binds third-level comment nodes in a node-tree list. For each ThirdCommentsNode the provider
 * shows the record's sender name, date, avatar, optional text and optional rounded picture. Clicks
 * reach the listener only when that row currently shows a picture.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.bean.ThirdCommentsNode
import com.teltavia.leadscloud.common.bean.Record

/**
 * The default itemViewType of 3 must match the type the node adapter assigns to ThirdCommentsNode
 * items, or this provider is never used.
 */
class ThirdCommentsProvider(
    var listener: CommentsAdapter.ClickCommentsType,
    override val itemViewType: Int = 3,
    override val layoutId: Int = R.layout.item_third_comments_view
): BaseNodeProvider() {
    /**
     * The 8 dp corner radius is converted once, when the provider is built.
     */
    private var radius8 = getDp(8)

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other class leave the holder untouched.
        if (item !is ThirdCommentsNode) {
            return
        }
        val cvHeader:ImageView = helper.getView(R.id.cv_head)
        val tvName:TextView = helper.getView(R.id.tv_name)
        val tvDate:TextView = helper.getView(R.id.tv_date)
        val tvContent:TextView = helper.getView(R.id.tv_content)
        val ivPic:AppCompatImageView = helper.getView(R.id.iv_pic)

        // A null record skips all binding, so a reused holder keeps the previous row's content.
        item.record?.run {
            tvName.text = this.fromName
            tvDate.text = this.bodyCreatedAt

            // TextUtils.isEmpty treats both null and an empty body as no text, hiding the view.
            if (!TextUtils.isEmpty(this.body)) {
                tvContent.visibility = View.VISIBLE
                tvContent.text = this.body
            } else {
                tvContent.visibility = View.GONE
            }

            ImageLoader.getInstance().loadImage(this.fromAvatar, cvHeader)
            if (!TextUtils.isEmpty(this.imgUrl)) {
                ivPic.visibility = View.VISIBLE
                ImageLoader.getInstance().loadRoundRaduis(this.imgUrl, ivPic, radius8, GlideRoundedCornersTransform.CornerType.ALL)
            } else {
                ivPic.visibility = View.GONE
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is ThirdCommentsNode) {
            val ivPic:AppCompatImageView = helper.getView(R.id.iv_pic)
            // The picture's visibility is set from imgUrl during the last bind, so a click on a
            // row without a picture is ignored.
            if (ivPic.visibility == View.VISIBLE) {
                listener.clickThirdListener(data)
            }
        }
    }
}
