/*
 * A multi-type list for picking files from a file library. Rows of type 1 are folders and type 0
 * are files; both bind name, time, size and a check image. Type 2 uses a line layout and binds
 * nothing. The isFileLib value passed in decides for every row whether the check image is shown.
 * Clicks on the row container and the check image are reported as child clicks, so the host can
 * tell opening a row apart from toggling its selection.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.FileUtils
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.util.getFileResImage

//邮箱选择文件
class SelectDatabaseFileAdapter(private val isFileLib :String) : BaseMultiItemQuickAdapter<EmailDatabaseFileItem, BaseViewHolder>(null) {

    /**
     * Both ids are registered so that the host's child-click listener receives taps on the whole
     * row and on the check image separately.
     */
    init {
        addChildClickViewIds(R.id.cs_parent)
        addChildClickViewIds(R.id.iv_select)

        // The itemType returned by each EmailDatabaseFileItem selects the layout: 1 folder, 0
        // file, 2 line.
        addItemType(1, R.layout.item_select_database_folder_view)
        addItemType(0, R.layout.item_select_database_file_view)
        addItemType(2, R.layout.item_email_recipient_line_view)

    }

    /**
     * The file (0) and folder (1) branches share the same binding for name, time, size and
     * padding. They differ in which selection states they draw and in how the icon is chosen.
     */
    public override fun convert(holder: BaseViewHolder, item: EmailDatabaseFileItem) {
        when (item.itemType) {
            0 -> {
                val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
                val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                val ivFile = holder.getView<ImageView>(R.id.iv_file)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                val tvSize = holder.getView<TextView>(R.id.tv_size)
                tvName.text = item.filename
                tvDesc.text = item.operateTime
                // A size of 0 or less shows nothing instead of a formatted "0" value.
                if (item.size > 0) {
                    tvSize.text = FileUtils.formatSize(item.size)
                } else {
                    tvSize.text = ""
                }

                // When isFileLib is "10", the check image is hidden and the row is indented by
                // 16dp to fill the gap. Otherwise the padding is reset to 0 so that a reused row
                // loses the indent.
                if(isFileLib == "10"){
                    ivSelect.visibility = View.GONE
                    csParent.setPadding(16.getDp(),0,0,0)
                }else{
                    csParent.setPadding(0,0,0,0)
                    ivSelect.visibility = View.VISIBLE
                }

                // A file is drawn as either unselected or selected; the partial icon exists only
                // in the folder branch.
                when (item.isSelectStatus) {
                    CHOOSE_NONE -> {
                        ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                    }
                    CHOOSE_ALL -> {
                        ivSelect.setImageResource(R.drawable.multi_select_icon)
                    }
                }
                //文件图标

                if(TextUtils.isEmpty(item.suffix)){
                    // Each branch resolves the icon the same way, from the suffix through
                    // getFileResImage, with a null suffix passed as an empty string.
                    ivFile.setImageResource(getFileResImage(item.suffix ?: ""))
                }else {
                    // The image-extension test uses contains, so a suffix such as "jpeg" also
                    // matches the "jpg" check.
                    if (item.suffix?.contains("png") == true || item.suffix?.contains("jpeg") == true
                        || item.suffix?.contains("jpg") == true || item.suffix?.contains("webp") == true
                        || item.suffix?.contains("gif") == true
                    ) {
                        ivFile.setImageResource(getFileResImage(item.suffix ?: ""))
                    } else {
                        ivFile.setImageResource(getFileResImage(item.suffix ?: ""))
                    }
                }

            }
            // Folders bind the same fields as files but always get the fixed folder icon.
            1 -> {
                val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
                val ivSelect = holder.getView<ImageView>(R.id.iv_select)
                val ivFile = holder.getView<ImageView>(R.id.iv_file)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                val tvSize = holder.getView<TextView>(R.id.tv_size)
                tvName.text = item.filename
                tvDesc.text = item.operateTime
                if (item.size > 0) {
                    tvSize.text = FileUtils.formatSize(item.size)
                } else {
                    tvSize.text = ""
                }

                if(isFileLib == "10"){
                    ivSelect.visibility = View.GONE
                    csParent.setPadding(16.getDp(),0,0,0)
                }else{
                    csParent.setPadding(0,0,0,0)
                    ivSelect.visibility = View.VISIBLE
                }

                // Folders have three states, so a partly selected folder content shows the
                // half-selected icon.
                when (item.isSelectStatus) {
                    CHOOSE_NONE -> {
                        ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                    }
                    CHOOSE_PART -> {
                        ivSelect.setImageResource(R.drawable.multi_half_select_icon)
                    }
                    CHOOSE_ALL -> {
                        ivSelect.setImageResource(R.drawable.multi_select_icon)
                    }
                }

                //文件夹图标
                ivFile.setImageResource(R.drawable.email_file_icon)
            }
            else -> {

            }
        }
    }

}
