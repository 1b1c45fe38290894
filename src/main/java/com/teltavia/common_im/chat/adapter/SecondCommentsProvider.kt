/*
 * Renders second-level comment nodes for item view type 2, filling in the author name, date, text,
 * avatar and an optional rounded picture from the node's record. convert hides the text and
 * picture views when their content is empty. onClick checks the picture's visibility, which
 * convert sets, to decide whether a tap reaches the listener.
 */
package com.teltavia.common_im.chat.adapter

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
import com.teltavia.leadscloud.chat.webchat.chat.adapter.CommentsAdapter
import com.teltavia.leadscloud.chat.webchat.chat.bean.SecondCommentsNode
import com.teltavia.leadscloud.common.bean.Record

/**
 * listener is notified only for taps on rows that show a picture. itemViewType and layoutId
 * default to 2 and the second-comment layout.
 */
class SecondCommentsProvider(
    var listener: CommentsAdapter.ClickCommentsType, override val itemViewType: Int = 2,
    override val layoutId: Int = R.layout.item_second_comments_view
) : BaseNodeProvider() {
    /**
     * The corner radius is computed once per provider and reused for every picture load.
     */
    private var radius8 = 8.dp

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type leave the views untouched.
        if (item is SecondCommentsNode) {
            //二级评论
            val cvHead = helper.getView<View>(R.id.cv_head) //头像
            val tvName = helper.getView<View>(R.id.tv_name) // 姓名
            val tvDate = helper.getView<View>(R.id.tv_date) //日期
            val tvContent = helper.getView<View>(R.id.tv_content) //内容
            val ivPic = helper.getView<View>(R.id.iv_pic) //图片
            // When getRecord returns null, no view is updated.
            val record: Record? = item.getRecord()
            record?.let {
                (tvName as TextView).text = record.fromName
                //日期
                (tvDate as TextView).text = record.bodyCreatedAt
                //内容
                if(!TextUtils.isEmpty(record.body)) {
                    (tvContent as TextView).visibility = View.VISIBLE
                    // The cast on the line above smart-casts tvContent to TextView, so its text
                    // can be set without casting again.
                    tvContent.text = record.body
                } else {
                    (tvContent as TextView).visibility = View.GONE
                }
                ImageLoader.getInstance().loadImage(record.fromAvatar, cvHead as ImageView)
                // The layout's iv_pic must be an AppCompatImageView for these casts. The
                // visibility set here is what onClick checks later.
                if(!TextUtils.isEmpty(record.imgUrl)) {
                    (ivPic as AppCompatImageView).visibility = View.VISIBLE
                    ImageLoader.getInstance().loadRoundRaduis(record.imgUrl, ivPic, radius8, GlideRoundedCornersTransform.CornerType.ALL)
                } else {
                    (ivPic as AppCompatImageView).visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if(data is SecondCommentsNode) {
            val infoNode: AppCompatImageView = helper.getView(R.id.iv_pic)
            // The picture is visible only when the bound record had a non-empty imgUrl, so taps on
            // text-only comments are not forwarded.
            if (infoNode.visibility == View.VISIBLE) {
                listener.clickSecondListener(data)
            }
        }
    }
}
