/*
 * Turns filter-screen events into repository requests and reports each answer back as a one-shot
 * effect. handleEvent routes each event to one private handler. That handler builds a small
 * ArrayMap of request parameters, launches a coroutine in viewModelScope and awaits the shared
 * repository. On success it casts the payload, often maps it into OptionDetail rows, and calls
 * setEffect. On failure every handler emits the same effect type with an empty list and isSuccess
 * = false, so a consumer needs only one branch per effect. No handler here changes the UI state.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.OpportunityStatusItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.SaleStageItem
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.crm.getColumnId
import com.teltavia.leadscloud.crm.getColumnObjectApiKey
import com.teltavia.leadscloud.crm.getColumnObjectId
import com.teltavia.leadscloud.crm.getColumnObjectTypeId
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class CrmSearchFilterViewModel: BaseViewModel<CrmSearchFilterContract.Event, UiState, CrmSearchFilterContract.Effect>() {
    /**
     * One repository instance serves every handler. Calls through it are not serialized here,
     * because each handler launches its own coroutine.
     */
    private val mRepository = CrmDragFilterRepository()


    /**
     * Results travel only as effects, so IdleState is also the only state this view model ever
     * reports.
     */
    override fun createInitialState(): UiState {
        return IdleState
    }

    override fun handleEvent(event: CrmSearchFilterContract.Event) {
        // Each event variant maps to exactly one handler, and its fields are passed through
        // unchanged. Because every handler launches a separate coroutine, two events sent close
        // together can finish in either order. Only ResultObjTypeList carries a request value,
        // objectId, that ties an answer back to its request.
        when(event){
            is CrmSearchFilterContract.Event.CategoryTreeCount-> categoryTreeCount(event.layoutId,event.objApiKey)
            is CrmSearchFilterContract.Event.CrmQueryPublicPoolGroupPersonageList4ListQuery-> crmQueryPublicPoolGroupPersonageList4ListQuery(event.objectApiKey,event.objectId)
            is CrmSearchFilterContract.Event.GetFollowUpObject-> getFollowUpObject(event.fieldId,event.objectId)
            is CrmSearchFilterContract.Event.GetStatusOptionDetail-> getStatusOptionDetail(event.fieldApiKey,event.objectApiKey)
            is CrmSearchFilterContract.Event.ObjTypeList-> objTypeList(event.objectId,event.hasMemberPermission)
            is CrmSearchFilterContract.Event.QueryAllObjectStage-> queryAllObjectStage(event.objectId)
            is CrmSearchFilterContract.Event.QueryAllSalesStage-> queryAllSalesStage(event.objectId)
            is CrmSearchFilterContract.Event.QueryFollowUpObjectNameList-> queryFollowUpObjectNameList(event.paramsMap)
            is CrmSearchFilterContract.Event.QueryOptionByFieldIds-> queryOptionByFieldIds(event.fieldIds,event.objectId)
        }
    }

    private fun categoryTreeCount(layoutId: Long, objApiKey: String) {
        // viewModelScope is cancelled when the view model is cleared, so an answer that arrives
        // after that emits no effect.
        this.viewModelScope.launch {
            // Keys are the request parameter names handed to the repository, and values keep their
            // own types inside the map, so layoutId stays a Long.
            val map = arrayMapOf(
                "layoutId" to layoutId,
                "objApiKey" to objApiKey
            )
            val requestResult = mRepository.categoryTreeCount(map)
            if (requestResult.isSuccess) {
                // The success value is expected to be an ApiSuccess wrapper, and the hard cast
                // requires it. The flag given to the effect comes from data.isSuccess() on that
                // wrapper, not from requestResult.
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    // The cast to List<SaleStageItem>? is unchecked because of generic erasure, so
                    // elements are only type-checked when a consumer reads them. A null payload
                    // becomes an empty list.
                    CrmSearchFilterContract.Effect.ResultCategoryTreeCount(data.data as List<SaleStageItem>? ?: arrayListOf(), data.isSuccess())
                }
            }
            // This is checked as a separate if rather than an else. For a failed result only this
            // branch emits, and it gives the consumer an empty list with isSuccess = false.
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultCategoryTreeCount(arrayListOf(), isSuccess = false)
                }
            }
        }
    }

    private fun crmQueryPublicPoolGroupPersonageList4ListQuery(objectApiKey:String,objectId:String){
        this.viewModelScope.launch {
            val map = arrayMapOf(
                "objectApiKey" to objectApiKey,
                "objectId" to objectId
            )
            val requestResult = mRepository.crmQueryPublicPoolGroupPersonageList4ListQuery(map)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                // A null payload becomes an empty list through orEmpty below, so the effect always
                // receives a non-null list.
                val result = data.data as List<QueryPublicPoolGroupPersonageData>?
                val detail = arrayListOf<OptionDetail>()
                result.orEmpty().forEach {
                    // Each pool group becomes one OptionDetail row, created with 0 and the group
                    // name and then given the group's id and apiKey. enableFlag is forced to 1.
                    // For example, a payload of two groups yields two rows in the same order.
                    val item = OptionDetail(0, it.name)
                    item.optionId = it.id
                    item.apiKey =it.apiKey
                    item.enableFlag = 1
                    detail.add(item)
                }
                setEffect {
                    CrmSearchFilterContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(detail, data.isSuccess())
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(arrayListOf(), isSuccess = false)
                }
            }
        }
    }

    private fun getFollowUpObject(fieldId:Long,objectId:Long){
        this.viewModelScope.launch {
            val map = arrayMapOf(
                "fieldId" to fieldId,
                "objectId" to objectId
            )
            val requestResult = mRepository.getFollowUpObject(map)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    // Unlike the list handlers above, a null payload is passed on as null rather
                    // than as an empty list. Each returned item is changed in place, with
                    // enableFlag set to 1 and defaultFlag to 0, so whatever flag values the
                    // payload carried are overwritten.
                    val result = data.data as List<OptionDetail>?
                    result?.forEach { detail ->
                        detail.enableFlag = 1
                        detail.defaultFlag = 0
                    }
                    CrmSearchFilterContract.Effect.ResultFollowUpObject(result, data.isSuccess())
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultFollowUpObject(arrayListOf(),isSuccess = false)
                }
            }
        }
    }

    private fun getStatusOptionDetail(fieldApiKey:String,objectApiKey:String) {
        this.viewModelScope.launch {
            val map = arrayMapOf(
                "fieldApiKey" to fieldApiKey,
                "objectApiKey" to objectApiKey
            )
            val requestResult = mRepository.getStatusOptionDetail(map)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    // Status items map to rows labelled by displayName, carrying id as optionId
                    // plus apiKey and fieldId. fieldId is copied only in this mapping, not in the
                    // pool-group or object-type mappings.
                    val result = arrayListOf<OptionDetail>()
                    (data.data as List<OpportunityStatusItem>?).orEmpty().forEach { data->
                        val detail=OptionDetail(0, data.displayName)
                        detail.optionId = data.id
                        detail.apiKey =data.apiKey
                        detail.fieldId =data.fieldId
                        detail.enableFlag = 1
                        result.add(detail)
                    }
                    CrmSearchFilterContract.Effect.ResultGetStatusOptionDetail(result, data.isSuccess())
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultGetStatusOptionDetail(arrayListOf(), isSuccess = false)
                }
            }
        }
    }

    private fun objTypeList(objectId:String,hasMemberPermission:Boolean){
        this.viewModelScope.launch {
            val map = arrayMapOf(
                "objectId" to objectId
            )
            // Without member permission the request goes to queryObjTypeList, and with it to
            // objTypeList. Both take the same map and feed the same mapping below.
            val requestResult = if (!hasMemberPermission) {
                mRepository.queryObjTypeList(map)
            } else {
                mRepository.objTypeList(map)
            }
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                val result = arrayListOf<OptionDetail>()
                (data.data as List<CrmObjectTypeItem>?).orEmpty().forEach { data->
                    val detail=OptionDetail(0, data.name)
                    detail.optionId = data.id
                    detail.apiKey =data.apiKey
                    detail.objectId =data.objectId
                    detail.objectTypeId =data.objectId
                    detail.enableFlag = 1
                    result.add(detail)
                }
                setEffect {
                    // The objectId from the request, not from the payload, is passed back in the
                    // effect, and the failure branch passes it back too.
                    CrmSearchFilterContract.Effect.ResultObjTypeList(result,objectId, data.isSuccess())
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultObjTypeList(arrayListOf(),objectId, isSuccess = false)
                }
            }
        }
    }

    /**
     * Same flow as queryAllSalesStage below, differing only in the repository call and the effect
     * type. The payload is handed on without mapping.
     */
    private fun queryAllObjectStage(objectId:String){
        this.viewModelScope.launch {
            val map = arrayMapOf(
                "objectId" to objectId
            )
            val requestResult = mRepository.queryAllObjectStage(map)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    CrmSearchFilterContract.Effect.ResultQueryAllObjectStage(data.data as List<SaleStageItem>? ?: arrayListOf(), data.isSuccess()
                    )
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultQueryAllObjectStage(arrayListOf(), isSuccess = false)
                }
            }
        }
    }

    private fun queryAllSalesStage(objectId:String){
        this.viewModelScope.launch {
            val map = arrayMapOf(
                "objectId" to objectId
            )
            val requestResult = mRepository.queryAllSalesStage(map)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    CrmSearchFilterContract.Effect.ResultQueryAllSalesStage(data.data as List<SaleStageItem>? ?: arrayListOf(), data.isSuccess()
                    )
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultQueryAllSalesStage(arrayListOf(), isSuccess = false)
                }
            }
        }
    }

    private fun queryFollowUpObjectNameList(paramsMaps: Map<String,Any?>){
        this.viewModelScope.launch {
            // The caller's map is sent as is; no keys are added or checked here.
            val requestResult = mRepository.queryFollowUpObjectNameList(paramsMaps)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    val items=data.data as RelFieldQueryBizData?
                    val cardList = items?.pageInfo?.list ?: arrayListOf()
                    var result =arrayListOf<OptionDetail>()
                    for(item in cardList){
                        // Each card is converted into a String-keyed map through GsonUtil so that
                        // the column helpers below can read it. The !! requires a non-null map for
                        // every card.
                        val valueMap = GsonUtil.GsonBuildToMaps<String, Any?>(item)!!
                        val objectApiKey = getColumnObjectApiKey(valueMap)
                        // TextUtils.equals accepts null, so a card without an object api key falls
                        // to the name branch. Touch points are labelled by contactInformation, and
                        // other objects by name. A missing value becomes an empty string through
                        // the elvis, so a touchPoint card with no contactInformation gets the
                        // label "" rather than "null".
                        var name = if (TextUtils.equals(objectApiKey, "touchPoint")) {
                            "${valueMap["contactInformation"] ?: ""}"
                        } else {
                            "${valueMap["name"] ?: ""}"
                        }
                        // Id, object id and object type id are read per card from its own map.
                        // Rows from different object types within one page therefore keep their
                        // own ids.
                        val dataId = getColumnId(valueMap)
                        val objectId = getColumnObjectId(valueMap)
                        val objectTypeId = getColumnObjectTypeId(valueMap)
                        val detail=OptionDetail(0, name)
                        detail.optionId = dataId
                        detail.apiKey =objectApiKey
                        detail.objectId =objectId
                        detail.objectTypeId =objectTypeId
                        detail.enableFlag = 1
                        result.add(detail)
                    }
                    // The effect is built from result even when the loop added nothing. An empty
                    // page therefore still reports data.isSuccess() with no rows.
                    CrmSearchFilterContract.Effect.ResultQueryFollowUpObjectNameList(result, data.isSuccess())
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    CrmSearchFilterContract.Effect.ResultQueryFollowUpObjectNameList(arrayListOf(), isSuccess = false)
                }
            }
        }
    }

    private fun queryOptionByFieldIds(fieldIds:List<Long>,objectId:Long){
        this.viewModelScope.launch {
            // The id list travels as one value under fieldIds, and an empty list is sent
            // unchanged.
            val map = arrayMapOf(
                "fieldIds" to fieldIds,
                "objectId" to objectId,
            )
            val requestResult = mRepository.queryOptionByFieldIds(map)
            if (requestResult.isSuccess) {
                val data = requestResult.getOrNull() as ApiSuccess
                setEffect {
                    // As in getFollowUpObject, a null payload stays null and each item is changed
                    // in place.
                    val result = data.data as List<OptionDetail>?
                    result?.forEach { detail ->
                        detail.enableFlag = 1
                        detail.defaultFlag = 0
                        // optionId is copied from id, so these rows carry optionId just like the
                        // rows built by the mapping handlers above.
                        detail.optionId = detail.id
                    }
                    CrmSearchFilterContract.Effect.ResultQueryOptionByFieldIds(result, data.isSuccess())
                }
            }
            if (requestResult.isFailure) {
                setEffect {
                    // The failure path sends an empty list here, although the success path can
                    // send null. Consumers of this effect must accept both.
                    CrmSearchFilterContract.Effect.ResultQueryOptionByFieldIds(arrayListOf(), isSuccess = false)
                }
            }
        }
    }


}
