/*
 * Shared update constants: display type codes and the app download address string.
 */
package com.teltavia.leadscloud.lib.update

class UpDateConstants {
    companion object {
        const val TYPE_DIALOG = 1
        const val TYPE_NOTIFICATION = 2


        //app下载地址
        const val APK_DOWNLOAD_URL = "url"
    }
}
