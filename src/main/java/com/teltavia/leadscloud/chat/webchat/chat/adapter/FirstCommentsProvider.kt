/*
 * Draws a top-level comment node from its record: avatar, sender name, date, an optional text body
 * and an optional rounded picture. By default it serves item type 1 with item_first_comments_view,
 * and both can be changed through the constructor; CommentsAdapter registers it. A click on an
 * item reaches the listener only while that item's picture is showing.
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
import com.welmetix.utils.dp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.bean.FirstCommentsNode

/**
 * 回复主评论的消息体的适配器 第一层
 */
class FirstCommentsProvider(
    var listener: CommentsAdapter.ClickCommentsType,
    private val itemType: Int = 1,
    private val layout: Int = R.layout.item_first_comments_view
) : BaseNodeProvider() {
    /**
     * Corner radius for the picture, computed once for each provider from 8.dp.
     */
    private var radius8 = 8.dp

    override val itemViewType: Int
        get() = itemType
    override val layoutId: Int
        get() = layout

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other class return early and are not drawn.
        val bean = (item as? FirstCommentsNode) ?: return

        // 头像
        val userHead = helper.getView<View>(R.id.cv_head)
        // 姓名
        val userName = helper.getView<View>(R.id.tv_name)
        // 日期
        val date = helper.getView<View>(R.id.tv_date)
        // 内容
        val content = helper.getView<View>(R.id.tv_content)
        // 图片
        val image = helper.getView<View>(R.id.iv_pic)

        // With a null record, no view is updated.
        bean.record?.apply {
            (userName as TextView).text = fromName
            (date as TextView).text = bodyCreatedAt
            // A null or empty body hides the content view rather than leaving a blank line.
            if (!TextUtils.isEmpty(body)) {
                (content as TextView).visibility = View.VISIBLE
                content.text = body
            } else {
                (content as TextView).visibility = View.GONE
            }
            ImageLoader.getInstance().loadImage(fromAvatar, userHead as ImageView?)
            // The picture is shown and loaded with radius8 corners only when imgUrl is non-empty.
            if (!TextUtils.isEmpty(imgUrl)) {
                (image as AppCompatImageView).visibility = View.VISIBLE
                ImageLoader.getInstance().loadRoundRaduis(imgUrl, image, radius8, GlideRoundedCornersTransform.CornerType.ALL)
            } else {
                (image as AppCompatImageView).visibility = View.GONE
            }

        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        (data as? FirstCommentsNode)?.let {
            val image = helper.getView<View>(R.id.iv_pic)
            // 只有带图片的才可以 打开大图
            if ((image as AppCompatImageView).visibility == View.VISIBLE) {
                listener.clickFirstListener(it)
            }
        }
    }

}
