package com.welmetix.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked file's Uri into a local file path.
 */
class OPenFileUtil private constructor() {

    /**
     * The path of a file Uri; for a content Uri, the content is copied into the cache folder and
     * that copy's path is returned. Empty when the Uri cannot be read.
     */
    fun getPath(uri: Uri?): String {
        uri ?: return ""
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        val resolver = appContext.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        val dir = File(appContext.cacheDir, "open_file").apply { mkdirs() }
        val target = File(dir, File(name).name)
        return runCatching {
            val input = resolver.openInputStream(uri) ?: return ""
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target.absolutePath
        }.getOrDefault("")
    }

    companion object {
        private val sInstance by lazy { OPenFileUtil() }

        @JvmStatic
        fun getInstance(): OPenFileUtil = sInstance
    }
}
