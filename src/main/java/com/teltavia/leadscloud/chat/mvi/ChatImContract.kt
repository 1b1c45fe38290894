/*
 * Defines the chat screen's MVI messages: each Event asks for one chat action, and a matching
 * Result Effect reports its outcome. Request events mostly carry the same Map<String, Any> that
 * ChatImApi sends. Send-related events also carry the IMMessage involved, and
 * ResultServerStartChat hands that message back so its outcome can be tied to the message that was
 * sent. Most effects pair a nullable payload with isSuccess, so a null payload alone does not say
 * whether the call failed.
 */
package com.teltavia.leadscloud.chat.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageData
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.ReplyType
import com.teltavia.leadscloud.common.bean.TranslationsBean

/**
 * Serves only as a namespace for Event and Effect and holds no state.
 */
class ChatImContract {
    /**
     * Params here are Map<String, Any>, the form ChatImApi's query and field maps take.
     */
    sealed class Event : UiEvent {
        //聊天消息列表
        class ChatHistoryMessageList(val paramsMap: Map<String, Any>) : Event()

        //保存消息
        class SaveChatMessageNew(val message: IMMessage, val map: MutableMap<String, Any>) : Event()

        //开启聊天发送消息
        class ServerStartChat(val paramsMap: Map<String, Any>, val message: IMMessage) : Event()

        //快捷回复列表
        class GetReplyForApp(val paramsMap: Map<String, Any>) : Event()

        //修改消息接收状态
        class UpdateReceiveStatusBatch(val messages: List<IMMessage>) : Event()

        //修改 访问者状态
        class UpdateVisitorStatus(val paramsMap: Map<String, Any>) : Event()

        //修改 访问者分类标签 和 修改访问者备注
        class UpdateCategoriesOrRemark(val paramsMap: Map<String, Any>) : Event()

        //获取翻译语言
        class RanslationLanguage(val bean: ChatLanguageBean) : Event()
        /**
         * Carries the same ChatLanguageBean as RanslationLanguage; ResultRanslationLanguage has an
         * isPopu flag that can tell apart which of the two requests a result answers.
         */
        class RanslationLanguagePopu(val bean: ChatLanguageBean) : Event()
    }

    /**
     * Only ResultServerStartChat adds an errorMsg and the sent message; the other effects have
     * just a payload and isSuccess.
     */
    sealed class Effect : UiEffect {
        //聊天消息
        class ResultChatHistoryMessageList(val data: ChatHistoryMessageData?, val isSuccess: Boolean) : Effect()

        // 保存消息
        class ResultSaveChatMessageNew(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()

        //开启聊天发送消息
        class ResultServerStartChat(
            val any: Any?,
            val isSuccess: Boolean,
            val errorMsg: String,
            val message: IMMessage
        ) : Effect()

        //快捷回复列表
        class ResultReplyForApp(val list: List<ReplyType>?, val isSuccess: Boolean) : Effect()

        //修改消息接收状态
        class ResultUpdateReceiveStatusBatch(val any: Any?, val isSuccess: Boolean) : Effect()

        // 修改 访问者状态
        class ResultUpdateVisitorStatus(val any: Any?, val isSuccess: Boolean, ) : Effect()

        // 修改 VisitorInfo 的访客分类或访问者备注
        class ResultUpdateCategoriesOrRemark(val any: Any?, val isSuccess: Boolean,) : Effect()

        //获取翻译语言
        class ResultRanslationLanguage(val data: TranslationsBean?, val isPopu: Boolean, val isSuccess: Boolean) : Effect()

    }

}
