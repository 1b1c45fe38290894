package com.welmetix.utils

import java.io.File
import java.text.DecimalFormat

object FileUtils {

    /** A byte count as "B", "KB", "MB" or "GB" with up to two decimals, e.g. 1536 -> "1.5KB". */
    @JvmStatic
    fun formatSize(size: Number?): String {
        val bytes = size?.toDouble() ?: 0.0
        val format = DecimalFormat("#.##")
        return when {
            bytes < 1024 -> format.format(bytes) + "B"
            bytes < 1024 * 1024 -> format.format(bytes / 1024) + "KB"
            bytes < 1024 * 1024 * 1024 -> format.format(bytes / (1024 * 1024)) + "MB"
            else -> format.format(bytes / (1024 * 1024 * 1024)) + "GB"
        }
    }

    /** Deletes a file or a whole folder; true when nothing is left. */
    @JvmStatic
    fun delete(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        return file.deleteRecursively()
    }
}
