/*
 * Shows a form field's attached files and lets the user add or remove them. item.recordFileList is
 * the only store. Every add or remove assigns a new list to it and calls showFiles, which rebuilds
 * the adapter and decides whether the add row is visible. setData wires the adapter's remove
 * callback and the add row's click to the given item, so the view reflects whichever item was set
 * last.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.ext.click
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.databinding.CrmAddObjectUpdataFileItemBinding

/**
 * @desciption: 文件上传类型 在自定义字段中使用
 * Lists the field's files (item.recordFileList). The add row opens the file picker of
 * AddCrmObjectActivity, which uploads the picked file and hands the uploaded files back here; the
 * close icon of a row removes that file. At most fileUploadTotal files when it is above 0.
 */
class CrmUpLoadFile : LinearLayout {
    /**
     * Inflated by the three-argument constructor, which the other two constructors chain to.
     */
    private val binding: CrmAddObjectUpdataFileItemBinding
    private val fileAdapter = FileAdapter()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated and attached directly to this LinearLayout.
        binding = CrmAddObjectUpdataFileItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = fileAdapter
    }

    fun setData(item: FormFieldItem) {
        showLeftView(
            binding.tvLeftName,
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )
        val isOnlyRead = isOnlyRead(item, binding.flParent, binding.llUpLoadFile)
        fileAdapter.isOnlyRead = isOnlyRead
        // Removal keeps every file except this exact instance (!==), so an equal but distinct file
        // object stays in the list.
        fileAdapter.onRemove = { file ->
            item.recordFileList = item.recordFileList?.filter { it !== file }
            showFiles(item, isOnlyRead)
        }
        showFiles(item, isOnlyRead)

        binding.llUpLoadFile.click {
            // The add row works only when the view sits in AddCrmObjectActivity. In any other
            // context a tap does nothing.
            val activity = context as? AddCrmObjectActivity ?: return@click
            // Both checks are repeated here even though showFiles hides the row in these cases.
            if (isOnlyRead || isFull(item)) return@click
            // The uploaded files are appended to the ones the field already holds.
            activity.setRecordResultFileList(item) { uploaded ->
                item.recordFileList = (item.recordFileList ?: emptyList()) + uploaded
                showFiles(item, isOnlyRead)
            }
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Accepts any MIME type, limited to content that can be opened as a stream.
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // If the activity has no launcher, nothing is opened.
            activity.filePickerLauncher?.launch(intent)
        }
    }

    /**
     * With fileUploadTotal 3 and 3 files, the field is full and the add row hides. A total of 0 or
     * less means no limit.
     */
    private fun isFull(item: FormFieldItem): Boolean =
        item.fileUploadTotal > 0 && (item.recordFileList?.size ?: 0) >= item.fileUploadTotal

    private fun showFiles(item: FormFieldItem, isOnlyRead: Boolean) {
        fileAdapter.setNewInstance(item.recordFileList?.toMutableList() ?: mutableListOf())
        binding.llUpLoadFile.visibility = if (isOnlyRead || isFull(item)) View.GONE else View.VISIBLE
    }

    private class FileAdapter : BaseQuickAdapter<FileUrlData, BaseViewHolder>(R.layout.item_crm_upload_file_child_item) {
        var isOnlyRead = false
        var onRemove: (FileUrlData) -> Unit = {}

        /**
         * Binding sets the close icon's visibility and listener each time, because recycled rows
         * otherwise keep the previous file's listener.
         */
        override fun convert(holder: BaseViewHolder, item: FileUrlData) {
            holder.setText(R.id.tv_file_name, item.fileName)
            val ivClosed = holder.getView<View>(R.id.iv_closed)
            ivClosed.visibility = if (isOnlyRead) View.GONE else View.VISIBLE
            ivClosed.click { onRemove(item) }
        }
    }
}
