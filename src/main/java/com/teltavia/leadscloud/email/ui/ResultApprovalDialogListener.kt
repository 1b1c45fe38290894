/*
 * Handles the buttons of a second-style dialog for an approval check result, and only the right
 * button does anything.
 */
package com.teltavia.leadscloud.email.ui

import com.welmetix.mvi.UiEffect
import com.teltavia.leadscloud.email.mvi.CreateEmailContract
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

class ResultApprovalDialogListener(
    private val activity: CreateEmailActivity, private val effect: UiEffect
) : BaseStyle2Dialog.DialogCallBackListener {
    override fun leftBtnListener() {
    }

    override fun rightBtnListener() {
        // The cast throws unless the effect is ResultCheckApprovalProcess, and when data is null,
        // null ids reach toSaveDraftBox.
        activity.toSaveDraftBox((effect as CreateEmailContract.Effect.ResultCheckApprovalProcess).data?.autoDeploymentIds)
    }
}
