package com.teltavia.leadscloud.lib.dialog.popu;

import com.teltavia.leadscloud.R;

/**
 *  Des: 弹窗动画样式
 */
public interface AnimAction {

    /** 默认动画（不设置） */
    int ANIM_DEFAULT = -1;

    /** 没有动画 */
    int ANIM_EMPTY = 0;

    /** 缩放动画 */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /** IOS 动画 */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /** 顶部弹出动画 */
    int ANIM_TOP = R.style.TopAnimStyle;

    /** 底部弹出动画 */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;

    /** 左边弹出动画 */
    int ANIM_LEFT = R.style.LeftAnimStyle;

    /** 右边弹出动画 */
    int ANIM_RIGHT = R.style.RightAnimStyle;
}
