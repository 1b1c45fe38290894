/*
 * Pairs a mutable FileUrlData list with a read-only LocalMedia list; both properties can be
 * reassigned.
 */
package com.teltavia.leadscloud.common.bean

import com.welmetix.utils.LocalMedia
import com.teltavia.leadscloud.crm.FileUrlData

data class RecordPictureData(
    var servicePicList: MutableList<FileUrlData>,
    var localPicList: List<LocalMedia>
){
}
