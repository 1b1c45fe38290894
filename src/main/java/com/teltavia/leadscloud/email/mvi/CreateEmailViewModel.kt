/*
 * Turns the email composing screen's events into repository requests and reports each reply back
 * as a one-shot effect, leaving the UI state at its idle value throughout. Control runs from
 * handleEvent to a private method, which launches a coroutine in viewModelScope, awaits a
 * repository call and passes the outcome to setEffect. Each request runs in its own coroutine, so
 * replies can arrive in a different order from the events that asked for them, and pending
 * requests stop when the view model is cleared. Only some requests report failures; the rest post
 * an effect on success alone.
 */
package com.teltavia.leadscloud.email.mvi

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.EmailQuickContentEntity
import com.teltavia.leadscloud.common.bean.EmailQuickLinkEntity
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.TranslationsBean
import com.teltavia.leadscloud.common.bean.EmailPerson
import com.teltavia.leadscloud.common.bean.EmailSignEntity
import com.teltavia.leadscloud.common.bean.EmailTemplateTab
import com.teltavia.leadscloud.common.bean.SendEmailAddressData
import com.teltavia.leadscloud.lib.http.ApiSuccess
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * The effects carry all results from this view model, because no method here ever changes the UI
 * state.
 */
class CreateEmailViewModel : BaseViewModel<CreateEmailContract.Event, UiState, CreateEmailContract.Effect>() {

    var upFileSize: MutableLiveData<Long> = MutableLiveData()

    /**
     * Each view model owns its own repository instance, created with the view model and used by
     * every request below.
     */
    private val mRepository: CreateEmailRepository = CreateEmailRepository()


    /**
     * The state starts as IdleState and no method here replaces it.
     */
    override fun createInitialState(): UiState {
        return IdleState
    }

    /**
     * Each map-carrying event is copied with toMutableMap before the repository sees it, so the
     * repository gets its own fresh map and the map held by the event is never changed. The when
     * expression lists the event types the view model handles, and each branch forwards the
     * event's own fields unchanged.
     */
    override fun handleEvent(event: CreateEmailContract.Event) {
        when (event) {
            is CreateEmailContract.Event.CreateEmailQuerySender -> {
                createEmailQuerySender()
            }

            is CreateEmailContract.Event.GetSignByTypeForApp -> {
                getSignByTypeForApp(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.QueryEmailAddress -> {
                queryEmailAddress(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.GetInquiryAndCompanyInfoByEmails -> {
                getInquiryAndCompanyInfoByEmails(event.addressList)
            }

            is CreateEmailContract.Event.ReplyMail -> {
                replyMail(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.CheckApprovalProcess -> {
                checkApprovalProcess(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.GetMailDataEcho -> {
                getMailDataEcho(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.RanslationLanguage -> {
                ranslationLanguage(event.bean)
            }

            is CreateEmailContract.Event.FindByQuickContent -> {
                findByQuickContent(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.InsertLink -> {
                insertLink(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.MailSigns -> {
                mailSigns(event.userId)
            }

            is CreateEmailContract.Event.SaveDraft -> {
                saveDraft(event.paramsMap.toMutableMap(), event.autoDeploymentIds)
            }

            is CreateEmailContract.Event.GetMailBoxTemplateList -> {
                getMailBoxTemplateList(event.paramsMap.toMutableMap())
            }

            is CreateEmailContract.Event.GetMailBoxTemplateFindAllTab -> {
                getMailBoxTemplateFindAllTab(event.type)
            }
            is CreateEmailContract.Event.GetMailBoxTemplate -> {
                getMailBoxTemplate(event.templateId)
            }

        }
    }

    /**
     * Only a successful result posts an effect, so if the request fails the screen receives
     * nothing and must not wait for a reply.
     */
    private fun getSignByTypeForApp(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            mRepository.getSignByTypeForApp(paramsMap).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultGetSignByTypeForApp(apiSuccess.data)
                }
            }
        }
    }


    /**
     * As with the signature request, a failed lookup posts no effect.
     */
    private fun queryEmailAddress(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            mRepository.queryEmailAddress(paramsMap).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultQueryEmailAddress(
                        apiSuccess.data as MutableList<EmailPerson>
                    )
                }
            }
        }
    }


    //创建邮件页，申请页审核流程校验
    private fun checkApprovalProcess(paramsMap: MutableMap<String, Any>) {
        // Unlike most requests here, both outcomes post the same effect type, so the receiver
        // always gets an answer and tells the cases apart by the success flag.
        viewModelScope.launch {
            val result = mRepository.checkApprovalProcess(paramsMap)
            result.onSuccess { apiSuccess ->
                setEffect {
                    // The server's success flag and message are passed through, with a null
                    // message becoming an empty string, so a reply that arrives but reports
                    // failure still reaches the screen as false.
                    return@setEffect CreateEmailContract.Effect.ResultCheckApprovalProcess(apiSuccess.data,apiSuccess.isSuccess(),apiSuccess.message?:""
                    )
                }
            }
            result.onFailure { throwable ->
                setEffect {
                    // A thrown failure posts null data, false and the exception text, or an empty
                    // string when the exception has no message.
                    return@setEffect CreateEmailContract.Effect.ResultCheckApprovalProcess(null, false,throwable.message?:"")
                }
            }
        }
    }


    /**
     * Follows the same two-branch pattern as the approval check: a server reply carries its data,
     * flag and message, and a thrown failure carries null, false and the exception text.
     */
    private fun replyMail(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            val result = mRepository.replyMail(paramsMap)
            result.onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultReplyMail(apiSuccess.data,apiSuccess.isSuccess(),apiSuccess.message?:""
                    )
                }
            }
            result.onFailure { throwable ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultReplyMail(null, false,throwable.message?:"")
                }
            }
        }
    }

    //询盘和公司信息
    private fun getInquiryAndCompanyInfoByEmails(addressList: List<String>) {
        // The whole address list goes into one request under the key emailList, so several
        // addresses cost a single call.
        val paramsMap = ArrayMap<String, Any>()
        paramsMap["emailList"] = addressList
        viewModelScope.launch {
            mRepository.getInquiryAndCompanyInfoByEmails(paramsMap).onSuccess { apiSuccess ->
                setEffect {
                    // The queried addresses are sent back with the reply, so the receiver can
                    // match the returned data to the addresses it asked about. A failed request
                    // posts nothing.
                    return@setEffect CreateEmailContract.Effect.ResultGetInquiryAndCompanyInfoByEmails(apiSuccess.isSuccess(),apiSuccess.data, addressList
                    )
                }
            }
        }
    }


    private fun createEmailQuerySender() {
        // When no user is logged in the request is still sent, with an empty string as the user
        // id.
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        viewModelScope.launch {
            mRepository.createEmailQuerySender(userId).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultCreateEmailQuerySender(
                        apiSuccess.data as MutableList<SendEmailAddressData>
                    )
                }
            }
        }
    }

    /**
     * A failure is reported through the same effect as a success, so the receiver learns of both.
     */
    private fun getMailDataEcho(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            val result = mRepository.getMailDataEcho(paramsMap)
            result.onSuccess { apiSuccess ->
                setEffect {
                    // A missing payload passes as null together with the reported success flag.
                    // A thrown failure posts null and false instead.
                    return@setEffect CreateEmailContract.Effect.ResultGetMailDataEcho(apiSuccess.data, apiSuccess.isSuccess()
                    )
                }
            }
            result.onFailure { throwable ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultGetMailDataEcho(null, false)
                }
            }


        }
    }

    /**
     * Only a successful lookup posts an effect.
     */
    private fun findByQuickContent(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            mRepository.findByQuickContent(paramsMap).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultFindByQuickContent(apiSuccess.data as EmailQuickContentEntity
                    )
                }
            }
        }
    }

    private fun ranslationLanguage(bean: ChatLanguageBean) {
        // The request map is built here from the bean instead of being supplied by the caller, so
        // it always holds exactly these two keys.
        val params: MutableMap<String, Any> = ArrayMap()
        params["requestText"] = bean.msg //待翻译的消息
        params["targetLang"] = bean.code //目标语言
        viewModelScope.launch {
            // Only a successful translation posts an effect.
            mRepository.ranslationLanguage(params).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultRanslationLanguage(apiSuccess.data as TranslationsBean
                    )
                }
            }
        }
    }


    private fun insertLink(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            mRepository.insertLink(paramsMap).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultInsertLink(apiSuccess.data as EmailQuickLinkEntity
                    )
                }
            }
        }
    }

    /**
     * The repository receives an empty map beside the user id, so this request sends no extra
     * parameters.
     */
    private fun mailSigns(userId: String) {
        viewModelScope.launch {
            mRepository.mailSigns(userId, ArrayMap()).onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultMailSigns(apiSuccess.data as MutableList<EmailSignEntity>
                    )
                }
            }
        }
    }

    /**
     * autoDeploymentIds plays no part in the request and is handed back unchanged in both effects,
     * so the receiver can tell which pending action the save belonged to. It is null unless the
     * event supplies it.
     */
    private fun saveDraft(paramsMap: MutableMap<String, Any>, autoDeploymentIds: List<String>? = null) {

        viewModelScope.launch {
            val result = mRepository.saveDraft(paramsMap)
            // Both branches are chained on the same result, and only the matching branch runs, so
            // each save posts exactly one effect.
            result.onSuccess { apiSuccess ->
                setEffect {
                    // A successful response with no data yields a null draft id instead of an
                    // exception.
                    return@setEffect CreateEmailContract.Effect.ResultSaveDraft(apiSuccess.data, apiSuccess.isSuccess(),autoDeploymentIds
                    )
                }
            }.onFailure { throwable ->
                setEffect {
                    // A failed save posts a null draft and false, but still returns the caller's
                    // autoDeploymentIds.
                    return@setEffect CreateEmailContract.Effect.ResultSaveDraft(null, false,autoDeploymentIds)
                }

            }
        }
    }

    /**
     * Both outcomes post the same effect, a thrown failure giving null data and false.
     */
    private fun getMailBoxTemplateList(paramsMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            val result = mRepository.getMailBoxTemplateList(paramsMap)
            result.onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultGetMailBoxTemplateList(
                        apiSuccess.data,
                        apiSuccess.isSuccess()
                    )
                }
            }
            result.onFailure { throwable ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultGetMailBoxTemplateList(null, false)
                }
            }


        }
    }

    /**
     * The map is built with the single key type, for example type "1" yields a request carrying
     * only that value. A failed request posts no effect.
     */
    private fun getMailBoxTemplateFindAllTab(type: String) {
        viewModelScope.launch {
            val paramsMap: MutableMap<String, Any> = ArrayMap()
            paramsMap["type"] = type
            val result = mRepository.getMailBoxTemplateFindAllTab(paramsMap)
            result.onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultGetMailBoxTemplateFindAllTab(apiSuccess.data as MutableList<EmailTemplateTab>
                    )
                }
            }
        }
    }



    /**
     * The template id is sent under the key id, and only a successful fetch posts the template
     * effect.
     */
    private fun getMailBoxTemplate(templateId : String) {
        viewModelScope.launch {
            val paramsMap: MutableMap<String, Any> = ArrayMap()
            paramsMap["id"] = templateId
            val result = mRepository.getMailBoxTemplate(paramsMap)
            result.onSuccess { apiSuccess ->
                setEffect {
                    return@setEffect CreateEmailContract.Effect.ResultGetMailBoxTemplate(
                      apiSuccess.data as EmailTemplateItem
                    )
                }
            }
        }
    }
}
