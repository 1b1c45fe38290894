/*
 * Defines the message types for one MVI screen: Event subclasses carry a request's parameter map
 * in, and Effect subclasses carry a result back as a nullable payload plus a success flag. Each
 * Event named GetX has an Effect named ResultX, so adding a request means adding both halves and
 * handling the new case wherever these sealed types are matched.
 */
package com.teltavia.leadscloud.chat.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.ChatLanguageList
import com.teltavia.leadscloud.common.bean.ChatScreenMessageData
import com.teltavia.leadscloud.common.bean.DynamicCommentInfoData
import com.teltavia.leadscloud.common.bean.FaceBookDetailDate
import com.teltavia.leadscloud.common.bean.LeaveMessageVisitorTraceItem
import com.teltavia.leadscloud.common.bean.WebChatMessageBean
import com.teltavia.leadscloud.common.bean.WhatsAppChatMoveDetailData
import com.teltavia.leadscloud.lib.http.BaseList

/**
 * Serves only as a namespace: it holds no state, and its nested types are reached through it, as
 * in WebsiteInteractionContract.Event.GetVisitorTrace.
 */
class WebsiteInteractionContract {

    /**
     * Because Event is sealed, every request is one of the ten subclasses below, so an exhaustive
     * when over Event will not compile until a newly added subclass is handled.
     */
    sealed class Event : UiEvent {
        class GetWebsiteInteractionMsg(val paramsMap: Map<String, Any>) : Event()
        class GetVisitorTrace(val paramsMap: Map<String, Any>) : Event()
        class GetWhatsAppMoveDetailList(val paramsMap: Map<String, Any>) : Event()
        /**
         * This map takes String values while the other events take Any, so only text can be
         * passed here.
         */
        class GetFaceBookLeads(val paramsMap: Map<String, String>) : Event()
        class GetFaceBookCommentInfo(val paramsMap: Map<String, Any>) : Event()
        class GetInsCommentInfo(val paramsMap: Map<String, Any>) : Event()
        class GetWhatsappChatRecords(val paramsMap: Map<String, Any>) : Event()
        class GetFaceBookChatRecords(val paramsMap: Map<String, Any>) : Event()
        class GetInsChatRecords(val paramsMap: Map<String, Any>) : Event()
        class GetConfigOrBrowserLanguageForList(val paramsMap: Map<String, Any>) : Event()
        }

    sealed class Effect : UiEffect {
        /**
         * The payload is nullable separately from isSuccess, so a true flag does not by itself
         * make data non-null to the compiler, and readers check both.
         */
        class ResultWebsiteInteractionMsg(val data: WebChatMessageBean?, var isSuccess: Boolean) : Effect()
        /**
         * Unlike its siblings, this result holds a paged BaseList of trace items rather than a
         * single object.
         */
        class ResultVisitorTrace(val list: BaseList<LeaveMessageVisitorTraceItem>?, val isSuccess: Boolean) : Effect()
        class ResultWhatsAppMoveDetailList(val data: WhatsAppChatMoveDetailData?, val isSuccess: Boolean) : Effect()
        class ResultFaceBookLeads(val data: FaceBookDetailDate?, var isSuccess: Boolean) : Effect()
        class ResultFaceBookCommentInfo(val data: DynamicCommentInfoData?, var isSuccess: Boolean) : Effect()
        class ResultInsCommentInfo(val data: DynamicCommentInfoData?, var isSuccess: Boolean) : Effect()
        class ResultWhatsappChatRecords(val data: ChatScreenMessageData?, var isSuccess: Boolean) : Effect()
        class ResultFaceBookChatRecords(val data: ChatScreenMessageData?, var isSuccess: Boolean) : Effect()
        class ResultInsChatRecords(val data: ChatScreenMessageData?, var isSuccess: Boolean) : Effect()
        class ResultConfigOrBrowserLanguageForList(val list: ChatLanguageList?, var isSuccess: Boolean) : Effect()
    }

}
