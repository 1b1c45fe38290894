/*
 * Turns email, mailbox, contact and approval-workflow events from the UI into repository calls,
 * and reports each outcome back as a one-shot effect. handleEvent routes every
 * MainEmailContract.Event to one private handler. That handler launches a coroutine in
 * viewModelScope, calls the matching MainEmailRepository method and posts a result effect. Each
 * handler checks the repository result twice in a row: on success it casts the value to ApiSuccess
 * and forwards its data and flags, and when an exception is present it posts the same effect type
 * with null or empty data and false. The UI state is never changed here, so results reach the view
 * only through setEffect.
 */
package com.teltavia.leadscloud.email.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.DateUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTraceRecordItem
import com.teltavia.leadscloud.common.bean.TaskNodeListResp
import com.teltavia.leadscloud.common.bean.TaskNodeListRespItem
import com.teltavia.leadscloud.lib.config.launch as launchWithBuilder
import com.teltavia.leadscloud.lib.http.ApiException
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

class MainEmailViewModel : BaseViewModel<MainEmailContract.Event, UiState, MainEmailContract.Effect>() {

    /**
     * A single repository instance that every handler shares. Most handlers hand it the caller's
     * parameter map unchanged; approvalProcessMailDetail, approvalProcessTask, approveRevocation
     * and getNoReadCount build their own maps first.
     */
    private val mRepository: MainEmailRepository = MainEmailRepository();

    /**
     * No handler in this class replaces this state, so it stays IdleState for the whole life of
     * the view model, and observers must listen to effects instead.
     */
    override fun createInitialState(): UiState {
        return IdleState
    }

    /**
     * Each event goes to exactly one handler, which receives the event's fields. Handlers return
     * as soon as their coroutine is launched, so when several events are sent quickly their
     * effects can arrive in any order.
     */
    override fun handleEvent(event: MainEmailContract.Event) {
        when (event) {
            is MainEmailContract.Event.GetEmailBoxAndLabelList -> getEmailBoxAndLabelList(event.paramsMap)
            is MainEmailContract.Event.UpdateMailStatus -> updateMailStatus(event.paramsMap)
            is MainEmailContract.Event.BatchUpdateMailStatus -> batchUpdateMailStatus(event.paramsMap)
            is MainEmailContract.Event.BatchDeleteEmail -> batchDeleteEmail(event.paramsMap)
            is MainEmailContract.Event.DeleteEmail -> deleteEmail(event.paramsMap)
            is MainEmailContract.Event.UpdateMailStatusInit -> updateMailStatusInit(event.paramsMap)
            is MainEmailContract.Event.MoveStarMailBox -> moveStarMailBox(event.paramsMap)
            is MainEmailContract.Event.GetEmailDetail -> getEmailDetail(event.paramsMap)
            is MainEmailContract.Event.PreviousOrNextEmailInfo -> previousOrNextEmailInfo(event.mailId)
            is MainEmailContract.Event.GetContactPersonInfo -> getContactPersonInfo(event.paramsMap)
            is MainEmailContract.Event.GetContactPersonEmail -> getContactPersonEmail(event.paramsMap)
            is MainEmailContract.Event.GetContactPersonAttachment -> getContactPersonAttachment(event.paramsMap)
            is MainEmailContract.Event.SearchEmail -> searchEmail(event.paramsMap)
            is MainEmailContract.Event.GetMailBoxList -> getMailBoxList(event.paramsMap)
            is MainEmailContract.Event.GetMailTraceRecordsPage -> getMailTraceRecordsPage(event.paramsMap)
            is MainEmailContract.Event.GetMailIsMergeRed -> getMailIsMergeRed(event.paramsMap)
            is MainEmailContract.Event.MeetingMailOperate -> meetingMailOperate(event.paramsMap)
            is MainEmailContract.Event.ApproveRevocation -> approveRevocation(event.processInstanceId)
            is MainEmailContract.Event.ApprovalProcessInstancePageList -> {
                approvalProcessInstancePageList(event.paramsMap)
            }
            is MainEmailContract.Event.ApprovalProcessTask -> {
                approvalProcessTask(event.processInstanceId,event.taskDefKey, event.note,event.type )
            }
            is MainEmailContract.Event.ApprovalProcessInstance -> {
                approvalProcessInstance(event.processInstanceId)
            }
            is MainEmailContract.Event.ApprovalProcessMailDetail -> {
                approvalProcessMailDetail(event.id,event.createUserId)
            }
            is MainEmailContract.Event.UnReadCount -> {
                getNoReadCount(event.objectApiKey)
            }
        }
    }

    /**
     * Loads one approval process instance and flattens the first entry of taskNodeListRespList
     * into a single list for display. Each approval node becomes a type 1 row, followed right away
     * by one type 2 row per approver of that node. On success the effect carries that first entry,
     * the flat list and the response flag. When an exception is present, the effect carries null,
     * an empty list and false.
     */
    private fun approvalProcessInstance(processInstanceId: String) {
        viewModelScope.launch {
            mRepository.approvalProcessInstance(processInstanceId).apply {
                if(isSuccess){
                    // The cast assumes that a successful result always wraps an ApiSuccess.
                    var apiSuccess = this.getOrNull() as ApiSuccess
                    var data = apiSuccess.data
                    var taskNodeListRespListTemp = data?.taskNodeListRespList
                    // firstDataTemp and result are written inside the io block and read later in
                    // the main block, so the main block depends on running after io has finished.
                    var firstDataTemp:TaskNodeListResp?=null
                    val result = ArrayList<TaskNodeListRespItem>()
                    launchWithBuilder {
                        io {
                             // Elvis binds tighter than the comparison, so this reads as (size ?:
                             // 0) > 0. A null or empty node list skips the loop and posts a null
                             // firstDataTemp with an empty result.
                             if(taskNodeListRespListTemp?.size?:0 > 0){
                                 firstDataTemp = taskNodeListRespListTemp?.get(0)

                                firstDataTemp?.approvalNodes?.let { approvalNodes ->
                                  approvalNodes.forEachIndexed { index, approvalNode ->

                                    var taskNodeListRespItem = TaskNodeListRespItem(1)
                                    // The type 1 row is the node header. It copies the node's
                                    // fields one by one rather than keeping the node object.
                                    taskNodeListRespItem.approvalMode = approvalNode.approvalMode
                                    taskNodeListRespItem.approvalType = approvalNode.approvalType
                                    taskNodeListRespItem.commitTime   = approvalNode.commitTime
                                    // A node with a null or empty name is shown with the
                                    // submit_approval string resource instead.
                                    taskNodeListRespItem.name = if(TextUtils.isEmpty(approvalNode.name))id2String(R.string.submit_approval) else approvalNode.name
                                    taskNodeListRespItem.status = approvalNode.status
                                    taskNodeListRespItem.taskDefKey = approvalNode.taskDefKey
                                    // Keeps the node's raw name, before the fallback above, for
                                    // the empty-name check on its approver rows.
                                    var name = approvalNode.name
                                    // The header is added before its approvers, so the list order
                                    // is header, its approvers, next header, and so on.
                                    result.add(taskNodeListRespItem)
                                    // Each approver becomes a type 2 child row. A node with a null
                                    // approver list produces only its header row.
                                    approvalNode.approver?.let { approvers ->
                                      approvers.forEachIndexed { approverIndex, approver ->
                                        var taskNodeListRespItemChild = TaskNodeListRespItem(2)
                                        taskNodeListRespItemChild.approved = approver.approved
                                        taskNodeListRespItemChild.note = approver.note
                                        // If updateTime contains "-" or ":", it is used as is.
                                        // Otherwise, including when it is null, it is passed
                                        // through DateUtil.timedate. For example, "2" plus digits
                                        // with no separators goes to timedate, while any text with
                                        // a dash is kept unchanged. The takeIf calls test the
                                        // enclosing receiver only to turn the condition into a
                                        // nullable value for the elvis chain.
                                        taskNodeListRespItemChild.updateTime =  takeIf { approver.updateTime?.contains("-") == true}?.let {
                                            approver.updateTime
                                        }?: takeIf { approver.updateTime?.contains(":") == true}?.let {
                                            approver.updateTime
                                        }?:  DateUtil.timedate(approver.updateTime)

                                        taskNodeListRespItemChild.userId = approver.userId
                                        taskNodeListRespItemChild.userName = approver.userName
                                        // The child row copies the header's status, so it can be
                                        // drawn from its own fields.
                                        taskNodeListRespItemChild.parentStatus = taskNodeListRespItem.status
                                        // For a node whose raw name was empty, the child's
                                        // approved is set to "1" whenever the header row's
                                        // approved is empty. Nothing in this loop sets the
                                        // header's approved, so the header's initial value decides
                                        // the outcome.
                                        if(TextUtils.isEmpty(name) && TextUtils.isEmpty(taskNodeListRespItem.approved)){
                                            taskNodeListRespItemChild.approved = "1"
                                        }
                                        //满足子项的最后一个数据时做标记
                                        if(approverIndex == approvers.size - 1){//审批人发起审批的最后一个
                                            // isChildLastData marks only the final approver of
                                            // each node. For nodes A with two approvers and B with
                                            // three, the rows are A, a1, a2*, B, b1, b2, b3*,
                                            // where the asterisk marks isChildLastData.
                                            taskNodeListRespItemChild.isChildLastData = true
                                        }
                                        if(index == approvalNodes.size -1){//满足整体最后一项
                                            // The test uses the node index, not the approver
                                            // index. In the A/B example this sets isTotalLastData
                                            // on b1, b2 and b3, so every approver row of the last
                                            // node gets it.
                                            taskNodeListRespItemChild.isTotalLastData = true
                                        }
                                        result.add(taskNodeListRespItemChild)
                                      }
                                    }
                                  }
                                }

                                firstDataTemp?.approvalNodes?.forEach {

                                }
                            }

                        }
                        // The effect is posted from the main block, after the list has been built.
                        main {
                            setEffect {
                                MainEmailContract.Effect.ResultApprovalProcessInstance(
                                    firstDataTemp,  result,apiSuccess.isSuccess())
                            }
                        }


                    }

                }
                // This branch is outside launchWithBuilder, so a failed request posts its result
                // directly, with an empty list rather than null.
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultApprovalProcessInstance(
                            null, ArrayList(), false
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches one page of approval process instances. The request params are echoed back in the
     * effect so the receiver can match the result to the request it made.
     */
    private fun approvalProcessInstancePageList(params:Map<String,Any>) {
        viewModelScope.launch {
            mRepository.approvalProcessInstancePageList(params).apply {
                if(isSuccess){
                   val apiSuccess = this.getOrNull() as ApiSuccess
                    setEffect {
                        // The list comes through as apiSuccess.data?.list, so it is null when the
                        // response has no data.
                        MainEmailContract.Effect.ResultApprovalProcessInstancePageList(
                            apiSuccess.data?.list,  params,apiSuccess.isSuccess()
                        )
                    }
                }
                // Failure posts an empty ArrayList rather than null, together with the original
                // params and false.
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultApprovalProcessInstancePageList(
                            ArrayList(),  params, false
                        )
                    }
                }
            }
        }

    }
    /**
     * Fetches the mail detail for an approval, keyed by mail id and creator id. The success effect
     * carries the data, the server message and the response flag. The failure effect carries the
     * exception message and false.
     */
    private fun approvalProcessMailDetail(id:String,createUserId:String) {
        viewModelScope.launch {
            val params = arrayMapOf("id" to id,"createUserId" to  createUserId)
            mRepository.approvalProcessMailDetail(params).apply {
                if(isSuccess){
                    val apiSuccess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultApprovalProcessMailDetail(
                            apiSuccess.data,apiSuccess.message,apiSuccess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultApprovalProcessMailDetail(null,it.message, false)
                    }
                }
            }
        }

    }

    /**
     * Submits an approval task action. The params are built in a fixed shape: processInstanceId,
     * taskDefKey and type are always sent, and note is sent only when it is neither null nor
     * empty. The effect echoes processInstanceId so the receiver can tell which instance the
     * result belongs to.
     */
    private fun approvalProcessTask(processInstanceId:String,taskDefKey:String,note:String?,type:Int) {
        viewModelScope.launch {

            val params = ArrayMap<String, Any>()
            params["processInstanceId"] = processInstanceId
            params["taskDefKey"] = taskDefKey
            if(!note.isNullOrEmpty()){
                params["note"] = note
            }
            params["type"] = type

            mRepository.approvalProcessTask(params).apply {
                if(isSuccess){
                    val apiSuccess = this.getOrNull() as ApiSuccess
                    setEffect {
                        // On success the server's code is forwarded, and a null message becomes
                        // "".
                        MainEmailContract.Effect.ResultApprovalProcessTask(
                            apiSuccess.data,processInstanceId,apiSuccess.code,apiSuccess.message ?: "",  apiSuccess.isSuccess())
                    }
                }
                // This stays "" unless the exception is an ApiException, in which case its code is
                // forwarded. That lets the receiver tell a server rejection apart from a transport
                // failure.
                var errorCode = ""
                exceptionOrNull()?.let {
                    errorCode  = when (it) {
                        is ApiException -> {
                            it.code
                        }
                        else -> {
                            ""
                        }
                    }
                    setEffect {
                        // The failure effect carries null data, the same processInstanceId, the
                        // error code and the exception message, or "" when the message is null.
                        MainEmailContract.Effect.ResultApprovalProcessTask(null,processInstanceId,errorCode,it.message ?: "", false)
                    }
                }
            }
        }

    }


    /**
     * Revokes an approval instance by processInstanceId. Both the success and failure effects echo
     * that id so the matching list row can be found.
     */
    private fun approveRevocation(processInstanceId:String) {
        viewModelScope.launch {
            val params = arrayMapOf("processInstanceId" to processInstanceId)
            mRepository.approveRevocation(params).apply {
                if(isSuccess){
                    val apiSuccess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultApproveRevocation(
                            apiSuccess.data,  apiSuccess.isSuccess(),processInstanceId)
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultApproveRevocation(null, false,processInstanceId)
                    }
                }
            }
        }

    }

    /**
     * Sends a meeting mail operation. The full params map is passed to the repository, including
     * SELECT_TYPE when present.
     */
    private fun meetingMailOperate(params:Map<String,Any>) {
        var selectType = ""
        // SELECT_TYPE is read before the launch and repeated in both effects, so the receiver
        // learns which choice the result belongs to. If the key is missing, "" is sent instead. If
        // it holds a non-String value, the direct cast throws here, before any request is made.
        if(params.containsKey("SELECT_TYPE")){
            selectType = params["SELECT_TYPE"] as String
        }
        viewModelScope.launch {
            mRepository.meetingMailOperate(params).apply  {
                if(isSuccess){
                    val apiSuccess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultMeetingMailOperate(
                            apiSuccess.data,  apiSuccess.isSuccess(),apiSuccess.message ?: "",selectType)
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultMeetingMailOperate(null, false,it.message ?: "",selectType)
                    }
                }
            }
        }
    }



    /**
     * Loads the mailbox and label list. On failure the effect carries null data and false.
     */
    private fun getEmailBoxAndLabelList(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.mailBoxAndLabelList(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetEmailBoxAndLabelList(apiSucess.data,apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetEmailBoxAndLabelList(null,false)
                    }
                }
            }
        }
    }

    /**
     * Updates the status of one mail. The server message, or "" when it is null, goes into both
     * outcomes so it can be shown to the user.
     */
    private fun updateMailStatus(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.updateMailStatus(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultUpdateMailStatus(apiSucess.data, apiSucess.isSuccess(),apiSucess.message ?: "")
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultUpdateMailStatus(null,false, it.message ?: "")
                    }
                }
            }
        }
    }

    /**
     * Calls the same repository method as updateMailStatus but posts ResultUpdateMailStatusInit,
     * so the result stays separate from the ordinary status update. On success it forwards the
     * whole ApiSuccess, not just its data.
     */
    private fun updateMailStatusInit(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.updateMailStatus(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultUpdateMailStatusInit(apiSucess, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultUpdateMailStatusInit(null,false)
                    }
                }
            }
        }
    }

    /**
     * Batch version of the status update. Only data and the flag are forwarded, with no message.
     */
    private fun batchUpdateMailStatus(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.batchUpdateMailStatus(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultBatchUpdateMailStatus(apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultBatchUpdateMailStatus(null,false)
                    }
                }
            }
        }

    }

    /**
     * Queries the unread count for one objectApiKey. The success effect may carry null when the
     * response has no data. The failure effect carries 0 rather than null, together with false.
     */
    private fun getNoReadCount(objectApiKey: String){
        viewModelScope.launch {
            val param = arrayMapOf("objectApiKey" to objectApiKey)
            mRepository.getNoReadCount(param).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultUnReadCount(apiSucess.data?.unreadNum, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultUnReadCount(0,false)
                    }
                }
            }
        }
    }

    /**
     * Batch delete. On failure it posts null and false without any message.
     */
    private fun batchDeleteEmail(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.batchDeleteEmail(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultBatchDeleteEmail(apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultBatchDeleteEmail(null,false)
                    }
                }
            }
        }

    }

    /**
     * Deletes a single mail through deleteMail. Unlike the batch delete, both outcomes carry a
     * message, with "" when none is available.
     */
    private fun deleteEmail(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.deleteMail(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultDeleteEmail(apiSucess.data, apiSucess.isSuccess(),apiSucess.message ?: "")
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultDeleteEmail(null,false,it.message ?: "")
                    }
                }
            }
        }

    }

    /**
     * Moves mail to or from the star mailbox, using the caller's params as given. On failure it
     * posts null and false.
     */
    private fun moveStarMailBox(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.moveStarMailBox(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultMoveStarMailBox(apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultMoveStarMailBox(null,false)
                    }
                }
            }
        }

    }


    /**
     * Loads one mail's detail. The message is forwarded in both outcomes, so a failure can be
     * shown as text.
     */
    private fun getEmailDetail(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.mailDetail(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetEmailDetail(apiSucess.data, apiSucess.isSuccess(),apiSucess.message ?: "")
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetEmailDetail(null,false,it.message ?: "")
                    }
                }
            }
        }

    }

    //获取下一封或者上一封邮件详情
    private fun previousOrNextEmailInfo(mailId:String){
        // Uses only the mail id. The effect carries data alone, with no success flag, so the
        // receiver has to treat null as a failure.
        viewModelScope.launch {
            mRepository.previousOrNextEmailInfo(mailId).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultPreviousOrNextEmailInfo(apiSucess.data)
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultPreviousOrNextEmailInfo(null)
                    }
                }
            }
        }

    }


    /**
     * Loads contact info. As with the previous and next mail lookup, the effect has no success
     * flag, and failure is signalled only by null.
     */
    private fun getContactPersonInfo(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.getContactPersonInfo(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetContactPersonInfo (apiSucess.data)
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetContactPersonInfo(null)
                    }
                }
            }
        }

    }

    /**
     * Loads the mails exchanged with a contact. Data and the flag are forwarded, and failure posts
     * null and false.
     */
    private fun getContactPersonEmail(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.contactPersonEmail(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetContactPersonEmail (apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetContactPersonEmail(null, false)
                    }
                }
            }
        }

    }

    /**
     * Loads a contact's attachments, with the same null and false failure shape as the contact
     * mail list.
     */
    private fun getContactPersonAttachment(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.contactPersonAttachment(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetContactPersonAttachment (apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetContactPersonAttachment(null, false)
                    }
                }
            }
        }
    }

    /**
     * Runs a mail search with the caller's params. Failure posts null and false.
     */
    private fun searchEmail(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.searchEmail(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultSearchEmail (apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultSearchEmail(null, false)
                    }
                }
            }
        }
    }

    /**
     * Loads the mailbox list. The effect has no flag, so null data is the only sign of failure.
     */
    private fun getMailBoxList(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.getMailBoxList(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetMailBoxList (apiSucess.data)
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetMailBoxList(null)
                    }
                }
            }
        }
    }

    /**
     * Loads a page of mail trace records. Failure is signalled only by null.
     */
    private fun getMailTraceRecordsPage(params:Map<String,Any>){
        viewModelScope.launch {
            mRepository.getMailTraceRecordsPage(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        // The cast to List<EmailTraceRecordItem>? checks only that the value is a
                        // List, because generic element types are erased at runtime. A wrong
                        // element type would only fail later, when an item is read.
                        MainEmailContract.Effect.ResultGetMailTraceRecordsPage (apiSucess.data as List<EmailTraceRecordItem>?)
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetMailTraceRecordsPage(null)
                    }
                }
            }
        }
    }

    /**
     * Failure posts null with false.
     */
    private fun getMailIsMergeRed(params:Map<String,Any>){
        // The success effect forwards the data together with the response's own isSuccess() value.
        viewModelScope.launch {
            mRepository.getMailIsMergeRed(params).apply {
                if(isSuccess){
                    val apiSucess = this.getOrNull() as ApiSuccess
                    setEffect {
                        MainEmailContract.Effect.ResultGetMailIsMergeRed (apiSucess.data, apiSucess.isSuccess())
                    }
                }
                exceptionOrNull()?.let {
                    setEffect {
                        MainEmailContract.Effect.ResultGetMailIsMergeRed(null, false)
                    }
                }
            }
        }
    }



}
