/*
 * Declares the Retrofit endpoints the CRM screens call: public-pool claim, assign, return and
 * group changes, contact and member maintenance, object field data create, edit and delete,
 * layouts, timeline logs, lead and touch-point conversions, and related-data lookups. Every method
 * is a suspend function whose ApiResponse type argument names the payload type that response
 * deserializes into. Requests reach the server in three shapes: a prebuilt okhttp RequestBody that
 * Retrofit sends unchanged, a Map body that the Retrofit converter serializes, and a QueryMap or
 * FieldMap whose entries become query or form parameters. Paths are relative, so they resolve
 * against the base URL of the Retrofit instance, and the first segment picks the backend service.
 * The interface holds no state, and each call stands on its own.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import androidx.annotation.Keep

import com.teltavia.leadscloud.common.bean.AddCrmObjectItem
import com.teltavia.leadscloud.common.bean.AllBatchButton
import com.teltavia.leadscloud.common.bean.AttrMemberBizItem
import com.teltavia.leadscloud.common.bean.AttrMemberData
import com.teltavia.leadscloud.common.bean.AttrMemberRelBizItem
import com.teltavia.leadscloud.common.bean.BuildDefaultValueData
import com.teltavia.leadscloud.common.bean.CmAddressItem
import com.teltavia.leadscloud.common.bean.CrmBizObjectDetailData
import com.teltavia.leadscloud.common.bean.CrmFailDetailData
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.bean.CrmOptionListByApiKesItem
import com.teltavia.leadscloud.common.bean.CrmOptionLogBean
import com.teltavia.leadscloud.common.bean.CrmQueryObjListItem
import com.teltavia.leadscloud.common.bean.CrmSelectContactItem
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
import com.teltavia.leadscloud.common.bean.DynamicBaseInfo
import com.teltavia.leadscloud.common.bean.DynamicListData
import com.teltavia.leadscloud.common.bean.FindListViewBizData
import com.teltavia.leadscloud.common.bean.FollowUpRecordData
import com.teltavia.leadscloud.common.bean.PageApplyLayoutInfoData
import com.teltavia.leadscloud.common.bean.QueryPageListFieldsData
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.RelFieldQueryBizData
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationData
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.common.bean.UserViewListForPageData
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.BaseList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * crm模块相关的api
 */
@Keep
@JvmSuppressWildcards
interface CrmApi {

    /**
     * 公共池重新分配（领取）
     */
    @POST("v2-crm/publicPool/claim")
    suspend fun crmPublicPoolClaim(@Body body: RequestBody): ApiResponse<CrmFailDetailData>

    /**
     * 公共池移交【分配】
     */
    @POST("v2-crm/publicPool/assign")
    suspend fun crmPublicPoolAssign(@Body body: RequestBody): ApiResponse<CrmFailDetailData?>

    /**
     * 客户关联的联系人列表
     */
    @POST("v2-crm/opportunityContact/selectContact")
    suspend fun crmSelectContact(@Body body: Map<String, Any?>): ApiResponse<List<CrmSelectContactItem>>

    /**
     *  设置客户关联的主联系人
     */
    @POST("v2-crm/opportunityContact/setKeyContact")
    suspend fun crmSetKeyContact(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 移除客户的联系人
     */
    @POST("v2-crm/opportunityContact/setContact")
    suspend fun crmSetContact(@Body body: Map<String, Any?>): ApiResponse<Any>

    /**
     * 转移商机
     */
    @POST("v2-crm/objData/transferBusinessObject")
    suspend fun crmTransferBusinessObject(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 查询操作日志记录
     */
    @POST("timeline-serv/log/record/query")
    suspend fun crmOptionLogData(@Body body: RequestBody): ApiResponse<CrmOptionLogBean?>

    /**
     * Lead转移前查询数据
     */
    @GET("v2-crm/conversion/leadTransformTag")
    suspend fun crmLeadTransformTag(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<Any>
    /**
     * 移除主联系人
     */
    @POST("v2-crm/customer/setPrimaryContact")
    suspend fun crmSetPrimaryContact(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 公共池变更所属公共池数据【客户】
     */
    @POST("v2-crm/publicPool/changeGroup")
    suspend fun crmChangeGroup(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 查询【领用私海上限】
     */
    @GET("v2-crm/publicPool/getUserPrivateLimitResidue")
    suspend fun crmUserPrivateLimitResidue(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<Int>

    /**
     * 退回公共池
     */
    @POST("v2-crm/publicPool/doReturn")
    suspend fun crmDoReturn(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 移入公共池-查询公共池组（个人）
     */
    @GET("v2-meta/publicPoolGroup/queryPublicPoolGroupPersonageList")
    suspend fun queryPublicPoolGroupPersonageList(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<List<QueryPublicPoolGroupPersonageData>>

    /**
     * 公共池分配-查询公共池组
     */
    @GET("v2-meta/publicPoolGroup/queryPublicPoolGroupPersonageList4ListQuery")
    suspend fun crmQueryPublicPoolGroupPersonageList4ListQuery(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<List<QueryPublicPoolGroupPersonageData>>

    /**
     * 查询详情权限（接口报错用到判断）
     */
    @POST("v2-crm/permission/queryDetailPermission")
    suspend fun queryDetailPermission(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 设置为主联系人
     */
    @POST("v2-crm/opportunityContact/checkContact")
    suspend fun crmCheckContact(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 分配时【查看是否存在新的子公司】&【通过名称搜索相似重复】
     */
    @GET("v2-crm/bizData/findLikeRepeatBizDataList")
    suspend fun crmSuspectedDuplicationData(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<SuspectedDuplicationData>

    /**
     * 联系人【编辑档案信息的列表】
     */
    @POST("v2-crm/contactProfileData/getContactProfileInfoList")
    suspend fun crmContactProfileInfoList(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 成员增加-客户成员
     */
    @POST("v2-crm/attrMember/batchAddMembers")
    suspend fun crmBatchAddMembers(@Body body: RequestBody): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v2-crm/attrMember/deleteMember")
    suspend fun crmDeleteMember(@FieldMap paramsMap: Map<String, Any?>): ApiResponse<Any>

    /**
     * 客户编辑成员权限
     */
    @POST("v2-crm/attrMember/updateMember")
    suspend fun crmUpdateMemberPermission(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 查询附加【对象类型】
     */
    @POST("v2-meta/bizObj/queryObjList")
    suspend fun crmQueryObjList(@Body body: RequestBody): ApiResponse<BaseList<CrmQueryObjListItem>>

    /**
     *  动态查询创建信息
     */
    @POST("v2-crm/objData/buildDefaultValue")
    suspend fun buildDefaultValue(@Body body: RequestBody): ApiResponse<List<BuildDefaultValueData>>

    /**
     * Calls the v2-privilege service rather than v2-crm. The result is declared as a MutableList,
     * so callers can prune or reorder the returned items without copying them first.
     */
    @POST("v2-privilege/department/getDepartmentUserTree")
    suspend fun getDepartmentUserTree(@Body body: RequestBody): ApiResponse<MutableList<DepartmentUserItem>>

    /**
     * 新增对象字段数据
     */
    @POST("v2-crm/objData/addObjFieldData")
    suspend fun addObjFieldData(@Body body: RequestBody): ApiResponse<Any>

    /**
     * 删除对象字段数据
     */
    @POST("v2-crm/objData/delObjFieldData")
    suspend fun delObjFieldData(@Body body: RequestBody): ApiResponse<Any>

    @GET("v2-layout/v1/layout/getLayoutModuleList")
    suspend fun getLayoutModuleList(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<MutableList<AttrMemberBizItem>>

    /**
     * The type argument is non-nullable here, whereas crmOptionLogData and crmPublicPoolAssign
     * declare a nullable payload.
     */
    @POST("v2-crm/objData/queryDetailData")
    suspend fun queryDetailData(@Body body: RequestBody): ApiResponse<CrmBizObjectDetailData>

    /**
     * Goes to the same timeline service as crmOptionLogData. It returns a single DynamicBaseInfo
     * rather than the list that dynamicQueryData returns.
     */
    @POST("timeline-serv/timeline/base_info")
    suspend fun dynamicBaseInfoData(@Body body: RequestBody) : ApiResponse<DynamicBaseInfo>

    /**
     * Timeline list query; its body is a prebuilt RequestBody that Retrofit passes through without
     * conversion.
     */
    @POST("timeline-serv/timeline/query")
    suspend fun dynamicQueryData(@Body body: RequestBody) :ApiResponse<DynamicListData>

    /**
     * 获取编辑页面布局
     */
    @GET("v2-crm/objData/queryPageApplyLayoutInfo")
    suspend fun queryPageApplyLayoutInfo(@QueryMap paramsMap: Map<String, Any?>):ApiResponse<PageApplyLayoutInfoData>

    /**
     * A GET to the same objData prefix as queryPageApplyLayoutInfo, but it returns a
     * QueryPageListFieldsData instead of a layout.
     */
    @GET("v2-crm/objData/queryPageListFields")
    suspend fun queryPageListFields(@QueryMap paramsMap: Map<String, Any?>):ApiResponse<QueryPageListFieldsData>
    /**
     * 获取对象业务数据
     */
    @GET("v2-crm/objData/getObjectBizData")
    suspend fun getObjectBizData(@QueryMap paramsMap: Map<String, Any?>):ApiResponse<Any>

    /**
     * Five calls share AddCrmObjectItem as their form description type: this one,
     * getEditObjTypeField, getObjTypeFormField and touchPointToLead return one item, and
     * transformForm and touchPointToCustomer return a list of them.
     */
    @POST("v2-crm/objData/getObjTypeField")
    suspend fun getObjTypeField(@Body body: Map<String, Any?>):ApiResponse<AddCrmObjectItem>

    /**
     * Returns the same CrmObjectTypeItem elements as queryObjTypeList and queryObjType, but it
     * reads them from the v2-crm service.
     */
    @POST("v2-crm/objData/objTypeList")
    suspend fun objTypeList(@Body body: Map<String, Any?>):ApiResponse<MutableList<CrmObjectTypeItem>>

    /**
     * The payload is untyped Any, so callers that need fields from the reply must cast it
     * themselves.
     */
    @POST("v2-crm/objData/editObjFieldData")
    suspend fun editObjFieldData(@Body body: RequestBody):ApiResponse<Any>


    /**
     * Same request shape and return type as getObjTypeField; only the path differs.
     */
    @POST("v2-crm/objData/getEditObjTypeField")
    suspend fun getEditObjTypeField(@Body body: Map<String, Any?>):ApiResponse<AddCrmObjectItem>

    /**
     * This v2-meta variant returns CrmObjectTypeItem elements as a MutableList, while queryObjType
     * at the same prefix returns a read-only List.
     */
    @POST("v2-meta/bizObjType/queryObjTypeList")
    suspend fun queryObjTypeList(@Body body: Map<String, Any?>):ApiResponse<MutableList<CrmObjectTypeItem>>


    /**
     * Three calls decode into the same RelFieldQueryBizData type: this one,
     * relDataQueryBizDataList and queryRelatedBizDataPcList. One result handler can therefore
     * serve all three.
     */
    @POST("v2-crm/bizData/relFieldQueryBizDataList")
    suspend fun relFieldQueryBizDataList(@Body body: RequestBody):ApiResponse<RelFieldQueryBizData>

    /**
     * Same body form and result type as relFieldQueryBizDataList; only the path segment differs.
     */
    @POST("v2-crm/bizData/relDataQueryBizDataList")
    suspend fun relDataQueryBizDataList(@Body body: RequestBody):ApiResponse<RelFieldQueryBizData>

    /**
     * Uses the same path tail as queryRelatedBizDataList further down, but without the app
     * segment. It is typed as RelFieldQueryBizData instead of Any.
     */
    @POST("v2-crm/bizData/queryRelatedBizDataList")
    suspend fun queryRelatedBizDataPcList(@Body body: RequestBody):ApiResponse<RelFieldQueryBizData>


    /**
     * A POST to the v2-meta option-relation service that returns a list of CmAddressItem.
     */
    @POST("v2-meta/fieldOptionRelation/getCountryOption")
    suspend fun getCountryOption(@Body body: RequestBody):ApiResponse<List<CmAddressItem>>

    /**
     * A GET form of the object-type lookup; its parameters travel as query-string entries, which
     * must not be null.
     */
    @GET("v2-meta/bizObjType/queryObjType")
    suspend fun queryObjType(@QueryMap paramsMap: Map<String, Any?>):ApiResponse<List<CrmObjectTypeItem>>

    /**
     * The body is a Map that the configured converter serializes, unlike the neighbouring calls
     * that take a prebuilt RequestBody.
     */
    @POST("v2-crm/bizData/findListViewBizDataList")
    suspend fun findListViewBizDataList(@Body body: Map<String, Any?>): ApiResponse<FindListViewBizData>
    /**
     * Same request shape as findListViewBizDataList, but the single-record reply is left untyped
     * as Any.
     */
    @POST("v2-crm/bizData/findListViewBizDataGetOne")
    suspend fun crmFindListViewBizDataGetOne(@Body body: Map<String, Any?>): ApiResponse<Any>
    /**
     * Calls the layout service for views. It takes a Map body and returns a typed
     * UserViewListForPageData.
     */
    @POST("v2-layout/view/getUserViewListForPage")
    suspend fun getUserViewListForPage(@Body body: Map<String, Any?>): ApiResponse<UserViewListForPageData>

    /**
     * Takes a prebuilt RequestBody and returns Any, so only the success or failure of the response
     * is typed.
     */
    @POST("v2-crm/conversion/transformData")
    suspend fun transformData(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Unlike getObjTypeFormField, which returns a single AddCrmObjectItem, this call returns a
     * list of them.
     */
    @POST("v2-crm/conversion/transformForm")
    suspend fun transformForm(@Body body: Map<String, Any?>): ApiResponse<List<AddCrmObjectItem>>

    /**
     * Same conversion prefix as transformForm, but it takes a prebuilt RequestBody and returns one
     * AddCrmObjectItem.
     */
    @POST("v2-crm/conversion/objTypeFormField")
    suspend fun getObjTypeFormField(@Body body: RequestBody): ApiResponse<AddCrmObjectItem>

    /**
     * Posts a prebuilt RequestBody to the conversion service; the reply is untyped.
     */
    @POST("v2-crm/conversion/customerAddData")
    suspend fun customerAddData(@Body body: RequestBody): ApiResponse<Any>

    /**
     *  联系人
     *  转化创建线索表单
     */
    @POST("v2-crm/conversion/touchPointToLead")
    suspend fun touchPointToLead(@Body body: Map<String, Any?>): ApiResponse<AddCrmObjectItem>

    /**
     * Shares the touch-point-to-lead path stem with touchPointToLead. It takes a RequestBody and
     * returns Any instead of an AddCrmObjectItem form.
     */
    @POST("v2-crm/conversion/touchPointToLeadData")
    suspend fun touchPointToLeadData(@Body body: RequestBody): ApiResponse<Any>

    /**
     *  联系人
     *  转化创建客户表单
     */
    @POST("v2-crm/conversion/touchPointToCustomer")
    suspend fun touchPointToCustomer(@Body body: Map<String, Any?>): ApiResponse<List<AddCrmObjectItem>>

    /**
     * Shares the touch-point-to-customer path stem with touchPointToCustomer. It takes a
     * RequestBody and returns Any instead of a list of forms.
     */
    @POST("v2-crm/conversion/touchPointToCustomerData")
    suspend fun touchPointToCustomerData(@Body body: RequestBody): ApiResponse<Any>


    /**
     * A GET whose map entries become query parameters; Retrofit rejects null values in that map.
     */
    @GET("v2-meta/optionDetail/queryOptionListByApiKes")
    suspend fun crmQueryOptionListByApiKes(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<List<CrmOptionListByApiKesItem>>

    /**
     * A GET to the v2-privilege service that returns a typed UserInfoByUserData.
     */
    @GET("v2-privilege/user/userInfoByUserId")
    suspend fun userInfoByUserId(@QueryMap paramsMap: Map<String, Any?>): ApiResponse<UserInfoByUserData>

    /**
     * Goes to the app-prefixed path and leaves the payload as Any, unlike
     * queryRelatedBizDataPcList, which is typed.
     */
    @POST("v2-crm/app/bizData/queryRelatedBizDataList")
    suspend fun queryRelatedBizDataList(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The payload is typed as Boolean, whereas queryDetailPermission returns Any.
     */
    @POST("v2-crm/permission/queryNotificationDetailPermission")
    suspend fun queryNotificationDetailPermission(@Body body: RequestBody): ApiResponse<Boolean>
    /**
     * 查询跟进按钮
     */
    @POST("v2-crm/permission/queryFollowUpButton")
    suspend fun queryFollowUpButton(@Body body: RequestBody): ApiResponse<List<AllBatchButton>>



    /**
     * Returns a FollowUpRecordData rather than the RelFieldQueryBizData that the other bizData
     * list queries use.
     */
    @POST("v2-crm/bizData/queryFollowUpRecordBizDataList")
    suspend fun queryFollowUpRecordBizDataList(@Body body: RequestBody): ApiResponse<FollowUpRecordData>

    /**
     * Queries the v2-meta relation service and returns a list of AttrMemberRelBizItem.
     */
    @POST("v2-meta/relation/querySharedObjectList")
    suspend fun querySharedObjectList(@Body body: RequestBody): ApiResponse<List<AttrMemberRelBizItem>>
    /**
     * Uses the same attrMember prefix as crmBatchAddMembers, crmDeleteMember and
     * crmUpdateMemberPermission, and this is the only call there with a typed reply,
     * AttrMemberData.
     */
    @POST("v2-crm/attrMember/queryMemberList")
    suspend fun queryMemberList(@Body body: RequestBody): ApiResponse<AttrMemberData>
}
