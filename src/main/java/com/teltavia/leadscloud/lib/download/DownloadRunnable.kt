/*
 * Downloads one URL into a per-user folder on external storage and reports start, progress, finish
 * and failure to an optional listener, each call wrapped in postToMainThread. run calls
 * downloadFile, which resolves the target through getFileName and getRealFileName, prepares the
 * file, then enqueues an asynchronous OkHttp call whose callback streams the body to disk. All
 * instances share one lazily built client held in the companion. Every request is tagged with its
 * URL, and stopBeforeRequest and cancel use that tag to find and cancel calls for the same URL.
 */
package com.teltavia.leadscloud.lib.download

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.welmetix.utils.AppUtils
import com.welmetix.utils.postToMainThread
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.utils.XLogUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class DownloadRunnable(var url: String, var fileName: String,
                       var listener: DownloadListeners?): Runnable {

    internal val TAG = "DownloadRunnable"

    override fun run() {
        downloadFile(url, fileName, listener)
    }

    /** 下载文件到指定位置 */
    private fun downloadFile(url: String, name: String, listener: DownloadListeners?) {
        postToMainThread {
            listener?.onStart(url)
        }

        val file = getFileName(name)
        try {
            // A missing file is created empty; an existing one goes through stopBeforeRequest,
            // which cancels running calls tagged with this URL and recreates the file empty.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            } else {
                stopBeforeRequest(url, file)
            }
        } catch (e: IOException) {
            // Failing to prepare the file ends the download here, before any request is made.
            e.printStackTrace()
            postToMainThread {
                listener?.onFailure("创建下载文件失败", url)
            }

            return
        }

        // One client is built for the first download and shared by all, so a download can cancel
        // an earlier one of the same url; 10 * 60 gives 600-second connect, read and write
        // timeouts.
        okHttpClient = okHttpClient ?: OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .connectTimeout(10 * 60, TimeUnit.SECONDS)
            .readTimeout(10 * 60, TimeUnit.SECONDS)
            .writeTimeout(10 * 60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        // The URL serves as both address and tag; the identity Accept-Encoding asks the server not
        // to compress the body.
        val request = Request.Builder()
            .url(url)
            .tag(url)
            .addHeader("Accept-Encoding", "identity")
            .build()

        okHttpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                postToMainThread {
                    // The tag carries the URL, so the listener can tell which of several downloads
                    // failed.
                    listener?.onFailure(e.message, "${call.request().tag()}")
                }

            }

            override fun onResponse(call: Call, response: Response) {
                val data = ByteArray(1024 * 10)
                var total = 0L
                var len = 0
                val tag = call.request().tag().toString()
                var inputStream: InputStream? = null
                var fos: FileOutputStream? = null

                try {
                    // A non-2xx status is reported as "HTTP <code>" and nothing is written, but
                    // the empty file prepared earlier stays on disk.
                    if (!response.isSuccessful) {
                        val code = response.code
                        response.close()
                        postToMainThread {
                            listener?.onFailure("HTTP $code", tag)
                        }
                        return
                    }
                    inputStream = response.body?.byteStream()
                    // OkHttp gives -1 when the length is unknown, and the fallback gives 0 when
                    // there is no body; either makes progress stay 0.
                    val contentLength = response.body?.contentLength() ?: 0L
                    // Opening without append truncates the file, so only this response's bytes end
                    // up in it.
                    fos = FileOutputStream(file)
                    while (true) {
                        val read = inputStream?.read(data)
                        len = read ?: 0
                        // -1 marks the end of the stream.
                        if (read == -1) {
                            break
                        }
                        fos.write(data, 0, len)
                        total += len.toLong()
                        // With contentLength 2000 and total 500, this gives 500 * 1.0 / 2000 * 100
                        // = 25.
                        val progress = if (contentLength > 0) (total * 1.0f / contentLength * 100).toInt() else 0
                        Log.e(TAG, "download progress $fileName: $progress")
                        // 下载中更新进度条
                        synchronized(this@DownloadRunnable) {
                            postToMainThread {
                                listener?.onProgress(progress, tag)
                            }

                        }
                    }
                    fos.flush()

                    postToMainThread {
                        listener?.onFinish(file, tag)
                    }

                    Log.e(TAG, "download success")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "download failed : " + e.message)
                    // Any error while streaming, including a call cancelled mid-read, deletes the
                    // partial file before failure is reported.
                    file.delete()
                    postToMainThread {
                        listener?.onFailure(e.message, tag)
                    }
                } finally {
                    // Close errors are ignored so they cannot replace the outcome already reported
                    // to the listener.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {}
                    try {
                        fos?.close()
                    } catch (e: IOException) {}
                }
            }
        })
    }

    /** 文件开始下载前发送请求取消相同的请求 */
    private fun stopBeforeRequest(url: String, file: File) {
        // Only calls already running on the shared client are matched; on the very first download
        // the client is still null, so nothing is cancelled.
        val calls = okHttpClient?.dispatcher?.runningCalls()
        calls?.let {
            it.forEach { c ->
                val tag = c.request().tag()
                tag?.let {
                    if (tag == url) {
                        c.cancel()
                    }
                }
            }
        }

        // This leaves an empty file for the new download to write into.
        file.delete()
        file.createNewFile()
    }

    /** 根据名称获取本地保存的文件 */
    private fun getFileName(name: String): File {
        XLogUtil.d("获取到的名字$name--查看url链接$url")
        // When there is no user info or user id, the folder falls back to the fixed name "100".
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: "100"
        val fileName = getRealFileName(name)

        // The result is <external storage>/<package name>/emailFile/<userId>/ followed by the file
        // name.
        val saveDir = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${AppUtils.getApp().packageName}${File.separator}emailFile${File.separator}$userId"

        return File(saveDir, fileName)
    }

    private fun getRealFileName(name: String): String {
        try {
            val httpUrl = URL(url)
            val query = httpUrl.query
            return if (!TextUtils.isEmpty(query)) {
                query.replace("/", "_")
            } else {
                name.replace("/", "_")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return name.replace("/", "_")
    }

    /** 删除文件 */
    private fun deleteFile(fileName: String): Boolean {
        // The path is resolved the same way as in downloadFile. It returns true only when a
        // regular file existed there and was deleted.
        try {
            if (!TextUtils.isEmpty(fileName)) {
                val file = getFileName(fileName)
                if (file.isFile && file.exists()) {
                    return file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /** 停止文件下载 */
    fun cancel() {
        // For each running call tagged with this download's URL, the target file is deleted and
        // the call is cancelled.
        val calls = okHttpClient?.dispatcher?.runningCalls()
        if (calls?.size?:0 > 0) {
            calls?.forEach { c ->
                val tag = c.request().tag()
                tag?.let {
                    if (tag == url) {
                        deleteFile(fileName)
                        c.cancel()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This is shared by every instance and built on the first downloadFile call, so the
         * dispatcher's running calls cover all downloads.
         */
        private var okHttpClient: OkHttpClient? = null
    }

    // 信任所有证书
    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?> {
            return arrayOfNulls(0)
        }
    }

    private fun createSSLSocketFactory(): SSLSocketFactory {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ssfFactory!!
    }
}
