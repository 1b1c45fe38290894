/*
 * Turns a press on the record image into an audio file, showing elapsed time and a ripple
 * animation while recording and passing the file path to a listener, whose LoadFileListener
 * callbacks drive a circular progress bar. An IMRecordController set as the touch listener routes
 * start, cancel, finish and too-short events, and start runs MediaRecordUtil with a countdown. The
 * recorder callbacks and the controller share createPath and finishedByCountdown, so the finish
 * callback does not repeat an upload the countdown already made. Without setRecordAudioStatus no
 * path is handed on.
 */
package com.teltavia.leadscloud.chat.basechat.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmetix.ext.allRadiusDrawable
import com.welmetix.im.audioplayer.IMRecordController
import com.welmetix.utils.getDpF
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.widget.CircleProgressbar
import com.welmetix.widget.rippleview.RippleAnimationView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.UiChatOptions
import com.teltavia.leadscloud.chat.basechat.actions.ChatMessage
import com.teltavia.leadscloud.chat.basechat.actions.LoadFileListener
import com.teltavia.leadscloud.lib.download.DownLoadFile
import com.teltavia.leadscloud.lib.media.CountDownRecordTime
import com.teltavia.leadscloud.lib.media.MediaRecordUtil
import java.io.File

/**
 * 录音动画视图
 */
class RecordAudioView @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyleAttr:Int = 0
):LinearLayout(context,attrs,defStyleAttr){

    private var mMediaRecordUtil: MediaRecordUtil? = null
    private var tv_time: TextView? = null
    private var tv_tips: TextView? = null
    private var iv_finish: ImageView? = null
    private var circle_progress: CircleProgressbar? = null
    private var listener:RecordAudioStatus? = null
    private var recordController:IMRecordController? = null
    /**
     * Output path reported by the recorder's createFile callback; it stays empty until a recording
     * has created its file, so an upload before that passes an empty path.
     */
    private var createPath = ""
    private var rippleAnimationView: RippleAnimationView? = null
    /**
     * Set by the countdown's onFinish so that a later onRecordFinish does not call
     * filePathToServer a second time; cleared at each start.
     */
    private var finishedByCountdown = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.record_audio_view,this)
        val recordImage = view.findViewById<ImageView>(R.id.ImageView)
        tv_time = view.findViewById<TextView>(R.id.tv_time)
        tv_tips = view.findViewById<TextView>(R.id.tv_tips)
        iv_finish = view.findViewById<ImageView>(R.id.iv_finish)
        circle_progress = view.findViewById<CircleProgressbar>(R.id.circle_progress)
        val layoutRippleAnimation = view.findViewById<RippleAnimationView>(R.id.layout_RippleAnimation)
        rippleAnimationView = layoutRippleAnimation

        // Gives the ripple container a transparent background with 30 dp rounded corners.
        layoutRippleAnimation.setBackground(
            allRadiusDrawable(
                context.getColor(com.welmetix.R.color.transparent),
                getDpF(this, 30)
            ))

        initVoice()
        recordController = object :IMRecordController(){
            override fun onRecordStart() {
                startRecordVoice()
                layoutRippleAnimation.startAnimation()
            }

            // Cancel and the too-short case below both stop the recorder, delete its file and
            // reset the timer text, so nothing is uploaded; only the toast text differs.
            override fun onRecordCancel() {
                toast(id2String(R.string.recording_cancelled))
                mMediaRecordUtil?.stopRecord()
                mMediaRecordUtil?.deleteVoiceFile()
                tv_time?.text = ChatMessage.getTimeText(0)
                layoutRippleAnimation.stopAnimation()
            }

            // Here the file is kept and, unless the countdown already did so, its path is
            // passed on for upload.
            override fun onRecordFinish() {
                mMediaRecordUtil?.stopRecord()
                tv_time?.text = ChatMessage.getTimeText(0)
                layoutRippleAnimation.stopAnimation()
                if (!finishedByCountdown) filePathToServer()
            }

            override fun onRecordTooShoot() {
                toast(id2String(R.string.the_recording_time_is_too_short))
                mMediaRecordUtil?.stopRecord()
                mMediaRecordUtil?.deleteVoiceFile()
                tv_time?.text = ChatMessage.getTimeText(0)
                layoutRippleAnimation.stopAnimation()
            }
        }
        recordImage.setOnTouchListener(recordController)
        createPath = ""
    }

    private fun initVoice() {
        if (mMediaRecordUtil == null) {
            mMediaRecordUtil = MediaRecordUtil(UiChatOptions.audioRecordMaxTime)
        }
    }


    fun startRecordVoice() {
        finishedByCountdown = false
        mMediaRecordUtil?.startRecord("", object : CountDownRecordTime.CountDownTimerCallBack {
            override fun onFinish() {
                // The end of the countdown stops and uploads the recording.
                finishedByCountdown = true
                mMediaRecordUtil?.stopRecord()
                rippleAnimationView?.stopAnimation()
                filePathToServer()
            }

            override fun onTick(seconds: Long) {
                val timeTicks = ChatMessage.getTimeText(seconds.toInt())
                tv_time?.text = timeTicks
            }

            @SuppressLint("NewApi")
            override fun createFile(createFile: File, mOutPutPath: String) {
                createPath = mOutPutPath
                // 录音开始后震动
                val handler = Handler(Looper.getMainLooper())
                // Vibrates for 40 ms at the maximum amplitude of 255 about 600 ms after the file
                // is created, posted on the main looper so it runs on the UI thread whichever
                // thread calls createFile.
                handler.postDelayed({
                    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                        VibrationEffect.createOneShot(
                            40, 255
                        ), null as AudioAttributes?
                    )
                }, 600L)
            }
        })
    }

    fun filePathToServer() {
        // Does nothing when no listener is set; otherwise the LoadFileListener below shows the
        // progress bar on start and hides it once done.
        listener?.getServerUrl(createPath,object : LoadFileListener{
            override fun onStart(file: DownLoadFile?, filePath: String?) {
                circle_progress?.visibility = View.VISIBLE
            }

            // Progress is applied on the UI thread, which requires the view's context to be an
            // Activity; a done report hides the bar, any other report sets it to progress
            // truncated to Int, e.g. 42.7 gives 42.
            override fun onProgress(
                totalBytes: Long,
                progress: Float,
                filePath: String?,
                done: Boolean,
            ) {
                (context as Activity).runOnUiThread {
                    if (done) {
                        circle_progress?.visibility = View.GONE
                    } else {
                        circle_progress?.setCurrentProgress(progress.toInt())
                    }
                }
            }
        })
    }

    fun getIvFinish():ImageView{
        // Throws if the layout has no iv_finish view, because the non-null assertion is applied to
        // the looked-up view.
        return iv_finish!!
    }

    fun setRecordAudioStatus(status:RecordAudioStatus){
        listener = status
    }

    /**
     * Implemented by the host to receive the recorded file's path and report upload progress
     * through the given LoadFileListener.
     */
    interface RecordAudioStatus{
        fun getServerUrl(createPath:String,listener: LoadFileListener)
    }
}
