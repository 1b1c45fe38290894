package com.teltavia.leadscloud.lib.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.lib.download.DownloadDispatcher
import com.teltavia.leadscloud.lib.download.DownloadListeners
import java.io.File

/**
 * Downloads the new APK named by the "url" extra, shows the progress in a notification and opens
 * the installer when the file is complete.
 */
class DownloadService : Service() {

    private val channelId = "leadscloud_app_update"
    private val notificationId = 1001

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(UpDateConstants.APK_DOWNLOAD_URL).orEmpty()
        if (url.isEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val fileName = url.substringAfterLast('/').substringBefore('?').ifEmpty { "leadscloud.apk" }
        DownloadDispatcher.instance.startDownload(url, fileName, object : DownloadListeners {
            override fun onStart(tag: String?) {
                notifyProgress(0)
            }

            override fun onProgress(currentProgress: Int, tag: String?) {
                notifyProgress(currentProgress)
            }

            override fun onFinish(file: File?, tag: String?) {
                notificationManager().cancel(notificationId)
                file?.let { install(it) }
                stopSelf(startId)
            }

            override fun onFailure(errorInfo: String?, tag: String?) {
                notificationManager().cancel(notificationId)
                toast(errorInfo ?: "")
                stopSelf(startId)
            }
        })
        return START_NOT_STICKY
    }

    private fun notificationManager() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    private fun notifyProgress(progress: Int) {
        val manager = notificationManager()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, id2String(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.app_logo_icon)
            .setContentTitle(id2String(R.string.app_name))
            .setContentText("$progress%")
            .setProgress(100, progress, false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
        manager.notify(notificationId, notification)
    }

    /**
     * Hands the APK to the package installer through the app's FileProvider.
     */
    private fun install(file: File) {
        val uri: Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intent)
    }
}
