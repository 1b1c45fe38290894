/*
 * Posts a local notification for an incoming WhatsApp chat message, with one notification per chat
 * account so later messages replace it. show decides whether to notify,
 * toStartWhatsAppChatActivity builds the tap intent and assigns the id, and getNotification
 * formats the text and fetches the avatar. The shared counter and the account-to-id map tie a chat
 * to its notification until cancel drops the mapping. Nothing is posted unless the
 * POST_NOTIFICATIONS request reports it granted.
 */
package com.teltavia.leadscloud.lib.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.welmetix.ActivityLifecycle
import com.welmetix.utils.id2String
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.router.getWhatsAppBundle

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object MarketingNotification {

    val channelId = "marketing_whatsapp_msg"
    /**
     * Last id handed out; it starts at 0, so the first chat gets 1.
     */
    private var id: Int = 0

    /**
     * 每个会话一条通知，可以更新通知，不会重复通知同一条信息
     */
    private val ids = ArrayMap<String, Int>()

    private var manager: NotificationManagerCompat? = null

    private fun getManager(): NotificationManagerCompat? {
        if (manager == null) {
            manager = NotificationManagerCompat.from(app)
        }
        return manager
    }

    fun show(item: WhatsAppContentData, isNewAdd: Boolean = false, isBackground: Boolean = false) {
        // With no top activity nothing is shown, even for background messages. In the foreground
        // the notification is skipped while WhatsAppChatActivity is on top, matched by its simple
        // class name.
        val activity = ActivityLifecycle.topActivity ?: return
        if (isBackground) {
            toStartWhatsAppChatActivity(item, isNewAdd, isBackground)
        } else {
            if (!TextUtils.equals(activity.javaClass.simpleName, "WhatsAppChatActivity")) {
                toStartWhatsAppChatActivity(item, isNewAdd, isBackground)
            }
        }
    }

    /**
     * Unknown accounts are ignored. After the mapping is dropped, the chat's next message takes a
     * fresh id from the counter.
     */
    fun cancel(chatWaAccount: String) {
        if (ids.containsKey(chatWaAccount)) {
            val id = ids[chatWaAccount] ?: 0
            ids.remove(chatWaAccount)
            getManager()?.cancel(id)
        }
    }

    private fun toStartWhatsAppChatActivity(data: WhatsAppContentData, isNewAdd: Boolean = false, isBackground: Boolean = false) {
        val bundle: Bundle = getWhatsAppBundle(data, 3333, isNewAdd)
        // Background messages are tagged as local notifications, and an empty chatWaName is filled
        // from nickName, which also changes the title getNotification shows.
        if (isBackground) {
            bundle.putString("NotificationType", "localNotification")
            if (TextUtils.isEmpty(data.chatWaName)) {
                data.chatWaName = data.nickName ?: ""
            }
        }
        val intent = Intent()
        // The intent names no class and is resolved by this action string.
        intent.action = "com.teltavia.module_chat.ui.WhatsAppChatActivity"
        intent.putExtra("bundle", bundle)

        // A new account takes the next counter value, but once the counter is at or above
        // Int.MAX_VALUE - 100 it restarts at 0. An account already in ids keeps its id. For
        // example, the first chat gets 1, a second gets 2, and a later message from the first chat
        // reuses 1.
        val id: Int = if (!ids.containsKey(data.chatWaAccount)) {
            if (this.id >= Int.MAX_VALUE - 100) {
                this.id = 0
            } else {
                this.id++
            }
            ids[data.chatWaAccount] = this.id
            this.id
        } else {
            ids[data.chatWaAccount] ?: 0
        }

        // Using the id as the request code gives each chat its own PendingIntent, and
        // FLAG_UPDATE_CURRENT puts in the newest bundle when the same chat is notified again.
        val contentIntent: PendingIntent = PendingIntent.getActivity(app, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = getNotification(data)?.setContentIntent(contentIntent)

        notificationChannel()

        // Posting happens only in onGranted. If the permission is refused nothing is shown, and
        // with no top activity no request is made.
        ActivityLifecycle.topActivity?.let { activity ->
            XXPermissions.with(activity)
                .permission(Permission.POST_NOTIFICATIONS)
                .request(object : OnPermissionCallback {

                    @SuppressLint("MissingPermission")
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        notificationBuilder?.build()?.let {
                            getManager()?.notify(id, it)
                        }
                    }
                })
        }
    }

    private fun getNotification(data: WhatsAppContentData): NotificationCompat.Builder? {
        //群聊显示群聊的名称，否则显示好友的名称
        var title: String? = if (!TextUtils.isEmpty(data.chatWaName)) {
            data.chatWaName
        } else {
            data.chatWaAccount
        }
        var msg: String = ""
        // When no avatar downloads, accounts of 15 or more characters get the group default
        // avatar.
        val isSessionType = data.chatWaAccount.length >= 15

        // Types 2, 3 and 4 prefix the content with a bracketed label; for example, type 2 with
        // content "hi" gives "[<R.string.picture text>] hi". Type 5 shows only its label and drops
        // the content. Any other type shows the content, with null shown as empty.
        when (data.lastChatType) {
            "2" -> {
                msg = "[" + id2String(R.string.picture) + "] " + (data.lastChatContent ?: "")
            }
            "3" -> {
                msg = "[" + id2String(R.string.chat_file) + "] " + (data.lastChatContent ?: "")
            }
            "4" -> {
                msg = "[" + id2String(R.string.chat_player) + "] " + (data.lastChatContent ?: "")
            }
            "5" -> {
                msg = "[" + id2String(R.string.chat_video) + "]"
            }
            else -> {
                msg = data.lastChatContent ?: ""
            }
        }

        val avatar = getBitMap(data.chatWaAvatar)
        // The two branches differ only in the large icon, and both pass the title and text through
        // encryptWhatsAppNumber with the bound account. PRIORITY_MAX applies before Android O,
        // where there is no channel importance.
        return when {
            avatar != null -> {
                NotificationCompat.Builder(app, channelId)
                    .setContentTitle(encryptWhatsAppNumber(title, data.userBindWaAccount, true, true))
                    .setContentText(encryptWhatsAppNumber(msg, data.userBindWaAccount, true, true))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(getSmallIcon())
                    .setLargeIcon(avatar)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            }
            else -> {
                NotificationCompat.Builder(app, channelId)
                    .setContentTitle(encryptWhatsAppNumber(title, data.userBindWaAccount, true, true))
                    .setContentText(encryptWhatsAppNumber(msg, data.userBindWaAccount, true, true))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(getSmallIcon())
                    .setLargeIcon(getLargeIcon(isSessionType))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            }
        }
    }

    /**
     * Blocks the calling thread until the download finishes. A malformed URL, a non-HTTP
     * connection, an IOException or undecodable data each leave the result null, so
     * getNotification falls back to a default icon.
     */
    private fun getBitMap(path: String): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var bitmap: Bitmap? = null
        runBlocking {
            async {
                val myFileUrl: URL? = try {
                    URL(path)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    null
                }

                try {
                    val conn = myFileUrl?.openConnection() as? HttpURLConnection ?: return@async
                    conn.doInput = true
                    conn.connect()
                    val `is` = conn.inputStream
                    val org: Bitmap? = BitmapFactory.decodeStream(`is`)
                    bitmap = org?.let { createBitmapThumbnail(it, false) }
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return bitmap
    }

    private fun getLargeIcon(isSessionType: Boolean) = if (isSessionType) {
        BitmapFactory.decodeResource(app.resources, R.drawable.default_head_group_chat)
    } else {
        BitmapFactory.decodeResource(app.resources, R.drawable.default_head_chat)
    }

    private fun getSmallIcon(): Int {
        return R.mipmap.app_logo_icon
    }

    /**
     * Runs on every post but only acts on Android O and later; the builders use the same
     * channelId.
     */
    private fun notificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, id2String(R.string.WhatsApp_message), NotificationManager.IMPORTANCE_HIGH)
            channel.description = id2String(R.string.WhatsApp_message)
            channel.enableLights(true)
            channel.lockscreenVisibility = 4
            getManager()?.createNotificationChannel(channel)
        }
    }

    /**
     * Gets a circular Bitmap object
     *
     * @param bitmap       source bitmap
     * @param needRecycler needRecycler flag
     * @return Bitmap  Bitmap
     */
    private fun createBitmapThumbnail(bitmap: Bitmap, needRecycler: Boolean): Bitmap {
        // The output keeps the source size, but the circle uses only the width. A 200x300 image
        // gets a radius-100 disc at the top, and the rest stays transparent.
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        val paint = Paint()
        paint.isAntiAlias = true
        val output: Bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val roundPx: Float = width / 2f
        canvas.drawCircle(roundPx, roundPx, roundPx, paint)
        // SRC_IN keeps source pixels only where the circle was drawn, which cuts the image to a
        // disc.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }
}
