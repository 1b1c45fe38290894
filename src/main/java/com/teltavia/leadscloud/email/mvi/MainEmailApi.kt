/*
 * Declares the Retrofit suspend endpoints behind the main email screens. They cover approval
 * workflow (instance detail, paged list, revoke and task action), mail detail and read-status
 * updates, and search. They also cover previous/next navigation, trace records, contact-person
 * views and deletion. The rest handle starring, mailbox and label lists with unread counts,
 * notification red dots and meeting replies. Every call returns an ApiResponse wrapper. Most take
 * a prebuilt RequestBody, while detail lookups use a query map or a path segment.
 */
package com.teltavia.leadscloud.email.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.ApprovalMailDetailData
import com.teltavia.leadscloud.common.bean.ApprovalProcessData
import com.teltavia.leadscloud.common.bean.ApprovalProcessItem
import com.teltavia.leadscloud.common.bean.ContactPersonEmailBean
import com.teltavia.leadscloud.common.bean.EmailBoxBean
import com.teltavia.leadscloud.common.bean.EmailBoxTypeBean
import com.teltavia.leadscloud.common.bean.EmailInfo
import com.teltavia.leadscloud.common.bean.EmailTraceRecordItem
import com.teltavia.leadscloud.common.bean.MailContactPersonBean
import com.teltavia.leadscloud.common.bean.MessageNumberData
import com.teltavia.leadscloud.lib.http.ApiResponse
import com.teltavia.leadscloud.lib.http.BaseList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

@Keep
@JvmSuppressWildcards
interface MainEmailApi {

    //审核详情
    @GET("workflow/process/instance/{processInstanceId}")
    suspend fun approvalProcessInstance(@Path("processInstanceId") processInstanceId: String): ApiResponse<ApprovalProcessData>

    //流程分页列表
    @POST("workflow/processinstance/processInstancePageList")
    suspend fun approvalProcessInstancePageList(@Body body: RequestBody): ApiResponse<BaseList<ApprovalProcessItem>>

    //邮件详情
    @GET("mail/mailDetail")
    suspend fun approvalProcessMailDetail(@QueryMap paramsMap: MutableMap<String, Any>): ApiResponse<ApprovalMailDetailData>

    //撤回申请
    @POST("workflow/process/revoke")
    suspend fun approveRevocation(@Body body: RequestBody): ApiResponse<Any>

    //审核
    @POST("workflow/process/task")
    suspend fun approvalProcessTask(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Reads inbox mail detail from a different path and model than approvalProcessMailDetail. Both
     * take a query map whose entries Retrofit appends as query parameters. The search endpoint
     * below is the only path starting with a slash, so Retrofit resolves it from the host root
     * rather than under any path in the base URL.
     */
    @GET("mail/app/mail/query/mailDetail")
    suspend fun mailDetail(@QueryMap paramsMap: MutableMap<String, Any>): ApiResponse<EmailInfo>

    //更新邮件未读状态接口。
    @POST("mail/app/maildetail/updateMailStatus")
    suspend fun updateMailStatus(@Body body: RequestBody): ApiResponse<Any>

    //搜索邮件
    @POST("/mail/app/mail/query/searchForApp")
    suspend fun searchEmail(@Body body: RequestBody): ApiResponse<EmailBoxBean>

    /**
     * Returns ApiResponse<List<Any>>, so the element shape is left to the caller. Like the other
     * POSTs, it takes a RequestBody the caller has already encoded.
     */
    @POST("mail/isMergeredForApp")
    suspend fun getMailIsMergeRed (@Body body: RequestBody): ApiResponse<List<Any>>

    //查询上一封或下一封邮件信息接口。
    @POST("mail/app/mail/query/previousOrNext")
    suspend fun previousOrNextEmailInfo(@Body body: RequestBody): ApiResponse<EmailInfo>

    //分页查询邮件跟踪记录接口。
    @POST("mail/app/mail/query/mailTraceRecordsPage")
    suspend fun getMailTraceRecordsPage(@Body body: RequestBody): ApiResponse<List<EmailTraceRecordItem>>

    //查询联系人下的附件详情接口。
    @POST("mail/app/mail/query/contactPersonDetail/attachments")
    suspend fun contactPersonAttachment(@Body body: RequestBody): ApiResponse<ContactPersonEmailBean>

    //查询联系人邮件详情接口。
    @POST("mail/app/mail/query/contactPersonDetail/mails")
    suspend fun contactPersonEmail(@Body body: RequestBody): ApiResponse<ContactPersonEmailBean>

    //查询联系人详情接口。
    @POST("mail/app/mail/query/contactPersonInfo")
    suspend fun contactPersonInfo(@Body body: RequestBody): ApiResponse<MailContactPersonBean>


    //删除邮件
    @POST("mail/app/mail/deleteMail")
    suspend fun deleteMail(@Body body: RequestBody): ApiResponse<Any>

    //移动星标邮箱
    @PUT("mail/moveStarMailBox")
    suspend fun moveStarMailBox(@Body body: RequestBody): ApiResponse<Any>

    //获取邮箱列表及未读数
    @POST("mail/mailBoxTypes/findBoxAndNoReadCountNew")
    suspend fun getMailBoxList(@Body body: RequestBody): ApiResponse<EmailBoxTypeBean>

    //查询邮箱及标签列表
    @POST("mail/app/mail/query/mailBoxAndLabelList")
    suspend fun mailBoxAndLabelList(@Body body: RequestBody): ApiResponse<EmailBoxBean>

    //消息红点查询
    @POST("notification-serv/notify/red_pot/query")
    suspend fun getNoReadCount(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<MessageNumberData>

    //会议邮件操作
    @POST("mail/meetingMailOperate")
    suspend fun meetingMailOperate(@Body body: RequestBody): ApiResponse<Any>
}
