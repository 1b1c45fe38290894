/*
 * Chat-screen helpers that build the label for a quoted file, flash a message bubble in a
 * RecyclerView, and set read-status icons. Both showLocalMsgView overloads post a 600 ms task on
 * the main looper, work out an adapter position and hand it to showAnim. showAnim finds that row
 * and runs LocalChatMsgAnimation's animators on its body view. The object also holds string and
 * number constants.
 */
package com.teltavia.leadscloud.chat.whatsapp.util

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.im.anim.LocalChatMsgAnimation
import com.welmetix.utils.AppUtils
import com.welmetix.utils.getDp
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum
import kotlin.jvm.JvmStatic

object Util {

    /**
     * Builds up to two segments: an icon with two spaces of text when resId is positive, and the
     * file name at sp_12 when it is non-empty. With neither, chatNameTagSpannable gets an empty
     * list.
     */
    fun getQuoteFileName(resId: Int, fileName: CharSequence? = ""): Spannable {
        val chatNameTagList = java.util.ArrayList<ChatNameTagBean>()
        if (resId > 0) {
            chatNameTagList.add(
                ChatNameTagBean(
                    resId,
                    "  ",
                    R.dimen.sp_13,
                    R.color.clo_666666,
                    null
                )
            )
        }
        if (!TextUtils.isEmpty(fileName)) {
            chatNameTagList.add(
                ChatNameTagBean(
                    0,
                    fileName.toString(),
                    R.dimen.sp_12,
                    R.color.clo_666666,
                    null
                )
            )
        }
        return chatNameTagSpannable(
            chatNameTagList,
            AppUtils.getApp(),
            getDp(16),
            getDp(16)
        )
    }

    /**
     * 延迟后对指定位置的消息体播放提示动画
     */
    fun showLocalMsgView(
        rv: RecyclerView,
        index: Int = 0,
        localPosition: Int = RecyclerView.NO_POSITION,
    ) {
        // The try covers only creating the Handler and posting; the delayed block runs later,
        // outside it.
        try {
            var bodyId = 0
            // Only index 0 selects message_item_body; any other index leaves bodyId as 0.
            if (0 == index) bodyId = R.id.message_item_body
            Handler(Looper.getMainLooper()).postDelayed({
                val manager = rv.layoutManager
                // Does nothing when the list has no manager or its manager is not a
                // LinearLayoutManager or subclass.
                if (manager == null || manager !is LinearLayoutManager) return@postDelayed
                showAnim(localPosition, manager, bodyId)
            }, 600)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    private fun showAnim(
        selectPosition: Int,
        manager: LinearLayoutManager,
        @IdRes bodyId: Int
    ) {
        // A negative position, such as the default NO_POSITION, falls back to the first visible
        // row; each animator then runs for 1500 ms.
        val position =
            if (selectPosition < 0) manager.findFirstVisibleItemPosition() else selectPosition
        val findViewByPosition = manager.findViewByPosition(position)
        val bodyView = findViewByPosition?.findViewById<View>(bodyId)
        for (animator in LocalChatMsgAnimation().getAnimators(bodyView)) {
            animator.setDuration(1500).start()
            animator.setInterpolator(LinearInterpolator())
        }
    }

    const val br = "<br>"

    fun showReadIcon(
        tv: DrawableTextView,
        readFlag: String?,
        isGroup: Boolean = false,
        isFromMe: Boolean
    ) {

        // Group chats and incoming messages always clear the icon, whatever readFlag holds.
        if (isGroup || !isFromMe) { //左边或者群聊，是不需要显示已读未读的
            tv.setLeftDrawableIsSelect(0, R.color.clo_666666)
            return
        }
        readFlag?.let {

            // "1", "2" and "3" pick the status1, status2 and status3 icons; "0", any other value
            // and null clear it.
            when (readFlag) {
                "0" -> {
                    tv.setLeftDrawableIsSelect(0, R.color.clo_666666)
                }

                "1" -> {
                    tv.setLeftDrawableIsSelect(R.drawable.whatsapp_msg_status1_icon, R.color.clo_666666)
                }

                "2" -> {
                    tv.setLeftDrawableIsSelect(R.drawable.whatsapp_msg_status2_icon, R.color.clo_666666)
                }

                "3" -> {
                    tv.setLeftDrawableIsSelect(R.drawable.whatsapp_msg_status3_icon, R.color.clo_666666)
                }
                else -> {
                    tv.setLeftDrawableIsSelect(0, R.color.clo_666666)
                }
            }

        } ?: let {
            tv.setLeftDrawableIsSelect(0, R.color.clo_666666)
        }
    }

    fun showLocalMsgView(
        rv: RecyclerView,
        chatAdapter: WhatsAppChatAdapter?,
        msgId: String
    ) {
        try {
            val bodyId = R.id.message_item_body
            Handler(Looper.getMainLooper()).postDelayed({
                val manager = rv.layoutManager
                if (manager == null || manager !is LinearLayoutManager) return@postDelayed


                // Scans the data when the task runs, after the delay; with duplicate uuids the
                // last match wins.
                var selectPosition = -1
                chatAdapter?.data?.forEachIndexed { index, any ->
                    if (TextUtils.equals(any.uuid, msgId)) {
                        selectPosition = index
                    }
                }

                // Adding headerLayoutCount turns a data index into an adapter position: index 4
                // with one header gives 5. No match or a null adapter gives −1 plus headers. With
                // no header that is −1, so showAnim uses the first visible row; with one header it
                // is 0.
                showAnim(
                    selectPosition + (chatAdapter?.headerLayoutCount ?: 0),
                    manager,
                    bodyId
                )
            }, 600)
        } catch (err: Exception) {
            err.printStackTrace()
        }

    }

    /**
     * Returns true only when an icon is set, that is for "1", "2" or "3" outside Team sessions.
     * Team sessions and every other flag clear the image and return false.
     */
    @JvmStatic
    fun showReadIcon(ivReadFlag: ImageView, readFlag: String, isSessionType: SessionChatTypeEnum): Boolean {

        if (isSessionType == SessionChatTypeEnum.Team){
            ivReadFlag.setImageResource(0)
            return false
        }
        when (readFlag) {
            "0" -> {
                ivReadFlag.setImageResource(0)
                return false
            }

            "1" -> {
                ivReadFlag.setImageResource(R.drawable.whatsapp_msg_status1_icon)
                return true
            }

            "2" -> {
                ivReadFlag.setImageResource(R.drawable.whatsapp_msg_status2_icon)
                return true
            }

            "3" -> {
                ivReadFlag.setImageResource(R.drawable.whatsapp_msg_status3_icon)
                return true
            }
            else -> {
                ivReadFlag.setImageResource(0)
                return false
            }
        }
    }

    const val WABA = "WABA"
    const val UNDERLING = "UNDERLING"

    const val EDIT_MSG_TYPE = 100
    const val maxAdTime = 86400000
    const val hour8 = 28800

    const val LATEST_EDIT_MSG_KEY = "latestEditMsgKey"

}
