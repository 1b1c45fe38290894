/*
 * Defines the messages for an email screen in an MVI setup, covering mailbox and label lists, mail
 * status, search, deletion, contacts, tracking and approval flows. Each request the view sends is
 * an Event subclass, and each Event has an Effect subclass of the same name with a "Result" prefix
 * that carries the reply. Most events pass a string-keyed map of request parameters, and the
 * contract does not check its keys. Effects carry a nullable payload, usually with an isSuccess
 * flag and sometimes a message.
 */
package com.teltavia.leadscloud.email.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.ApprovalMailDetailData
import com.teltavia.leadscloud.common.bean.ApprovalProcessItem
import com.teltavia.leadscloud.common.bean.ContactPersonEmailBean
import com.teltavia.leadscloud.common.bean.EmailBoxBean
import com.teltavia.leadscloud.common.bean.EmailBoxTypeBean
import com.teltavia.leadscloud.common.bean.EmailInfo
import com.teltavia.leadscloud.common.bean.EmailTraceRecordItem
import com.teltavia.leadscloud.common.bean.MailContactPersonBean
import com.teltavia.leadscloud.common.bean.TaskNodeListResp
import com.teltavia.leadscloud.common.bean.TaskNodeListRespItem

/**
 * Holds only the two sealed hierarchies and keeps no state.
 */
class MainEmailContract {

    /**
     * Because the class is sealed, a when over Event can cover all 23 subclasses without an else
     * branch.
     */
    sealed class Event : UiEvent {

        //当前邮件的上一封或者下一封邮件
        class PreviousOrNextEmailInfo(val mailId: String) : Event()


        //更新已读未读
        class UpdateMailStatus(val paramsMap: Map<String, Any>) : Event()

        //更新未读
        class UpdateMailStatusInit(val paramsMap: Map<String, Any>) : Event()

        //获取未读数量
        class UnReadCount(val objectApiKey: String = "") : Event()


        /* 获取邮箱列表*/
        class GetMailBoxList(val paramsMap: Map<String, Any>) : Event()


        /*获取邮件标签列表*/
        class GetEmailBoxAndLabelList(val paramsMap: Map<String, Any>) : Event()


        //根据状态批量更新邮件状态
        class BatchUpdateMailStatus(val paramsMap: Map<String, Any>) : Event()

        //获取邮件列表（多标签合并版）
        class GetMailIsMergeRed(val paramsMap: Map<String, Any>) : Event()

        // 根据邮件id获取邮件详情
        class GetEmailDetail(val paramsMap: Map<String, Any>) : Event()

        //获取邮箱联系人列表（分组显示）
        class GetContactPersonEmail(val paramsMap: Map<String, Any>) : Event()

        //获取联系人邮件联系人详情
        class GetContactPersonInfo(val paramsMap: Map<String, Any>) : Event()

        //获取邮箱联系人列表（分组显示）带附件
        class GetContactPersonAttachment(val paramsMap: Map<String, Any>) : Event()

        //邮件列表搜索
        class SearchEmail(val paramsMap: Map<String, Any>) : Event()

        //移动到星标邮件或追踪邮件
        class MoveStarMailBox(val paramsMap: Map<String, Any>) : Event()

        //批量删除邮件
        class BatchDeleteEmail(val paramsMap: Map<String, Any>) : Event()


        //删除邮件
        class DeleteEmail(val paramsMap: Map<String, Any>) : Event()


        //邮件预约日程协调操作操作
        class MeetingMailOperate(val paramsMap: Map<String, Any>) : Event()


        //获取邮件追踪记录
        class GetMailTraceRecordsPage(val paramsMap: Map<String, Any>) : Event()

        //获取审批列表
        class ApprovalProcessInstancePageList(val paramsMap: Map<String, Any>) : Event()

        //获取审批邮件详情
        class ApprovalProcessMailDetail(val id: String, val createUserId: String) : Event()

        //审批/撤销/结束任务操作
        class ApprovalProcessTask(val processInstanceId: String,val taskDefKey : String,val note : String, val type : Int) : Event()

        //获取审批流程实例
        class ApprovalProcessInstance(val processInstanceId: String) : Event()

        //审批撤销
        class ApproveRevocation(val processInstanceId: String) : Event()
    }


    /**
     * Payloads are nullable, so a failed request can still yield an effect, with isSuccess telling
     * the two cases apart where it is present.
     */
    sealed class Effect : UiEffect {

        class ResultPreviousOrNextEmailInfo(val data: EmailInfo?) : Effect()

        /**
         * Unlike the unread-only variant further down, this result also carries a non-null msg
         * string.
         */
        class ResultUpdateMailStatus(val any: Any?, val isSuccess: Boolean, val msg: String) :
            Effect()

        //更新未读是否成功
        class ResultUpdateMailStatusInit(val any: Any?, val isSuccess: Boolean) : Effect()

        class ResultSearchEmail(val data: EmailBoxBean?, val isSuccess: Boolean) : Effect()

        /**
         * isSuccess is a var here, so it can be changed after the effect is built, unlike most
         * flags in this hierarchy.
         */
        class ResultGetContactPersonAttachment(val data: ContactPersonEmailBean?, var isSuccess: Boolean) : Effect()

        class ResultGetContactPersonEmail(val data: ContactPersonEmailBean?, var isSuccess: Boolean) : Effect()

        class ResultGetContactPersonInfo(val data: MailContactPersonBean?) : Effect()

        /**
         * number is a nullable Int, so receivers must handle a missing count even when isSuccess
         * is true.
         */
        class ResultUnReadCount(val number: Int?, val isSuccess: Boolean) : Effect()

        class ResultGetMailBoxList(val data: EmailBoxTypeBean?) : Effect()

        class ResultGetEmailBoxAndLabelList(val data: EmailBoxBean?,val isSuccess: Boolean) : Effect()

        class ResultBatchUpdateMailStatus(val any: Any?,val isSuccess: Boolean) : Effect()

        /**
         * The list elements are typed as Any, so receivers must cast each item themselves.
         */
        class ResultGetMailIsMergeRed(val list: List<Any>?,val isSuccess :Boolean) : Effect()

        class ResultMoveStarMailBox(val any: Any?, val isSuccess: Boolean) : Effect()

        /**
         * isSuccess is mutable, and message is non-null, so an empty string is needed when there
         * is no text.
         */
        class ResultGetEmailDetail(val data: EmailInfo?, var isSuccess: Boolean, val message: String) : Effect()

        class ResultBatchDeleteEmail(val any: Any?, val isSuccess: Boolean) : Effect()

        //删除邮件
        class ResultDeleteEmail(val any: Any?, val isSuccess: Boolean,val msg : String) : Effect()

        /**
         * Besides the message, this result carries a selectType string, the only effect here with
         * such a field.
         */
        class ResultMeetingMailOperate(val data: Any?, val isSuccess: Boolean,val msg : String,val selectType : String) : Effect()

        class ResultGetMailTraceRecordsPage(val list : List<EmailTraceRecordItem>?) : Effect()

        /**
         * The request's paramsMap is returned with the list, so the receiver has the parameters
         * that went with this page.
         */
        class ResultApprovalProcessInstancePageList(val list: List<ApprovalProcessItem>?,val paramsMap :Map<String,Any>,val isSuccess: Boolean) : Effect()

        /**
         * message is nullable here, unlike the detail result above, so callers must handle null
         * text.
         */
        class ResultApprovalProcessMailDetail(val data: ApprovalMailDetailData?, val message :String ?, val isSuccess: Boolean) : Effect()

        /**
         * The processInstanceId is carried back so the receiver knows which instance the
         * revocation result refers to.
         */
        class ResultApproveRevocation(val data: Any?, val isSuccess: Boolean,val processInstanceId: String) : Effect()

        /**
         * item may be null, but list is a non-null mutable list, so a failure must still supply a
         * list, for example an empty one.
         */
        class ResultApprovalProcessInstance(val item: TaskNodeListResp?, val list: MutableList<TaskNodeListRespItem>, val isSuccess: Boolean) : Effect()

        /**
         * Besides the success flag, this result carries a code and a message string, plus the
         * processInstanceId for matching.
         */
        class ResultApprovalProcessTask(val any: Any?, val processInstanceId: String,val code :String,val message :String,val isSuccess: Boolean) : Effect()
    }

}
