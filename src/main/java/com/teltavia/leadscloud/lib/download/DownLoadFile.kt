/*
 * Mutable record of one file download: URL, progress, local flag, name, type, status, resulting
 * File and size.
 */
package com.teltavia.leadscloud.lib.download

import java.io.File

data class DownLoadFile(var url: String) {
	var curPercentProgress: Float = 0f
	var isLocal: Boolean = false //本地数据
	var fileType:String? = ""
	var fileName:String? = ""

	var downloadStatus: DownloadStatus = DownloadStatus.IDLE
	var file: File? = null
	var type: String? = ""
	var fileSize = 0L
}
