/*
 * Declares the messages for one MVI contract in the CRM activity module. Event subclasses are the
 * inputs, each holding the ids, api keys or parameter maps its request needs. Effect subclasses
 * carry the outcomes back, and every one of them has an isSuccess flag. Many Effects repeat fields
 * from the Event of the same name, such as position, view, bundle or record ids, so a result can
 * be matched to the row or screen that asked for it. Every member is a plain class rather than a
 * data class or object, so two instances are equal only when they are the same instance.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.os.Bundle
import android.view.View

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.AddRelatedListData
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.AttrMemberItem
import com.teltavia.leadscloud.common.bean.AttrMemberRelBizItem
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmOptionListByApiKesItem
import com.teltavia.leadscloud.common.bean.CrmOptionLogItem
import com.teltavia.leadscloud.common.bean.CrmQueryObjListItem
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.common.bean.CrmSelectContactItem
import com.teltavia.leadscloud.common.bean.CrmSortItem
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.DynamicListData
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.PageApplyLayoutInfoData
import com.teltavia.leadscloud.common.bean.PermissionResp
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelatedListBizItem
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationItem
import com.teltavia.leadscloud.common.bean.SystemView
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.bean.UserViewListForPageData

import java.util.LinkedHashMap

/**
 * Holds no state and only groups the two sealed hierarchies. Because Event and Effect are nested
 * rather than inner, they are built without any CrmContract instance and are referenced as
 * CrmContract.Event and CrmContract.Effect.
 */
class CrmContract {

    /**
     * Event is sealed, so a when expression that names each subtype needs no else branch. Adding a
     * subtype makes such exhaustive when expressions stop compiling until the new case is handled.
     */
    sealed class Event : UiEvent {

        /**
         * Its Effect of the same name, ResultQueryObjType, returns only the type list and the
         * flag. It holds neither apiKey nor predefinedFlag, so a receiver that needs them must
         * keep them itself.
         */
        class QueryObjType(val apiKey: String, val predefinedFlag: Int) : Event()

        /**
         * The Bundle travels with the ids, and ResultQueryDetailPermission also holds a Bundle.
         * Extras set here can therefore ride along with the request and be read again with the
         * result.
         */
        class QueryDetailPermission(val bundle: Bundle,val dataId: String, val objectApiKey: String, val publicFlag: String) : Event()

        /**
         * Map values are nullable, so parameters with no value can still be sent as keys.
         */
        class FindListViewBizDataList(val paramsMap: Map<String, Any?>) : Event()

        /**
         * layoutType is an Int, while the object id and publicFlag are strings, as in
         * GetUserViewListForPage.
         */
        class QueryPageApplyLayoutInfo(
            val layoutType: Int,
            val objectId: String,
            val objectApiKey: String,
            val publicFlag: String
        ) : Event()

        /**
         * groupId is a Long while the other ids are strings, so a caller that holds it as text
         * must convert it before building this event.
         */
        class QueryPageListFields(val objectId: String, val objectApiKey: String, val userViewId: String, val groupId: Long) : Event()
        /**
         * childFieldId, createFieldIds and item reappear on ResultCountryOption, where item
         * becomes selectItem. For example, childFieldId 12 with createFieldIds [12, 15] can come
         * back unchanged, so the dependent form fields can be found. item defaults to null, so a
         * call with only four arguments sends no form item.
         */
        class GetCountryOption(val objectId: String, val parentId: String, val childFieldId: Long, val createFieldIds: List<Long>, val item: FormFieldItem? = null) : Event()

        class GetLayoutModuleList(val objectId: String) : Event()

        class GetUserViewListForPage(val objectId: String, val publicFlag: String) : Event()

        /**
         * isFollowUpObject defaults to false, so RelFieldQueryBizDataList(map) is the
         * non-follow-up form, and passing true is the only way to set it.
         */
        class RelFieldQueryBizDataList(val paramsMap: Map<String, Any?>, val isFollowUpObject: Boolean = false) : Event()

        /**
         * Takes no arguments but is a class rather than an object. Each send therefore builds a
         * new instance, and two sends never compare equal.
         */
        class UserInfoByUserId : Event()

        /**
         * listModule and objectApiKey are sent with the params, but ResultQueryRelatedBizDataList
         * returns only a nullable RelatedListBizItem list and the flag. The modules are not handed
         * back with it.
         */
        class QueryRelatedBizDataList(val paramsMap: Map<String, Any?>, val listModule: List<Module>, val objectApiKey: String) : Event()

        /**
         * Its result returns raw row maps plus a LinkedHashMap of FrozenField instead of typed
         * RelatedListBizItem objects.
         */
        class QueryRelatedBizDataPcList(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 跟进任务添加客户
         * @param listMap List<Map<String, Any?>> listMap每个Map key(apiKey) value(控件数据)
         * @param objectApiKey String 对象apiKey
         */
        class CustomerAddData(val listMap: List<Map<String, Any?>>, val objectApiKey: String, val isEditFlag: Boolean) : Event()

        /**
         * 删除自定义对象表单数据
         * @param objectInstanceId Long 对象实例id
         * @param objectApiKey String 对象apiKey
         */
        class DelObjFieldData(val objectInstanceId: Long, val objectApiKey: String, val position: Int) : Event()

        /**
         * 数据转移
         * @param params Map<String, Any?> 传参
         * @param objectApiKey String 对象apiKey
         */
        class TransformData(val params: Map<String, Any?>, val objectApiKey: String, val objectBizStatus: Int) : Event()

        /**
         * 动态字段授权
         * @param paramsMap Map<String, Any?> 传参
         */
        class DynamicQueryData(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 动态字段数据本地化
         * @param objApiKey String 传参 objApiKey
         */
        class DynamicBaseInfoData(val objApiKey: String) : Event()

        /**
         * 构建添加对象请求参数并保存派生数据
         */
        class NewAddCrmObject(
            val objectApiKey: String,
            val objectId: String,
            val objectTypeId: Long,
            val objectTypeName: String,
            val relationFieldId: Long,
            val sourceObjectDataId: String,
            val followObjectRelateName: String,
            val sourceObjectApikey: String,
            val objectBizStatus: Int,//0 添加 1 编辑 2明细 数据颗粒度区分全量数据和部分数据接口
            val recordUserInfoData: UserInfoByUserData? = null,//所属人
            val addRelatedListParams: AddRelatedListData? = null, // 新增关联业务数据字段值
            val addScanCardParams: CrmScanCardData? = null, // 扫描添加数据
        ) : Event()

        /**
         * 编辑前获取数据完整信息给到提交编辑接口
         * sourceObjectApikey 来源对象apikey或者对象id
         */
        class EditObjTypeField(
            val objectApiKey: String,
            val dataId: String,
            val objectId: String,
            val objectTypeId: Long,
            val objectTypeName: String,
            val sourceObjectApikey: String,
            val objectBizStatus: Int,
            val recordUserInfoData: UserInfoByUserData? = null,//所属人
        ) : Event()

        /**
         * 构建添加对象的类型和表单的请求参数
         * hasMemberPermission 是否需要成员权限
         */
        class ObjTypeList(
            val objectId: String,
            val objApiKey: String = "",
            val apiKey: String = "",
            val hasMemberPermission: Boolean = true,
        ) : Event()

        /**
         * 构建添加对象的类型和表单的请求参数
         */
        class GetObjTypeFormField(
            val parentObjApiKey: String,
            val objectApiKey: String,
            val objectId: String,
            val objectTypeId: String,
            var parentObjUsageFlag: Int,
            var parentDataId: String,
            var sourceObjectDataId: String,
            var objectBizStatus: Int,
        ) : Event()

        /**
         * 上下文数据转移成客户或者线索最终入口
         */
        class TouchPointToCustomerOrLead(
            val objectApiKey: String,
            val dataId: String,
            val objectId: String,
            val objectTypeId: Long,
            val objectBizStatus: Int,
            val recordUserInfoData: UserInfoByUserData? = null,//所属人
        ) : Event()

        /**
         * 获取业务主数据
         */
        class GetCrmBizObjectInfoData(
            val dataId: String,
            val objectApiKey: String,
            val objectId: String,
            val objectTypeId: String,
        ) : Event()

        /**
         * 查询领取接口
         */
        class QueryPublicPoolGroupPersonageList(
            val objectApiKey: String,
            val objectId: String,
            val recordDataId: String,
        ) : Event()

        /**
         * 领取接口
         */
        class CrmPublicPoolClaim(val paramsMap: Map<String, Any?>, val recordDataId: String) : Event()

        /**
         * 客户领取和分配接口，客户线索都可以使用，线索是客户的上游，客户是公共池的对象
         */
        class CrmPublicPoolAssign(val dataIds: List<String>, val objectId: String, val selectedUserId: String) : Event()

        /**
         * 选择联系人
         */
        class CrmSelectContact(val infoCustomerId: String,val infoOpportunityId: String, val objectId: String) : Event()

        /**
         * 设置主联系人
         */
        class CrmSetPrimaryContact(val contactId: Long,val mainContactFlag: Int,val recordCustomerId: Long,val dataId: String,val objectApiKey: String,val objectId: String, val position: Int) : Event()
        /**
         * 查询转移拥有者
         */
        class CrmTransferBusinessObject(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 查询重复客户
         */
        class  CrmSuspectedDuplicationData(val layoutType: Int,val objectId: String,val dataId:String) : Event()
        /**
         * 客户阶段变更
         */
        class CrmChangeGroup(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 联系人全字段查询
         */
        class CrmQueryOptionListByApiKes(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 查询交接
         */
        class CrmQueryObjList(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 交接
         */
        class CrmDoReturn(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 个人公海列表
         */
        class CrmQueryPublicPoolGroupPersonageList4ListQuery(
            val objectApiKey: String,
            val objectId: String,
            val allGroupSystemView: SystemView?,
        ) : Event()

        /**
         * 根据联系人id查询公海列表
         */
        class CrmContactProfileInfoList(
            val paramsMap: Map<String, Any?>,
            val targetValue: String,
        ) : Event()

        /**
         * 添加人员
         */
        class CrmBatchAddMembers(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 更新数据权限
         */
        class CrmUpdateMemberPermission(
            val paramsMap: Map<String, Any?>,
            val selectId: Long,
            val permissionType: Int,
        ) : Event()

        /**
         * 删除
         */
        class CrmDeleteMember(
            val paramsMap: Map<String, Any?>,
            val selectId: Long,
        ) : Event()

        /**
         * 获取用户列表
         */
        class QueryMemberList(val paramsMap: Map<String, Any?>) : Event()

        /**
         * 标记有效/无效 线索/客户/联系人
         */
        class CrmLeadTransformTag(
            val dataId: String,
            val objectId: String,
            val objApiKey: String,
            val objectBizStatus: Int,
        ) : Event()
        //获取层级组织部门和基层员工
        class DepartmentUserTree(val relationType: String,) : Event()

        //客户检测重复数据
        class CrmCheckContact(val infoOpportunityId: String, val objectApiKey: String, val objectId: String, val contactId: Long,val position: Int) : Event()

        //公海转移的剩余个数
        class CrmUserPrivateLimitResidue(
            val objectId: String,
            val selectedUserId: String,
        ) : Event()

        /**
         * 设置联系人
         */
        class CrmSetContact(val paramsMap: Map<String, Any?>) : Event()

        /**
         * Holds a View and a list position next to the record ids, and ResultQueryFollowUpButton
         * repeats all five fields. The buttons can then be attached to the same view and row.
         * dataId is a Long here, unlike the String dataId on most other events.
         */
        class QueryFollowUpButton(
            val dataId: Long,
            val objectApiKey: String,
            val objectTypeId: Long,
            val view: View,
            val position: Int,
        ) : Event()

        /**
         * Same shape as QueryDetailPermission without publicFlag, and its result narrows data from
         * Any? to Boolean?.
         */
        class QueryNotificationDetailDetailPermission(val bundle: Bundle,val dataId: String, val objectApiKey: String) : Event()

        class QueryFollowUpRecordBizDataList(val paramsMap: Map<String, Any?>) : Event()

        class QuerySharedObjectList(val parentObjId: String, val shareFlag: String) : Event()

        class CrmOptionLogData(val paramsMap: Map<String, Any?>) : Event()

        /**
         * Fetches one record by dataId for a layout. ResultCrmFindListViewBizDataGetOne returns it
         * untyped as Any?, so readers must cast it.
         */
        class CrmFindListViewBizDataGetOne(
            val dataId:String,
            val layoutId: String,
            val objectId: String,
            val publicFlag: String,
        ) : Event()
    }

    /**
     * Effect is sealed as well. Because every subtype pairs its payload with isSuccess, and many
     * payloads are nullable, a receiver checks both the flag and for null before reading data.
     */
    sealed class Effect : UiEffect {

        /**
         * The list is a MutableList, so a receiver may add or remove items in place.
         */
        class ResultQueryRelatedBizDataList(val list: MutableList<RelatedListBizItem>?, val isSuccess: Boolean) : Effect()

        /**
         * Same payload shape as ResultRelFieldQueryBizDataList but without sortList.
         */
        class ResultQueryRelatedBizDataPcList(val recordMap: MutableList<Map<String, kotlin.Any?>>, val recordRelFieldsBizMap: LinkedHashMap<String, FrozenField>, val isSuccess: Boolean) : Effect()

        /**
         * The list is non-null, so even a failed result has to be built with a list, for example
         * an empty one.
         */
        class ResultQueryObjType(val list: List<CrmObjectTypeItem>, val isSuccess: Boolean) : Effect()

        /**
         * data is Any?, so its real type depends on whoever builds the effect. bundle mirrors the
         * one on QueryDetailPermission.
         */
        class ResultQueryDetailPermission(val bundle: Bundle,val data: Any?,val isSuccess: Boolean) : Effect()

        /**
         * LinkedHashMap iterates in insertion order. If fields "name" then "phone" are put in that
         * order, iteration yields name before phone, so a layout built from the map follows the
         * order it was filled.
         */
        class ResultFindListViewBizDataList(
            val list: List<Map<String, Any?>>,
            val recordFrozenFieldsMap: LinkedHashMap<String, FrozenField>,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultQueryPageApplyLayoutInfo(val data: PageApplyLayoutInfoData?, val isSuccess: Boolean) : Effect()

        /**
         * Carries two lists: every AllFrozenField for the page, and the CrmSortItem entries.
         */
        class ResultQueryPageListFields(val allFieldList:List<AllFrozenField>,val list: List<CrmSortItem>, val isSuccess: Boolean) : Effect()

        /**
         * selectItem has a default of null but isSuccess after it has none. A positional call must
         * therefore pass selectItem, and a call that omits it must name isSuccess. selectCurOption
         * is held apart from the full option list.
         */
        class ResultCountryOption(
            val selectCurOption: OptionDetail?,
            val list: List<OptionDetail>?,
            val childFieldId: Long,
            val createFieldIds: List<Long>,
            val selectItem: FormFieldItem? = null,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultLayoutModuleList(val objectList: List<Module>?, val isSuccess: Boolean) : Effect()

        class ResultUserViewListForPage(val data: UserViewListForPageData?, val isSuccess: Boolean) : Effect()

        /**
         * Adds sortList to the row maps and frozen-field map, unlike
         * ResultQueryRelatedBizDataPcList.
         */
        class ResultRelFieldQueryBizDataList(
            val recordMap: MutableList<Map<String, Any?>>,
            val recordRelFieldsBizMap: LinkedHashMap<String, FrozenField>,
            val sortList: List<CrmSortItem>,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultUserInfoByUserId(val data: UserInfoByUserData?, val isSuccess: Boolean) : Effect()

        /**
         * isEditFlag mirrors CustomerAddData, so a receiver can tell an add result from an edit
         * result without keeping state.
         */
        class ResultCustomerAddData(val data: Any?, val isEditFlag: Boolean, val isSuccess: Boolean) : Effect()

        /**
         * position mirrors DelObjFieldData. For example, a delete sent with position 3 can return
         * 3 here, so row 3 is removed from the displayed list.
         */
        class ResultDelObjFieldData(val any: Any?, val position: Int, val isSuccess: Boolean) : Effect()

        class ResultTransformData(val data: Any?, val isSuccess: Boolean) : Effect()

        class ResultDynamicQueryData(val data: DynamicListData?, val isSuccess: Boolean) : Effect()

        class ResultDynamicBaseInfoData(val data: DynamicBaseInfo?, val isSuccess: Boolean) : Effect()

        /**
         * Returns the built form as FormFieldItem entries for NewAddCrmObject-style requests, with
         * no ids echoed back.
         */
        class ResultAddCrmObject(val list: List<FormFieldItem>, val isSuccess: Boolean) : Effect()

        /**
         * No Event in this contract shares its name, so its producer is not tied to a single
         * request type here.
         */
        class ResultBuildDefaultValueData(val list: List<BuildDefaultValueData>, val isSuccess: Boolean) : Effect()

        /**
         * parentObjApiKey, objApiKey and parentObjUsageFlag match fields of GetObjTypeFormField,
         * where objApiKey is named objectApiKey. The other request fields are not returned.
         */
        class ResultObjTypeFormField(val list: List<FormFieldItem>,val parentObjApiKey: String, val objApiKey: String,val parentObjUsageFlag: Int, val isSuccess: Boolean) : Effect()

        /**
         * objectId, objApiKey and apiKey mirror ObjTypeList, but hasMemberPermission is not
         * returned.
         */
        class ResultObjTypeList(val list: List<CrmObjectTypeItem>,val objectId: String, val objApiKey: String, val apiKey: String, val isSuccess: Boolean) : Effect()

        /**
         * Repeats every field of QueryFollowUpButton and adds a nullable AllBatchButton list.
         */
        class ResultQueryFollowUpButton(
            val list: List<AllBatchButton>?,
            val view: View,
            val position: Int,
            val dataId: Long,
            val objectApiKey: String,
            val objectTypeId: Long,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * data is typed Boolean? here, while ResultQueryDetailPermission carries Any?.
         */
        class ResultQueryNotificationDetailDetailPermission(
            val bundle: Bundle,
            val data: Boolean?,
            val isSuccess: Boolean,
        ) :
            Effect()

        /**
         * Rows are mutable maps and frozen fields keep insertion order, as in
         * ResultFindListViewBizDataList.
         */
        class ResultQueryFollowUpRecordBizDataList(
            val list: MutableList<Map<String, Any?>>,
            val recordFrozenFieldsMap: LinkedHashMap<String, FrozenField>,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultQuerySharedObjectList(
            val list: List<AttrMemberRelBizItem>?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * recordDataId mirrors QueryPublicPoolGroupPersonageList, so the list can be tied to the
         * record it was queried for.
         */
        class ResultQueryPublicPoolGroupPersonageList(
            val list: List<QueryPublicPoolGroupPersonageData>?,
            val recordDataId: String,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * resultType is an Int next to an untyped payload. reocrdDataId holds the id that
         * CrmPublicPoolClaim sends as recordDataId.
         */
        class ResultCrmPublicPoolClaim(
            val any: Any?,
            val resultType: Int,
            val reocrdDataId: String,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * Has a resultType like the claim result but no record id, since CrmPublicPoolAssign sends
         * a list of dataIds.
         */
        class ResultCrmPublicPoolAssign(
            val any: Any?,
            val resultType: Int,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmSelectContact(
            val list: List<CrmSelectContactItem>?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * contactId and position mirror CrmSetPrimaryContact, but mainContactFlag is not returned.
         */
        class ResultCrmSetPrimaryContact(
            val any: Any?,
            val contactId: Long,
            val position: Int,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmTransferBusinessObject(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()
        /**
         * The list is non-null, unlike most list payloads in this sealed class.
         */
        class ResultCrmSuspectedDuplicationData(
            val list: List<SuspectedDuplicationItem>,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmChangeGroup(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmQueryOptionListByApiKes(
            val list: List<CrmOptionListByApiKesItem>?,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmQueryObjList(
            val list: List<CrmQueryObjListItem>,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmDoReturn(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * The list is non-null while the request's allGroupSystemView may be null.
         */
        class ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(
            val list: List<SystemView>,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * Holds the full profile list plus a separate nullable current item. The request's
         * targetValue is not returned.
         */
        class ResultCrmContactProfileInfoList(
            val list: List<CrmContactProfileInfoItem>,
            val currentProfileInfoItem: CrmContactProfileInfoItem?,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmBatchAddMembers(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * resultId and permissionType mirror selectId and permissionType from
         * CrmUpdateMemberPermission, so the changed member can be found. For example, selectId 42
         * with permissionType 2 can arrive as 42 and 2.
         */
        class ResultCrmUpdateMemberPermission(
            val any: Any?,
            val resultId: Long,
            val permissionType: Int,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * resultId mirrors selectId from CrmDeleteMember.
         */
        class ResultCrmDeleteMember(
            val any: Any?,
            val resultId: Long,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * objectBizStatus mirrors CrmLeadTransformTag, so the receiver knows which status was
         * requested.
         */
        class ResultCrmLeadTransformTag(
            val any: Any?,
            val objectBizStatus: Int,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * headInfo is a var and can be replaced after construction, while the other fields are
         * fixed.
         */
        class ResultQueryMemberList(
            val buildMemberList: MutableList<AttrMemberItem>?,
            var headInfo: AttrMemberItem?,
            val permissionResp: PermissionResp?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * contactId and position mirror CrmCheckContact, tying the check result to one contact
         * row.
         */
        class ResultCrmCheckContact(
            val any: Any?,
            val contactId: Long,
            val position: Int,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultDepartmentUserTree(
            val list: List<DepartmentUserItem>?,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * Unlike the other untyped results, the payload is typed Int?.
         */
        class ResultCrmUserPrivateLimitResidue(
            val any: Int?,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmSetContact(
            val any: Any?,
            val isSuccess: Boolean,
        ) : Effect()

        class ResultCrmOptionLogData(val list: List<CrmOptionLogItem>?,val isSuccess: Boolean) : Effect()

        /**
         * layoutMaps is keyed by Int and keeps insertion order, and each value is a mutable Module
         * list. topInfoMaps is a plain read-only Map, and dataAny is untyped.
         */
        class ResultQueryDetailData(
            val topInfoMaps: Map<String, Any?>,
            val recordFrozenFieldsMap: LinkedHashMap<String, FrozenField>,
            val dataAny: kotlin.Any?,
            val layoutMaps: LinkedHashMap<Int, MutableList<Module>>,
            val headerAllButtons: List<HeaderAllButton>,
            val isSuccess: Boolean,
        ) : Effect()

        /**
         * Untyped payload. It is the counterpart of CrmFindListViewBizDataGetOne.
         */
        class ResultCrmFindListViewBizDataGetOne(val any: Any?, val isSuccess: Boolean) : Effect()
    }

}
