/*
 * Top-level helpers that move the app between screens: each one builds the target Activity's
 * intent, mostly through that screen's createIntent factory, and starts it either plainly or for a
 * result under the caller's request code. Several helpers choose between two targets at launch
 * time, such as the Baidu or Google map screens via isBaiDuMap and the regular or test main screen
 * via isAppTestAccount. The WhatsApp chat path runs getWhatsAppBundle to flatten a
 * WhatsAppContentData into extras, then launchWhatsAppImBundleChatActivity to send them under one
 * "bundle" extra. Many helpers also record an analytics event through BuriedPoint. The functions
 * at the end repeat the extension launches with the starting screen as an ordinary first
 * parameter.
 */
package com.teltavia.leadscloud.common.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.welmetix.ActivityLifecycle
import com.welmetix.base.BaseActivity
import com.welmetix.ext.startActivity
import com.welmetix.ext.startActivityForResult
import com.welmetix.utils.AppManager
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.ChatSessionListActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.CrmFilterEntity
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.map.isBaiDuMap
import com.teltavia.leadscloud.common.mvi.FunctionPermissions
import com.teltavia.leadscloud.common.util.isAppTestAccount
import com.teltavia.leadscloud.crm.filter.CrmFilterActivity
import com.teltavia.leadscloud.crm.local.bd.BdFollowUpLocationActivity
import com.teltavia.leadscloud.crm.local.bd.BdFollowUpRouteActivity
import com.teltavia.leadscloud.crm.local.bd.NearByCustomerBdLocationActivity
import com.teltavia.leadscloud.crm.local.bd.SelectBdLocationActivity
import com.teltavia.leadscloud.crm.local.google.GoogleFollowUpLocationActivity
import com.teltavia.leadscloud.crm.local.google.GoogleFollowUpRouteActivity
import com.teltavia.leadscloud.crm.local.google.NearByCustomerGoogleLocationActivity
import com.teltavia.leadscloud.crm.local.google.SelectGoogleLocationActivity
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.email.ui.databasefile.SelectEmailAllDatabaseFileActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.login.activity.WelcomeGuideActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.main.TeMainActivity
import com.teltavia.leadscloud.workbench.leads.FaceBookLeadsInfoActivity
import com.teltavia.leadscloud.workbench.leads.LeaveMessageInfoActivity
import com.teltavia.leadscloud.workbench.leads.MainFaceBookLeadsListActivity
import com.teltavia.leadscloud.workbench.leads.MainLeaveMessageListActivity

/**
 * Copies the chat item's fields into a fresh Bundle under fixed string keys, so each call yields
 * an independent bundle. The request code itself is not stored; it only decides which extra keys
 * are added.
 */
fun getWhatsAppBundle(item: WhatsAppContentData, request:Int, isNewAdd: Boolean): Bundle {
    // Derived only from the account string's length: a 15-character account gives true, a
    // 12-character one gives false.
    val iSessionType = if (item.chatWaAccount.length >= 15) true else false
    return Bundle().apply {
        putString("shield", item.shield)
        putString("chatWaAccount", item.chatWaAccount)
        putString("chatWaAvatar", item.chatWaAvatar)
        putString("chatWaName", item.chatWaName)
        putString("remark", item.remark)
        putString("userBindWaAccount", item.userBindWaAccount)
        putBoolean("iSessionType", iSessionType)
        putString("chatListId", item.id)
        putInt("unread", item.unread)
        putString("editTextStr", item.editTextStr)
        putLong("lastReplyTime", item.lastReplyTime)
        putLong("recordListRefreshTime", item.recordListRefreshTime)
        putString("whatsAppAccountType", item.whatsAppAccountType)
        putString("leadsCloudStatus", item.leadscloudStatus)
        // Only two request codes add extras: 3001 adds the item's messageId and 3333 sets
        // isNotification to true. Any other code adds neither.
        when (request) {
            3001 -> {
                putString("messageId", item.messageId)
            }
            3333 -> {
                putBoolean("isNotification", true)
            }
        }
        // The whole item is attached as a Serializable under currentItem only for new additions.
        // Otherwise the receiver gets just the flattened fields above.
        if (isNewAdd) {
            putSerializable("currentItem", item)
        }
    }
}
/**
 * The context argument is only tested for null, and both branches start the screen from the
 * receiver Activity. A null context opens the chat without a result. A non-null one opens it for a
 * result under request, so the reply reaches the receiver's onActivityResult. The extras travel
 * nested under the single key bundle rather than spread onto the intent.
 */
fun Activity.launchWhatsAppImBundleChatActivity(context: Activity?, bundle: Bundle?, request: Int): Intent {
    val intent = WhatsAppChatActivity.createIntent(this)
    // Standard Android flag pair: if a WhatsAppChatActivity is already in the task, the screens
    // above it are finished and that instance receives the new intent, instead of a second chat
    // being stacked on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    if (context == null) {
        intent.putExtra("bundle",bundle)
        startActivity(this, intent)
    } else {
        intent.putExtra("bundle",bundle)
        startActivityForResult(this, intent, request)
    }
    return intent
}

fun Activity.launchWhatsAppImChatActivity(context: Activity?,
                                 item: WhatsAppContentData,
                                 request:Int, isNewAdd: Boolean): Intent {
    // Bundle building and the launch share one request code. For example, 3001 both adds messageId
    // to the bundle and becomes the result request code when context is non-null.
    return launchWhatsAppImBundleChatActivity(context, getWhatsAppBundle(item, request, isNewAdd), request)
}


/**
* 邮件详情页面
* */
fun Activity.launchEmailInfo(emailId:String, toStartEmailInfoType :String?,targetUserId:String) {
    // The info screen takes a list of ids plus the current id, so a single email is wrapped in a
    // one-element list; id A gives list [A] with A as the current id. A null toStartEmailInfoType
    // is replaced with an empty string.
    var userEmailIds = ArrayList<String>()
    userEmailIds.add(emailId)
    EmailInfoActivity.toStartActivity(this,userEmailIds,emailId,toStartEmailInfoType?:"",targetUserId)
}

/**
 * 欢迎页
 * */
fun Activity.launchWelCome() {
    startActivity(this,WelcomeGuideActivity.createIntent(this))
}

/**
 * WhatsApp筛选结果页面
 */
fun Activity.launchWhatsAppFilterActivity(bundle: Bundle?){
    startActivity(this,WhatsAppFilterResultActivity.createIntent(this, bundle))
}

/**
 * 登录页面
 */
fun launchLogin(activity: Activity? = null){
    // With an explicit activity, the login screen simply opens on top of it and nothing is
    // finished.
    if (activity != null){
        activity.startActivity(LoginActivity.createIntent(activity))
    }else{
        // Without one, the current top Activity from ActivityLifecycle drives the switch.
        // AppManager is asked to finish the other screens, given this Activity's simple class
        // name. Login then starts from that Activity, and the Activity finishes itself only after
        // the start call, because it is the Context the launch comes from. If no top Activity is
        // known, nothing happens.
        val currentActivity = ActivityLifecycle.getTopActivity()
        currentActivity?.let {
            //清除之前的栈
            AppManager.getInstance().finishActivityApartFromMainActivity(it.javaClass.simpleName)
            it.startActivity(LoginActivity.createIntent(it))
            it.finish()
        }
    }
}

/**
 * 跳转主页
 * */
fun Activity.launchMain(pushJson: String ?= "",type: String ?= "") {
    // Test accounts get TeMainActivity and all others get MainActivity. Both receive the same
    // pushJson and jumpType extras, which default to empty strings when the caller omits them.
    if (isAppTestAccount()) { // 测试账号
        startActivity(this,
            TeMainActivity.createIntent(this).putExtra("pushJson", pushJson).putExtra("jumpType", type))
    } else
        startActivity(this,
            MainActivity.createIntent(this).putExtra("pushJson", pushJson).putExtra("jumpType", type))
}

/**
* 创建邮件
* */
fun Activity.launchCreateEmail(bundle: Bundle?,request:Int) {
    startActivityForResult(this,CreateEmailActivity.createIntent(this, bundle),request)
}

/**
 * 客户详情
 * */
fun Activity.launchCustomerInfoActivity(bundle: Bundle?,request:Int) {
    toast("launchCustomerInfoActivity")
}

/**
 * 线索详情
 * */
fun Activity.launchClueInfoActivity(bundle: Bundle?,request:Int) {
    toast("launchClueInfoActivity")
}

/**
 * 新增线索
 * */
fun Activity.launchNewAddClueActivity(clueBundle: Bundle?,requestCode:Int) {
    toast("新增线索")
}

/**
 * 创建客户筛选
 * */
fun Context.launchCrmFilterActivity(targetType:String,filterItem:CrmFilterBean?,requestCode:Int) {
    // The filter screen starts only when the Context is a BaseActivity, because a plain Context
    // has no startActivityForResult. For any other Context nothing opens, yet the analytics event
    // below is still recorded.
    val intent = CrmFilterActivity.createIntent(this, targetType,filterItem)
    if (this is BaseActivity) {
        this.startActivityForResult(intent,requestCode)
    }
    BuriedPoint.event("whatsAppMoveDetail","WhatsApp异动明细-筛选功能")
}

/**
 * 选着地图定位
 */
fun Activity?.launchSelectLocationActivity(bundle: Bundle, requestCode:Int){
    // A null receiver launches nothing, but the event after the let block is still recorded.
    // Otherwise isBaiDuMap decides whether the Baidu or Google picker opens, and both receive the
    // same bundle and request code.
    this?.let{
        if (isBaiDuMap()){
            startActivityForResult(it,SelectBdLocationActivity.createIntent(it,bundle),requestCode)
        }else{
            startActivityForResult(it,SelectGoogleLocationActivity.createIntent(it,bundle),requestCode)
        }
    }

    BuriedPoint.event("getSelectLocation","新增客户-获取位置")
}

/**
 * 跟进地图定位
 */
fun Activity?.launchFollowUpLocationInfoActivity(bundle: Bundle,requestCode:Int){
    // Same null handling and map choice as the location picker, here for the follow-up location
    // screens.
    this?.let{
        if (isBaiDuMap()){
            startActivityForResult(it,BdFollowUpLocationActivity.createIntent(it,bundle),requestCode)
        }else{
            startActivityForResult(it,GoogleFollowUpLocationActivity.createIntent(it,bundle),requestCode)
        }
    }

    BuriedPoint.event("followUpLocation","跟进记录-获取位置")
}

/**
 * 跟进路线规划
 */
fun Activity?.launchFollowUpPlanRouteActivity(bundle: Bundle,requestCode:Int){
    // Same pattern for route planning: the map provider picks the screen, and the event is sent
    // even for a null receiver.
    this?.let{
        if (isBaiDuMap()){
            startActivityForResult(it,BdFollowUpRouteActivity.createIntent(it,bundle),requestCode)
        }else{
            startActivityForResult(it,GoogleFollowUpRouteActivity.createIntent(it,bundle),requestCode)
        }
    }

    BuriedPoint.event("followUpPlan","跟进计划-跟进路线")
}

/**
 * 附近客户定位
 */
fun Activity?.launchNearByCustomerLocationActivity(bundle: Bundle, requestCode:Int){
    // Same pattern for the nearby-customer map, with its own event name.
    this?.let{
        if (isBaiDuMap()){
            startActivityForResult(it,NearByCustomerBdLocationActivity.createIntent(it,bundle),requestCode)
        }else{
            startActivityForResult(it,NearByCustomerGoogleLocationActivity.createIntent(it,bundle),requestCode)
        }
    }

    BuriedPoint.event("NearByCustomer","附近客户定位")
}

/**
 *资料库
 * isFileLib 0:智能物料 1:资料库 10:工作台-资料库
 */
fun launchDataBaseFile(context: Activity?,  isFileLib: String?, requestCode:Int){

    // The launch and its analytics event are both gated on the database-file permission check.
    // When the check fails, the call does nothing.
    if (FunctionPermissions.databaseFile(true)) {
        val intent = Intent(context, SelectEmailAllDatabaseFileActivity::class.java)
        intent.putExtra("isFileLib",isFileLib)
        context?.startActivityForResult(intent, requestCode)
        // The event label follows isFileLib: "0", "1" and "10" each map to their own label. Any
        // other value, including null, keeps the default set here.
        var titlePoint = "资料库"
        when (isFileLib) {
            "0" -> {
                //智能物料
                titlePoint = "智能物料"
            }
            "1" -> {
                titlePoint = "资料库"
            }
            "10" -> {
                titlePoint = "工作台-资料库-点击预览"
            }
        }
        BuriedPoint.event("DataBaseFile",titlePoint)
    }

}

fun Activity?.launchLeaveMessageListActivity(bundle: Bundle?,requestCode: Int) {
    // The caller's bundle is modified in place: it gains filterItem and, for type 1,
    // filterMapToJson. A null bundle skips all of this, including the analytics event, and the
    // list screen opens with no extras.
    if (bundle!=null){
        val bean = CrmFilterBean("")
        val list = ArrayList<CrmFilterEntity>()
        var eventLabel = "LeaveMessage"
        // Type 1 preselects a single status filter. It sets a raw query matching status equal to
        // 1, plus one CrmFilterEntity on status whose only option, the untreated label, is marked
        // custom-selected, so the list opens already filtered. Type 0 and any other type leave the
        // list empty.
        when (bundle.getString("type")) {
            "1" -> {
                // 未处理
                bundle.putString("filterMapToJson", "{\"\$and\":[{\"\$or\":[{\"status\":{\"\$eq\":1}}]}]}")
                val item = CrmFilterEntity("")
                item.fieldQuery = "status"
                val optionValueDto =
                    CrmOptionValueDto(value = id2String(R.string.untreated), key = id2String(R.string.untreated), order = 1L)
                optionValueDto.isCustomSelect = true
                val optionValueDtoList = ArrayList<CrmOptionValueDto>()
                optionValueDtoList.add(optionValueDto)
                item.optionValueDtoList = optionValueDtoList
                item.optionValueSelectStr = id2String(R.string.untreated)
                list.add(item)
                eventLabel = "LeaveMessage"
            }
            "0" -> {
                eventLabel = "LeaveMessage"
            }
        }
        // This check runs after the when block, so the final label is 工作台-LeaveMessage for type 1
        // and LeaveMessage for every other type.
        if (bundle.getString("type") == "1") {
            eventLabel = "工作台-LeaveMessage"
        }
        BuriedPoint.event("leaveMessageList", eventLabel)
        // filterItem is set even when the list is empty, so a non-null bundle always carries a
        // CrmFilterBean.
        bean.localList = list
        bundle.putSerializable("filterItem", bean)
    }
    // This runs whether or not the bundle was null. A null receiver launches nothing.
    this?.startActivityForResult(MainLeaveMessageListActivity.createIntent(this, bundle), requestCode)
}

fun Activity?.launchLeaveMessageInfoActivity(bundle: Bundle?, requestCode: Int) {
    // The event is recorded even when the receiver is null and nothing opens.
    this?.startActivityForResult(LeaveMessageInfoActivity.createIntent(this, bundle), requestCode)
    BuriedPoint.event("leaveMessageInfo", "leaveMessageInfo表单详情")
}

fun Activity?.launchFaceBookLeadsListActivity(bundle: Bundle?, requestCode: Int) {
    // Mirrors the leave-message list setup, with the same keys, status preset and label rule; only
    // the event names and the target screen differ.
    if (bundle!=null){
        val bean = CrmFilterBean("")
        val list = ArrayList<CrmFilterEntity>()
        var eventLabel = "FaceBookLeads"
        when (bundle.getString("type")) {
            "1" -> {
                // 未处理
                bundle.putString("filterMapToJson", "{\"\$and\":[{\"\$or\":[{\"status\":{\"\$eq\":1}}]}]}")
                val item = CrmFilterEntity("")
                item.fieldQuery = "status"
                val optionValueDto =
                    CrmOptionValueDto(value = id2String(R.string.untreated), key = id2String(R.string.untreated), order = 1L)
                optionValueDto.isCustomSelect = true
                val optionValueDtoList = ArrayList<CrmOptionValueDto>()
                optionValueDtoList.add(optionValueDto)
                item.optionValueDtoList = optionValueDtoList
                item.optionValueSelectStr = id2String(R.string.untreated)
                list.add(item)
                eventLabel = "FaceBookLeads"
            }
            "0" -> {
                eventLabel = "FaceBookLeads"
            }
        }
        // As above, type 1 ends with the 工作台-prefixed label and every other type with
        // FaceBookLeads.
        if (bundle.getString("type") == "1") {
            eventLabel = "工作台-FaceBookLeads"
        }
        BuriedPoint.event("faceBookLeadsList", eventLabel)
        bean.localList = list
        bundle.putSerializable("filterItem", bean)
    }
    this?.startActivityForResult(MainFaceBookLeadsListActivity.createIntent(this, bundle), requestCode)
}

fun Activity?.launchFaceBookLeadsInfoActivity(bundle: Bundle?, requestCode: Int) {
    // Here the event is recorded before the launch, and it is still recorded when the receiver is
    // null.
    BuriedPoint.event("faceBookLeadsInfo", "点击列表item")
    this?.startActivityForResult(FaceBookLeadsInfoActivity.createIntent(this, bundle), requestCode)
}

/**
 * 会话页面
 */
fun Activity.launchChatList(type: Int) {
    startActivity(this,ChatSessionListActivity.createIntent(this,type))
}

/*
 * The same launches for callers that pass the starting screen as the first argument.
 */

@JvmName("launchWhatsAppImBundleChatActivityFrom")
fun launchWhatsAppImBundleChatActivity(activity: Activity, context: Activity?, bundle: Bundle?, request: Int): Intent =
    activity.launchWhatsAppImBundleChatActivity(context, bundle, request)

@JvmName("launchWhatsAppImChatActivityFrom")
fun launchWhatsAppImChatActivity(activity: Activity, context: Activity?, item: WhatsAppContentData, request: Int, isNewAdd: Boolean): Intent =
    activity.launchWhatsAppImChatActivity(context, item, request, isNewAdd)

@JvmName("launchEmailInfoFrom")
fun launchEmailInfo(activity: Activity, emailId: String, toStartEmailInfoType: String?, targetUserId: String) =
    activity.launchEmailInfo(emailId, toStartEmailInfoType, targetUserId)

@JvmName("launchWhatsAppFilterActivityFrom")
fun launchWhatsAppFilterActivity(activity: Activity, bundle: Bundle?) = activity.launchWhatsAppFilterActivity(bundle)

/**
 * The defaults are repeated here so callers of this form can also omit pushJson and type.
 */
@JvmName("launchMainFrom")
fun launchMain(activity: Activity, pushJson: String? = "", type: String? = "") = activity.launchMain(pushJson, type)

@JvmName("launchCreateEmailFrom")
fun launchCreateEmail(activity: Activity, bundle: Bundle?, request: Int) = activity.launchCreateEmail(bundle, request)

@JvmName("launchCustomerInfoActivityFrom")
fun launchCustomerInfoActivity(activity: Activity, bundle: Bundle?, request: Int) =
    activity.launchCustomerInfoActivity(bundle, request)

/**
 * A Context that is not a BaseActivity still only records the event.
 */
@JvmName("launchCrmFilterActivityFrom")
fun launchCrmFilterActivity(context: Context, targetType: String, filterItem: CrmFilterBean?, requestCode: Int) =
    context.launchCrmFilterActivity(targetType, filterItem, requestCode)

/**
 * Accepts a null activity and forwards it as is, so the same no-launch-but-event behaviour
 * applies.
 */
@JvmName("launchSelectLocationActivityFrom")
fun launchSelectLocationActivity(activity: Activity?, bundle: Bundle, requestCode: Int) =
    activity.launchSelectLocationActivity(bundle, requestCode)

@JvmName("launchLeaveMessageInfoActivityFrom")
fun launchLeaveMessageInfoActivity(activity: Activity?, bundle: Bundle?, requestCode: Int) =
    activity.launchLeaveMessageInfoActivity(bundle, requestCode)

@JvmName("launchFaceBookLeadsListActivityFrom")
fun launchFaceBookLeadsListActivity(activity: Activity?, bundle: Bundle?, requestCode: Int) =
    activity.launchFaceBookLeadsListActivity(bundle, requestCode)

@JvmName("launchFaceBookLeadsInfoActivityFrom")
fun launchFaceBookLeadsInfoActivity(activity: Activity?, bundle: Bundle?, requestCode: Int) =
    activity.launchFaceBookLeadsInfoActivity(bundle, requestCode)

@JvmName("launchChatListFrom")
fun launchChatList(activity: Activity, type: Int) = activity.launchChatList(type)
