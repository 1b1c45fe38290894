/*
 * Handles the right-button press of a BaseStyle2Dialog by turning the EmailBatchBean's markersType
 * into a batch request on the fragment's view model. For "complete" and "read", the fragment first
 * checks the mark parameters. "delete" skips that check. Each accepted case shows progress before
 * sending, and the matching result branch in handleEmailEffect hides it.
 */
package com.teltavia.leadscloud.email.ui

import com.teltavia.leadscloud.common.bean.EmailBatchBean
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

/**
 * 批量操作dialog监听
 * @param item EmailBatchBean
 * @param childFragment EmailChildFragment
 */
class BatchOperationTipListener(
    private val item: EmailBatchBean,
    private val childFragment: EmailChildFragment
) : BaseStyle2Dialog.DialogCallBackListener {
    override fun rightBtnListener() {
        // Any markersType other than these three sends no event.
        when (item.markersType) {
            "complete" -> {
                // If checkMarkParams rejects the item, no progress is shown and nothing is sent.
                // item.isShowDialog goes to both the check and the parameter builder.
                if (childFragment.checkMarkParams(item, item.isShowDialog)) {
                    childFragment.showProgress()
                    childFragment.mViewModel.sendEvent(
                        MainEmailContract.Event.BatchUpdateMailStatus(
                            childFragment.getBatchUpdateCurrentParams(
                                item,
                                item.isShowDialog
                            )
                        )
                    )
                }
            }
            "read" -> {
                if (childFragment.checkMarkParams(item, item.isShowDialog)) {
                    childFragment.showProgress()
                    childFragment.mViewModel.sendEvent(
                        MainEmailContract.Event.BatchUpdateMailStatus(
                            childFragment.getBatchUpdateCurrentParams(
                                item,
                                item.isShowDialog
                            )
                        )
                    )
                }
            }
            "delete" -> {
                // The delete parameters come from the fragment alone, without using item.
                childFragment.showProgress()
                childFragment.mViewModel.sendEvent(
                    MainEmailContract.Event.BatchDeleteEmail(childFragment.getBatchDeleteParams())
                )
            }
        }
    }

    /**
     * The left button sends no event.
     */
    override fun leftBtnListener() {

    }
}
