/*
 * Declares the Retrofit endpoints the email-compose flow calls: sender accounts, signatures,
 * address lookup, translation, templates and their tabs, mail data echo, draft saving, sending,
 * monitored links, quick replies, approval-flow checks and contact profile lookup. Every method is
 * a suspend function returning an ApiResponse around its typed payload, so it must be called from
 * a coroutine. Body-based calls take a RequestBody the caller has already serialised, and GET
 * calls take QueryMap entries. The two FormUrlEncoded calls take FieldMap entries that Retrofit
 * form-encodes, and Retrofit rejects null keys or values in them. Paths that begin with a slash
 * resolve from the host root of the base URL, while the others resolve relative to the base URL's
 * path.
 */
package com.teltavia.leadscloud.email.mvi

import androidx.annotation.Keep
import com.teltavia.leadscloud.common.bean.CheckEmailApprovalFlowData
import com.teltavia.leadscloud.common.bean.CreateEmailBackFill
import com.teltavia.leadscloud.common.bean.EmailPerson
import com.teltavia.leadscloud.common.bean.EmailQuickContentEntity
import com.teltavia.leadscloud.common.bean.EmailQuickLinkEntity
import com.teltavia.leadscloud.common.bean.EmailSignEntity
import com.teltavia.leadscloud.common.bean.EmailTemplateData
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.EmailTemplateTab
import com.teltavia.leadscloud.common.bean.SendEmailAddressData
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.lib.http.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Keep stops code shrinking from removing or renaming this interface, which Retrofit only reaches
 * through a runtime proxy and reflection. JvmSuppressWildcards makes Kotlin emit parameter types
 * such as Map<String, Any> without wildcards, because Retrofit refuses parameter types that
 * contain wildcards.
 */
@Keep
@JvmSuppressWildcards
interface CreateEmailApi {
    /**
     * 创建邮件查询发件人
     */
    @GET(value = "/mail/mailAccountsSelect/{createUserId}")
    suspend fun createEmailQuerySender(@Path(value = "createUserId") createUserId: String):
            ApiResponse<MutableList<SendEmailAddressData>>

    /**
     * 创建邮件
     * 查询邮箱系统签名
     */
    @GET(value = "/mail/mailSigns/{userId}")
    suspend fun mailSigns(@Path(value = "userId") userId: String, @QueryMap paramsMap: Map<String, String>):
            ApiResponse<MutableList<EmailSignEntity>>


    /**
     * Takes a ready-made RequestBody, so the content type and field layout are fixed by whoever
     * builds it, and the reply is a list of EmailPerson entries. Its leading slash means any path
     * segment in the base URL is ignored.
     */
    @POST(value = "/mail/queryEmailAddress")
    suspend fun queryEmailAddress(@Body body: RequestBody):
            ApiResponse<MutableList<EmailPerson>>

    /**
     * 翻译语言
     */
    @FormUrlEncoded
    @POST(value = "translation/translation")
    suspend fun ranslationLanguage(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TranslationsBean>

    /**
     * 滚动获取邮箱模板列表
     */
    @POST(value = "mail/mailboxtemplate/findPageList")
    suspend fun getMailBoxTemplateList(@Body body: RequestBody): ApiResponse<EmailTemplateData>

    /**
     * 查询邮箱模板tab
     */
    @GET(value = "mail/mailboxtemplateclassification/findAllTab")
    suspend fun getMailBoxTemplateFindAllTab(@QueryMap map: Map<String,Any>): ApiResponse<MutableList<EmailTemplateTab>>

    /**
     * 获取邮箱模板
     */
    @GET(value = "mail/mailboxtemplate/getById")
    suspend fun getMailBoxTemplate(@QueryMap paramsMap: Map<String, Any>): ApiResponse<EmailTemplateItem>

    /**
     * 创建邮件
     * 查询签名
     */
    @GET(value = "/mail/mailSign/getSignByTypeForApp")
    suspend fun getSignByTypeForApp(@QueryMap paramsMap: Map<String, Any>):
            ApiResponse<EmailSignEntity>

    /**
     * 获取邮件回显数据
     */
    @POST(value = "/mail/app/mail/mailDataEcho")
    suspend fun getMailDataEcho(@Body body: RequestBody): ApiResponse<CreateEmailBackFill>

    /**
     * 创建邮件
     * 保存草稿
     */
    @POST(value = "mail/app/mail/saveDraft")
    suspend fun saveDraft(@Body body: RequestBody): ApiResponse<String>

    /**
     * 创建邮件
     * 发送邮件
     */
    @POST(value = "mail/app/mail/replyMail")
    suspend fun replyMail(@Body body: RequestBody): ApiResponse<Any>


    /**
     * 监测链接
     */
    @FormUrlEncoded
    @POST(value = "mail/monitoringlink/getList")
    suspend fun insertLink(@FieldMap paramsMap: Map<String, Any>): ApiResponse<EmailQuickLinkEntity>

    /**
     * 查找快捷回复
     */
    @GET(value = "mail/quickTextsFind/findByQuickContent")
    suspend fun findByQuickContent(@QueryMap paramsMap: Map<String,Any>):
            ApiResponse<EmailQuickContentEntity>

    /**
     *审批流
     */
    @POST(value = "workflow/approvalprocess/checkApprovalProcess")
    suspend fun checkApprovalProcess(@Body body: RequestBody): ApiResponse<CheckEmailApprovalFlowData>

    /**
     * 通过邮箱获取询盘和客户信息
     */
    @POST(value = "mail/getContactProfileInfo")
    suspend fun getInquiryAndCompanyInfoByEmails(@Body body: RequestBody):  ApiResponse<Any>


}
