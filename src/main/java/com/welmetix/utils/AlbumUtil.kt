package com.welmetix.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Copies [file] into the shared Pictures collection as [fileName] (only its last path part is
 * used), under [relativePath] or Pictures; returns the new item's Uri, or null when it fails.
 */
fun copyToAlbum(file: File, context: Context, fileName: String, relativePath: String?): Uri? =
    copyToMediaStore(
        file, context, fileName, relativePath ?: Environment.DIRECTORY_PICTURES,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )

/** Same as [copyToAlbum], into the shared Movies collection. */
fun copyVideoToAlbum(file: File, context: Context, fileName: String, relativePath: String?): Uri? =
    copyToMediaStore(
        file, context, fileName, relativePath ?: Environment.DIRECTORY_MOVIES,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    )

private fun copyToMediaStore(file: File, context: Context, fileName: String, relativePath: String, collection: Uri): Uri? {
    if (!file.isFile) return null
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, File(fileName).name.ifEmpty { file.name })
        put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(collection, values) ?: return null
    return try {
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: run {
            resolver.delete(uri, null, null)
            return null
        }
        uri
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}
