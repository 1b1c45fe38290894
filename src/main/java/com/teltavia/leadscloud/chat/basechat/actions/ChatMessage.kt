/*
 * Builds chat request payloads: key/value maps for text and AI messages, and a multipart form for
 * file uploads. It also has helpers that guess a message type from a file name suffix and format
 * seconds as minutes and seconds. The upload body streams the file in 2 KB chunks and reports
 * progress to an optional listener as each chunk is written.
 */
package com.teltavia.leadscloud.chat.basechat.actions

import android.text.TextUtils
import android.util.Log

import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly

import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source

object ChatMessage {

    /**
     * 文本消息
     */
    fun createText(
        content: String, quotedMessageId: String = ""
    ): HashMap<String, Any> {
        // quotedMessageId goes in only when it is non-empty, so a plain message carries just the
        // content key.
        val map = HashMap<String, Any>()
        map["content"] = content
        if (!TextUtils.isEmpty(quotedMessageId)) {
            map["quotedMessageId"] = quotedMessageId
        }
        return map
    }

    /**
     * AI消息
     */
    fun createAiText(
        content: String
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["orderMessage"] = content
        // Empty content still sends orderMessage, but without the length key.
        if (!TextUtils.isEmpty(content)) {
            map["orderMessageLength"] = content.length
        }
        return map
    }

    /**
     * 文件消息
     */
    fun createFile(
        path: String, msgType: MsgChatTypeEnum, listener: LoadFileListener? = null
    ): MultipartBody.Builder {
        val file = File(path)
        var fileType = "document"
        // Values other than 4, 2 and 5 keep the default "document" type.
        when (msgType.value) {
            4 -> {
                fileType = "video"
            }
            2 -> {
                fileType = "image"
            }
            5 -> {
                fileType = "audio"
            }
        }
        // onStart fires while the form is being built, before any bytes go out, with null as its
        // first argument.
        listener?.onStart(null, path)
        val mediaType: MediaType? =
            "text/x-markdown; charset=utf-8".toMediaTypeOrNull()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // A custom body lets the bytes be counted as OkHttp writes them, and contentLength
        // declares the file size up front.
        builder.addFormDataPart("file", file.name, object : RequestBody() {
            override fun contentType(): MediaType? {
                return mediaType
            }

            override fun contentLength(): Long {
                return file.length()
            }

            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    source = file.source()
                    var total: Long = 0 //记录当前已经写入的字节数
                    var read: Long //每一帧读取的字节数
                    val buffer = Buffer()
                    val bufferSize: Long = 2 * 1024
                    // Each read moves up to 2048 bytes into the buffer and returns -1 at end of
                    // file. For a 5000-byte file, the loop writes 2048, 2048 and 904 bytes and
                    // reports progress 0.4096, 0.8192 and 1.0. done is true only on the last call.
                    while (source?.read(buffer, bufferSize).also { read = it ?: 0 } != -1L) {
                        sink.write(buffer, read)
                        total += read
                        val totalBytes = contentLength() //写入总的字节数
                        val progress = 1.0f * total / totalBytes //上传进度
                        listener?.onProgress(totalBytes, progress, path, total == totalBytes)
                        Log.d(
                            "tag",
                            "totalBytes====" + totalBytes + "--progress====" + progress + "-----path" + path + "-----done" + (total == totalBytes)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                } finally {
                    source?.closeQuietly()
                }
            }

            // One-shot tells OkHttp not to transmit this body again, so progress runs once per
            // upload.
            override fun isOneShot(): Boolean {
                return true
            }
        }).addFormDataPart("type", fileType)
        return builder
    }

    /**
     * 获取文件类型
     */
    fun getFileType(fileType: String): MsgChatTypeEnum {
        // Checks suffixes top to bottom with case-sensitive endsWith on the whole string. So
        // "a.docx" is a file, "a.PDF" falls to undef, and any name ending in "rm" counts as video.
        return when {
            // 文档类型
            fileType.endsWith("pdf") || fileType.endsWith("doc") || fileType.endsWith("docx") -> {
                MsgChatTypeEnum.file
            }
            fileType.endsWith("png") || fileType.endsWith("jpg") || fileType.endsWith("jpeg") || fileType.endsWith(
                "bmp"
            ) || fileType.endsWith("webp") -> {
                MsgChatTypeEnum.image
            }
            fileType.endsWith("gif") || fileType.endsWith("ico") || fileType.endsWith("psd") -> {
                MsgChatTypeEnum.image
            }
            fileType.endsWith("mp4") || fileType.endsWith("m3u8") || fileType.endsWith("rmvb") || fileType.endsWith(
                "avi"
            ) || fileType.endsWith("swf") || fileType.endsWith("3gp") || fileType.endsWith("mkv") || fileType.endsWith(
                "flv"
            ) || fileType.endsWith("mpg") || fileType.endsWith("mov") || fileType.endsWith("wmv") || fileType.endsWith(
                "rm"
            ) -> {
                //视频文件
                MsgChatTypeEnum.video
            }
            fileType.endsWith("xls") || fileType.endsWith("xlsx") || fileType.endsWith("txt") || fileType.endsWith(
                "ppt"
            ) || fileType.endsWith("pptx") || fileType.endsWith("zip") -> {
                MsgChatTypeEnum.file
            }
            fileType.endsWith("mp3") || fileType.endsWith("wav") || fileType.endsWith("wma") || fileType.endsWith(
                "ogg"
            ) || fileType.endsWith("aac") || fileType.endsWith("flac") -> {
                MsgChatTypeEnum.audio
            }
            else -> {
                MsgChatTypeEnum.undef
            }
        }
    }

    /**
     * 秒转换为文字描述
     *
     * @param time 秒数
     * @return 形如 00:11
     */
    fun getTimeText(time: Int): String {
        // Hours are dropped: 3725 seconds gives minute 125 / 60 = 2 and second 5, so the result is
        // "02:05".
        val minute = time % 3600 / 60
        val second = time % 60
        var temp = ""
        temp += if (minute < 10) "0$minute" else minute
        temp += ":"
        if (second < 10) {
            temp += "0"
        }
        temp += second
        return temp
    }
}
