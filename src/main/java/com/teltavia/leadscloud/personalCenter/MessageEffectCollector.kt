package com.teltavia.leadscloud.personalCenter

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.leadscloud.common.bean.MessageNotifyItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.personalCenter.mvi.MessageContract

/**
 * Results of the message requests for MainMessageCenterFragment: the object types and operate
 * types, the pages of the list and the read marks.
 */
class MessageEffectCollector(private val fragment: MainMessageCenterFragment) : suspend (MessageContract.Effect) -> Unit {

    override suspend fun invoke(effect: MessageContract.Effect) {
        when (effect) {
            is MessageContract.Effect.ResultNotifyInfoBase -> {
                if (effect.isSuccess && effect.data != null) {
                    val map = ArrayMap<String, MessageNotifyItem>()
                    val options = mutableListOf<OptionDetail>()
                    // Each object type becomes a filter option; its objectApiKey is the option's
                    // customCode and its position the option id.
                    effect.data.objectList?.forEachIndexed { index, item ->
                        map[item.objectApiKey] = item
                        options.add(OptionDetail(0, item.objectName).apply {
                            customCode = item.objectApiKey
                            optionId = index.toLong()
                            enableFlag = 1
                        })
                    }
                    fragment.objectApiKeyMap = map
                    fragment.recordObjectApiKeyList = options
                    fragment.mAdapter?.setOperateTypeList(effect.data.operateTypeList, map)
                    // With no option chosen yet the first object type is shown.
                    if (fragment.recordCurrentSelectOption == null) fragment.recordCurrentSelectOption = options.firstOrNull()
                    fragment.recordCurrentSelectOption?.let {
                        fragment.recordObjectApiKey = it.customCode
                        fragment.mDataBinding.tvAll.text = it.displayName
                    }
                    if (!TextUtils.isEmpty(fragment.recordObjectApiKey)) {
                        fragment.mViewModel.sendEvent(MessageContract.Event.GetMessageList(fragment.getMessagelListParams(fragment.recordObjectApiKey, fragment.recordReadFlag)))
                        return
                    }
                }
                fragment.mDataBinding.smartRefreshLayout.finishRefresh()
            }

            is MessageContract.Effect.ResultGetMessageList -> {
                val refreshLayout = fragment.mDataBinding.smartRefreshLayout
                if (!effect.isSuccess) {
                    // A failed page is asked for again on the next load.
                    if (fragment.pageNo > 1) fragment.pageNo--
                    refreshLayout.finishRefresh(false)
                    refreshLayout.finishLoadMore(false)
                    return
                }
                val list = effect.data?.result?.list ?: emptyList()
                if (fragment.pageNo == 1) {
                    fragment.mAdapter?.setList(list)
                    refreshLayout.finishRefresh()
                } else {
                    fragment.mAdapter?.addData(list)
                    refreshLayout.finishLoadMore()
                }
                val total = effect.data?.result?.total ?: 0
                val loaded = fragment.mAdapter?.data?.size ?: 0
                refreshLayout.setNoMoreData(list.size < fragment.pageSize || loaded >= total)
            }

            is MessageContract.Effect.ResultClearMessage -> {
                if (!effect.isSuccess) return
                if (!TextUtils.isEmpty(effect.msgId)) {
                    // A tapped message: only its row changes.
                    fragment.mAdapter?.data?.forEachIndexed { index, item ->
                        if (TextUtils.equals(item.msgId, effect.msgId)) {
                            item.readFlag = 1
                            fragment.mAdapter?.notifyItemChanged(index)
                        }
                    }
                } else {
                    // Mark all read and the swipe toggle: the list is loaded again.
                    fragment.mDataBinding.smartRefreshLayout.autoRefresh()
                }
                fragment.notifyMessageCountEvent()
            }
        }
    }
}
