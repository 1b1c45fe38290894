/*
 * Bundles a file's path, name, size, type and mailbox id; customerFileSize holds the size as a
 * number.
 */
package com.teltavia.leadscloud.common.bean

data class AppEmailFileToServerItem(
    var filePath: String,
    var fileName: String,
    var fileSize: String,
    var fileType: String,
    var mailBoxId: String,
    var customerFileType: String
) {
    var customerFileSize: Long = 0

}
