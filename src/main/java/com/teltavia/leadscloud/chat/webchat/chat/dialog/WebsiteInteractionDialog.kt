/*
 * Shows one website visitor's session in a bottom dialog: a collapsible header with visitor, ad
 * and chat-count details above a list of chat messages loaded through WebsiteInteractionViewModel
 * with ids read from the passed bundle. initView binds the views, sets up the adapter and
 * listeners, starts a refresh and launches two effect collectors; onStop cancels those collectors
 * and onStart launches them again. Tapping a form value in a message either opens a phone dialog
 * or starts an async chain: translate the form's field names, build a reply text, then open the
 * email composer or, after WhatsApp account and number checks, the WhatsApp chat screen. The chain
 * passes state between effects through selectLeaveMessageParentItem, selectLeaveMessageChildItem,
 * whatsAppReplyText and checkLoginItem.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.welmetix.base.BaseActivity
import com.welmetix.utils.DateUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.LoadingBaseDialog
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionViewModel
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.webchat.chat.adapter.WebsiteInteractionAdapter
import com.teltavia.leadscloud.chat.webchat.chat.util.IconTagBean
import com.teltavia.leadscloud.chat.webchat.chat.util.iconTagSpannable
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.AdInfo
import com.teltavia.leadscloud.common.bean.VisitorInfoDto
import com.teltavia.leadscloud.common.bean.WebChatForm
import com.teltavia.leadscloud.common.bean.WebChatMap
import com.teltavia.leadscloud.common.bean.WebChatMessageBean
import com.teltavia.leadscloud.common.bean.WebChatMessageItem
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.common.router.launchCreateEmail
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.wps.WpsUtil
import com.teltavia.leadscloud.personalCenter.dialog.ShowTelDialog

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The activity supplies the coroutine scope for effect collection and hosts the screens and phone
 * dialog this dialog opens. bundle supplies the idvisit, visitorId, url and isLeaveMessage request
 * values and is also handed to the adapter.
 */
class WebsiteInteractionDialog constructor(
    var activity: BaseActivity,
    var owner: LifecycleOwner,
    var bundle: Bundle
) :
    LoadingBaseDialog(
        activity, R.style.bottom_input_dialog,
        R.style.TranslateBottom
    ) {

    /**
     * View references stay null until initView binds them; their uses go through safe calls, so a
     * call made before binding changes nothing on screen.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var cs_top_parent: ConstraintLayout? = null
    private var ll_arrow: LinearLayout? = null
    private var ll_info: LinearLayout? = null
    private var ll_gg_info: LinearLayout? = null
    private var ll_chat_info: LinearLayout? = null
    private var iv_close: AppCompatImageView? = null
    private var iv_arrow: ImageView? = null
    private var tv_title: TextView? = null
    private var tv_code: TextView? = null
    private var tv_top_icon: TextView? = null
    private var tv_pm_fbl: TextView? = null//屏幕分辨率
    private var tv_llq: TextView? = null//浏览器
    private var tv_ip_location: TextView? = null//IP位置
    private var tv_ip_address: TextView? = null//IP地址
    private var tv_gg_xl: TextView? = null//广告系列
    private var tv_gg_z: TextView? = null//广告组
    private var tv_gg: TextView? = null//广告
    private var tv_gg_wl: TextView? = null//广告网络
    private var tv_sb: TextView? = null//设备
    private var tv_fk_xx_zs: TextView? = null//访客消息总数
    private var tv_kf_xx_zs: TextView? = null//客服消息总数
    private var tv_jd_kf: TextView? = null//接待客服
    private var tv_fw_ly_lb: TextView? = null//访问来源类别
    private var tv_fw_ly: TextView? = null//访问来源
    private var tv_chat_info: TextView? = null
    private var recycler_view: RecyclerView? = null

    /**
     * Created in initAdapter, which runs before initListeners so the item-click listener has an
     * adapter to attach to.
     */
    var wbAdapter: WebsiteInteractionAdapter? = null
    /**
     * Created in initView; onStart tests it for null to tell whether initView has run yet.
     */
    var model: WebsiteInteractionViewModel? = null
    var whatsAppViewModel: WhatsAppViewModel? = null
    /**
     * Last successfully loaded page; the reply builders read visitorInfoDto.firstVisitorAddress
     * from it as the message page line.
     */
    var currentPageData: WebChatMessageBean? = null

    /**
     * URLs of the image messages in the current list, passed whole to preImageView. Refresh clears
     * it and each non-empty successful result rebuilds it from that result's list.
     */
    private var imageList = ArrayList<String>()
    /**
     * Page counter: set to 1 on refresh and increased by one on each load-more.
     */
    private var pageNo = 1
    private var pageSize = 20
    private var split = "|"// 分割符
    /**
     * Jobs of the two collectors launched by initObserver. An empty list is what lets onStart
     * launch them again.
     */
    private val observerJobs = ArrayList<Job>()

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_website_interaction_view
    }

    /**
     * Launches collectors only when none are alive and initView has already created the model. If
     * initView has just launched them, the list is non-empty and nothing is started, so a second
     * pair is not added for the same flows.
     */
    override fun onStart() {
        super.onStart()
        if (observerJobs.isEmpty() && model != null) initObserver()
    }

    /**
     * After cancelling, effects emitted while the dialog is stopped are not handled here; clearing
     * the list lets the next onStart relaunch collection.
     */
    override fun onStop() {
        super.onStop()
        observerJobs.forEach { it.cancel() }
        observerJobs.clear()
    }

    fun initData() {

    }

    /**
     * Creates fresh view models on every call, so the models and their effect flows belong to this
     * dialog. All views are looked up first because initAdapter and initListeners use them.
     */
    override fun initView(view: View?) {
        model = WebsiteInteractionViewModel()
        whatsAppViewModel = WhatsAppViewModel()
        view?.let {
            smartRefreshLayout = it.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            appBarLayout = it.findViewById<AppBarLayout>(R.id.appBarLayout)
            cs_top_parent = it.findViewById<ConstraintLayout>(R.id.cs_top_parent)
            iv_close = it.findViewById<AppCompatImageView>(R.id.iv_close)
            tv_title = it.findViewById<TextView>(R.id.tv_title)
            tv_code = it.findViewById<TextView>(R.id.tv_code)
            tv_top_icon = it.findViewById<TextView>(R.id.tv_top_icon)
            iv_arrow = it.findViewById<ImageView>(R.id.iv_arrow)
            ll_info = it.findViewById<LinearLayout>(R.id.ll_info)
            tv_pm_fbl = it.findViewById<TextView>(R.id.tv_pm_fbl)
            tv_llq = it.findViewById<TextView>(R.id.tv_llq)
            tv_ip_location = it.findViewById<TextView>(R.id.tv_ip_location)
            tv_ip_address = it.findViewById<TextView>(R.id.tv_ip_address)
            ll_arrow = it.findViewById<LinearLayout>(R.id.ll_arrow)
            ll_gg_info = it.findViewById<LinearLayout>(R.id.ll_gg_info)
            tv_fw_ly_lb = it.findViewById<TextView>(R.id.tv_fw_ly_lb)
            tv_gg_xl = it.findViewById<TextView>(R.id.tv_gg_xl)
            tv_gg_z = it.findViewById<TextView>(R.id.tv_gg_z)
            tv_gg = it.findViewById<TextView>(R.id.tv_gg)
            tv_gg_wl = it.findViewById<TextView>(R.id.tv_gg_wl)
            tv_sb = it.findViewById<TextView>(R.id.tv_sb)
            ll_chat_info = it.findViewById<LinearLayout>(R.id.ll_chat_info)
            tv_chat_info = it.findViewById<TextView>(R.id.tv_chat_info)
            tv_fk_xx_zs = it.findViewById<TextView>(R.id.tv_fk_xx_zs)
            tv_kf_xx_zs = it.findViewById<TextView>(R.id.tv_kf_xx_zs)
            tv_jd_kf = it.findViewById<TextView>(R.id.tv_jd_kf)
            tv_fw_ly = it.findViewById<TextView>(R.id.tv_fw_ly)
            recycler_view = it.findViewById<RecyclerView>(R.id.recycler_view)

            // Order matters: initListeners sets the item-click listener on wbAdapter, which
            // initAdapter creates.
            initAdapter()
            initListeners()
        }

        // autoRefresh fires onRefresh, which resets paging and sends the first
        // GetWebsiteInteractionMsg request.
        smartRefreshLayout?.autoRefresh()
        // Records both collector jobs in observerJobs, which makes the following onStart skip its
        // own launch.
        initObserver()
    }

    /**
     * Creates the list adapter, shares the dialog's bundle with it and registers the form-value
     * tap handler that starts the reply flows.
     */
    private fun initAdapter() {
        wbAdapter = WebsiteInteractionAdapter()
        recycler_view?.addItemDecoration(LineItemDecorationLeftRight(context, 0, 0))
        recycler_view?.adapter = wbAdapter
        wbAdapter?.setBundle(bundle)
        wbAdapter?.setLeaveMessageChildListener(object :
            WebsiteInteractionAdapter.LeaveMessageChildListener {
            // Taps on a form entry with a null or empty value are ignored. Otherwise the whole
            // message and the tapped entry are stored first, because the effect handlers read them
            // later to choose the reply format and to get the email address or WhatsApp number.
            override fun clickItemListener(parentItem: WebChatMessageItem?, childItem: WebChatForm?) {
                var content = childItem?.values ?: ""
                if (!TextUtils.isEmpty(content)) {
                    //parentItem:一整条信息，childItem:表单数据
                    selectLeaveMessageParentItem = parentItem
                    selectLeaveMessageChildItem = childItem

                    // The email and WhatsApp branches do the same here: show progress and ask for
                    // English names of the message's field names with browserLangageParam "en".
                    // Which reply is built is decided later, in the result handler, from
                    // selectLeaveMessageChildItem.storageName. The phone branch needs no server
                    // call.
                    when (childItem?.storageName) {
                        "a10010" -> {
                            //邮箱，获取英文名称
                            this@WebsiteInteractionDialog.showProgress(" ")
                            val list = getFormJson(parentItem)
                            // The request is only sent when at least one form has a non-empty
                            // cname.
                            if (list.size > 0) {
                                val map: MutableMap<String, Any> = ArrayMap()
                                map["browserLangageParam"] = "en"
                                map["textList"] = list
                                model?.sendEvent(WebsiteInteractionContract.Event.GetConfigOrBrowserLanguageForList(map))
                            }
                        }
                        "a10012" -> {
                            //电话
                            val showTelDialog = ShowTelDialog(activity)
                            // Full-width dialog anchored to the bottom, showing the tapped value
                            // as the number.
                            showTelDialog.setWidth(1f)
                                .setGravity(Gravity.BOTTOM)
                                .show()
                            showTelDialog.setTelNumber(childItem.values)
                        }
                        "a10052" -> {
                            //whatsApp
                            this@WebsiteInteractionDialog.showProgress(" ")
                            val list = getFormJson(parentItem)
                            if (list.size > 0) {
                                val map: MutableMap<String, Any> = ArrayMap()
                                map["browserLangageParam"] = "en"
                                map["textList"] = list
                                model?.sendEvent(WebsiteInteractionContract.Event.GetConfigOrBrowserLanguageForList(map))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Message and form entry from the latest tap; a newer tap replaces both, and the pending
     * result handlers then use the newer pair.
     */
    private var selectLeaveMessageParentItem: WebChatMessageItem? = null
    private var selectLeaveMessageChildItem: WebChatForm? = null

    /**
     * Collects, in order, the cname of every form that has a non-empty one; a null item, null
     * forms or null entries give nothing. Example: forms with cname "Name", "" and null yield
     * ["Name"].
     */
    private fun getFormJson(parentItem: WebChatMessageItem?): List<String> {
        var formList = mutableListOf<String>()
        parentItem?.forms?.let {
            for (form in it) {
                val cname = form?.cname
                if (!TextUtils.isEmpty(cname) && cname != null) {
                    formList.add(cname)
                }
            }

        }
        return formList
    }

    // 初始化监听
    private fun initListeners() {
        // Refresh resets pageNo to 1 and clears imageList before requesting; load-more only
        // increments pageNo. Both send the bundle-based parameters from getParams, and the result
        // handler stops both spinners.
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                model?.sendEvent(WebsiteInteractionContract.Event.GetWebsiteInteractionMsg(getParams()))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                imageList.clear()
                model?.sendEvent(WebsiteInteractionContract.Event.GetWebsiteInteractionMsg(getParams()))
            }


        })
        iv_close?.setOnClickListener {
            dismiss()
        }
        // Tapping the header toggles the detail block. Hiding it turns the arrow to -90 degrees
        // and showing it turns it back to 0, each over 150 ms with a decelerating curve. A null
        // ll_info falls into the show branch.
        cs_top_parent?.setOnClickListener {
            if (ll_info != null && ll_info?.visibility == View.VISIBLE) {
                iv_arrow?.let {
                    ViewCompat
                        .animate(it)
                        .setDuration(150)
                        .setInterpolator(DecelerateInterpolator())
                        .rotation(-90F)
                        .start()
                }
                ll_info?.visibility = View.GONE
            } else {
                iv_arrow?.let {
                    ViewCompat
                        .animate(it)
                        .setDuration(150)
                        .setInterpolator(DecelerateInterpolator())
                        .rotation(0F)
                        .start()
                }
                ll_info?.visibility = View.VISIBLE
            }
        }

        // Only items with type 2 react to a tap. The data entry at the position is cast to a
        // nullable WebChatMessageItem, so the handler works on whatever the adapter holds at that
        // index.
        wbAdapter?.setOnItemClickListener { _, _, position ->
            val wcItem = wbAdapter?.data?.get(position) as WebChatMessageItem?
            wcItem?.let {
                if (it.type == 2) {
                    when (it.msgType) {//发送类型，text=文本，image=图片
                        "text" -> {

                        }
                        "image" -> {
                            // The whole imageList is passed with the tapped attachment so the
                            // previewer gets every image of the current list.
                            preImageView(context, it.attach, imageList)
                        }
                        else -> {
                            // Other message types need both content and attach. The check looks at
                            // content, not at attach: content "clip.mp4" opens the player, content
                            // "report.pdf" goes to WpsUtil with the attachment.
                            it.content?.let { content ->
                                if (it.attach != null) {
                                    if (content.contains(".mp4") || content.contains(".mp3")) {
                                        VideoMsgPlayerActivity.toStart(activity, it.attach, it.content)
                                    } else {
                                        WpsUtil.requestWpsPermission(context, it.attach)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches one collector per view model and appends both jobs to observerJobs for onStop. The
     * WhatsApp collector carries on the reply chain that the first collector's translation result
     * starts.
     */
    private fun initObserver() {
        // Collection runs in the activity's scope and is cancelled when the dialog stops.
        // distinctUntilChanged drops an effect equal to the previous one. collectLatest cancels the
        // running block when a newer effect arrives.
        observerJobs += activity.lifecycleScope.launchWhenCreated {
            model?.effect?.distinctUntilChanged()?.collectLatest {
                when (it) {
                    is WebsiteInteractionContract.Effect.ResultWebsiteInteractionMsg -> {
                        // Stops the refresh and load-more spinners for failed results as well.
                        smartRefreshLayout?.finishRefresh()
                        smartRefreshLayout?.finishLoadMore()
                        // On failure only the spinners stop; the header and list keep what they
                        // showed.
                        if (it.isSuccess) {
                            it.data?.let {data->
                                currentPageData = data
                                showTopIcon(data.visitorInfoDto)
                                setTopView(data.visitorInfoDto, data.adInfo, data.chatMap)
                                val list = data.list
                                // setNewInstance replaces the adapter data with this list.
                                // imageList is rebuilt from the same list, keeping attach of each
                                // type 2 item whose msgType is "image".
                                if (list != null && list.size > 0) {
                                    wbAdapter?.setNewInstance(list)
                                    imageList.clear()
                                    list.forEach {
                                        if (it.type == 2 && TextUtils.equals(it.msgType, "image")){
                                            imageList.add(it.attach)
                                        }
                                    }
                                } else {
                                    // A null or empty list installs the empty view on the adapter.
                                    wbAdapter?.setEmptyView(MarketIngEmptyView(context))
                                }
                            }

                        }
                    }

                    is WebsiteInteractionContract.Effect.ResultConfigOrBrowserLanguageForList -> {

                        // Translation result for the tapped message's field names. A failure hides
                        // the progress shown when the field was tapped.
                        if (it.isSuccess) {
                            val chatLanguageList = it.list
                            if (chatLanguageList != null) {
                                val sbBuilder = StringBuffer()
                                //获取标准时间
                                var timeStamp = (selectLeaveMessageParentItem?.enterTimeStamp) ?: 0L
                                var dateTime = DateUtil.yearMonthDayTimeMinSecond(Date(timeStamp))

                                //表单topTitle
                                when (selectLeaveMessageChildItem?.storageName) {
                                    "a10010" -> {
                                        // 单独处理邮箱,HTML格式
                                        sbBuilder.append("<div><br/></div><div><br/></div><div><br/></div>")
                                        // This div stays open while the form rows are appended and
                                        // is closed by the append("</div>") in the email step
                                        // further down.
                                        sbBuilder.append("<div id=\"relayPlaceholder\" style=\"line-height: 32px;font-size:14px ;font-family: arial,helvetica,sans-serif;color:#333;\">")
                                        sbBuilder.append("-------- Reply message --------<br>")
                                        //时间
                                        sbBuilder.append("<p style=\"margin:0;padding-left:15px;line-height:24px;\">Time:${dateTime}</p>")
                                        //消息页面
                                        currentPageData?.let {
                                            // Values placed inside HTML go through htmlText, so
                                            // characters such as < and & in visitor data are
                                            // escaped; the WhatsApp text below appends values
                                            // unescaped.
                                            sbBuilder.append("<p style=\"margin:0;padding-left:15px;line-height:24px;\">Message page: ${htmlText(it.visitorInfoDto.firstVisitorAddress)}</p>")
                                        }

                                    }
                                    "a10052" -> {
                                        //单独处理WhatsApp
                                        sbBuilder.append("\n-------- Reply message --------\n")
                                        //时间
                                        sbBuilder.append("\u3000Time:${dateTime}\n")
                                        //消息页面
                                        currentPageData?.let {
                                            // Plain-text form: each line starts with an
                                            // ideographic space (U+3000) and ends with a newline,
                                            // and a null address becomes empty.
                                            sbBuilder.append("\u3000Message page:" + (it.visitorInfoDto.firstVisitorAddress.orEmpty() + "\n"))
                                        }
                                    }
                                    else -> {

                                    }
                                }

                                // Each form whose cname has a languagePack entry with the same
                                // zh_cn gets that entry's en stored in cnameEn and adds one row in
                                // the chosen format. Forms without a match are left out of the
                                // text. Example: an entry with en "Phone" and a form value "123"
                                // adds "Phone: 123".
                                if (selectLeaveMessageParentItem != null) {
                                    selectLeaveMessageParentItem?.forms?.forEach { form ->
                                        val cname = form.cname
                                        if (!TextUtils.isEmpty(cname)) {
                                            // firstOrNull means the first matching entry wins if
                                            // the pack lists the same zh_cn more than once.
                                            val langItem =
                                                chatLanguageList.languagePack?.firstOrNull { TextUtils.equals(cname, it.zh_cn) }
                                            langItem?.let { _ ->
                                                //赋值英文
                                                form.cnameEn = langItem.en
                                                when (selectLeaveMessageChildItem?.storageName) {
                                                    "a10010" -> {
                                                        sbBuilder.append("<p style=\"margin:0;padding-left:15px;line-height:24px;\">${htmlText(form.cnameEn)}: ${htmlText(form.values)}</p>")
                                                    }
                                                    "a10052" -> {
                                                        sbBuilder.append("\u3000${form.cnameEn}: ${form.values.orEmpty()}\n")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Final step, again chosen by storageName: email opens the
                                // composer right away, WhatsApp continues in the second collector.
                                when (selectLeaveMessageChildItem?.storageName) {
                                    "a10010" -> {
                                        // The email composer gets the tapped value as the only
                                        // recipient, the built HTML as leaveMsgFormToEmailJson and
                                        // emailType 3, and is launched with request code 100.
                                        this@WebsiteInteractionDialog.hideProgress(" ")
                                        sbBuilder.append("</div>")
                                        val leaveMsgFormToEmailJson = sbBuilder.toString()
                                        val bundle = Bundle()
                                        val emailList = mutableListOf<String>()
                                        var values = selectLeaveMessageChildItem?.values ?: ""
                                        emailList.add(values)
                                        bundle.putStringArrayList(
                                            "emailList",
                                            emailList as java.util.ArrayList<String>
                                        )
                                        bundle?.putString("leaveMsgFormToEmailJson", leaveMsgFormToEmailJson)
                                        bundle.putInt("emailType", 3)
                                        launchCreateEmail(activity, bundle,100)
                                        BuriedPoint.event("emailInfo","从网站留言进入的邮箱详情页")

                                    }
                                    "a10052" -> {
                                        // The WhatsApp text is only stored here; progress stays
                                        // visible while the online-account request, built from the
                                        // current user's ids, runs and its result reaches the
                                        // second collector.
                                        whatsAppReplyText = sbBuilder.toString()
                                        whatsAppViewModel?.let {model->
                                            var mapParam =  getOnLineParams()
                                            model.sendEvent(WhatsAppContract.Event.GetOnlineWhatsappShowUnread(mapParam))
                                        }
                                    }
                                }

                            }
                        } else {
                            this@WebsiteInteractionDialog.hideProgress(" ")
                        }
                    }
                    else -> {}
                }
            }
        }

        // Each step's result sends the next request: online accounts, then PrivateChat directly or
        // after a number check, then the chat screen. Failed results hide the progress; some steps
        // also show a toast.
        observerJobs += activity.lifecycleScope.launchWhenCreated {
            whatsAppViewModel?.effect?.distinctUntilChanged()?.collectLatest {
                when (it) {
                    is WhatsAppContract.Effect.ResultOnlineWhatsappShowUnread -> {
                        if (it.isSuccess) {
                            // A null account list and an account list without a usable login item
                            // both end with the same toast.
                            if(it.list ==null){
                                toastRes(R.string.in_pc_please_scan_whatsapp_chat_desc)
                                hideProgress(" ")
                                return@collectLatest
                            }
                            // The login item is picked by the website view model's checkLoginItem
                            // with an empty string as second argument and kept for both
                            // PrivateChat requests and the chat screen's account type.
                            checkLoginItem =
                                model?.checkLoginItem(it.list, "")

                            if (checkLoginItem == null){
                                toastRes(
                                    R.string.in_pc_please_scan_whatsapp_chat_desc
                                )
                                hideProgress(" ")
                                return@collectLatest
                            }
                            //是否只有广告号
                            if (model?.isOnlyHasAdAccount(it.list) == true) {

                                val map: MutableMap<String, Any> = ArrayMap()
                                checkLoginItem?.let { item ->
                                    map["userBindWaAccount"] = item.whatsappAccount
                                    map["queryKeyWords"] = selectLeaveMessageChildItem?.values ?: ""
                                    //私信发送记录
                                    whatsAppViewModel?.sendEvent(
                                        WhatsAppContract.Event.PrivateChat(
                                            map
                                        )
                                    )
                                }
                                return@collectLatest
                            }

                            // Otherwise the tapped value is first checked as chatWaAccount.
                            val param: MutableMap<String, Any> = ArrayMap()
                            param["chatWaAccount"] =selectLeaveMessageChildItem?.values ?: ""
                            //是否有效号码
                            whatsAppViewModel?.sendEvent(WhatsAppContract.Event.ValidityCheck(param))
                        } else {
                            hideProgress(" ")
                        }
                    }
                    is WhatsAppContract.Effect.ResultValidityCheck -> {
                        if (it.isSuccess) {

                            // Only a str equal to "200" continues to PrivateChat; any other value
                            // shows the invalid-number toast and hides the progress.
                            if (TextUtils.equals(it.str, "200")) {

                                val map: MutableMap<String, Any> = ArrayMap()
                                checkLoginItem?.let { item ->
                                    map["userBindWaAccount"] = item.whatsappAccount
                                    map["queryKeyWords"] =  selectLeaveMessageChildItem?.values ?: ""
                                    //私信发送记录
                                    whatsAppViewModel?.sendEvent(WhatsAppContract.Event.PrivateChat(map))
                                }
                            } else {
                                toastRes( R.string.invalid_number_cannot_create_session)
                                hideProgress(" ")
                            }


                        } else {
                            hideProgress(" ")
                        }
                    }
                    is WhatsAppContract.Effect.ResultPrivateChat -> {
                        // Progress is hidden before the content check, so a null content ends the
                        // chain with nothing opened.
                        hideProgress(" ")
                        val whatsAppContentData = it.content
                        if (whatsAppContentData != null) {
                            //使用EditText保存留言内容
                            whatsAppContentData.editTextStr = whatsAppReplyText
                            // The account type falls back to empty when no login item is stored;
                            // recordListRefreshTime is set to the current time in milliseconds.
                            whatsAppContentData.whatsAppAccountType = checkLoginItem?.tag?:""
                            whatsAppContentData.recordListRefreshTime = System.currentTimeMillis()

                            BuriedPoint.event("WhatsAppImChatInfo","从网站留言进入的WhatsApp聊天页面")

                            // onActivityResult 的 requestCode
                            launchWhatsAppImChatActivity(
                                activity,
                                activity,
                                whatsAppContentData,
                                3000, true
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Online account picked in the account step; it keeps its value until the next account result
     * replaces it.
     */
    var checkLoginItem: WhatsAppOnLineItem? = null

    /**
     * Fills the collapsible header. Visitor rows change only when visitorInfoDto is present, which
     * also makes the app bar visible. The ad block is hidden when adInfo is null or all five of
     * its shown fields are null, and the chat block is hidden when chatMap is null. Every row goes
     * through toSpannable, so a missing value shows the default_gang placeholder.
     */
    internal fun setTopView(visitorInfoDto: VisitorInfoDto?, adInfo: AdInfo?, chatMap: WebChatMap?) {
        visitorInfoDto?.let {
            appBarLayout?.visibility = View.VISIBLE
            tv_title?.text = it.visitorName
            // A null or empty visitor name removes all padding from tv_code.
            if (TextUtils.isEmpty(visitorInfoDto.visitorName)) tv_code?.setPadding(0, 0, 0, 0)
            tv_code?.text = it.visitorId
            tv_pm_fbl?.let { view ->
                toSpannable(
                    view,
                    "${id2String(R.string.screen_resolution)}：",
                    it.screenResolution
                )
            }
            tv_llq?.let { view ->
                toSpannable(
                    view,
                    "${id2String(R.string.browser)}：",
                    it.browser
                )
            }
            tv_ip_location?.let { view ->
                toSpannable(
                    view,
                    "${id2String(R.string.ip_location)}：",
                    it.ipLocation
                )
            }
            tv_ip_address?.let { view ->
                toSpannable(
                    view,
                    "${id2String(R.string.ip_address)}：",
                    it.ipAddress
                )
            }
            tv_fw_ly_lb?.let { view ->
                toSpannable(
                    view,
                    "${id2String(R.string.access_source_category)}：",
                    it.trafficSource
                )
            }
            tv_fw_ly?.let { view -> toSpannable(view, "${id2String(R.string.access_source)}：", it.visitSource) }
        }
        if (adInfo != null) {
            // Only null counts as missing: an ad field holding an empty string keeps the block
            // visible, and toSpannable shows the placeholder in its row.
            if (adInfo.campaignName == null && adInfo.groupName == null && adInfo.adName == null && adInfo.utmNetwork == null && adInfo.utmDevice == null) {
                ll_gg_info?.visibility = View.GONE
            } else {
                ll_gg_info?.visibility = View.VISIBLE
                tv_gg_xl?.let {
                    toSpannable(
                        it,
                        "${id2String(R.string.advertising_series)}：",
                        adInfo.campaignName
                    )
                }
                tv_gg_z?.let {
                    toSpannable(
                        it,
                        "${id2String(R.string.advertising_group)}：",
                        adInfo.groupName
                    )
                }
                tv_gg?.let {
                    toSpannable(
                        it,
                        "${id2String(R.string.advertising)}：",
                        adInfo.adName
                    )
                }
                tv_gg_wl?.let {
                    toSpannable(
                        it,
                        "${id2String(R.string.advertising_network)}：",
                        adInfo.utmNetwork
                    )
                }
                tv_sb?.let {
                    toSpannable(
                        it,
                        "${id2String(R.string.equipment)}：",
                        adInfo.utmDevice
                    )
                }
            }
        } else {
            ll_gg_info?.visibility = View.GONE
        }
        if (chatMap != null) {
            ll_chat_info?.visibility = View.VISIBLE
            // The counts are converted with toString before toSpannable, so a zero count shows 0
            // rather than the placeholder.
            tv_fk_xx_zs?.let {
                toSpannable(
                    it,
                    "${id2String(R.string.total_number_of_visitor_messages)}：",
                    chatMap.visitorChatCount.toString()
                )
            }
            tv_kf_xx_zs?.let {
                toSpannable(
                    it,
                    "${id2String(R.string.total_customer_service_messages)}：",
                    chatMap.serverChatCount.toString()
                )
            }
            tv_jd_kf?.let {
                toSpannable(
                    it,
                    "${id2String(R.string.reception_customer_service)}：",
                    chatMap.receptionServer
                )
            }

        } else {
            ll_chat_info?.visibility = View.GONE
        }
    }

    /**
     * Plain-text reply from the WhatsApp branch. It is kept here because it is used only after the
     * account and PrivateChat results arrive, when it becomes the chat's editTextStr.
     */
    var whatsAppReplyText = ""

    /**
     * 获取必要参数
     */
    private fun getParams(): MutableMap<String, Any> {
        // Missing bundle strings become empty, except isLeaveMessage, which defaults to "0".
        var params = ArrayMap<String, Any>()
        var idVisit = bundle.getString("idvisit") ?: ""
        var visitorId = bundle.getString("visitorId") ?: ""
        var url = bundle.getString("url") ?: ""
        params["idvisit"] = idVisit
        params["visitorId"] = visitorId
        params["url"] = url
        params["isLeaveMessage"] = bundle.getString("isLeaveMessage") ?: "0"
        return params
    }

    /**
     * userId and orgId are added only when the current user and that value are present; osType is
     * set to "2" on every call.
     */
    private fun getOnLineParams(): MutableMap<String, Any> {
        var params = ArrayMap<String, Any>()
        val userInfo = MarketingUserManager.getInstance().userInfo
        userInfo?.let {
            it.userId?.let { userId ->
                params["userId"] = userId
            }
        }
        userInfo?.let {
            it.orgId?.let { orgId ->
                params["orgId"] = orgId
            }
        }
        params["osType"] = "2"
        return params
    }

    /**
     * Shows the detail block and arrow, then builds the icon row from four flags, adding an icon
     * only for a flag equal to "1", in the order leaveMessageFlag, orderFlag, shoppingCarFlag,
     * haveChat. Example: leaveMessageFlag "1" and haveChat "1" give two icons in that order. A
     * null info leaves the header unchanged.
     */
    internal fun showTopIcon(info: VisitorInfoDto?) {
        info?.let {
            ll_arrow?.visibility = View.VISIBLE
            ll_info?.visibility = View.VISIBLE
            var iconList = ArrayList<IconTagBean>()
            // 留言标记对应的icon
            if (TextUtils.equals("1", info.leaveMessageFlag)) {
                iconList.add(IconTagBean(R.drawable.icon_web_message))
            }
            // 表单标记对应的icon
            if (TextUtils.equals("1", info.orderFlag)) {
                iconList.add(IconTagBean(R.drawable.icon_web_form))
            }
            // 弃购标记对应的icon
            if (TextUtils.equals("1", info.shoppingCarFlag)) {
                iconList.add(IconTagBean(R.drawable.icon_web_shopping))
            }
            // 在线标记对应的icon
            if (TextUtils.equals("1", info.haveChat)) {
                iconList.add(IconTagBean(R.drawable.icon_web_chat))
            }

            var builder = iconList.iconTagSpannable(context)
            tv_top_icon?.text = builder
        }
    }

    /**
     * Example: a<b & c becomes a&lt;b &amp; c.
     */
    private fun htmlText(value: Any?): String {
        // A null value becomes empty text; otherwise it is turned into text with toString, then
        // HTML special characters are escaped.
        return TextUtils.htmlEncode(value?.toString() ?: "")
    }

    /**
     * Sets the text to the label followed by the value, both at sp_12, with the label in
     * clo_90949d and the value in clo_333333. A null or empty value is replaced by the
     * default_gang string, so a row is never left with only its label.
     */
    private fun toSpannable(textView: TextView, tips: String, str: String?) {
        var string = str
        if (string?.length == 0 || string == null) {
            string = textView.context.resources.getString(R.string.default_gang)
        }
        val spannable = SpannableBuilder.create(textView.context)
            // 第一个参数：内容
            // 第二个参数：字体大小
            // 第三个参数：字体颜色
            .append(tips, R.dimen.sp_12, R.color.clo_90949d)
            .append(string, R.dimen.sp_12, R.color.clo_333333)
            .build()
        textView.text = spannable
    }

}
