package com.teltavia.leadscloud.workbench.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.FbLeadsFormInfoData
import com.teltavia.leadscloud.common.bean.FormTemplateSortedData
import com.teltavia.leadscloud.common.bean.LeaveMessageData
import com.teltavia.leadscloud.common.bean.LeaveMessageInfoData

/**
 * @description：MVI - 契约
 *
 */
class LeadsContract {
    /**
     * Event.
     */
    sealed class Event : UiEvent {
        /**
         * genLeadsTouchPoint
         */
        class GenLeadsTouchPoint(val leadsId: String, val id: String) : Event()

        /**
         * FormTouchPoint
         */
        class GenFormTouchPoint(val visitorId: String, val id: String) : Event()

        /**
         * WebFormTemplateSortedList
         */
        class WebFormTemplateSortedList(val paramsMap: Map<String, Any?>) : Event()

        /**
         * HomeLeaveMessageList
         */
        class HomeLeaveMessageList(val paramsMap: Map<String, Any?>) : Event()


        /**
         * LeadsInfo
         */
        class LeadsInfo(val paramsMap: Map<String, Any?>) : Event()


        /**
         * LeadsColumnValueList
         */
        class LeadsColumnValueList(val paramsMap: Map<String, Any?>) : Event()

        /**
         * LeaveMessageInfo
         */
        class LeaveMessageInfo(val guestId: String, val id: String) : Event()

        /**
         * ChangeNote
         */
        class ChangeNote(val paramsMap: Map<String, Any?>) : Event()

    }

    /**
     * Effect.
     */
    sealed class Effect : UiEffect {
        /**
         * ResultGenLeadsTouchPoint
         */
        class ResultGenLeadsTouchPoint(val any: Any?, var isSuccess: Boolean) : Effect()

        /**
         * ResultGenFormTouchPoint
         */
        class ResultGenFormTouchPoint(val any: Any?, var isSuccess: Boolean) : Effect()

        /**
         * ResultWebFormTemplateSortedList
         */
        class ResultWebFormTemplateSortedList(val list: MutableList<FormTemplateSortedData>?, val isSuccess: Boolean) :
            Effect()

        /**
         * ResultHomeLeaveMessageList
         */
        class ResultHomeLeaveMessageList(val data: LeaveMessageData?, val isSuccess: Boolean) :
            Effect()


        /**
         * ResultLeadsInfo
         */
        class ResultLeadsInfo(val data: FbLeadsFormInfoData?, val isSuccess: Boolean) :
            Effect()

        /**
         * ResultLeadsColumnValueList
         */
        class ResultLeadsColumnValueList(val data: LeaveMessageData?, val isSuccess: Boolean) :
            Effect()

        /**
         * ResultLeaveMessageInfo
         */
        class ResultLeaveMessageInfo(val data: LeaveMessageInfoData?, val isSuccess: Boolean) :
            Effect()

        /**
         * ResultChangeNote
         */
        class ResultChangeNote(val any: Any?, val isSuccess: Boolean) :
            Effect()
    }
}
