/*
 * Applies each view-model effect to the email list fragment by mutating its adapter, paging fields
 * and refresh layout. List results drive paging: page 0 replaces the rows and emailIdList, and
 * later pages append to both. Single-mail results patch or remove the row at
 * selectCurrentPosition. Batch results hide progress, then reset the batch operation and
 * auto-refresh. The merge check result opens either the single-mail delete confirmation or the
 * batch delete tip, depending on whether a row is selected.
 */
package com.teltavia.leadscloud.email.ui

import android.text.TextUtils
import android.util.Log
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBatchBean
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.email.mvi.MainEmailContract

/**
 * 邮箱窗口Effect处理
 * @param childFragment EmailChildFragment
 * @param effect 副作用结果
 */
fun handleEmailEffect(
    childFragment: EmailChildFragment,
    effect: MainEmailContract.Effect
) {
    // Effects not listed here fall to the empty else branch and are ignored.
    when (effect) {
        is MainEmailContract.Effect.ResultGetEmailBoxAndLabelList -> {
            // 数据请求结果返回
            if (childFragment.pageNo == 0) {
                // Page 0 came from a pull-to-refresh, so only the refresh indicator is closed.
                // Other pages close the load-more indicator.
                childFragment.mDataBinding.smartRefreshLayout.finishRefresh()
            } else {
                childFragment.mDataBinding.smartRefreshLayout.finishLoadMore()
                // A failed load-more steps the page counter back so it again points at the last
                // page that loaded. For example, a failed load of page 2 returns pageNo to 1.
                if (effect.data == null) childFragment.pageNo--
            }
            effect.data?.let {

                // Null content counts as an empty page.
                val content = it.content ?: ArrayList()
                // A short page ends paging. With pageSize 20, a page of 7 rows disables further
                // load-more.
                if (content.size < childFragment.pageSize) {
                    childFragment.mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                Log.e("test", "list${content.size}")
                // emailIdList is cleared only with a first-page replace, so after the loop below
                // it holds the ids of all loaded rows in adapter order.
                if (childFragment.pageNo == 0) {
                    childFragment.emailIdList.clear()
                    childFragment.emailAdapter?.setNewInstance(content)
                    if (content.size == 0) {
                        // An empty first page shows the empty view instead of rows.
                        childFragment.emailAdapter?.setEmptyView(MarketIngEmptyView(childFragment.requireContext()))
                    } else {
                        // While selection mode is on, pull-to-refresh is disabled, because
                        // setEnableRefresh receives false.
                        if (childFragment.isShowSelectFlag) {
                            childFragment.mDataBinding.smartRefreshLayout.setEnableRefresh(!childFragment.isShowSelectFlag)
                        }
                    }
                } else {
                    childFragment.emailAdapter?.addData(content)
                }
                for (data in content) {
                    childFragment.emailIdList.add(data.id)
                }
            }
        }
        is MainEmailContract.Effect.ResultDeleteEmail -> {
            // The message is shown whether or not the delete worked. The row is removed only on
            // success.
            toast(effect.msg)
            if (effect.isSuccess) {
                childFragment.emailAdapter?.removeAt(childFragment.selectCurrentPosition)
                childFragment.showEmptyView()
            }
        }
        is MainEmailContract.Effect.ResultUpdateMailStatus -> {
            if (effect.isSuccess) {
                // isSelectMenuType picks the row update: "2" read flag, "3" to-do flag, "5"
                // removal. Other values change nothing.
                when (childFragment.isSelectMenuType) {
                    "2" -> {
                        childFragment.emailAdapter?.apply {
                            // When the mail is marked read in the customer box type "1", the
                            // fragment refreshes the position itself. Otherwise the row's
                            // mailReadFlag is set in place.
                            if (TextUtils.equals(childFragment.emailIsRead, "1")) {
                                if (TextUtils.equals(childFragment.customerBoxSelectType, "1")) {
                                    childFragment.emailIsReadRefreshCurrentPosition(childFragment.selectCurrentPosition)
                                } else {
                                    // The size check skips positions past the end. With 5 rows,
                                    // position 5 is left alone.
                                    if (data.size > childFragment.selectCurrentPosition) {
                                        data.get(childFragment.selectCurrentPosition)
                                            .mailReadFlag = childFragment.emailIsRead
                                        notifyItemChanged(childFragment.selectCurrentPosition)
                                    }
                                }
                            } else {
                                if (data.size > childFragment.selectCurrentPosition) {
                                    data.get(childFragment.selectCurrentPosition)
                                        .mailReadFlag = childFragment.emailIsRead
                                    notifyItemChanged(childFragment.selectCurrentPosition)
                                }
                            }
                            // The message count is re-notified after every successful read-flag
                            // change.
                            childFragment.notifyMessageCountEvent()
                        }
                    }
                    "3" -> {
                        //标记待办已办
                        if (TextUtils.equals(
                                childFragment.customerBoxSelectType,
                                "2"
                            )
                        ) {
                            // Box type "2" hands the to-do update to the fragment. Other types set
                            // mailToDoFlag on the row in place.
                            childFragment.emailIsToDoRefreshCurrentPosition(childFragment.selectCurrentPosition)
                        } else {
                            childFragment.emailAdapter?.apply {
                                if (data.size > childFragment.selectCurrentPosition) {
                                    data.get(childFragment.selectCurrentPosition)
                                        .mailToDoFlag = childFragment.emailIsDoFlag
                                    notifyItemChanged(childFragment.selectCurrentPosition)
                                }
                            }
                        }
                    }
                    "5" -> {
                        childFragment.emailAdapter?.apply {
                            if (data.size > childFragment.selectCurrentPosition) {
                                // Removal happens only for an in-range position, but the count
                                // notification below runs either way.
                                childFragment.emailAdapter?.removeAt(childFragment.selectCurrentPosition)
                                childFragment.showEmptyView()
                            }
                            childFragment.notifyMessageCountEvent()
                        }
                    }
                }
            }
        }
        is MainEmailContract.Effect.ResultBatchUpdateMailStatus -> {
            childFragment.hideProgress()
            if (effect.isSuccess) {
                // On success, the batch mode is reset and a refresh reloads the list, so no
                // individual rows are patched.
                childFragment.baseFragment.resetEmailOperation();
                childFragment.mDataBinding.smartRefreshLayout.autoRefresh()
            }
        }
        is MainEmailContract.Effect.ResultMoveStarMailBox -> {
            childFragment.hideProgress()
            if (effect.isSuccess) {
                // isBatchSelectMenuType "1" is a move and "5" is a move to the recycle bin. Other
                // values get no toast.
                when (childFragment.isBatchSelectMenuType) {
                    "1" -> toastRes(R.string.successful_move)//"移动成功"
                    "5" -> toastRes(R.string.succeeded_in_moving_the_message_to_Deleted)//"将邮件移动到回收站成功"
                }
                childFragment.baseFragment.resetEmailOperation();
                childFragment.mDataBinding.smartRefreshLayout.autoRefresh()
            } else {
                when (childFragment.isBatchSelectMenuType) {
                    "1" -> toastRes(R.string.move_failure)//"移动失败"
                    "5" -> toastRes(R.string.failed_in_moving_the_message_to_Deleted)//"将邮件移动到回收站失败"
                }
            }
        }
        is MainEmailContract.Effect.ResultBatchDeleteEmail -> {

            childFragment.hideProgress()
            if (effect.isSuccess) {
                toastRes(R.string.complete_deletion_success)//"彻底删除成功"
                childFragment.baseFragment.resetEmailOperation();
                childFragment.mDataBinding.smartRefreshLayout.autoRefresh()
            } else {
                toastRes(R.string.complete_deletion_failed)//"彻底删除失败"
            }
        }
        is MainEmailContract.Effect.ResultGetMailBoxList -> {
            effect.data?.let {
                // The mailbox list reaches the batch move dialog only if that dialog exists and
                // the data is non-null.
                childFragment.emailBatchMoveDialog?.selectCurrentItem(it)
            }
        }
        is MainEmailContract.Effect.ResultGetMailIsMergeRed -> {
            // Progress is hidden before the outcome is known. A failure or a null list opens no
            // dialog.
            childFragment.hideProgress(true)
            if (effect.isSuccess) {
                effect.list?.let {
                    // A non-negative selectCurrentPosition means a single mail is being deleted.
                    // Otherwise the batch tip opens with a "delete" bean, which
                    // BatchOperationTipListener turns into BatchDeleteEmail. In both cases the
                    // flag tells whether the returned list is non-empty.
                    if (childFragment.selectCurrentPosition >= 0) {
                        //单封邮件删除确认
                        childFragment.showDeleteEmailOk(
                            childFragment.selectCurrentPosition,
                            it.size > 0
                        )
                    } else {
                        var title: String = id2String(R.string.delete)
                        val currentBean = EmailBatchBean(title)
                        currentBean.markersType = "delete"
                        childFragment.showBatchOperationTip(currentBean, it.size > 0)
                    }
                }
            }

        }

        else -> {}
    }
}
