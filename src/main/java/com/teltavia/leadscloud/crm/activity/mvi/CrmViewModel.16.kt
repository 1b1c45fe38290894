package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.DragFieldItem
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.Module
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.adapter.AddCrmObjectAdapter
import com.teltavia.leadscloud.crm.filterSortDragDataType
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectAttrMemberFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectDetailInfoFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectDynamicFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectFollowUpRecordFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectInfoBaseFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectRelatedListFragment
import com.teltavia.leadscloud.crm.sortListBByListADrag

class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    override fun createInitialState(): UiState = IdleState

    /**
     * 因为拉动视图字段 要排除非常用字段 所以 要另外进行过滤
     */
    fun changeDragFrozenFieldListData(
        objectApiKey: String,
        recordAllFieldList: List<AllFrozenField>?
    ): Pair<MutableList<AllFrozenField>, MutableList<DragFieldItem>> {
        val mNewFormFrozenList = mutableListOf<AllFrozenField>()
        //选中项列表
        var mDragOptionBList = mutableListOf<DragFieldItem>()
        //未选中的字段
        val mNewRemovedDragOptionList = mutableListOf<DragFieldItem>()
        val mLocalDragGetOptionList =
            MarketingUserManager.instance.getCrmFilterDragOption(objectApiKey)
        // With a non-empty local cache, the selection comes from the cached entries flagged
        // isDragFlag. Only an empty cache falls back to the default keys.
        val mFormApiList: List<String> =
            if (mLocalDragGetOptionList.size > 0) {
                mLocalDragGetOptionList.filter { it.isDragFlag }.map { it.apiKey }
            } else {
                filterChangeDragFrozenInitApiKey(objectApiKey)
            }

        // A null list gives no field rows, but the two group headers are still added. Fields
        // rejected by filterSortDragDataType, or with apiKey "convertedAds", appear in neither
        // returned list.
        recordAllFieldList?.forEach { allFrozenField ->
            if (filterSortDragDataType(allFrozenField.dataType) && !TextUtils.equals(
                    allFrozenField.apiKey,
                    "convertedAds"
                )
            ) {
                val dragFieldItem = DragFieldItem(apiKey = allFrozenField.apiKey)
                dragFieldItem.name = allFrozenField.name
                dragFieldItem.fieldId = allFrozenField.id
                // Field rows use layout type 2, and the group headers below use 1.
                dragFieldItem.customerLayoutType = 2
                if (mFormApiList.contains(dragFieldItem.apiKey)) {
                    dragFieldItem.isDragFlag = true
                    mDragOptionBList.add(dragFieldItem)
                } else {
                    dragFieldItem.isDragFlag = false
                    mNewRemovedDragOptionList.add(dragFieldItem)
                }
                mNewFormFrozenList.add(allFrozenField)
            }

        }

        val mLocalAndRemoteTaskOptionList = mutableListOf<DragFieldItem>()

        //如果本地缓存不是空、走缓存构建有序的list
        if (mLocalDragGetOptionList.size > 0) {
            // Selected items follow the cached fieldId order. Without a cache they keep the order
            // of recordAllFieldList.
            val mTempList: MutableList<Long> = mLocalDragGetOptionList.filter { it.isDragFlag }
                .map { it.fieldId }.toMutableList()
            mDragOptionBList = sortListBByListADrag(mTempList, mDragOptionBList).toMutableList()
        }

        //添加已选中分组项
        val mTopDragFieldItem = DragFieldItem(apiKey = "")
        mTopDragFieldItem.name = id2String(R.string.has_select)
        mTopDragFieldItem.customerLayoutType = 1
        mLocalAndRemoteTaskOptionList.add(mTopDragFieldItem)
        mLocalAndRemoteTaskOptionList.addAll(mDragOptionBList)

        //添加未选中分组项
        val mLastDragFieldItem = DragFieldItem(apiKey = "")
        mLastDragFieldItem.name = id2String(R.string.unselect)
        mLastDragFieldItem.customerLayoutType = 1
        mLocalAndRemoteTaskOptionList.add(mLastDragFieldItem)
        mLocalAndRemoteTaskOptionList.addAll(mNewRemovedDragOptionList)
        // The second list has the shape: header, selected rows, header, unselected rows. Example:
        // 2 selected and 3 unselected give 7 rows, with the unselected header at index 3.
        return Pair(mNewFormFrozenList, mLocalAndRemoteTaskOptionList)
    }


    /**
     * 到客弹窗 过滤显示
     * @param valueItem FormFieldItem 点击这一项
     * @param mList MutableList<FormFieldItem> 现在显示列表
     * @param list MutableList<FormFieldItem> 原始数据列表
     * @return Int 当前点击到客项位置
     */
    fun filterShowChangeGroupList(
        valueItem: FormFieldItem,
        mList: MutableList<FormFieldItem>,
        list: MutableList<FormFieldItem>,
        block: (newList: MutableList<FormFieldItem>) -> Unit
    ): Int {
        // When the object's name item has recordTransformStatus 2, only the name item and dataType
        // -99 items are shown. Otherwise every visible item of the object is shown.
        val mSelectList = mList.filter {
            TextUtils.equals(valueItem.objApiKey, it.objApiKey) &&
                    TextUtils.equals(it.apiKey, ("name")) && it.recordTransformStatus == 2
        }
        val newSelectList = mutableListOf<FormFieldItem>()
        mList.filter {
            TextUtils.equals(valueItem.objApiKey, it.objApiKey) && it.dataType != -101
        }.forEach {
            // This writes valueItem's flag into every item of the object in mList, so the caller's
            // items are changed before the visibility check below reads the flag.
            it.parentGroupNameControlView = valueItem.parentGroupNameControlView
            if (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2) {
                if (mSelectList.size > 0) {
                    if (TextUtils.equals(it.apiKey, "name") || it.dataType == -99) {
                        newSelectList.add(it)
                    }
                } else {
                    newSelectList.add(it)
                }
            }
        }
        val newAllList = mutableListOf<FormFieldItem>()
        var matchItem: FormFieldItem? = null
        // For the clicked object, only dataType -101 items are kept from the original list. Items
        // of other objects are kept in their order.
        list.forEach {
            if (TextUtils.equals(valueItem.objApiKey, it.objApiKey)) {
                if (it.dataType == -101) {
                    newAllList.add(it)
                    matchItem = it
                }
            } else {
                newAllList.add(it)
            }
        }
        var nowPosition = -1
        newAllList.forEachIndexed { index, formFieldItem ->
            if (TextUtils.equals(
                    valueItem.objApiKey,
                    formFieldItem.objApiKey
                ) && matchItem != null && matchItem!!.dataType == -101
            ) {
                nowPosition = index
            }
        }

        // When newAllList has no row of this object, nowPosition stays -1 and the selected items
        // are inserted at the head of the list. Otherwise they go right after the object's last
        // row. Example: newAllList [a, b-header, c] for object b gives nowPosition 1 and insertion
        // at index 2.
        newAllList.addAll(nowPosition + 1, newSelectList)

        block(newAllList)
        return nowPosition
    }

    /**
     * 到客弹窗 查看更多 过滤显示
     */
    fun filterShowChangeSeeMoreList(
        item: FormFieldItem,
        mList: MutableList<FormFieldItem>,
        mAddAdapter: AddCrmObjectAdapter?
    ): Int {
        val objApiKey = item.objApiKey
        //分开两个列表、1个当前对象可显示的列表
        val newSelectList = mutableListOf<FormFieldItem>()
        var matchItem: FormFieldItem? = null
        mList.forEach {
            if (TextUtils.equals(objApiKey, it.objApiKey)) {
                //已折叠、展开
                if (it.hiddenMoreItemViewFlag == 2) {
                    it.hiddenMoreItemViewFlag = 1
                } else if (it.hiddenMoreItemViewFlag == 1) {
                    it.hiddenMoreItemViewFlag = 2
                }
                // The first item of this object in mList is the anchor. It is never inserted
                // again, and the remaining visible items go after it.
                if (matchItem == null) {
                    matchItem = it
                } else {
                    if (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2) {
                        newSelectList.add(it)
                    }
                }
            }
        }

        val newAllList = mutableListOf<FormFieldItem>()
        // The rebuild starts from the adapter's current rows, not from mList. With a null adapter
        // nothing is set, and the position is looked up in a list holding only the inserted items.
        val data = mAddAdapter?.data ?: mutableListOf()
        data.forEach {
            if (TextUtils.equals(objApiKey, it.objApiKey)) {
                if (TextUtils.equals(it.apiKey, matchItem?.apiKey)) {
                    newAllList.add(it)
                }
            } else {
                newAllList.add(it)
            }
        }
        var nowPosition = -1
        newAllList.forEachIndexed { index, formFieldItem ->
            if (TextUtils.equals(
                    objApiKey,
                    formFieldItem.objApiKey
                ) && TextUtils.equals(matchItem?.apiKey, formFieldItem.apiKey)
            ) {
                nowPosition = index
            }
        }

        newAllList.addAll(nowPosition + 1, newSelectList)

        mAddAdapter?.setNewInstance(newAllList)
        var seeMorePosition = -1
        // Returns the index of this object's "-100" row after insertion, or -1 when it is absent.
        // Where several rows match, the last one wins.
        newAllList.forEachIndexed { index, formFieldItem ->
            if (TextUtils.equals(
                    objApiKey,
                    formFieldItem.objApiKey
                ) && TextUtils.equals(formFieldItem.apiKey, "-100")
            ) {
                seeMorePosition = index
            }
        }
        return seeMorePosition
    }


    /**
     * 到客弹窗 过滤转换详情
     */
    fun filterShowChangeTransFormList(
        item: FormFieldItem,
        isShowData: Boolean,
        mList: MutableList<FormFieldItem>,
        mAddAdapter: AddCrmObjectAdapter?,
        objectBizStatus: Int
    ) {
        val objApiKey = item.objApiKey
        if (TextUtils.equals(objApiKey, "customer")) {
            //只有客户才显示
            if (isShowData) {
                val newAllList = mutableListOf<FormFieldItem>()
                // Every item except the customer name gets recordTransformStatus 0, so earlier
                // marks on other objects are cleared too.
                mList.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (TextUtils.equals(it.apiKey, "name")) {
                            it.recordTransformStatus = 1
                        } else {
                            it.recordTransformStatus = 0
                        }
                    }else{
                        it.recordTransformStatus = 0
                    }
                    if (it.dataType == -101 || (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2)) {
                        if (TextUtils.equals(it.apiKey, "name")) {
                            it.customerOnlyRead = false
                            it.recordTransformValue = null
                            it.recordTransformValueId = null
                            // The name item drops any transform choice and shows its own value, or
                            // an empty string when value is null.
                            it.showViewName = it.value?.toString() ?: ""
                            it.recordCustomerInfoId = null
                        }
                        newAllList.add(it)
                    }
                }
                mAddAdapter?.setNewInstance(newAllList)
            } else {
                val newAllList = mutableListOf<FormFieldItem>()
                mList.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        // Collapsed customer keeps only its name, -99 and -101 rows. Other objects
                        // keep only their -101 and visible rows.
                        if (TextUtils.equals(it.apiKey, "name") || it.dataType == -99 || it.dataType == -101) {
                            newAllList.add(it)
                        }
                    } else {
                        if (TextUtils.equals(
                                it.apiKey,
                                "name"
                            ) && objectBizStatus == ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status
                        ) {
                            // Outside customer, and only for the lead-to-customer status, the
                            // other object's name item takes the customer's transform record id
                            // and is marked with status 1.
                            it.recordCustomerInfoId = item.recordTransformValueId
                            it.recordTransformStatus = 1
                        }
                        if (it.dataType == -101 || (it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2)) {
                            if (TextUtils.equals(it.apiKey, "name")) {
                                it.customerOnlyRead = false
                                it.recordTransformValue = null
                                it.recordTransformValueId = null
                                it.showViewName = it.value?.toString() ?: ""
                            }
                            newAllList.add(it)
                        }
                    }
                }
                mAddAdapter?.setNewInstance(newAllList)
            }
        } else {
            if (isShowData) {
                val newSelectList = mutableListOf<FormFieldItem>()
                mList.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (it.dataType != -99 && it.parentGroupNameControlView && it.hiddenMoreItemViewFlag != 2) {
                            newSelectList.add(it)
                        }
                    }
                }

                var matchItem: FormFieldItem? = null
                val newAllList = mutableListOf<FormFieldItem>()
                // The object's name row is dropped from the adapter rows. matchItem is the -99
                // row: when it exists, the items go after the object's last row, and without it
                // they go at index 0.
                mAddAdapter?.data?.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        if (it.dataType == -99) {
                            matchItem = it
                        }
                        if (!TextUtils.equals(it.apiKey, "name")) {
                            newAllList.add(it)
                        }
                    } else {
                        newAllList.add(it)
                    }
                }
                var nowPosition = -1
                newAllList.forEachIndexed { index, formFieldItem ->
                    if (TextUtils.equals(
                            objApiKey,
                            formFieldItem.objApiKey
                        ) && matchItem != null && matchItem!!.dataType == -99
                    ) {
                        nowPosition = index
                    }
                }

                newAllList.addAll(nowPosition + 1, newSelectList)
                mAddAdapter?.setNewInstance(newAllList)
            } else {
                val newAllList = mutableListOf<FormFieldItem>()
                mAddAdapter?.data?.forEach {
                    if (TextUtils.equals(objApiKey, it.objApiKey)) {
                        // Collapsing reduces this object to its name, -99 and -101 rows. Other
                        // objects are left untouched.
                        if (TextUtils.equals(it.apiKey, "name") || it.dataType == -99 || it.dataType == -101) {
                            newAllList.add(it)
                        }
                    } else {
                        newAllList.add(it)
                    }
                }
                mAddAdapter?.setNewInstance(newAllList)

            }
        }


    }

    /**
     * 根据module获取crm客户详情对象fragment
     */
    fun getCrmBizObjectFragment(
        moduleType: Int,
        list: List<Module>,
        dataMap: MutableMap<String, Any>,
        dataId: String,
        objectApiKey: String,
        parentObjectId: String,
        parentObjectTypeId: String,
        sourceParentName: String,
        parentCustomerId: String,
        parentCustomerName: String,
    ): CrmBizObjectInfoBaseFragment {
        // Any type other than 3, 4, 6 and 10 falls back to the detail fragment, including 2.
        return when (moduleType) {
            //			4.	跟进记录
            4 -> {
                CrmBizObjectFollowUpRecordFragment(
                    dataId,
                    list,
                    parentObjectId
                )
            }
            //			3.	动态
            3 -> {
                CrmBizObjectDynamicFragment(dataId, objectApiKey)
            }
            //          6.团队成员
            6 -> {
                CrmBizObjectAttrMemberFragment(
                    dataId,
                    objectApiKey,
                    parentObjectId,
                    parentObjectTypeId
                )
            }
            //			10.相关列表
            10 -> {
                CrmBizObjectRelatedListFragment(
                    list,
                    dataMap,
                    parentObjectId,
                    dataId,
                    sourceParentName,
                    objectApiKey,
                    parentCustomerId,
                    parentCustomerName
                )
            }
            else -> {
                //2.详细资料
                CrmBizObjectDetailInfoFragment(list, dataMap)
            }
        }
    }


    /**
     * 根据module获取crm客户详情对象 Title
     */
    fun getCrmBizObjectTitle(moduleType: Int): String {
        // Unknown types give an empty title, while getCrmBizObjectFragment still returns the
        // detail fragment for them.
        return when (moduleType) {
            3 -> {
                //动态
                id2String(R.string.crm_info_dynamic_state)
            }
            6 -> {
                //团队成员
                id2String(R.string.crm_info_team_member)
            }
            4 -> {
                //跟进记录
                id2String(R.string.follow_up_record)
            }
            10 -> {
                //相关列表
                id2String(R.string.crm_info_related_list)
            }
            2 -> {
                //详细资料
                id2String(R.string.crm_info_detailed_info)
            }
            else -> {
                ""
            }
        }
    }



}
