package com.welmetix.im.audioplayer;

/**
 * description: 录音状态监听
 */
public interface RecordStateListener {
    /**
     * 录音取消
     */
    void onRecordCancel();

    /**
     * 开始录音
     */
    void onRecordStart();

    /**
     * 录音完成
     */
    void onRecordFinish();

    /**
     * 录音时间太短
     */
    void onRecordTooShoot();


}
