package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.lib.fileUpload.UpLoadImage
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

// Helpers of CrmViewModel that build, replace and save the add-object form list,
// plus the picture upload and user-info loading.
// Used here, declared elsewhere in the class:
//   private fun getCrmParams(mList: List<FormFieldItem>, editParam: Map<String, Any?>, sourceParentMap: Map<String, Any?>, objectBizStatus: Int): List<Map<String, Any?>>
//   private fun getCrmTransFormParams(mList: List<FormFieldItem>, publicFlag: String, objectBizStatus: Int, leadParams: Map<String, Any?>): Map<String, Any?>
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {

    private val mRepository: CrmRepository = CrmRepository()


    /**
     * 新增气泡
     */
    fun addGroupViewData(parentObjApiKey: String, objectApiKey: String, groupName: String) =
        if (!TextUtils.isEmpty(groupName)) {
            FormFieldItem(objectApiKey).apply {
                // dataType -101 and apiKey "-101" mark this row; replaceCheckObjectData keeps -101
                // rows when it replaces an object's fields.
                dataType = -101
                this.parentGroupName = groupName
                parentGroupNameControlView = false
                this.parentObjApiKey = parentObjApiKey
                markersGroupViewFlag = true
                apiKey = "-101"
            }
        } else null

    /**
     * 过滤所有气泡
     */
    private fun replaceCheckObjectData(
        mList: List<FormFieldItem>,
        parentObjApiKey: String,
        objApiKey: String,
        replaceList: List<FormFieldItem>
    ): List<FormFieldItem> {
        // Rows of other objects are kept as they are. For objApiKey, only the "objectType" row and
        // rows of dataType -99 or -101 survive; every other row of that object is dropped and
        // replaced by replaceList.
        val list = ArrayList<FormFieldItem>()
        // An empty mList returns an empty list, and replaceList is not added.
        if (mList.size > 0) {
            var parentControlViewFormFieldItem: FormFieldItem? = null
            mList.forEach {
                if (!TextUtils.equals(objApiKey, it.objApiKey)) {
                    list.add(it)
                } else {
                    //判断气泡是否需要添加
                    if (TextUtils.equals("objectType", it.apiKey) || it.dataType == -99 || it.dataType == -101) {
                        if (TextUtils.equals("objectType", it.apiKey)) parentControlViewFormFieldItem = it
                        list.add(it)
                    }
                }
            }

            // If several rows match, the last one wins. With no "objectType" row the index stays
            // -1, so replaceList is inserted at position 0.
            var index = -1
            list.withIndex().forEach {
                if (TextUtils.equals(it.value.apiKey, parentControlViewFormFieldItem?.apiKey)
                    && TextUtils.equals(it.value.objApiKey, parentControlViewFormFieldItem?.objApiKey)
                ) index = it.index
            }
            // New rows take their parentGroupNameControlView from the "objectType" row, or true
            // when there is none.
            replaceList.forEach {
                it.parentGroupNameControlView =
                    parentControlViewFormFieldItem?.parentGroupNameControlView ?: true
            }

            // Example: kept rows [a, objectType, b] with objectType at index 1 put replaceList at
            // index 2, just after the selector.
            list.addAll(index + 1, replaceList)
        }
        return list
    }

    private fun setAddCrmUserInfo(
        it: FormFieldItem,
        data: UserInfoByUserData?
    ) {
        // Only the "ownerId" and "dimDepart" fields are filled; other fields are left unchanged.
        // With null data, both fields are cleared and the shown name becomes "".
        if (TextUtils.equals(it.apiKey, "ownerId")) {
            it.showViewName = data?.cnName ?: ""
            it.defaultValueResult = data?.userId
            it.value = data?.cnName
            it.valueId = data?.userId
        } else if (TextUtils.equals(it.apiKey, "dimDepart")) {
            it.showViewName = data?.departmentName ?: ""
            it.defaultValueResult = data?.departmentId
            it.value = data?.departmentName
            it.valueId = data?.departmentId
        }
    }

    /**
     * 显示所有自定义
     */
    private fun showMoreItemView(objApiKey: String, groupName: String) =
        FormFieldItem(objApiKey).apply {
            // dataType -100 and apiKey "-100" mark the "show more" row. Its group header control
            // is on only when groupName is empty.
            dataType = -100
            seeMoreViewFlag = false
            this.parentGroupName = groupName
            parentGroupNameControlView = TextUtils.isEmpty(groupName)
            packFlag = true
            parentObjApiKey = objApiKey
            apiKey = "-100"
        }

    /**
     * For the listed data types, the value is sent as its trimmed string form. Other types keep
     * their original object. A null valueId stays null.
     */
    private fun Int.toTrim(
        valueId: Any?
    ): Any? {
        if (valueId == null) return null
        return when (this) {
            1, 2, 3, 4, 5, 11, 12, 13, 14, 15, 16, 17, 18 -> {
                valueId.toString().trim()
            }
            else -> {
                valueId
            }
        }
    }

    /**
     * Only null and the exact empty string count as empty. A value such as " " or 0 counts as set.
     */
    private fun FormFieldItem.valueNotEmpty(): Boolean = valueId != null && valueId != ""


    /**
     * Uploads run one item at a time: each upload's callback starts the next position, and block
     * runs only after the last item, or at once when the list is empty. The caller must pass only
     * items that have at least one local picture. An item with none would start no upload and so
     * never reach block.
     */
    private fun uploadPics(
        pos: Int,
        list: List<FormFieldItem>,
        block: () -> Unit
    ) {
        if (pos < list.size) {
            val item = list[pos]
            val imgs = ArrayList<String>()
            item.recordPictureData?.localPicList?.forEach {
                imgs.add(it.realPath)
            }
            if (imgs.size > 0) {
                upload(imgs) {
                    // Uploaded URLs are appended to any server pictures already on the item. The
                    // local list is then emptied, so a second save does not upload the same files
                    // again.
                    if (item.recordPictureData?.servicePicList == null) {
                        item.recordPictureData?.servicePicList = it
                    } else {
                        item.recordPictureData?.servicePicList?.addAll(it)
                    }
                    item.recordPictureData?.localPicList = ArrayList()
                    uploadPics(pos + 1, list, block)
                }
            }
        } else {
            block.invoke()
        }
    }

    private fun uploadPic(
        mList: List<FormFieldItem>,
        block: () -> Unit
    ) {
        // Only dataType 7 items that have local pictures go to the upload chain. This filtering
        // keeps the rule that uploadPics needs.
        val itemList = ArrayList<FormFieldItem>()
        mList.forEach {
            if (it.dataType == 7) {
                itemList.add(it)
            }
        }
        val list = ArrayList<FormFieldItem>()
        itemList.forEach { item ->
            if ((item.recordPictureData?.localPicList?.size ?: 0) > 0) list.add(item)
        }
        uploadPics(0, list, block)
    }

    private fun upload(
        list: List<String>,
        callBack: (List<FileUrlData>) -> Unit
    ) {
        UpLoadImage.newCrmUpLoadImage(
            list,
            "1",
            "2"
        ) { callBack.invoke(it) }
    }

    private fun userInfoByUserId() {
        viewModelScope.launch {
            val map = ArrayMap<String, Any?>()
            // The request is sent with an empty map.
            mRepository.userInfoByUserId(map).apply {
                // Each request below follows one pattern: on success it posts an effect with the
                // data and the wrapper's own success flag; on an exception it posts the same
                // effect with null and false. The cast assumes a successful result always holds an
                // ApiSuccess.
                if (isSuccess) (getOrNull() as ApiSuccess<UserInfoByUserData>).let {
                    setEffect { CrmContract.Effect.ResultUserInfoByUserId(it.data, isSuccess(it)) }
                }
                if (exceptionOrNull() != null) {
                    setEffect { CrmContract.Effect.ResultUserInfoByUserId(null, false) }
                }
            }
        }
    }

    private fun transformData(
        params: MutableMap<String, Any?>,
        objectBizStatus: Int
    ) {
        viewModelScope.launch {
            mRepository.transformData(params, objectBizStatus).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<*>).let {
                    setEffect { CrmContract.Effect.ResultTransformData(it.data, isSuccess(it)) }
                }
                if (exceptionOrNull() != null) {
                    setEffect { CrmContract.Effect.ResultTransformData(null, false) }
                }
            }
        }
    }

    private fun touchPointToCustomerOrLead(
        objectApiKey: String,
        dataId: String,
        objectId: String,
        objectTypeId: Long,
        objectBizStatus: Int,
        recordUserInfoData: UserInfoByUserData?
    ) {
        viewModelScope.launch {
            // The result is not read and no effect is posted.
            mRepository.touchPointToCustomerOrLead(objectBizStatus, dataId, objectId, objectApiKey, objectTypeId, recordUserInfoData)
        }
    }

    
    fun isPublicRecord(
        objApiKey: String,
        valueId: String?,
        recordList: List<FormFieldItem>
    ): Boolean {
        var bool =false
        // Only "customer" objects can be public records. The first record whose apiKey equals
        // valueId decides: collaborativeRole "2" gives true. With no match, the result is false.
        run loop@{
            recordList.forEach {
                if (TextUtils.equals(objApiKey, "customer") && TextUtils.equals(it.apiKey, valueId)){
                    bool = TextUtils.equals("2", it.collaborativeRole)
                    return@loop
                }
            }
        }
       return bool
    }

    /**
     * 查重
     */
    private fun customerRepeatCheck(
        map: MutableMap<String, Any?>,
        objectApiKey: String,
        businessBizType: Int,
        linkType: Int
    ) {
        viewModelScope.launch {
            mRepository.customerRepeat(map).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<*>).let {
                    setEffect {
                        CrmContract.Effect.CustomerRepeatCheck(
                            it.data,
                            isSuccess(it),
                            objectApiKey,
                            businessBizType,
                            linkType
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CustomerRepeatCheck(
                            null,
                            false,
                            objectApiKey,
                            businessBizType,
                            linkType
                        )
                    }
                }
            }
        }
    }

    private fun queryCrmIndexData(params: MutableMap<String, Any?>) {
        viewModelScope.launch {
            mRepository.queryBizCardIndex(params).apply {
                if (isSuccess) {
                    (getOrNull() as ApiSuccess<*>).let {
                        setEffect {
                            CrmContract.Effect.ResultBizCardIndexList(
                                it.data,
                                isSuccess(it)
                            )
                        }
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect { CrmContract.Effect.ResultBizCardIndexList(null, false) }
                }
            }
        }
    }

    private fun getCollaborativeIsCanEdit(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            mRepository.isCollaborativeIsCanEdit(objApiKey, objId).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborativeCanEditData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationCanEditResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationCanEditResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborativeOwnerInfo(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            mRepository.getCollaborativeOwnerInfo(objApiKey, objId).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborativeOwnerData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationOwnerResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationOwnerResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborationPageModel(objApiKey: String) {
        viewModelScope.launch {
            mRepository.getCollaborationPageModel(objApiKey).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<List<CollaborationPageData>>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationPageModelResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationPageModelResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborationPermissionQuery(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            mRepository.getCollaborationPermissionQuery(objApiKey, objId).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborationPermissionData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationPermissionResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationPermissionResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun getCollaborationParticipantsQuery(objApiKey: String?, objId: String?) {
        viewModelScope.launch {
            // The participant query is sent with an empty list and null for every other optional
            // argument.
            val list = ArrayList<Map<String, String>>()
            mRepository.getCollaborationParticipantsQuery(objApiKey, objId, null, null, list, null, null, null).apply {
                if (isSuccess) (getOrNull() as ApiSuccess<CollaborationParticipantData>).let {
                    setEffect {
                        CrmContract.Effect.CollaborationParticipantsResult(
                            it.data,
                            isSuccess(it)
                        )
                    }
                }
                if (exceptionOrNull() != null) {
                    setEffect {
                        CrmContract.Effect.CollaborationParticipantsResult(
                            null,
                            false
                        )
                    }
                }
            }
        }
    }

    private fun toSave(
        mList: List<FormFieldItem>,
        editParam: MutableMap<String, Any?>,
        sourceParentMap: MutableMap<String, Any?>,
        objectBizStatus: Int,
        objectApiKey: String
    ) {
        // Pictures are uploaded before the params are built, so getCrmParams reads the server
        // picture lists instead of local paths.
        uploadPic(mList) {
            val crmParams = getCrmParams(mList, editParam, sourceParentMap, objectBizStatus)
            sendEvent(
                CrmContract.Event.CustomerAddData(
                    crmParams,
                    objectApiKey,
                    objectBizStatus == ObjectBizStatus.EDIT.status
                )
            )
        }
    }

    private fun toTransform(
        mList: List<FormFieldItem>,
        publicFlag: String,
        objectBizStatus: Int,
        leadParams: MutableMap<String, Any?>,
        objectApiKey: String
    ) {
        // Same order as toSave: uploads finish before the transform params are built.
        uploadPic(mList) {
            val crmTransFormParams = getCrmTransFormParams(mList, publicFlag, objectBizStatus, leadParams)
            sendEvent(CrmContract.Event.TransformData(crmTransFormParams, objectApiKey, objectBizStatus))
        }
    }

}
