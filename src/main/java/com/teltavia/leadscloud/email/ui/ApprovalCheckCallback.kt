/*
 * Takes the content the activity collects and sends it to the view model as an approval-process
 * check event.
 */
package com.teltavia.leadscloud.email.ui

import com.teltavia.leadscloud.email.mvi.CreateEmailContract

class ApprovalCheckCallback(private val activity: CreateEmailActivity) : (String) -> Unit {
    override fun invoke(content: String) {
        // checkEmailParams turns the raw content into parameters before the event is wrapped and
        // sent.
        activity.mViewModel.sendEvent(
            CreateEmailContract.Event.CheckApprovalProcess(
                activity.checkEmailParams(
                    content
                )
            )
        )
    }
}
