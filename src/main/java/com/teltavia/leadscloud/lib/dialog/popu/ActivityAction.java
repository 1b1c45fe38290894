package com.teltavia.leadscloud.lib.dialog.popu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Lets a component that is not an Activity reach its Activity and Context and start other
 * activities.
 */
public interface ActivityAction {
    /**
     * 获取 Activity 对象
     */
    Activity getActivity();

    /**
     * 获取 Context 对象
     */
    Context getContext();

    /**
     * 跳转 Activity 根据指定的 Class 类
     */
    void startActivity(Class<? extends Activity> activity);

    /**
     * 跳转 Activity 根据指定的 Intent 意图
     */
    void startActivity(Intent intent);
}
