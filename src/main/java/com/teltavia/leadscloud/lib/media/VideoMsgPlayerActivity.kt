/*
 * Plays one video from a URL in a Jzvd player and lets the user save it to the album. toStart
 * passes the URL and a description as "url" and "desc" extras. initView reads them, with missing
 * values becoming empty strings, starts playback and sets up a debounced download button. The
 * lifecycle methods hand control to Jzvd's static calls: back presses go to Jzvd first, playback
 * pauses and resumes with the activity, and all players are released on destroy.
 */
package com.teltavia.leadscloud.lib.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.ComponentActivity
import cn.jzvd.Jzvd
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.teltavia.leadscloud.chat.whatsapp.util.downLoadCopyToAlbum
import com.teltavia.leadscloud.databinding.ActivityVideoMsgPlayerBinding

class VideoMsgPlayerActivity : BaseActivity() {
    val binding: ActivityVideoMsgPlayerBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityVideoMsgPlayerBinding.inflate(activity.layoutInflater)
    }
    var url = ""
    private var desc = ""
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Both extras must be read before playVideo, which passes url and desc to the player.
        url = intent.getStringExtra("url") ?: ""
        desc = intent.getStringExtra("desc") ?: ""


        playVideo()

        // 230ms 内的重复点击被忽略
        binding.videoPlayer.iv_down_load.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                    return
                }
                // The time is stored before the null check, so a click with a null view still
                // starts a new 230ms window.
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) {
                    return
                }
                //下载视频到相册
                downLoadCopyToAlbum(this@VideoMsgPlayerActivity, url, true)
            }
        })

    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun onBackPressed() {
        // When Jzvd consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every Jzvd player, not only this screen's.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    /**
     * 播放视频
     */
    fun playVideo() {
        binding.videoPlayer.apply {
            // The player must be set up with the source before startVideo can play it.
            setUp(url, desc, Jzvd.SCREEN_NORMAL)
            startVideo() // 开始播放视频
        }
    }

    companion object {
        /**
         * A null url arrives as a missing extra and becomes an empty string in initView.
         */
        fun toStart(context: Context, url: String?, desc: String? = "") {
            with(Intent(context, VideoMsgPlayerActivity::class.java))
            {
                putExtra("url", url)
                putExtra("desc", desc)
                context.startActivity(this)
            }
        }
    }
}
