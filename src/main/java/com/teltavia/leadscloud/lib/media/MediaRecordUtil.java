/*
 * Records microphone audio to an AAC file in a per-user folder and pairs each recording with a
 * countdown from CountDownRecordTime. startRecord picks the file, clears the cancel flag and runs
 * the shared start task on a single background thread, while the countdown starts on the calling
 * thread. The start task configures and starts the recorder. mStartRecord and mCancelStart,
 * guarded by the instance lock, let stopRecord and the start task agree on which of them stops the
 * recorder when a stop arrives before the start has finished. release frees the recorder, shuts
 * the thread down and ends the countdown.
 */
package com.teltavia.leadscloud.lib.media;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welmetix.utils.AppUtils;
import com.teltavia.leadscloud.common.MarketingUserManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaRecordUtil {

    /**
     * Zero until the first start attempt. A positive value tells the start task that the recorder
     * was used before and must be reset.
     */
    private long mStartTime;
    /**
     * Countdown length passed to CountDownRecordTime. It is separate from the recorder's own fixed
     * ten-minute cap.
     */
    private long maxTime;

    private ExecutorService mExecutorService;
    private File createFile;

    /**
     * True only while a started recording has not yet been stopped. It is changed under the
     * instance lock, except for the reset at the top of the start task.
     */
    private boolean mStartRecord;
    /**
     * Set by stopRecord and cleared by startRecord. It tells a start task that finishes after a
     * stop to stop the recorder itself.
     */
    private boolean mCancelStart;

    private MediaRecorder mMediaRecorder;

    private String mOutPutPath;
    private Runnable mStartRecordRunable;

    public MediaRecordUtil(long duration) {

        this.maxTime = duration;

        mMediaRecorder = new MediaRecorder();

        // A single thread runs the start tasks one after another, so two starts never configure
        // the recorder at the same time.
        mExecutorService = Executors.newSingleThreadExecutor();

        mStartRecordRunable = new Runnable() {

            @Override
            public void run() {
                mStartRecord = false;
                try {
                    // Reset returns a used recorder to its initial state so that the setters below
                    // can run again.
                    if (mStartTime > 0) {
                        mMediaRecorder.reset();
                    }
                    // The audio source must be set before the output format, and the format before
                    // the encoder, all ahead of prepare.
                    mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    mMediaRecorder.setMaxDuration(10 * 60 * 1000); // 10 min
                    mMediaRecorder.setAudioChannels(1);
                    mMediaRecorder.setOutputFile(mOutPutPath);
                    boolean started = true;
                    try {
                        mMediaRecorder.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                        started = false;
                    }
                    try {
                        mMediaRecorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        started = false;
                    }
                    // Set even if prepare or start threw, so the next run resets the recorder.
                    mStartTime = System.currentTimeMillis();
                    // A recorder that did not start is not marked as recording, and its countdown
                    // is stopped on the main thread, after startRecord has started it.
                    synchronized (MediaRecordUtil.this) {
                        if (mCancelStart) {
                            // stopRecord has already run and found mStartRecord false, so the
                            // recorder is stopped here instead.
                            mMediaRecorder.stop();
                        } else if (started) {
                            mStartRecord = true;
                        } else {
                            new Handler(Looper.getMainLooper()).post(MediaRecordUtil.this::releaseRecordTime);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };
    }

    private File getFile(String audioSuffix) {
        try {
            // 1 获取用户的语音文件目录
            String userId = MarketingUserManager.Companion.getInstance().getUserInfo().getUserId();

            // Without a user id, the literal folder name 111 is used.
            if (TextUtils.isEmpty(userId)) {
                userId = "111";
            }
            // The folder is external storage root / package name / whatsApp / Audio / user id, and
            // it is created if missing.
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppUtils.INSTANCE.getApp().getPackageName() + File.separator + "whatsApp" + File.separator + "Audio" + File.separator + userId;

            File userIdDirectory = new File(absolutePath);
            if (!userIdDirectory.exists()) {
                userIdDirectory.mkdirs();
            }
            // 2  根据时间 区分 文件

            if (TextUtils.isEmpty(audioSuffix)) {
                // Files are named by the current millisecond: <millis>.aac when no suffix is
                // given, or <millis>.m4a for ".m4a". The suffix must therefore include its dot.
                return new File(userIdDirectory, System.currentTimeMillis() + ".aac");
            } else {
                return new File(userIdDirectory, System.currentTimeMillis() + audioSuffix);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields null, and startRecord then does nothing.
            return null;
        }

    }

    //删除 语音的文件路径 不上传 不保存
    public void deleteVoiceFile() {
        // Does nothing if no file was created or if the file is already gone.
        if (createFile != null && createFile.exists()) {
            createFile.delete();
        }
        createFile = null;

    }


    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                try {
                    // stop throws if the recorder never started or was already stopped. The
                    // exception is caught so that release still runs.
                    mMediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mExecutorService != null) {
            // shutdownNow interrupts a running start task, and any later startRecord call is
            // rejected by the executor.
            mExecutorService.shutdownNow();
        }
        releaseRecordTime();
    }

    /*
    结束录音计时器
     */
    public void releaseRecordTime() {
        CountDownRecordTime.Companion.releaseRecordTime();
    }

    public void startRecord(String audioSuffix, CountDownRecordTime.CountDownTimerCallBack countDownTimerCallBack) {

        // No file means no recording and no countdown.
        createFile = getFile(audioSuffix);
        if (createFile == null) {
            return;
        }
        mOutPutPath = createFile.getAbsolutePath();
        if (countDownTimerCallBack != null) {
            // The callback receives the file and its path before recording begins.
            countDownTimerCallBack.createFile(createFile, mOutPutPath);
        }
        synchronized (this) {
            // Cleared under the lock so that a stop from an earlier recording does not cancel this
            // one.
            mCancelStart = false;
        }
        mExecutorService.execute(mStartRecordRunable);
        // The countdown is started here with maxTime and 1000, on the calling thread, without
        // waiting for the start task.
        CountDownRecordTime.Companion.getVerificationCodeSuccess(maxTime, 1000, countDownTimerCallBack);
    }

    //停止录音
    public synchronized void stopRecord() {
        // Set first so that a start task still in progress stops the recorder itself when it
        // reaches its locked block.
        mCancelStart = true;
        if (mStartRecord) {
            mStartRecord = false;
            try {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The countdown is ended whether or not a recording was running.
        releaseRecordTime();
    }


    public void pauseRecord() {

    }

    public void resumeRecord() {

    }
}
