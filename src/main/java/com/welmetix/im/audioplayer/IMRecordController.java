/*
 * Turns touch events on a view into recording callbacks for subclasses: a press starts recording,
 * dragging up past 120 pixels or a cancel event cancels once, and lifting reports finish, or too
 * short if under one second since the press. The press time, press Y and cancel flag carry state
 * between events of one gesture.
 */
package com.welmetix.im.audioplayer;

import android.view.MotionEvent;
import android.view.View;

/**
 * description: 录音状态管理, 判断是否上移取消等
 */
public abstract class IMRecordController implements View.OnTouchListener, RecordStateListener {
    private long mLastTouchDownTime = System.currentTimeMillis();// 上一次手指按下时间
    private int mLastY = 0;// 上一次点击位置y轴坐标
    private boolean isCancel = false;// 是否取消
    private final int UP_MOVE_CHECK_NUM = 120;// 上移Y距离界限

    /**
     * 判断距离手指按下的时间间隔是否小于1秒
     */
    private boolean isTooShort() {
        return System.currentTimeMillis() - mLastTouchDownTime < 1000;
    }

    /**
     * 判断是否上移超过一定界限
     *
     * @param currentY 当前触点的Y位置
     * @return 是否上移一定距离
     */
    private boolean upMove(int currentY) {
        return mLastY - currentY > UP_MOVE_CHECK_NUM;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchDownTime = System.currentTimeMillis();
            mLastY = (int) event.getY();
            isCancel = false;
            onRecordStart();
            // Re-dispatching the event as a move runs onTouch again at the same Y, so the upward
            // distance is zero and nothing cancels.
            event.setAction(MotionEvent.ACTION_MOVE);
            v.dispatchTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Screen Y grows downward, so pressing at 500 and moving to 350 gives 150, over 120,
            // which cancels.
            if (upMove((int) event.getY()) || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The flag limits onRecordCancel to one call per gesture.
                if (!isCancel) {
                    onRecordCancel();
                }
                isCancel = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mLastY = 0;

            // A cancelled gesture reports neither finish nor too short.
            if (isCancel) {
                return true;
            }
            if (isTooShort()) {
                onRecordTooShoot();
            } else {
                onRecordFinish();
            }
        }
        return true;
    }

}
