/*
 * Defines the messages between an email file-library screen and its view model. Event subclasses
 * carry requests, most with a parameter map. Effect subclasses carry the matching results back,
 * each with a nullable list, so an empty or failed call can still be reported.
 */
package com.teltavia.leadscloud.email.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.bean.EmailFileLibResultItem
import com.teltavia.leadscloud.common.bean.IntelligentMaterialsResultItem

class EmailDatabaseFileContract {

    sealed class Event : UiEvent {
        data class GetAllFiles(val paramsMap: Map<String, Any>) : Event()
        data class AddFileLib(val paramsMap: Map<String, Any>) : Event()

        /**
         * Carries no data and is a plain class, so two instances never compare equal.
         * AddIntelligentMaterials below is also a plain class, so its map takes no part in
         * equality.
         */
        class GetFileButtonData : Event()
        class AddIntelligentMaterials(val paramsMap: Map<String, Any>): Event()
    }


    // isSuccess is accepted but not kept
    sealed class Effect : UiEffect {
        class ResultGetAllFiles(
            val list: MutableList<EmailDatabaseFileItem>?,
            isSuccess: Boolean
        ) : Effect()

        class ResultAddFileLib(
            val list: List<EmailFileLibResultItem>?,
            isSuccess: Boolean
        ) : Effect()
        class ResultAddIntelligentMaterials(
            val list: List<IntelligentMaterialsResultItem>?,
            isSuccess: Boolean
        ) : Effect()
        class ResultGetFileButtonData(
            val list: List<EmailDatabaseFileButtonItem>?,
            isSuccess: Boolean
        ) : Effect()
    }
}
