/*
 * Defines the MVI messages for the filter screen. Each Event carries the parameter map for one
 * filter request, and the single Effect returns a CrmFilterEntity list together with a success
 * flag.
 */
package com.teltavia.leadscloud.crm.filter.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.CrmFilterEntity

class CrmFilterContract   {
    sealed class Event : UiEvent {
        class GetCrmFilterList(val paramsMap: MutableMap<String, Any>) : Event()
        class GetFormFilterList(val paramsMap: MutableMap<String, Any>) : Event()
        class GetSearchOption(val paramsMap: MutableMap<String, Any>) : Event()
        class ApprovalProcessSelectList(val paramsMap: MutableMap<String, Any>) : Event()
    }

    sealed class Effect : UiEffect {
        /**
         * The list is nullable and isSuccess is reported separately, so consumers must handle a
         * null list.
         */
        class ResultFilterList(val list: MutableList<CrmFilterEntity>?, val isSuccess: Boolean) : Effect()
    }

}
