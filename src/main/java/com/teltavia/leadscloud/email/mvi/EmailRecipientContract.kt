/*
 * Defines the events a recipient-picker screen sends to its view model and the effects it gets
 * back, one Result effect per event. Each effect pairs a nullable list, or any value for
 * forwarding, with an explicit success flag.
 */
package com.teltavia.leadscloud.email.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.EmailRecipientData

class EmailRecipientContract {

    sealed class Event : UiEvent {
        /**
         * Only this event takes a mutable map. The other parameterized events use read-only maps
         * whose values may be null.
         */
        data class GetWorkbenchOrganization(val paramsMap: MutableMap<String, Any>) : Event()
        data class GetSubContactNoEmail(val paramsMap: Map<String, Any?>) : Event()
        data class GetSubContact(val paramsMap: Map<String, Any?>) : Event()
        data class GetDeptContactByName(val paramsMap: Map<String, Any?>) : Event()
        /**
         * Plain class with no data, so two instances never compare equal.
         */
        class GetDeptContact : Event()
        data class InterForwarding(val paramsMap: Map<String, Any?>) : Event()
    }


    sealed class Effect : UiEffect {
        data class ResultGetWorkbenchOrganization(
            val list: MutableList<EmailRecipientData>?, val isSuccess: Boolean
        ) : Effect()

        data class ResultGetSubContactNoEmail(
            val list: MutableList<EmailRecipientData>?, val isSuccess: Boolean
        ) : Effect()

        /**
         * Names its list data rather than list, unlike its siblings.
         */
        data class ResultGetSubContact(
            val data: MutableList<EmailRecipientData>?, val isSuccess: Boolean
        ) : Effect()

        data class ResultGetDeptContactByName(
            val list: MutableList<EmailRecipientData>?, val isSuccess: Boolean
        ) : Effect()

        data class ResultGetDeptContact(
            val list: MutableList<EmailRecipientData>?, val isSuccess: Boolean
        ) : Effect()

        data class ResultInterForwarding(val any: Any?, val isSuccess: Boolean) : Effect()
    }
}
