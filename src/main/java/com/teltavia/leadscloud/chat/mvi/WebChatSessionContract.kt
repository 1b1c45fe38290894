/*
 * Defines the web chat session screen's MVI messages: two request events, each with its own result
 * effect that reports the payload and isSuccess.
 */
package com.teltavia.leadscloud.chat.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.ChatMessageData

class WebChatSessionContract {
    sealed class Event : UiEvent {
        /**
         * Its non-null map values fit the Any? query map of
         * WebChatSessionApi.getVisitorServerIdInfo.
         */
        class GetVisitorServerIdInfo(val paramsMap: Map<String, Any>) : Event()
        class GetAccIdsMessageForApp(val paramsMap: Map<String, Any>) : Event()
    }

    /**
     * Only ResultVisitorServerIdInfo carries a non-null message. ResultAccIdsMessageForApp has just
     * isSuccess and a nullable payload.
     */
    sealed class Effect : UiEffect {
        class ResultVisitorServerIdInfo(
            val data: Any?,
            val isSuccess: Boolean,
            val message: String,
        ) : Effect()
        class ResultAccIdsMessageForApp(
            val data: ChatMessageData?,
            val isSuccess: Boolean,
        ) : Effect()

    }
}
