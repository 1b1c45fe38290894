/*
 * Turns chat screen events into backend calls and sends each outcome back to the screen as a
 * one-off effect instead of changing the UI state. handleEvent routes each event to a private
 * method that may first build request parameters, then launches a coroutine in viewModelScope that
 * calls ChatImRepository or, for translation, CreateEmailRepository. Every result is unwrapped the
 * same way: on success the effect carries the payload and the server's own success flag, and on an
 * exception it carries null and false. The two translation paths are the exception to this, since
 * they emit nothing when the call fails.
 */
package com.teltavia.leadscloud.chat.mvi

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.teltavia.leadscloud.common.bean.ReplyType
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageData
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.email.mvi.CreateEmailRepository
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class ChatImViewModel : BaseViewModel<ChatImContract.Event, UiState, ChatImContract.Effect>() {
    /**
     * Handles every chat endpoint used here: history, reply templates, saving messages, receive
     * status, categories or remarks, visitor status and start-chat notifications.
     */
    private val repository: ChatImRepository = ChatImRepository()

    /**
     * Used only for translation requests, which both translation events send through it.
     */
    private val createEmailRepository = CreateEmailRepository()

    /**
     * The state stays at IdleState because every result is delivered through setEffect.
     */
    override fun createInitialState(): UiState = IdleState

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The when is exhaustive over the listed event types, so adding an Event subtype means adding
     * a branch here.
     */
    override fun handleEvent(event: ChatImContract.Event) {
        when (event) {
            //获取回复模板数据
            is ChatImContract.Event.GetReplyForApp -> {
                getReplyForApp(event.paramsMap)
            }

            //保存聊天记录
            is ChatImContract.Event.SaveChatMessageNew -> {
                saveChatMessageNew(event.message, event.map)
            }

            //客户端更新消息接收状态
            is ChatImContract.Event.UpdateReceiveStatusBatch -> {
                updateReceiveStatusBatch(event.messages)
            }

            //更新分类或备注
            is ChatImContract.Event.UpdateCategoriesOrRemark -> {
                updateCategoriesOrRemark(event.paramsMap)
            }

            //更新访客状态
            is ChatImContract.Event.UpdateVisitorStatus -> {
                updateVisitorStatus(event.paramsMap)
            }

            //客户开始聊天事件通知
            is ChatImContract.Event.ServerStartChat -> {
                serverStartChat(event.paramsMap, event.message)
            }

            //聊天记录查询
            is ChatImContract.Event.ChatHistoryMessageList -> {
                chatHistoryMessageList(event.paramsMap)
            }

            //翻译
            is ChatImContract.Event.RanslationLanguage -> {
                ranslationLanguage(event.bean)
            }

            //翻译
            is ChatImContract.Event.RanslationLanguagePopu -> {
                ranslationLanguagePopu(event.bean)
            }
        }
    }

    private fun chatHistoryMessageList(paramsMap: Map<String, @JvmSuppressWildcards Any>) {
        viewModelScope.launch {
            val result = repository.chatHistoryMessageList(paramsMap)
            if (result.isSuccess) {
                // The !! cannot throw here because isSuccess guarantees getOrNull returns a value.
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    // The success flag comes from the server response, so a request that completes
                    // can still report false alongside whatever data the server returned.
                    ChatImContract.Effect.ResultChatHistoryMessageList(apiSuccess.data as ChatHistoryMessageData?, apiSuccess.isSuccess())
                }
            }
            // Exactly one of the two branches runs, because a Result holds either a value or an
            // exception.
            if (result.exceptionOrNull() != null) {
                setEffect {
                    ChatImContract.Effect.ResultChatHistoryMessageList(null, false)
                }
            }
        }
    }

    private fun getReplyForApp(paramsMap: Map<String, @JvmSuppressWildcards Any>) {
        viewModelScope.launch {
            val result = repository.getReplyForApp(paramsMap)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    // The data is cast to the reply list without checking its element type.
                    @Suppress("UNCHECKED_CAST")
                    ChatImContract.Effect.ResultReplyForApp(apiSuccess.data as List<ReplyType>?, apiSuccess.isSuccess())
                }
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    ChatImContract.Effect.ResultReplyForApp(null, false)
                }
            }
        }
    }


    /**
     * Sends the message text and target language code for translation, with both fields taken from
     * the bean.
     */
    private fun ranslationLanguage(bean: ChatLanguageBean) {
        val params = ArrayMap<String, @JvmSuppressWildcards Any>()
        params["requestText"] = bean.msg
        params["targetLang"] = bean.code
        viewModelScope.launch {
            val result = createEmailRepository.ranslationLanguage(params)
            // A failed request emits no effect, so a screen waiting for the translation gets no
            // reply when the call fails.
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    // The false flag separates this inline translation from the popup variant,
                    // which sends the same request but emits true.
                    ChatImContract.Effect.ResultRanslationLanguage(apiSuccess.data as TranslationsBean?, false, apiSuccess.isSuccess())
                }
            }

        }
    }

    /**
     * Same request as ranslationLanguage; only the boolean in the effect differs, so the screen
     * can tell which view asked for the translation.
     */
    private fun ranslationLanguagePopu(bean: ChatLanguageBean) {
        val params = ArrayMap<String, @JvmSuppressWildcards Any>()
        params["requestText"] = bean.msg
        params["targetLang"] = bean.code
        viewModelScope.launch {
            val result = createEmailRepository.ranslationLanguage(params)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    ChatImContract.Effect.ResultRanslationLanguage(apiSuccess.data as TranslationsBean?, true, apiSuccess.isSuccess())
                }
            }

        }
    }

    /**
     * 保存聊天记录
     */
    private fun saveChatMessageNew(message: IMMessage, paramsMap: MutableMap<String, Any>) {
        // param is the caller's map itself, not a copy, so the fields added below also appear in
        // the map the caller passed in.
        var param = paramsMap

        var fromAccount = message.fromAccount
        var fromNick = message.fromNick
        var content = message.content
        var attachment = message.attachment
        var msgType = message.msgType
        var uuid = message.uuid


        param["fromAccount"] = fromAccount
        param["fromNick"] = fromNick

        // 文件类附件发送链接和文件名，其余消息发送文本内容
        if (attachment is FileAttachment) {
            param["attach"] = attachment.url
            param["body"] = attachment.fileName
        } else {
            param["body"] = content
        }
        // The enum constant name is lowercased for the server, so a TEXT message is sent as
        // "text".
        param["msgType"] = msgType.name.lowercase()
        param["idClient"] = uuid
        // Every saved message is tagged as outgoing with operate source "3", whatever the caller
        // put in the map under those keys.
        param["flow"] = "out"
        param["operateSource"] = "3"
        // The timestamp is sent as a decimal string of message.time rather than as a number.
        param["msgTimestamp"] = message.time.toString()
        // The parameters are filled in before the coroutine starts, so the request uses the
        // message fields as they were when the event was handled.
        viewModelScope.launch {
            val result = repository.saveChatMessageNew(param)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    ChatImContract.Effect.ResultSaveChatMessageNew(apiSuccess.data, apiSuccess.isSuccess())
                }
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    ChatImContract.Effect.ResultSaveChatMessageNew(null, false)
                }
            }
        }
    }

    /**
     * 客户开始聊天事件通知
     * Map paramsMap  IMMessage message
     */
    private fun serverStartChat(paramsMap: Map<String, @JvmSuppressWildcards Any>, message: IMMessage) {
        viewModelScope.launch {
            val result = repository.serverStartChat(paramsMap)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    // A missing server message becomes an empty string so the effect always
                    // carries a non-null text.
                    ChatImContract.Effect.ResultServerStartChat(apiSuccess.data, apiSuccess.isSuccess(), apiSuccess.message ?: "", message)
                }
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    // On failure the exception's message is passed on, again defaulting to an
                    // empty string, together with the same IMMessage.
                    ChatImContract.Effect.ResultServerStartChat(null, false, result.exceptionOrNull()!!.message ?: "", message)
                }
            }
        }
    }

    /**
     * Sends the caller's parameters unchanged and reports the outcome through
     * ResultUpdateCategoriesOrRemark.
     */
    private fun updateCategoriesOrRemark(paramsMap: Map<String, @JvmSuppressWildcards Any>) {
        viewModelScope.launch {
            val result = repository.updateCategoriesOrRemark(paramsMap)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    ChatImContract.Effect.ResultUpdateCategoriesOrRemark(apiSuccess.data, apiSuccess.isSuccess())
                }

            }

            if (result.exceptionOrNull() != null) {
                setEffect {
                    ChatImContract.Effect.ResultUpdateCategoriesOrRemark(null, false)
                }
            }
        }
    }

    /**
     * 客户端更新消息接收状态
     */
    private fun updateReceiveStatusBatch(messages: List<IMMessage?>?) {
        var uuids: MutableList<String> = mutableListOf()
        // A null list skips the loop, so the request still goes out, with an empty JSON array.
        messages?.let { list ->
            for (message in list) {
                uuids.add(message?.uuid.toString())
            }
        }
        // GsonUtil serializes the list, so uuids "a" and "b" become ["a","b"].
        val uuidsJson = GsonUtil.GsonString(uuids)
        viewModelScope.launch {
            val result = repository.updateReceiveStatusBatch(uuidsJson)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    ChatImContract.Effect.ResultUpdateReceiveStatusBatch(apiSuccess.data, apiSuccess.isSuccess())
                }
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    ChatImContract.Effect.ResultUpdateReceiveStatusBatch(null, false)
                }
            }
        }
    }

    /**
     * Sends the caller's parameters unchanged and reports the outcome through
     * ResultUpdateVisitorStatus, using the same success and failure handling as the other calls.
     */
    private fun updateVisitorStatus(paramsMap: Map<String, @JvmSuppressWildcards Any>) {
        viewModelScope.launch {
            val result = repository.updateVisitorStatus(paramsMap)
            if (result.isSuccess) {
                val apiSuccess: ApiSuccess<*> = result.getOrNull()!!
                setEffect {
                    ChatImContract.Effect.ResultUpdateVisitorStatus(apiSuccess.data, apiSuccess.isSuccess())
                }
            }
            if (result.exceptionOrNull() != null) {
                setEffect {
                    ChatImContract.Effect.ResultUpdateVisitorStatus(null, false)
                }
            }
        }
    }
}
