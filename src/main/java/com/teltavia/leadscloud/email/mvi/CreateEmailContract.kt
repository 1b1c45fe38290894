/*
 * Defines the intents and one-off results of the email-compose screen using the shared MVI types.
 * Each Event subclass names one CreateEmailApi request, and each Effect subclass, named Result
 * plus the event's name, carries that request's outcome back to the UI. Events hold their inputs
 * as maps, ids or lists rather than request bodies, so the handler must build the query maps and
 * RequestBody objects. Effect payloads are nullable, and some effects add an isSuccess flag or a
 * msg text.
 */
package com.teltavia.leadscloud.email.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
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

class CreateEmailContract {
    /**
     * Events are plain classes, not data classes, so two events with equal fields still compare
     * unequal. CreateEmailQuerySender carries no user id, although createEmailQuerySender needs
     * one, so that id has to come from outside the event.
     */
    sealed class Event : UiEvent {

        /**
         * 创建邮件查询发件人
         */
        class CreateEmailQuerySender : Event()

        /**
         * 查询邮箱系统签名
         */
        class MailSigns(val userId: String) : Event()

        /**
         * 查询邮箱参考地址
         */
        class QueryEmailAddress(val paramsMap: Map<String, Any>) : Event()

        /**
         * Holds a ChatLanguageBean, while ranslationLanguage takes form fields, so the bean must
         * be turned into field map entries before the call.
         */
        class RanslationLanguage(val bean: ChatLanguageBean) : Event()

        class GetMailBoxTemplateList(val paramsMap: Map<String, Any>) : Event()

        class GetMailBoxTemplateFindAllTab(val type: String) : Event()

        class GetMailBoxTemplate(val templateId: String) : Event()

        class GetSignByTypeForApp(val paramsMap: Map<String, Any>) : Event()

        class GetMailDataEcho(val paramsMap: Map<String, Any>) : Event()

        /**
         * autoDeploymentIds defaults to null and matches the field of the same name on
         * ResultSaveDraft, so the ids given with a draft save can be returned with its result.
         */
        class SaveDraft(val paramsMap: Map<String, Any>,val autoDeploymentIds: List<String>? = null) : Event()

        class ReplyMail(val paramsMap: Map<String, Any>) : Event()

        /**
         * 监测链接
         */
        class InsertLink(val paramsMap: Map<String, Any>) : Event()


        /**
         * 快捷回复内容查询
         */
        class FindByQuickContent(val paramsMap: Map<String,Any>) : Event()

        /**
         * 审批流查询
         */
        class CheckApprovalProcess(val paramsMap: Map<String, Any>) : Event()

        /**
         * The address list is also a field of ResultGetInquiryAndCompanyInfoByEmails, so a result
         * can be matched to the addresses it was requested for.
         */
        class GetInquiryAndCompanyInfoByEmails(val addressList: List<String>) : Event()
    }

    /**
     * side effect
     */
    sealed class Effect : UiEffect {

        class ResultCreateEmailQuerySender(val list: MutableList<SendEmailAddressData>?) : Effect()

        class ResultMailSigns(val list: MutableList<EmailSignEntity>?) : Effect()

        class ResultQueryEmailAddress(val list: MutableList<EmailPerson>?) : Effect()

        class ResultRanslationLanguage(val data: TranslationsBean?) : Effect()

        /**
         * isSuccess separates a failed call from a successful one that returned null data.
         */
        class ResultGetMailBoxTemplateList(val data: EmailTemplateData?, val isSuccess: Boolean) : Effect()

        class ResultGetMailBoxTemplateFindAllTab(val list: MutableList<EmailTemplateTab>?) : Effect()

        class ResultGetMailBoxTemplate(val data: EmailTemplateItem?) : Effect()

        class ResultGetSignByTypeForApp(val data: EmailSignEntity?) : Effect()

        class ResultGetMailDataEcho(val data: CreateEmailBackFill?, val isSuccess: Boolean) : Effect()

        class ResultSaveDraft(val draftId: String?, val isSuccess: Boolean, val autoDeploymentIds: List<String>? = null) : Effect()

        /**
         * msg is declared var, unlike most other fields, so it can be reassigned after the effect
         * is built.
         */
        class ResultReplyMail(val any: Any?, val isSuccess: Boolean, var msg: String) : Effect()

        class ResultInsertLink(val data: EmailQuickLinkEntity?) : Effect()

        class ResultFindByQuickContent(val data: EmailQuickContentEntity?) : Effect()

        class ResultCheckApprovalProcess(val data: CheckEmailApprovalFlowData?, val isSuccess: Boolean, var msg: String) : Effect()

        class ResultGetInquiryAndCompanyInfoByEmails(val isSuccess: Boolean, val any: Any?,val addressList: List<String>) : Effect()

    }
}
