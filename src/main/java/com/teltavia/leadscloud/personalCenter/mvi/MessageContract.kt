/*
 * Defines the messages of an MVI notification screen: each Event asks for one of the three
 * MessageApi calls, and the Effect of the same purpose carries back nullable data with an
 * isSuccess flag.
 */
package com.teltavia.leadscloud.personalCenter.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.MessageListData
import com.teltavia.leadscloud.common.bean.MessageNotifyBase

class MessageContract {
    sealed class Event : UiEvent {
        //信息通知-获得通知基础数据
        class GetNotifyInfoBase : Event()

        //获取系统消离列表
        class GetMessageList(val paramsMap: Map<String, Any?>) : Event()

        //消息清除已读
        class ClearMessage(val paramsMap: Map<String, Any?>, val msgId: String = "") : Event()
    }

    /**
     * ResultClearMessage has a msgId like Event.ClearMessage, whose default is an empty string, so
     * a handler can match a result to the cleared message.
     */
    sealed class Effect : UiEffect {
        //信息通知-获得通知基础数据
        class ResultNotifyInfoBase(
            val data: MessageNotifyBase?,
            val isSuccess: Boolean
        ) : Effect()

        //获取系统消离列表
        class ResultGetMessageList(
            val data: MessageListData?,
            val isSuccess: Boolean
        ) : Effect()

        //消息清除已读
        class ResultClearMessage(
            val any: Any?, val msgId: String,
            val isSuccess: Boolean
        ) : Effect()
    }


}
