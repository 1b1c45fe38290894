/*
 * Mutable record of one picture download: URL, progress, local flag, status and an optional
 * LocalMedia.
 */
package com.teltavia.leadscloud.lib.download

import com.welmetix.utils.LocalMedia

data class DownLoadPic(var url: String) {
	var curPercentProgress: Float = 0f
	var isLocal: Boolean = false //本地数据
	var downloadStatus: DownloadStatus = DownloadStatus.IDLE

	var localMedia:LocalMedia ?= null
}
