/*
 * Serializable list row that is a file, a folder or a divider line, with the kind taken by
 * itemType from isFolder. Only isFolder comes through the constructor; every other field starts at
 * zero or null.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class EmailDatabaseFileItem(
    var isFolder: Int

): MultiItemEntity, Serializable {
    /*
     * 操作属性 显示选项用
     * */
    var isSelectStatus = 0

    val childList: List<EmailDatabaseFileItem>? = null
    val id = 0
    val fileThumbnail: String? = null
    val filename: String? = null
    val suffix: String? = null
    var customerFilePath: String? = null
    val size = 0

    /*
    * 文件夹 具有的信息
    * */
    val level = 0
    val parentId = 0
    val placeKey: String? = null
    val placeConvert: String? = null
    val placePath: String? = null
    var createTime: String? = null
    var operateTime: String? = null

    object EmailDatabaseItemType {
        const val SHOW_FILE = 0 // 非文件夹展示用
        const val SHOW_FOLDER = 1 // 文件夹展示用 
        const val SHOW_LINE = 2 // 分割线展示用
    }

    /**
     * Maps isFolder to a view type: 0 gives SHOW_FILE, 1 gives SHOW_FOLDER, and any other value,
     * such as 2 or -1, gives SHOW_LINE.
     */
    override val itemType: Int get() {
        return when (isFolder) {
            0 -> EmailDatabaseItemType.SHOW_FILE // 非文件夹列表展示
            1 -> EmailDatabaseItemType.SHOW_FOLDER // 文件夹列表展示
            else -> EmailDatabaseItemType.SHOW_LINE
        }
    }
}
