/*
 * Shows a form field's pictures in a four-column grid and keeps the field's RecordPictureData in
 * step with what the user adds or deletes. setData labels the row and makes sure the field has a
 * picture holder. It then builds a GridImageAdapter over the server URLs followed by the local
 * device paths. The listeners close over that same holder, so picking replaces its local list and
 * deleting removes from whichever list matches, and those changes stay on the FormFieldItem after
 * the view is gone. Read-only fields get a zero limit and, when empty, the no-edit label instead
 * of pictures.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.welmetix.utils.LocalMedia
import com.welmetix.utils.PictureSelectorManager
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.RecordPictureData
import com.teltavia.leadscloud.common.widget.addpicture.GridImageAdapter
import com.teltavia.leadscloud.databinding.CrmAddObjectUpdataPictureItemBinding

/**
 * @desciption: 图片上传类型 在自定义字段中使用
 * A picture grid: the field's server pictures (recordPictureData.servicePicList) followed by the
 * pictures picked on the device (recordPictureData.localPicList), which the view model uploads
 * when the form is saved. The add tile opens the picture selector; a delete icon removes the
 * picture from whichever list holds it.
 */
class ShowAddPictureView : LinearLayout {
    private val binding: CrmAddObjectUpdataPictureItemBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToParent true, so the layout's root becomes a child of this
        // LinearLayout.
        binding = CrmAddObjectUpdataPictureItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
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
        // A field with no pictures yet gets two empty lists here, so the listeners below always
        // have a holder to change and the item keeps it.
        if (item.recordPictureData == null) {
            item.recordPictureData = RecordPictureData(mutableListOf(), mutableListOf())
        }
        val pictures = item.recordPictureData!!
        val isOnlyRead = isOnlyRead(item, binding.flParent, binding.recyclerView)
        // 9 is the selector's own default when the field sets no total.
        val selectMax = if (item.fileUploadTotal > 0) item.fileUploadTotal else 9
        // A read-only field passes 1 and a limit of 0; an editable one passes 0 and selectMax.
        val adapter = GridImageAdapter(context, paths(pictures), if (isOnlyRead) 1 else 0,
            if (isOnlyRead) 0 else selectMax)
        adapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {}

            override fun openPicture() {
                // Only server pictures count against the limit here. For example, a total of 9
                // with 3 server pictures lets the selector pick up to 6, and with 9 or more it
                // returns without opening. The current local list is handed in so earlier picks
                // stay selected, and the result replaces that list whole.
                val room = selectMax - pictures.servicePicList.size
                if (room <= 0) return
                PictureSelectorManager.instance.pictureSelect(context, pictures.localPicList,
                    object : PictureSelectorManager.SelectPicCallBack {
                        override fun resultPicList(list: List<LocalMedia>) {
                            pictures.localPicList = list
                            adapter.setNewInstance(paths(pictures))
                        }
                    }, room)
            }

            override fun deleteItem(list: ArrayList<String>?, data: String?) {
                // A value that matches a server picture's URL removes only the first such match.
                // Any other value drops every local picture with that real path.
                val service = pictures.servicePicList.firstOrNull { it.fileUrl == data }
                if (service != null) {
                    pictures.servicePicList.remove(service)
                } else {
                    pictures.localPicList = pictures.localPicList.filter { it.realPath != data }
                }
            }
        })
        binding.recyclerView.adapter = adapter
        // The label shows only when the field is read-only and the grid has no pictures at all.
        binding.tvNoEdit.visibility =
            if (isOnlyRead && adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Server URLs come first, so grid positions follow the server list and then the local list.
     */
    private fun paths(pictures: RecordPictureData): List<String> =
        pictures.servicePicList.map { it.fileUrl } + pictures.localPicList.map { it.realPath }
}
