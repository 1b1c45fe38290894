/*
 * Declares how to show, hide or toggle the soft keyboard for a given view.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.view.View;

public interface KeyboardAction {

    /**
     * 显示输入法
     */
    void showKeyboard(View view);

    /**
     * 隐藏输入法
     */
    void hideKeyboard(View view);

    /**
     * 显示或隐藏输入法
     */
    void toggleSoftInput(View view);
}
