/*
 * Checks the caller's context and storage permission, then forwards start, stop and clear requests
 * to the DownloadDispatcher singleton.
 */
package com.teltavia.leadscloud.lib.download

import android.content.Context
import android.text.TextUtils
import com.welmetix.base.BaseActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class DownloadFacade {


	//下载文件
	fun startDownload(context: Context?, url: String? = "", fileName: String?, listener: DownloadListeners?) {


		context?.apply {
			if (this is BaseActivity && isDestroyed) {//Activity已销毁则不下载
				return
			} else {
				// The dispatcher call runs inside the permission callback, whose two arguments are
				// ignored; a null or empty url records nothing.
				XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request { _, _ ->
					if (!TextUtils.isEmpty(url)) {
						DownloadDispatcher.instance.startDownload(url.orEmpty(), fileName.orEmpty(), listener)
					}
				}
			}
		}


	}

	fun stopDownload(url: String) {
		if (!TextUtils.isEmpty(url)) {
			DownloadDispatcher.instance.stopDownLoad(url)
		}
	}



	fun clearAllDownLoad() {
		DownloadDispatcher.instance.clearAllDownLoad()
	}

	companion object {
		@Volatile
		private var INSTANCE: DownloadFacade? = null

		val instance: DownloadFacade
			get() = INSTANCE
				?: synchronized(this) {
					INSTANCE
						?: DownloadFacade().also { INSTANCE = it }
				}

		/**
		 * Renamed because the instance property's JVM getter is already getInstance; Java callers
		 * use instanceOf().
		 */
		@JvmName("instanceOf")
		fun getInstance(): DownloadFacade = instance
	}
}
