/*
 * Backs an email-recipient picker built on a tree of departments and users. Network events go to
 * EmailRecipientRepository and come back as one-shot Effects, while the remaining public methods
 * read and mutate one shared tree held in topSelectPosition. listSaveLocal must run before any
 * method that calls getLocalList, which throws on a null value. A selection change is written onto
 * a user node and then climbs through selectParentList, which recomputes each ancestor department
 * from its children. addActivityData and addFragment reshape lists for display by inserting a
 * select-all header and a separator row, and several results are built in reused member buffers
 * that their public callers clear first.
 */
package com.teltavia.leadscloud.email.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CHOOSE_ALL
import com.teltavia.leadscloud.common.bean.CHOOSE_NONE
import com.teltavia.leadscloud.common.bean.CHOOSE_PART
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.bean.ForwardToUserData
import com.teltavia.leadscloud.common.bean.isAllTypeId
import com.teltavia.leadscloud.common.bean.isSystemTypeId
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract.Effect
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailRecipientViewModel :
    BaseViewModel<EmailRecipientContract.Event, UiState, Effect>() {

    private val mRepository = EmailRecipientRepository()
    /**
     * Root of the recipient tree, read with !! by getLocalList. Nodes are changed in place, so
     * observers are not notified of status changes unless the value is set again.
     */
    var topSelectPosition = MutableLiveData<List<EmailRecipientData>>()

    /**
     * Published by recordSelectNum with setValue, so that call must happen on the main thread.
     */
    var selectNumber = MutableLiveData<Int>()

    /**
     * Count of every type-1 node in the stored tree, selected or not. It is rebuilt only inside
     * getDashBoardUserList and otherwise keeps its last value.
     */
    var recordTotalSize: Int = 0
    /**
     * Accumulator for the recursive recordSelectNum; the public overload resets it to 0 before
     * each walk.
     */
    private var mRecordSelectNumber: Int = 0
    /**
     * Scratch buffers filled by the recursive walks. Each is cleared by its public entry point,
     * and childList, filterAllList and dashBoardUserList are returned as the same instance, so a
     * list handed out earlier changes on the next call.
     */
    private val childList = ArrayList<EmailRecipientData>()
    private val filterAllList = ArrayList<EmailRecipientData>()
    private val childParamsList = ArrayList<ForwardToUserData>()
    private val names = StringBuffer()
    private val dashBoardUserList = ArrayList<EmailRecipientData>()


    override fun createInitialState(): UiState {
        return IdleState
    }

    /**
     * Each event starts one request with its paramsMap. Only GetWorkbenchOrganization has its map
     * modified before sending.
     */
    override fun handleEvent(event: EmailRecipientContract.Event) {
        when (event) {
            is EmailRecipientContract.Event.GetDeptContact -> {
                getDeptContact()
            }

            is EmailRecipientContract.Event.InterForwarding -> {
                interForwarding(event.paramsMap)
            }

            is EmailRecipientContract.Event.GetDeptContactByName -> {
                getDeptContactByName(event.paramsMap)
            }

            is EmailRecipientContract.Event.GetSubContact -> {
                getSubContact(event.paramsMap)
            }

            is EmailRecipientContract.Event.GetSubContactNoEmail -> {
                getSubContactNoEmail(event.paramsMap)
            }

            is EmailRecipientContract.Event.GetWorkbenchOrganization -> {
                getWorkbenchOrganization(event.paramsMap)
            }
        }
    }

    private fun getDeptContact() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            mRepository.getDeptContact().onSuccess {
                setEffect {
                    deptContactSuccessEffect(it)
                }
            }.onFailure {
                setEffect {
                    deptContactFailureEffect()
                }
            }
        }
    }

    private fun deptContactSuccessEffect(result: ApiSuccess<*>): Effect {
        // data must be a non-null List, or the cast throws while the effect is built. Element
        // types are not checked, so a wrong element type fails only when an item is read.
        return Effect.ResultGetDeptContact(result.data as MutableList<EmailRecipientData>, result.isSuccess)
    }

    private fun deptContactFailureEffect(): Effect {
        return Effect.ResultGetDeptContact(null,false)
    }

    private fun getDeptContactByName(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.getDeptContactByName(paramsMap).onSuccess {
                setEffect {
                    deptByNameSuccessEffect(it)
                }
            }.onFailure {
                setEffect {
                    deptByNameFailureEffect()
                }
            }
        }
    }

    private fun deptByNameSuccessEffect(result: ApiSuccess<*>): Effect {
        // Unlike deptContactSuccessEffect, the flag is fixed to true once onSuccess runs rather
        // than read from result.isSuccess.
        return Effect.ResultGetDeptContactByName(result.data as MutableList<EmailRecipientData>, true)
    }

    private fun deptByNameFailureEffect(): Effect {
        return Effect.ResultGetDeptContactByName(null,false)
    }

    private fun getSubContact(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.getSubContact(paramsMap).onSuccess {
                setEffect {
                    subContactSuccessEffect(it)
                }
            }.onFailure {
                setEffect {
                    subContactFailureEffect()
                }
            }
        }
    }

    private fun subContactSuccessEffect(result: ApiSuccess<*>): Effect {
        // Same cast rule as the other success effects, with the flag taken from result.isSuccess.
        return Effect.ResultGetSubContact(result.data as MutableList<EmailRecipientData>, result.isSuccess)
    }

    private fun subContactFailureEffect(): Effect {
        return Effect.ResultGetSubContact(null,false)
    }

    private fun getSubContactNoEmail(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.getSubContactNoEmail(paramsMap).onSuccess {
                setEffect {
                    subContactNoEmailSuccessEffect(it)
                }
            }.onFailure {
                setEffect {
                    subContactNoEmailFailureEffect()
                }
            }
        }
    }

    private fun subContactNoEmailSuccessEffect(result: ApiSuccess<*>): Effect {
        // The flag is fixed to true, as in deptByNameSuccessEffect.
        return Effect.ResultGetSubContactNoEmail(result.data as MutableList<EmailRecipientData>, true)
    }

    private fun subContactNoEmailFailureEffect(): Effect {
        return Effect.ResultGetSubContactNoEmail(null,false)
    }

    private fun getWorkbenchOrganization(paramsMap: MutableMap<String, Any>) {
        // Writes status = "2" into the caller's own map before sending, replacing any status it
        // already held.
        paramsMap["status"] = "2"
        viewModelScope.launch {
            mRepository.getWorkbenchOrganization(paramsMap).onSuccess {
                setEffect {
                    workbenchSuccessEffect(it)
                }
            }.onFailure {
                setEffect {
                    workbenchFailureEffect()
                }
            }
        }
    }

    private fun workbenchSuccessEffect(result: ApiSuccess<*>): Effect {
        return Effect.ResultGetWorkbenchOrganization(result.data as MutableList<EmailRecipientData>, true)
    }

    private fun workbenchFailureEffect(): Effect {
        return Effect.ResultGetWorkbenchOrganization(null,false)
    }

    private fun interForwarding(paramsMap: Map<String, Any?>) {
        viewModelScope.launch {
            mRepository.interForwarding(paramsMap).onSuccess {
                setEffect {
                    interForwardingSuccessEffect(it)
                }
            }.onFailure {
                setEffect {
                    interForwardingFailureEffect()
                }
            }
        }
    }

    private fun interForwardingSuccessEffect(result: ApiSuccess<*>): Effect {
        // data is passed on untyped and may be null; the effect's receiver decides what it holds.
        return Effect.ResultInterForwarding(result.data, result.isSuccess)
    }

    private fun interForwardingFailureEffect(): Effect {
        return Effect.ResultInterForwarding(null,false)
    }

    // ---------------------------------- 主/子线程查询 ↓ ----------------------------------

    // 主线程查询
    fun onMainThread(block: suspend () -> Unit) {
        // viewModelScope dispatches on the main thread. block can therefore set LiveData values
        // directly and call the onIoThread helpers to move tree work off that thread.
        viewModelScope.launch {
            block()
        }
    }

    suspend fun onIoThreadSelectList(
        list: List<EmailRecipientData>?,
        mPermissionType: Int,
        selectAccounts: List<EmailRecipientData>?
    ) : List<EmailRecipientData>? {
        // selectList mutates the items of list in place on an IO thread and may read
        // topSelectPosition through selectParentList. The same nodes are being changed
        // concurrently if the UI reads them before this returns.
        return withContext(Dispatchers.IO){
            selectList(list, mPermissionType, selectAccounts)
        }
    }

    suspend fun onIoThreadSearchEmailRecipientList(
        list: List<EmailRecipientData>?,
        key: String?
    ) : List<EmailRecipientData>? {
        // Returns a new list holding top-level matches only; nested subDepts are not searched.
        return withContext(Dispatchers.IO){
            searchEmailRecipientList(list, key)
        }
    }

    /**
     * Depth-first collector of selected users (type 1 with status 1). It appends without clearing,
     * so filterList clears childList first.
     */
    private fun filterChildList(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                if (data.type == 1 && data.isSelectStatus == 1){
                    childList.add(data)
                }
                if (data.subDepts != null && data.subDepts?.size!! > 0){
                    filterChildList(data.subDepts)
                }
            }
        }
    }

    /**
     * Same walk as filterChildList, but keeps every type-1 node regardless of status.
     */
    private fun filterChildAllList(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                if (data.type == 1){
                    filterAllList.add(data)
                }
                if (data.subDepts != null && data.subDepts?.size!! > 0){
                    filterChildAllList(data.subDepts)
                }
            }
        }
    }

    /**
     * Builds the forwarding payload: one ForwardToUserData per selected user, in depth-first
     * order. A user listed under two departments produces two entries.
     */
    private fun getChildListToParam(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                if (data.type == 1 && data.isSelectStatus == 1){
                    childParamsList.add(ForwardToUserData( data.targetUserId,data.fullname))
                }
                if (data.subDepts != null && data.subDepts?.size!! > 0){
                    getChildListToParam(data.subDepts)
                }
            }
        }
    }

    /**
     * Appends each selected user's fullname followed by a comma. Users with a null fullname are
     * skipped, and getInterForwardingNames trims the final comma.
     */
    private fun getChildListToNames(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                if (data.type == 1 && data.isSelectStatus == 1){
                    data.fullname?.let {
                        names.append(it).append(",")
                    }
                }
                if (data.subDepts != null && data.subDepts?.size!! > 0){
                    getChildListToNames(data.subDepts)
                }
            }
        }
    }

    //获取仪表盘 用户列表数量
    private fun getDashBoardRecordTotalSize(item: List<EmailRecipientData>?) {
        // Counts every type-1 node, selected or not, and recurses whenever subDepts is non-null.
        // recordTotalSize is incremented here without being reset.
        item?.let {
            for (data in item){
                if (data.type == 1){
                    recordTotalSize ++
                }
                if (data.subDepts != null){
                    getDashBoardRecordTotalSize(data.subDepts)
                }
            }
        }
    }

    /**
     * Collects selected users but does not descend into a node whose status is 0. Example: a
     * department at status 0 holding a user at status 1 contributes nothing.
     */
    private fun getDashBoardUserList(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                if (data.type == 1 && data.isSelectStatus == 1){
                    dashBoardUserList.add(data)
                }
                if (data.subDepts != null && data.isSelectStatus != 0 && data.subDepts?.size!! > 0){
                    getDashBoardUserList(data.subDepts)
                }
            }
        }
    }

    //递归记录选中的成员的数量
    private fun recordSelectNum(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                if (data.isSelectStatus == 1 && data.type == 1){
                    mRecordSelectNumber++
                }
                if (data.subDepts != null && data.subDepts?.size!! > 0){
                    recordSelectNum(data.subDepts)
                }
            }
        }
    }

    private fun searchEmailRecipientList(list: List<EmailRecipientData>?, key: String?): List<EmailRecipientData>{
        val tempList = ArrayList<EmailRecipientData>()
        list?.let {
            for (data in list){
                if (key != null) {
                    // contains is case-sensitive. name is tried first, and the else-if keeps an
                    // entry that matches in both fields from being added twice. A null key yields
                    // an empty list.
                    if (data.name?.contains(key) == true){
                        tempList.add(data)
                    }else if (data.fullname?.contains(key) == true){
                        tempList.add(data)
                    }
                }
            }
        }
        return tempList
    }

    //递归以及全选 数据
    private fun selectAllAccount(item: List<EmailRecipientData>?) {
        item?.let {
            for (data in item){
                // Every node at every depth becomes CHOOSE_ALL, including header and separator
                // rows already inserted into the tree.
                data.isSelectStatus = CHOOSE_ALL
                if (data.subDepts != null && data.subDepts?.size!! > 0){
                    selectAllAccount(data.subDepts)
                }
            }
        }
    }

    /**
     *  根据子项的选中状态计算整体选中状态
     *  type = 0 部门标识
     *  type = 1 用户标识
     */
    private fun isSelectStatus(item: List<EmailRecipientData>?) : Int {
        // A null list gives CHOOSE_NONE. A non-null list with no counted entries leaves realSize
        // and addAll at 0, which matches the first branch below and gives CHOOSE_ALL.
        item ?: return CHOOSE_NONE
        var realSize = 0
        var addAll = 0
        var other = 0
        item.let {
            for (data in it) {
                // Only entries with a positive deptId that are not select-all headers are counted.
                // Positive statuses add to addAll, negative ones add to other, and zero adds
                // nothing.
                if (data.deptId > 0 && !data.isAllItemFlag) {
                    realSize++
                    if (data.isSelectStatus > 0) {
                        addAll += data.isSelectStatus
                    } else if (data.isSelectStatus < 0) {
                        other += data.isSelectStatus
                    }
                }
            }
        }
        return when {
            // Example: three counted children whose statuses sum to 3 * CHOOSE_ALL give
            // CHOOSE_ALL, and three children at 0 give CHOOSE_NONE. Any other mix falls to
            // CHOOSE_PART.
            addAll == CHOOSE_ALL * realSize -> CHOOSE_ALL
            addAll == 0 && other == 0 -> CHOOSE_NONE
            else -> CHOOSE_PART
        }
    }

    // 遍历 fragmen 列表 赋值isSelect等于true或false
    private fun isAddPersonal(
        item: List<EmailRecipientData>?,
        targetUserId: Long,
        isAddFlag: Boolean = true
    ) {
        item?.let {
            for (data in item){
                if (data.type == 1 && data.targetUserId == targetUserId){
                    if (isAddFlag){
                        // Status 1 is the value the selected-user walks test for, and isSelect is
                        // kept in step with it.
                        data.isSelectStatus = 1
                        data.isSelect = true
                    }else{
                        data.isSelectStatus = 0
                        data.isSelect = false
                    }
                    // This return skips only the rest of the current sibling list. Ancestor levels
                    // keep looping after their recursive call returns, so the same targetUserId
                    // under another department is also updated.
                    return
                } else {
                    if (data.subDepts != null && data.subDepts?.size!! > 0){
                        isAddPersonal(data.subDepts,targetUserId, isAddFlag)
                    }
                }
            }
        }
    }

    // 遍历列表 同步对应用户的选中状态
    private fun ischangePersonal(
        item: List<EmailRecipientData>?,
        searchSelectData: EmailRecipientData
    ) {
        item?.let {
            for (data in item){
                if (data.type == 1 && data.targetUserId == searchSelectData.targetUserId){
                    // Copies the status carried by the search result. The early return behaves as
                    // in isAddPersonal.
                    data.isSelectStatus = searchSelectData.isSelectStatus
                    return
                } else {
                    if (data.subDepts != null && data.subDepts?.size!! > 0){
                        ischangePersonal(data.subDepts,searchSelectData)
                    }
                }
            }
        }
    }

    /**
     * 递归计算选中的条目 改变父级的选中状态
     * @param list List<EmailRecipientData>?
     * @param item EmailRecipientData
     */
    private fun selectParentList(list: List<EmailRecipientData>?, item: EmailRecipientData){
        if (list != null && list.size > 0){
             // Picks the department that must be recomputed: a department's parent or a user's own
             // department. Any other type yields 0.
             val currDeptId = when(item.type){
                0 -> item.parentId
                1 -> item.deptId
                else -> 0L
            }
            // With no parent id, only this level is scanned for the node with the same deptId, and
            // the item's status is copied onto it.
            if (currDeptId == 0L){
                for (data in list){
                    if (data.deptId == item.deptId){
                        data.isSelectStatus = item.isSelectStatus
                        return
                    }
                }
            } else{
                for (data in list){
                    if (data.deptId == currDeptId){
                        if (data.subDepts != null){
                            //手动更新复选框状态
                            data.isSelectStatus = isSelectStatus(data.subDepts)
                            // After the parent is recomputed from its children, the walk restarts
                            // from the root with that parent as the item, climbing one level per
                            // call until a node tagged isFirstAllTag stops it. Example: for a user
                            // in dept 5 whose parentId is 2, dept 5 is recomputed first, then dept
                            // 2.
                            if (!data.isFirstAllTag){
                                selectParentList(getLocalList(), data) // 会递归递归 getLocalList 数据
                            }
                        }
                        // Finding the department ends the scan of this list, even when that
                        // department has no subDepts.
                        return
                    } else {
                        // Non-matching nodes are searched depth-first. The loop then goes on to
                        // later siblings, because the recursive call does not report whether the
                        // department was found.
                        selectParentList(data.subDepts,item)
                    }
                }
            }
        }
    }
    /**
     * 展示选中的列表
     * @param list List<EmailRecipientData>?
     * @param searchSelectList List<EmailRecipientData>?
     */
    private fun showSelectAccount(
        list: List<EmailRecipientData>?,
        searchSelectList: List<EmailRecipientData>?
    ) {
        searchSelectList?.let {
            for (data in searchSelectList){
                // Each preselected entry is forced to type 1, changing the caller's object, so
                // that selectParentList looks up its deptId as a user's department.
                data.type = 1
                ischangePersonal(list, data)
                selectParentList(list, data)
            }
        }
    }
    //检查最新选中的复选框状态
    fun notifyCustomAllItemView(list: List<EmailRecipientData>?) {
        // Uses the same tally as isSelectStatus. The result is written into the first row only
        // when that row is a select-all header, and the header itself is left out of the count. An
        // empty or null list is left untouched.
        var realSize = 0
        var addAll = 0
        var other = 0
        list?.let {
            if (it.size == 0){
                return
            } else {
                for (data in it) {
                    if (data.deptId > 0 && !data.isAllItemFlag) {
                        realSize++
                        if (data.isSelectStatus > 0) {
                            addAll += data.isSelectStatus
                        } else if (data.isSelectStatus < 0) {
                            other += data.isSelectStatus
                        }
                    }
                }
                if (it[0].isAllItemFlag) {
                    when {
                        addAll == CHOOSE_ALL * realSize -> it[0].isSelectStatus = CHOOSE_ALL
                        addAll == 0 && other == 0 -> it[0].isSelectStatus =
                            CHOOSE_NONE

                        else -> it[0].isSelectStatus = CHOOSE_PART
                    }
                }
            }
        }
    }

    // ---------------------------------- 公用 ↓ ----------------------------------

    /**
     * 选中转发人列表
     * @param list List<EmailRecipientData>
     * @param mPermissionType Int
     * @param selectAccounts List<EmailRecipientData>
     * @return List<EmailRecipientData>
     */
    private fun selectList(
        list: List<EmailRecipientData>?,
        mPermissionType: Int,
        selectAccounts: List<EmailRecipientData>?
    ): List<EmailRecipientData>?{
        // Preselected accounts take priority, and only when there are none does permission type 2
        // select the whole tree. The same list instance is returned in every case, changed or not.
        if (selectAccounts != null && selectAccounts.size > 0){
            showSelectAccount(list, selectAccounts)
        } else if (mPermissionType == 2){
            selectAllAccount(list)
        }
        return list
    }

    fun getForwardToUserListStr(): String {
        childParamsList.clear()
        // Selections are read from the whole stored tree, not from an argument. With no selected
        // user the result is an empty string instead of JSON, and the GsonString result is
        // asserted non-null.
        getChildListToParam(getLocalList())
        return if (childParamsList.size > 0){
            GsonUtil.GsonString(childParamsList)!!
        }else {
            ""
        }
    }

    fun getInterForwardingNames(list: List<EmailRecipientData>?) : String{
        // list only gates the call: null or empty returns an empty string, while the names come
        // from the stored tree. Example: selected users A and B build "A,B," and the final comma
        // is removed to give "A,B".
        list?.let {
            if (list.size > 0){
                names.delete(0, names.length)
                getChildListToNames(getLocalList())
                if (names.isNotEmpty()){
                    names.delete(names.length - 1, names.length)
                }
                return names.toString()
            }
        }
        return ""
    }

    fun filterAllList(list: List<EmailRecipientData>?): List<EmailRecipientData>{
        // Returns the member buffer itself; the next call clears and refills the same instance.
        filterAllList.clear()
        filterChildAllList(list)
        return filterAllList
    }

    fun filterList(list: List<EmailRecipientData>?): List<EmailRecipientData>{
        // Returns the member buffer itself, so a later call empties and refills the list the
        // caller holds.
        childList.clear()
        filterChildList(list)
        return childList
    }

    fun getDashBoardUserList(): List<EmailRecipientData>{
        // Resets both the total and the buffer before walking. When nothing is selected, a fresh
        // empty list is returned instead of the buffer.
        dashBoardUserList.clear()
        recordTotalSize = 0
        getDashBoardRecordTotalSize(getLocalList())
        getDashBoardUserList(getLocalList())
        return if (dashBoardUserList.size > 0){
            dashBoardUserList
        }else{
            ArrayList<EmailRecipientData>()
        }
    }

    /**
     * 保存选人列表
     * @param list List<EmailRecipientData>
     */
    fun listSaveLocal(list: List<EmailRecipientData>) {
        // Uses setValue, so this must run on the main thread. The list reference itself is stored,
        // and later in-place changes act on it.
        topSelectPosition.value = list
    }

    fun getLocalList(): List<EmailRecipientData> {
        return topSelectPosition.value!!
    }

    fun getSystemData(): EmailRecipientData{
        // A synthetic row whose three ids all equal isSystemTypeId. Its isAllItemFlag keeps it out
        // of the status tallies, and its isFirstAllTag stops upward propagation at it.
        return EmailRecipientData(
            id2String(R.string.system)
        ).apply {
            deptId = isSystemTypeId
            parentId = isSystemTypeId
            isFirstAllTag = true
            isAllItemFlag = true
            targetUserId = isSystemTypeId
        }
    }

    fun showSelectPersonal(searchSelectList: List<EmailRecipientData>, isAddFlag: Boolean) {
        // Each entry is forced to type 1, set to 1 or 0 in the stored tree by targetUserId, and
        // then its department chain is recomputed.
        for (data in searchSelectList){
            data.type = 1
            isAddPersonal(getLocalList(), data.targetUserId, isAddFlag)
            selectAllParentList(data)
        }
    }

    fun showSearchPersonal(searchSelectList: List<EmailRecipientData>){
        // Like showSelectPersonal, but copies each search result's own status instead of setting 1
        // or 0.
        for (data in searchSelectList){
            data.type = 1
            ischangePersonal(getLocalList(), data)
            selectAllParentList(data)
        }
    }

    fun selectAllParentList(item: EmailRecipientData) {
        selectParentList(getLocalList(), item)
    }

    fun recordSelectNum() {
        // Must run on the main thread, because selectNumber is published with setValue.
        mRecordSelectNumber = 0
        recordSelectNum(getLocalList())
        selectNumber.value = mRecordSelectNumber
    }

    //部门选择逻辑处理
    fun addFragment(item: EmailRecipientData?): ArrayList<EmailRecipientData>{

        // Turns a department's children into display rows and stores them back into item.subDepts,
        // so the tree itself gains the header and separator rows. A null item gives a new empty
        // list.
        item?.let {
            //初始化为（部门/用户）列表
            val typeZero = ArrayList<EmailRecipientData>()
            val typeOne = ArrayList<EmailRecipientData>()
            item.subDepts?.let {
                for (typeItem in it) {
                    if (typeItem.type == 0) {
                        typeZero.add(typeItem)
                    } else if (typeItem.type == 1) {
                        typeOne.add(typeItem)
                    }
                }
            }
            val newList = ArrayList<EmailRecipientData>()
            //记录部门 <列表头>
            if (!item.isAddAllStrFlag){
                item.isAddAllStrFlag = true
                if (typeZero.size > 0 || typeOne.size > 0) {
                    val typeAll = EmailRecipientData(id2String(R.string.select_all))
                    typeAll.type = 0
                    typeAll.deptId = item.deptId
                    typeAll.parentId = item.deptId
                    // The header copies the department's id and current status, and
                    // notifyCustomAllItemView later writes recomputed statuses into it.
                    typeAll.isSelectStatus = item.isSelectStatus
                    typeAll.isAllItemFlag = true
                    newList.add(typeAll)
                }
                //部门
                if (typeZero.size > 0) {
                    newList.addAll(typeZero)
                }
                if (typeZero.size > 0 && typeOne.size > 0) {
                    val typeAuto = EmailRecipientData("")
                    typeAuto.type = 2
                    newList.add(typeAuto)
                }
                if (typeOne.size > 0) {
                    newList.addAll(typeOne)
                }
            } else {
                // On later calls the header is already a type-0 row at the front and stays there.
                // The old type-2 separator is dropped and rebuilt only when a real department sits
                // beside the users. Example: a header with users only gives header, u1, u2.
                val typeIsAll = ArrayList<EmailRecipientData>()
                if (typeZero.size > 0){
                    for (item in typeZero){
                        if (!item.isAllItemFlag){
                            typeIsAll.add(item)
                        }
                    }
                }
                newList.addAll(typeZero)
                if (typeIsAll.size > 0 && typeOne.size > 0) {
                    val typeAuto = EmailRecipientData("")
                    typeAuto.type = 2
                    newList.add(typeAuto)
                }
                if (typeOne.size > 0) {
                    newList.addAll(typeOne)
                }
            }
            item.subDepts = newList
            return newList
        }
        return ArrayList()
    }



    //组织架构选择逻辑处理
    fun addActivityData(mlist: List<EmailRecipientData>?): ArrayList<EmailRecipientData> {
        // Builds top-level rows: a header tagged isAllTypeId and isFirstAllTag, then departments,
        // a separator when both kinds exist, then users. Rows of any other type are dropped, and
        // mlist itself is not changed.
        val newList = ArrayList<EmailRecipientData>()
        //记录部门 <列表头>
        val typeZero = ArrayList<EmailRecipientData>()
        //记录用户
        val typeOne = ArrayList<EmailRecipientData>()
        mlist?.let {
            for (item in it){
                if (item.type == 0){
                    typeZero.add(item)
                }else if (item.type == 1){
                    typeOne.add(item)
                }
            }
        }

        val tmpList = ArrayList<EmailRecipientData>()
        if (typeZero.size > 0 || typeOne.size > 0){
            val typeAll = EmailRecipientData(id2String(R.string.select_all))
                .apply {
                    type = 0
                    deptId = isAllTypeId
                    parentId = isAllTypeId
                    isFirstAllTag = true
                    isAllItemFlag = true
                }
            tmpList.add(typeAll)
        }
        if (typeZero.size > 0){
            tmpList.addAll(typeZero)
        }
        if (typeZero.size > 0 && typeOne.size > 0){
            val typeAuto = EmailRecipientData("").apply {
                type = 2
            }
            tmpList.add(typeAuto)
        }
        if (typeOne.size > 0){
            tmpList.addAll(typeOne)
        }
        newList.addAll(tmpList)
        return newList
    }
}
