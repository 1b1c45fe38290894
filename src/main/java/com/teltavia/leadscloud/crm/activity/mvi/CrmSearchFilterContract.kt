/*
 * Declares the events and effects of an MVI contract for CRM option, stage and follow-up lookups.
 * Each Event carries the parameters for one lookup. Each Effect returns a result list with an
 * isSuccess flag. Every event has a matching Result effect, and GetFollowUpObject pairs with
 * ResultFollowUpObject.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.SaleStageItem

class CrmSearchFilterContract {
    /**
     * Ids are String in some events and Long in others, so callers must convert to each event's
     * declared type.
     */
    sealed class Event: UiEvent {
        // 获取对象字段
        class ObjTypeList(
            val objectId: String,
            val hasMemberPermission: Boolean = true,
        ) : Event()

        // 阶段未转化原因
        class GetStatusOptionDetail(
            val fieldApiKey: String,
            val objectApiKey: String,
        ) : Event()

        // 获取选项数据
        class QueryOptionByFieldIds(
            val fieldIds: List<Long>,
            val objectId: Long,
        ) : Event()

        // 由分组id查询全部阶段信息
        class QueryAllSalesStage(
            val objectId: String,
        ) : Event()

        // 公海池列表 公海公私池（公海,私海,阶段,分组数量）
        class CategoryTreeCount(
            val layoutId: Long,
            val objApiKey: String,
        ) : Event()

        // 获取负责人
        class CrmQueryPublicPoolGroupPersonageList4ListQuery(val objectApiKey: String, val objectId: String): Event()

        // 阶段列表_销售漏斗(附带数量)_ 阶段列表_工作流(附带数量)
        class QueryAllObjectStage(val objectId: String) : Event()

        // 默认跟进对象
        class GetFollowUpObject(val fieldId: Long, val objectId: Long) : Event()

        // 查询所有跟进配置的跟进对象名称
        class QueryFollowUpObjectNameList(val paramsMap: MutableMap<String, Any>) : Event()
    }

    /**
     * isSuccess reports the outcome separately from the list, so a receiver checks it rather than
     * inferring failure from the list's contents.
     */
    sealed class Effect: UiEffect {
        /**
         * Also carries objectId, so the receiver can match this result to the object it asked
         * about.
         */
        class ResultObjTypeList(val list: List<OptionDetail>, val objectId: String, val isSuccess: Boolean) : Effect()

        class ResultGetStatusOptionDetail(val list: List<OptionDetail>, val isSuccess: Boolean) : Effect()

        /**
         * This list is nullable, as are both follow-up result lists, so receivers must handle null
         * as well as empty.
         */
        class ResultQueryOptionByFieldIds(val list: List<OptionDetail>?, val isSuccess: Boolean) : Effect()

        class ResultQueryAllSalesStage(val list: List<SaleStageItem>, val isSuccess: Boolean) : Effect()

        class ResultCategoryTreeCount(val list: List<SaleStageItem>, val isSuccess: Boolean) : Effect()

        class ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(val list: List<OptionDetail>, val isSuccess: Boolean) : Effect()

        class ResultQueryAllObjectStage(val list: List<SaleStageItem>, val isSuccess: Boolean) : Effect()

        class ResultFollowUpObject(val list: List<OptionDetail>?, val isSuccess: Boolean) : Effect()

        class ResultQueryFollowUpObjectNameList(val list: List<OptionDetail>?, val isSuccess: Boolean) : Effect()
    }
}
