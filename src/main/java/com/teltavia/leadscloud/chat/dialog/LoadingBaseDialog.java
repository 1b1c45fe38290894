/*
 * Adds a loading and result indicator to BaseDialog subclasses. Every constructor creates one
 * LoadingDialogInterFace for the given context. The public methods forward loading, progress,
 * success, dismiss and dismiss-listener calls to that object.
 */
package com.teltavia.leadscloud.chat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welmetix.dialog.BaseDialog;
import com.welmetix.dialog.LoadingDialogInterFace;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;

public abstract class LoadingBaseDialog extends BaseDialog {
    /**
     * Created once per instance by initProgressDialog from every constructor, so the null checks
     * below only matter if that creation failed to assign it.
     */
    private LoadingDialogInterFace dialogInterFace;

    public LoadingBaseDialog(@NonNull Context context) {
        super(context);
        initProgressDialog(context);
    }

    public LoadingBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initProgressDialog(context);
    }

    public LoadingBaseDialog(@NonNull Context context, int theme, int resourceLayout) {
        super(context, theme, resourceLayout);
        initProgressDialog(context);
    }

    /**
     * Runs after the superclass constructor, so the indicator is built on the same context the
     * dialog was given.
     */
    private void initProgressDialog(Context context) {
        dialogInterFace = new LoadingDialogInterFace(context);
    }

    public void hideFail() {
        if (dialogInterFace != null) {
            dialogInterFace.showDismiss();
        }
    }

    /**
     * An empty or null text makes TextUtils.isEmpty true, so the save_successfully string is shown
     * instead. The second argument passed to showSuccess is always an empty string.
     */
    public void hideProgress(String success) {
        if (dialogInterFace != null) {
            if (TextUtils.isEmpty(success)) {
                dialogInterFace.showSuccess(UtilsKt.id2String(R.string.save_successfully), "");
            } else {
                dialogInterFace.showSuccess(success, "");
            }
        }
    }

    public void setLoadingOnDismissListener(final DialogInterface.OnDismissListener listener) {
        if (dialogInterFace != null) {
            dialogInterFace.setOnDismissListener(listener);
        }
    }

    public void showLoadProgress(String progress) {
        if (dialogInterFace != null) {
            dialogInterFace.showLoadProgress(progress);
        }
    }

    /**
     * Same fallback as hideProgress: a null or empty title shows the in_process_s string, and the
     * second argument is always empty.
     */
    public void showProgress(String title) {
        if (dialogInterFace != null) {
            if (TextUtils.isEmpty(title)) {
                dialogInterFace.showLoading(UtilsKt.id2String(R.string.in_process_s), "");
            } else {
                dialogInterFace.showLoading(title, "");
            }
        }
    }
}
