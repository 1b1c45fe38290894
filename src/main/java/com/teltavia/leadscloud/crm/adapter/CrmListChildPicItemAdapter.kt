/*
 * Shows FileUrlData entries as square images with rounded corners, loaded from each fileUrl
 * through ImageLoader.
 */
package com.teltavia.leadscloud.crm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.crm.FileUrlData

class CrmListChildPicItemAdapter :
    BaseQuickAdapter<FileUrlData, BaseViewHolder>(R.layout.item_crm_list_child_pic_item_view) {

    // 图片显示的宽高
    private var picWidth = getDp(24)

    /**
     * Takes pixels, because the value goes straight into the layout params. Call it before rows
     * are bound.
     */
    fun setPicWidth(width: Int) {
        picWidth = width
    }

    override fun convert(holder: BaseViewHolder, item: FileUrlData) {
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val layoutParams = ivPic.layoutParams
        layoutParams.height = picWidth
        layoutParams.width = picWidth
        ivPic.layoutParams = layoutParams
        // All four corners are rounded with a getDp(4) radius.
        ImageLoader.getInstance().loadRoundRaduis(
            item.fileUrl,
            ivPic,
            getDp(4),
            GlideRoundedCornersTransform.CornerType.ALL
        )
    }

}
