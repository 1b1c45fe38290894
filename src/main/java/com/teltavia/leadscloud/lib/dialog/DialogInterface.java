package com.teltavia.leadscloud.lib.dialog;

import android.view.View;

public interface DialogInterface {
    //dialog 子 view 布局
    int getChildInflater();

    /**
     * Image resource id shown as the dialog's close control.
     */
    int getClosedImageResource();

    //初始化子view
    void initChildView(View childInflater);
}
