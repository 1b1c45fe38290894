/*
 * Keeps one CountDownTimer and one elapsed-tick counter in a companion object, so only one
 * countdown exists across the process. Starting a countdown releases any running one and resets
 * the counter first. Each tick increments recordTime and reports recordTime - 1, so the first tick
 * reports 0, the second 1, and so on.
 */
package com.teltavia.leadscloud.lib.media

import android.os.CountDownTimer
import java.io.File

/**
 * 描述:  视频录制相关工具类
 */
class CountDownRecordTime {
    companion object {
        private var countDownTimer: CountDownTimer? = null
        var recordTime: Long = 0

        /**
         * 取消计时
         */
        private fun pauseOrStopRecordTime() {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                // Clearing the field lets the next start skip release and lets release run again
                // safely.
                countDownTimer = null
            }
        }

        /**
         * 倒计时操作
         * maxTime：计时的总时间
         * countDownInterval：每次时间变换的间隔时长
         * callable：操作函数 用来接收倒计时活动
         */
        fun getVerificationCodeSuccess(maxTime: Long, countDownInterval: Long, callable: CountDownTimerCallBack) {
            if (countDownTimer != null) {
                // Also zeroes recordTime, so the new countdown's ticks count from 0 again.
                releaseRecordTime()
            }
            countDownTimer = object : CountDownTimer(maxTime, countDownInterval) {
                //完成时回调
                override fun onFinish() {
                    // recordTime is not reset here; it stays at the last count until
                    // releaseRecordTime or a new start.
                    callable.onFinish()
                }

                //间隔秒回调
                override fun onTick(millisUntilFinished: Long) {
                    //显示执行当前进度
                    recordTime++
                    if (recordTime >= 1) {
                        // Despite the callback's parameter name, the value passed is a tick count,
                        // not milliseconds.
                        callable.onTick(recordTime - 1)
                    }
                }
            }
            countDownTimer?.start()
        }

        /**
         * 清空所有有关计时的内容
         */
        fun releaseRecordTime() {
            pauseOrStopRecordTime()
            recordTime = 0
        }
    }

    interface CountDownTimerCallBack {
        fun onTick(millisUntilFinished: Long)
        fun createFile(createFile: File, mOutPutPath: String)
        fun onFinish()
    }
}
