/*
 * Three no-argument actions, openFile, openPhoto and openShooting, that an implementer supplies.
 */
package com.teltavia.leadscloud.email.view.inter;

/**
 * 自定义邮件底部控件回调事件
 */
public interface EmailBottomViewCallBack {
    void openFile();

    void openPhoto();

    void openShooting();
}
