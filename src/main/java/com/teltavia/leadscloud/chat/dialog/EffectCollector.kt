/*
 * Receives effects from the chat view model and applies reply-list results to the dialog. It stops
 * the pull-to-refresh animation, then either stores and shows the returned list or shows a
 * no-result view. Every other effect is ignored.
 */
package com.teltavia.leadscloud.chat.dialog

import com.teltavia.leadscloud.chat.mvi.ChatImContract
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(private val dialog: WordsTechniqueDialog) : FlowCollector<ChatImContract.Effect> {

    override suspend fun emit(value: ChatImContract.Effect) {
        handleEffect(value)
    }
    private fun handleEffect(effect: ChatImContract.Effect){
        when(effect) {
            is ChatImContract.Effect.ResultReplyForApp -> {
                // 关闭刷新
                dialog.smartRefreshLayout?.finishRefresh()
                // A null list only ends the refresh. An empty list shows the no-result view and
                // leaves the replies already in replayList untouched.
                effect.list?.let { data->
                    if (data.size>0){
                        dialog.replayList.clear()
                        dialog.replayList.addAll(data)
                        dialog.setNewData(data)
                    } else {
                        dialog.wordsTechniqueAdapter?.setEmptyView(MarketIngNoResultView(dialog.mContext))
                    }
                }
            }
            else -> {}
        }
    }
}
