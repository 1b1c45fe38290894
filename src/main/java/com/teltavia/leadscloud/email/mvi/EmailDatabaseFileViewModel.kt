/*
 * Backs a screen for picking files from a nested folder tree and turns the picked files into
 * request parameters. The tree is stored once in topSelectPosition through listSaveLocal, and
 * every tree walk reads it back through getLocalList. Selection changes mark isSelectStatus on
 * tree nodes; recordSelectNum then collects the picked files into childParamsList, and the param
 * builders read that list. Each of the four network events runs in viewModelScope and always posts
 * one result Effect, carrying the list and success flag on success or a null list and false on
 * failure.
 */
package com.teltavia.leadscloud.email.mvi

import android.text.TextUtils

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.bean.EmailFileLibItem
import com.teltavia.leadscloud.common.bean.IntelligentMaterialsItem
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem
import com.teltavia.leadscloud.common.bean.EmailFileLibResultItem
import com.teltavia.leadscloud.common.bean.IntelligentMaterialsResultItem
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileContract.Effect
import com.teltavia.leadscloud.email.mvi.EmailDatabaseFileContract.Event
import com.teltavia.leadscloud.email.ui.databasefile.SelectEmailDatabaseFileActivity
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import com.teltavia.leadscloud.lib.wps.WpsUtil

import kotlinx.coroutines.launch

class EmailDatabaseFileViewModel : BaseViewModel<Event, UiState, Effect>() {


    private val mRepository = EmailDataBaseFileRepository()
    /**
     * Root level of the folder tree; getLocalList forces it non-null, so listSaveLocal must run
     * before any selection or counting call.
     */
    var topSelectPosition = MutableLiveData<List<EmailDatabaseFileItem>>()//我的文档列表
    private var mRecordSelectNumber = 0//选中文件的数量


    /*选中文件数量*/
    var selectNumber = MutableLiveData<Int>()
    /**
     * Picked files gathered by recordSelectNum; isFileLibParams may replace it with a filtered
     * list, and selectList always reads the current instance.
     */
    private var childParamsList = mutableListOf<EmailDatabaseFileItem>()

    /*过滤出的已选中文件*/
    private var childList = mutableListOf<EmailDatabaseFileItem>()

    /*获取单个点击的文件信息*/
    private var childParamsItemList = mutableListOf<EmailDatabaseFileItem>()

    /**
     * Holds at most the one item last passed to isFileLibClickItemParams.
     */
    val selectItem: List<EmailDatabaseFileItem>
        get() = childParamsItemList


    /*获取已选中文件列表*/
    val selectList: List<EmailDatabaseFileItem>
        get() = childParamsList


    override fun createInitialState(): UiState = IdleState

    /**
     * Each event maps to exactly one request method; the when covers every Event subtype the
     * dispatcher knows.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.GetFileButtonData -> getFileButtonData()
            is Event.GetAllFiles -> getAllFiles(event.paramsMap)
            is Event.AddIntelligentMaterials -> addIntelligentMaterials(event.paramsMap)
            is Event.AddFileLib -> addFileLib(event.paramsMap)
        }
    }

    /*获取公司及我的文件*/
    private fun getFileButtonData() {
        viewModelScope.launch {
            mRepository.getFileButtonData().run {
                with(this) {
                    onSuccess {
                        setEffect { it.toGetFileButtonDataEffect() }
                    }
                    onFailure {
                        setEffect {
                            getFileButtonDataErrorEffect()
                        }
                    }
                }
            }
        }
    }

    //获取公司及我的文件效果
    private fun ApiSuccess<*>.toGetFileButtonDataEffect(): Effect {
        // The payload is cast unchecked, so a body of another shape only fails later when the list
        // is read.
        return Effect.ResultGetFileButtonData(
            list = data as List<EmailDatabaseFileButtonItem>?,
            isSuccess = isSuccess()
        )
    }

    /**
     * Failure path yields the same Effect type as success, so observers handle one type and check
     * isSuccess.
     */
    private fun getFileButtonDataErrorEffect(): Effect {
        return Effect.ResultGetFileButtonData(
            list = null,
            isSuccess = false
        )
    }

    /*获取所有文件*/
    private fun getAllFiles(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.getAllFiles(paramsMap).run {
                with(this) {
                    onSuccess {
                        setEffect { it.toGetAllFilesEffect() }
                    }
                    onFailure {
                        setEffect {
                            getAllFilesErrorEffect()
                        }
                    }
                }
            }
        }
    }

    //获取所有文件效果
    private fun ApiSuccess<*>.toGetAllFilesEffect(): Effect {
        return Effect.ResultGetAllFiles(
            list = data as MutableList<EmailDatabaseFileItem>?,
            isSuccess = isSuccess()
        )
    }

    private fun getAllFilesErrorEffect(): Effect {
        return Effect.ResultGetAllFiles(
            list = null,
            isSuccess = false
        )
    }

    /*智能标签添加库文件*/
    private fun addIntelligentMaterials(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.addIntelligentMaterials(paramsMap).run {
                with(this) {
                    onSuccess {
                        setEffect { it.toAddIntelligentMaterialsEffect() }
                    }
                    onFailure {
                        setEffect {
                            addIntelligentMaterialsErrorEffect()
                        }
                    }
                }
            }
        }
    }

    //智能标签添加库文件效果
    private fun ApiSuccess<*>.toAddIntelligentMaterialsEffect(): Effect {
        return Effect.ResultAddIntelligentMaterials(
            list = data as List<IntelligentMaterialsResultItem>?,
            isSuccess = isSuccess()
        )
    }

    private fun addIntelligentMaterialsErrorEffect(): Effect {
        return Effect.ResultAddIntelligentMaterials(
            list = null,
            isSuccess = false
        )
    }

    /*添加到文件到个人素材库*/
    private fun addFileLib(paramsMap: Map<String, Any>) {
        viewModelScope.launch {
            mRepository.addFileLib(paramsMap).run {
                with(this) {
                    onSuccess {
                        setEffect { it.toAddFileLibEffect() }
                    }
                    onFailure {
                        setEffect {
                            addFileLibErrorEffect()
                        }
                    }
                }
            }
        }
    }

    //添加到个人素材库效果
    private fun ApiSuccess<*>.toAddFileLibEffect(): Effect {
        return Effect.ResultAddFileLib(
            list = data as List<EmailFileLibResultItem>?,
            isSuccess = isSuccess()
        )
    }

    private fun addFileLibErrorEffect(): Effect {
        return Effect.ResultAddFileLib(
            list = null,
            isSuccess = false
        )
    }


    /*下载文件*/
    fun downLoadFile(mActivity: SelectEmailDatabaseFileActivity, selectList: List<EmailDatabaseFileItem>) {
        // Only the first selected file is handed on; an empty list does nothing, and a null path
        // is sent as an empty string.
        if (selectList.size > 0) {
            var fileUrl = selectList[0].customerFilePath
            if (fileUrl == null) fileUrl = ""
            WpsUtil.requestWpsPermission(mActivity, fileUrl)
        }
    }

    /*判断文件大小是否超过25mb用于绑定类型添加文件*/
    fun isSelectParams(fileSize: Long): Boolean {
        // Sums sizes of the already picked files and adds the candidate, comparing against 25 *
        // 1024 * 1024 = 26214400 bytes; 20 MiB picked plus a 6 MiB file gives 26 MiB, so it
        // returns true and shows the toast.
        var totalSize = 0
        for (item in childParamsList) {
            totalSize += item.size
        }
        val isTotalSize = (totalSize + fileSize) > 25 * 1024 * 1024
        if (isTotalSize) {
            toast(id2String(R.string.total_size_of_uploaded_file_cannot_exceed, "25"))
        }
        return isTotalSize
    }

    /*判断文件库是否选中type用于跳转使用时参数使用*/
    fun isFileLibParams(isFileLib: String): Map<String, Any> {
        // A missing user turns into an empty prefix instead of stopping the build.
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        val currentTime = System.currentTimeMillis()
        // File names are userId + index + time + "_mail." + suffix with no separators, so user
        // "7", index 0, time T and suffix pdf give "70T_mail.pdf"; each item's customerFilePath is
        // overwritten with the fixed prefix plus that name.
        val arrayList = arrayListOf<EmailFileLibItem>()

        //选择文档界面需要最大25M的限制
        if (TextUtils.equals(isFileLib, "1")) {
            val mSelectList = arrayListOf<EmailDatabaseFileItem>()
            // Mode "1" drops files over 26214400 bytes and keeps childParamsList to the kept ones,
            // so later reads of selectList no longer see them.
            childParamsList.forEachIndexed { index, item ->
                    if(item.size <= 25*1024*1024){
                        val fileName = userId + index + currentTime + "_mail." + item.suffix
                        val data = EmailFileLibItem(item.placeKey?:"", fileName)
                        item.customerFilePath = "https://files.mailhub.example/${fileName}"
                        arrayList.add(data)
                        mSelectList.add(item)
                    }
            }
            childParamsList = mSelectList
        } else if (TextUtils.equals(isFileLib, "11")) {
            val mSelectList = arrayListOf<EmailDatabaseFileItem>()
            // Mode "11" keeps every file but still rebuilds childParamsList as a new list.
            childParamsList.forEachIndexed { index, item ->
                val fileName = userId + index + currentTime + "_mail." + item.suffix
                val data = EmailFileLibItem(item.placeKey ?: "", fileName)
                item.customerFilePath = "https://files.mailhub.example/${fileName}"
                arrayList.add(data)
                mSelectList.add(item)
            }
            childParamsList = mSelectList

        } else {
            // Any other mode keeps childParamsList unchanged.
            childParamsList.forEachIndexed { index, item ->
                val fileName = userId + index + currentTime + "_mail." + item.suffix
                val data = EmailFileLibItem(item.placeKey ?: "", fileName)
                item.customerFilePath = "https://files.mailhub.example/${fileName}"
                arrayList.add(data)
            }
        }

        // With nothing picked (or everything dropped by the size check) it toasts and returns an
        // empty map, so callers should test for emptiness.
        if (arrayList.size == 0) {
            toast(id2String(R.string.please_select_a_folder))
            return ArrayMap<String, Any>()
        } else {
            val qiNiuFileKeyConditionListJson = GsonUtil.GsonString(arrayList)
            return ArrayMap<String, Any>().apply {
                put("qiNiuFileKeyConditionListJson", qiNiuFileKeyConditionListJson)
                put("type", "1")
            }
        }
    }

    /*点击单个按钮type不跳转时，获取type*/
    fun isFileLibClickItemParams(item: EmailDatabaseFileItem): Map<String, Any> {
        // Replaces the single-item list, so selectItem afterwards holds just this item.
        childParamsItemList.clear()
        childParamsItemList.add(item)
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        val currentTime = System.currentTimeMillis()
        val arrayList: ArrayList<EmailFileLibItem> = arrayListOf<EmailFileLibItem>()
        childParamsItemList.forEachIndexed { index, item ->
            val fileName = userId + index + (item.placeKey ?: currentTime) + "_mail." + item.suffix
            val data = EmailFileLibItem(item.placeKey ?: "", fileName)
            item.customerFilePath = "https://files.mailhub.example/${fileName}"
            arrayList.add(data)
        }
        if (arrayList.size == 0) {
            toast(id2String(R.string.please_select_a_folder))
            return ArrayMap<String, Any>()
        } else {
            val qiNiuFileKeyConditionListJson = GsonUtil.GsonString(arrayList)
            return ArrayMap<String, Any>().apply {
                put("qiNiuFileKeyConditionListJson", qiNiuFileKeyConditionListJson!!)
                put("type", "1")
            }
        }
    }

    /*判断type用于跳转获取 intelligentMaterials参数*/
    fun getIntelligentMaterialsParams(fileType: String): Map<String, Any> {
        // Maps file type "1" to "11", "3" to "12" and anything else to "10".
        var newType = "10"
        when (fileType) {
            "1" -> {
                newType = "11"
            }
            "3" -> {
                newType = "12"
            }
        }
        val arrayList = arrayListOf<IntelligentMaterialsItem>()
        childParamsList.forEach { item ->
            val simpleName = item.filename?.split("." + item.suffix)
            val simpleFirstName = simpleName?.get(0) ?: ""
            val data =
                IntelligentMaterialsItem(item.filename ?: "", simpleFirstName, item.id.toString(), newType, "https://files.mailhub.example/FjIk9U8rVHGGRAWZHXRHkIxbiYIY","0")//新增客户文档type
            arrayList.add(data)
        }
        if (arrayList.size == 0) {
            toast(id2String(R.string.please_select_a_folder))
            return ArrayMap<String, Any>()
        } else {
            val listJson = GsonUtil.GsonString(arrayList)
            return ArrayMap<String, Any>().apply {
                put("listJson", listJson!!)
            }
        }
    }


    /*记录选中的参数*/
    fun recordSelectNum() {
        // Resets both the list and the count before the walk, so repeated calls do not accumulate.
        childParamsList.clear()
        mRecordSelectNumber = 0
        recordSelectNum(getLocalList())
        selectNumber.value = mRecordSelectNumber
    }

    /**
     * Recurses into every child list, counting only non-folder items whose status is exactly 1.
     */
    private fun recordSelectNum(dataList: List<EmailDatabaseFileItem>?) {
        dataList?.forEach { item ->
            if (item.isSelectStatus == 1 && item.isFolder == 0) {//是否被选中
                mRecordSelectNumber++
                childParamsList.add(item)
            }
            item.childList?.also { list ->
                if (list.isNotEmpty()) {
                    recordSelectNum(list)
                }
            }
        }
    }

    /**
     * 全部检索，选中item 嵌套state 来改变
     */
    private fun selectParentList(dataList: List<EmailDatabaseFileItem>?, item: EmailDatabaseFileItem) {
        // Walks upward after a change: a top-level item copies its status onto the matching root
        // node, otherwise the parent's status is recomputed from its children and the walk
        // restarts from the root with that parent.
        if (!dataList.isNullOrEmpty()) {
            val parentId = item.parentId//当前item 获取 parentId
            if (parentId == 0) {
                dataList.forEach { folderItem ->
                    if (folderItem.id == item.id) {//若是第一级文件夹
                        folderItem.isSelectStatus = item.isSelectStatus
                        // This return leaves selectParentList itself, not just the forEach lambda,
                        // ending the walk at this level.
                        return
                    }
                }
            } else {
                dataList.forEach { folderItem ->//若不是第一级文件夹
                    if (folderItem.id == parentId) {//解套到上级文件夹
                        if (folderItem.childList != null) {
                            folderItem.isSelectStatus = isSelectStatus(folderItem.childList)
                            // Recursing with the parent carries the change up until a parent with
                            // parentId 0 is reached.
                            selectParentList(getLocalList(), folderItem)
                        }
                        return
                    } else {
                        // When the parent is not at this level the search descends into each
                        // sibling's children.
                        selectParentList(folderItem.childList, item)
                    }
                }
            }
        }
    }

    /*检测所有的子级是否被选中*/
    private fun isSelectStatus(dataList: List<EmailDatabaseFileItem>?): Int {
        if (dataList != null) {
            var selectNumber = 0
            var unSelectNumber = 0
            var size = 0
            // Only children with a positive id are counted; positive statuses add into
            // selectNumber and negative ones into unSelectNumber.
            dataList.forEach { item ->
                if (item.id > 0) {
                    size++
                    if (item.isSelectStatus > 0) {
                        selectNumber += item.isSelectStatus//1
                    } else if (item.isSelectStatus < 0) {
                        unSelectNumber += item.isSelectStatus//-1
                    }
                }
            }
            // All counted children fully picked gives CHOOSE_ALL, no non-zero status gives
            // CHOOSE_NONE, and any mix gives CHOOSE_PART; a null list counts as CHOOSE_NONE.
            return when {
                selectNumber == CHOOSE_ALL * size -> CHOOSE_ALL
                selectNumber == 0 && unSelectNumber == 0 -> CHOOSE_NONE
                else -> CHOOSE_PART
            }
        }
        return CHOOSE_NONE
    }

    /*选中所有的父文件夹 仅在搜索选中使用*/
    fun selectAllParentList(item: EmailDatabaseFileItem) {
        selectParentList(getLocalList(), item)
    }

    /*选中搜索的列表*/
    fun showSelectPersonal(searchSelectList: List<EmailDatabaseFileItem>, isAddFlag: Boolean) {
        searchSelectList.forEach { item ->
            item.isFolder = 0//强制修改为file
            isAddPersonal(getLocalList(), item.id, isAddFlag)
            selectAllParentList(item)
        }
    }

    /*主动选中文件列表的item*/
    private fun isAddPersonal(dataList: List<EmailDatabaseFileItem>?, id: Int, isAddFlag: Boolean = true) {
        // Depth-first search by id; a match sets status 1 or 0 and ends the scan at that level
        // only, while outer levels keep scanning.
        if (dataList != null) {
            for (item in dataList) {
                if (item.isFolder == 0 && item.id == id) {
                    if (isAddFlag) item.isSelectStatus = 1
                    else item.isSelectStatus = 0
                    return
                }
                if (item.childList != null && (item.childList?.size ?: 0) > 0) {
                    isAddPersonal(item.childList, id, isAddFlag)
                }
            }
        }
    }

    fun getLocalList(): List<EmailDatabaseFileItem> {//获取选中的数据集合
        return topSelectPosition.value!!
    }

    fun listSaveLocal(list: List<EmailDatabaseFileItem>) {//保存选中的数据集合
        topSelectPosition.value = list
    }

    /*过滤最后一集里面的文件*/
    fun filterList(list: List<EmailDatabaseFileItem>?): MutableList<EmailDatabaseFileItem> {
        // The returned list is the shared childList instance, so the next call clears what an
        // earlier caller holds.
        childList.clear()
        filterChildList(list)
        return childList
    }

    private fun filterChildList(list: List<EmailDatabaseFileItem>?) {
        list?.forEach { item ->
            if (0 == item.isFolder && item.isSelectStatus == 1) {
                childList.add(item)
            }
            item.childList?.also { list ->
                if (list.isNotEmpty()) {
                    filterChildList(list)
                }
            }
        }
    }

    /*添加activity列表数据 -- 排序*/
    fun addActivityData(mlist: List<EmailDatabaseFileItem>?): ArrayList<EmailDatabaseFileItem> {
        // Folders come first, then files; items whose isFolder is neither 0 nor 1 are dropped.
        val folders = ArrayList<EmailDatabaseFileItem>()//文件夹
        val files = ArrayList<EmailDatabaseFileItem>()//文件
        if (!mlist.isNullOrEmpty()) {
            for (item in mlist) {
                if (item.isFolder == 0) {
                    files.add(item)
                } else if (item.isFolder == 1) {
                    folders.add(item)
                }
            }
        }
        val adapterList = ArrayList<EmailDatabaseFileItem>()
        if (folders.isNotEmpty()) {
            adapterList.addAll(folders)
        }
        // The EmailDatabaseFileItem(2) entry is inserted only when both groups are present, so
        // [file A, folder B, file C] becomes [B, that entry, A, C].
        if (folders.isNotEmpty() && files.isNotEmpty()) {
            adapterList.add(EmailDatabaseFileItem(2))
        }
        if (files.isNotEmpty()) {
            adapterList.addAll(files)
        }
        return adapterList
    }

    /*添加fragment数据 -- 排序*/
    fun addFragment(item: EmailDatabaseFileItem?): ArrayList<EmailDatabaseFileItem> {
        // Same ordering as addActivityData but applied to the given item's children; a null item
        // or null children give an empty list.
        item?.also {
            val folders = ArrayList<EmailDatabaseFileItem>()//文件夹
            val files = ArrayList<EmailDatabaseFileItem>()//文件
            it.childList?.also { childList ->
                if (!childList.isNullOrEmpty()) {
                    for (fragments in childList) {
                        if (fragments.isFolder == 0) {
                            files.add(fragments)
                        } else if (fragments.isFolder == 1) {
                            folders.add(fragments)
                        }
                    }
                }
            }
            val adapterList = ArrayList<EmailDatabaseFileItem>()
            if (folders.isNotEmpty()) {
                adapterList.addAll(folders)
            }
            if (folders.isNotEmpty() && files.isNotEmpty()) {
                adapterList.add(EmailDatabaseFileItem(2))
            }
            if (files.isNotEmpty()) {
                adapterList.addAll(files)
            }
            return adapterList
        }
        return arrayListOf()
    }
}
