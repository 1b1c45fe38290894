package com.teltavia.leadscloud.crm.activity.mvi

import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract.Effect
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract.Event

/**
 * View model for the CRM screens. Events and effects come from CrmContract, while the state type
 * is the shared UiState from BaseViewModel.
 */
class CrmViewModel : BaseViewModel<Event, UiState, Effect>() {


    /**
     * Routes each Event subtype to one handler, passing only the fields that handler takes.
     * Nothing is done here beyond this dispatch, so adding a new Event needs a matching branch to
     * reach any handler. The three Chinese comments in this block say: fetch page layout design
     * data, fetch all view lists, view page list configuration fields.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            //获取页面布局设计数据
            is Event.QueryPageApplyLayoutInfo -> queryPageApplyLayoutInfo(
                event.layoutType,
                event.objectId,
                event.objectApiKey,
                event.publicFlag
            )
            //获取所有视图列表
            is Event.GetUserViewListForPage -> getUserViewListForPage(event.objectId,event.publicFlag)
            //查看页面列表配置字段
            is Event.QueryPageListFields -> queryPageListFields(
                event.objectId,
                event.objectApiKey,
                event.userViewId,
                event.groupId
            )
            is Event.FindListViewBizDataList -> findListViewBizDataList(event.paramsMap)
            //查询可选择对象
            is Event.ObjTypeList -> objTypeList(
                event.objectId,
                event.objApiKey,
                event.apiKey,
                event.hasMemberPermission
            )
            //查询业务类型列表
            is Event.QueryObjType -> queryObjType(event.apiKey,event.predefinedFlag)
            is Event.NewAddCrmObject -> newAddCrmObject(
                event.objectApiKey,
                event.objectId,
                event.objectTypeId,
                event.objectTypeName,
                event.relationFieldId,
                event.sourceObjectDataId,
                event.followObjectRelateName,
                event.sourceObjectApikey,
                event.objectBizStatus,
                event.recordUserInfoData,
                event.addRelatedListParams,
                event.addScanCardParams
            )
            is Event.EditObjTypeField -> editObjTypeField(
                event.objectApiKey,
                event.dataId,
                event.objectId,
                event.objectTypeId,
                event.objectTypeName,
                event.sourceObjectApikey,
                event.objectBizStatus,
                event.recordUserInfoData
            )
            is Event.TouchPointToCustomerOrLead -> touchPointToCustomerOrLead(
                event.objectApiKey,
                event.dataId,
                event.objectId,
                event.objectTypeId,
                event.objectBizStatus,
                event.recordUserInfoData
            )
            is Event.UserInfoByUserId -> userInfoByUserId()
            is Event.QueryPublicPoolGroupPersonageList -> queryPublicPoolGroupPersonageList(event.objectApiKey,event.objectId,event.recordDataId)
            is Event.RelFieldQueryBizDataList -> relFieldQueryBizDataList(event.paramsMap,event.isFollowUpObject)
            is Event.DepartmentUserTree -> getDepartmentUserTree(event.relationType)
            is Event.GetCountryOption -> getCountryOption(event.objectId,event.parentId,event.childFieldId,event.createFieldIds,event.item)
            is Event.GetObjTypeFormField -> getObjTypeFormField(event.parentObjApiKey,event.objectApiKey,event.objectId,event.objectTypeId,event.parentObjUsageFlag,event.parentDataId,event.sourceObjectDataId,event.objectBizStatus)
            is Event.CustomerAddData ->{
                    // The edit flag is checked before the object key, so any edit, including one
                    // on a customer, goes to editObjFieldData and never reaches the
                    // customer-specific add path.
                    if (event.isEditFlag){
                        // isEditFlag is always true on this path, yet it is still passed on, so
                        // the handler receives the same flag the event carried.
                        editObjFieldData(event.listMap,event.isEditFlag)
                    }else{
                        // Only a new record whose objectApiKey equals exactly "customer"
                        // (case-sensitive) takes the customer add path. Every other key goes to
                        // the generic add.
                        if (event.objectApiKey == "customer"){
                            customerAddData(event.listMap,event.isEditFlag)
                        }else{
                            // Here isEditFlag is always false, as it is on the customer path
                            // above.
                            addObjFieldData(event.listMap,event.isEditFlag)
                        }
                    }
            }
            is Event.TransformData -> transformData(event.params,event.objectBizStatus)
            is Event.QueryDetailPermission -> queryDetailPermission(event.bundle,event.dataId,event.objectApiKey,event.publicFlag)
            is Event.QueryNotificationDetailDetailPermission -> queryNotificationDetailDetailPermission(event.bundle,event.dataId,event.objectApiKey)
            is Event.GetCrmBizObjectInfoData -> getCrmBizObjectInfoData(event.dataId,event.objectApiKey,event.objectId,event.objectTypeId)
            is Event.DynamicBaseInfoData -> dynamicBaseInfoData(event.objApiKey)
            is Event.DynamicQueryData -> dynamicQueryData(event.paramsMap)
            is Event.QueryFollowUpRecordBizDataList -> queryFollowUpRecordBizDataList(event.paramsMap)
            is Event.QueryRelatedBizDataList -> queryRelatedBizDataList(event.paramsMap,event.listModule,event.objectApiKey)
            is Event.QueryRelatedBizDataPcList -> queryRelatedBizDataPcList(event.paramsMap)
            is Event.QueryMemberList -> queryMemberList(event.paramsMap)
            is Event.QueryFollowUpButton -> queryFollowUpButton(event.dataId,event.objectApiKey,event.objectTypeId,event.view,event.position)
            is Event.DelObjFieldData -> delObjFieldData(event.objectInstanceId,event.objectApiKey,event.position)
            is Event.CrmUpdateMemberPermission -> crmUpdateMemberPermission(event.paramsMap,event.selectId,event.permissionType)
            is Event.CrmDeleteMember -> crmDeleteMember(event.paramsMap,event.selectId)
            is Event.GetLayoutModuleList -> getLayoutModuleList(event.objectId)
            is Event.QuerySharedObjectList -> querySharedObjectList(event.parentObjId,event.shareFlag)
            is Event.CrmBatchAddMembers -> crmBatchAddMembers(event.paramsMap)
            is Event.CrmOptionLogData -> crmOptionLogData(event.paramsMap)
            is Event.CrmCheckContact -> crmCheckContact(event.infoOpportunityId,event.objectApiKey,event.objectId,event.contactId,event.position)
            is Event.CrmSetPrimaryContact -> crmSetPrimaryContact(event.contactId,event.mainContactFlag,event.recordCustomerId,event.dataId,event.objectApiKey,event.objectId,event.position)
            is Event.CrmTransferBusinessObject -> crmTransferBusinessObject(event.paramsMap)
            is Event.CrmChangeGroup -> crmChangeGroup(event.paramsMap)
            is Event.CrmQueryOptionListByApiKes -> crmQueryOptionListByApiKes(event.paramsMap)
            is Event.CrmDoReturn -> crmDoReturn(event.paramsMap)
            is Event.CrmLeadTransformTag -> crmLeadTransformTag(event.dataId,event.objectId,event.objApiKey,event.objectBizStatus)
            is Event.CrmContactProfileInfoList -> crmContactProfileInfoList(event.paramsMap,event.chatWaAccount)
            is Event.CrmQueryObjList -> crmQueryObjList(event.paramsMap)
            is Event.CrmPublicPoolClaim -> crmPublicPoolClaim(event.paramsMap,event.recordDataId)
            is Event.CrmUserPrivateLimitResidue -> crmUserPrivateLimitResidue(event.objectId,event.selectedUserId)
            is Event.CrmPublicPoolAssign -> crmPublicPoolAssign(event.dataIds,event.objectId,event.selectedUserId)
            is Event.CrmFindListViewBizDataGetOne -> crmFindListViewBizDataGetOne(event.dataId,event.layoutId,event.objectId,event.publicFlag)
            is Event.CrmQueryPublicPoolGroupPersonageList4ListQuery -> crmQueryPublicPoolGroupPersonageList4ListQuery(event.objectApiKey,event.objectId,event.allGroupSystemView)
            is Event.CrmSuspectedDuplicationData -> crmSuspectedDuplicationData(event.layoutType,event.objectId,event.dataId)
            is Event.CrmSelectContact -> crmSelectContact(event.infoCustomerId,event.infoOpportunityId,event.objectId)
            is Event.CrmSetContact ->  crmSetContact(event.paramsMap)
        }

    }

}
