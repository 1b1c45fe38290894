/*
 * Runs a one-to-one chat screen for a single web visitor. It reads the visitor's details from the
 * launching intent and places a ChatFragment in the chat container. It also wires two top bar
 * buttons. One button runs a two-step CRM lookup, first the contact's profile list and then all
 * object types, and opens CrmBizObjectInfoActivity when an object type's apiKey matches the
 * selected touch point's status. The other button opens a bottom sheet for adding a remark,
 * changing the visitor status, viewing chat history or seeing visitor dynamics. Both view models
 * report back as effects collected in initObserver, and from initView until onDestroy two
 * observers keep the title showing either the visitor name or a typing hint.
 */
package com.teltavia.leadscloud.chat.webchat.chat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.startActivityForResult
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.basechat.RequestCode
import com.teltavia.leadscloud.chat.dialog.ChatInfoMoreDialog
import com.teltavia.leadscloud.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.leadscloud.chat.mvi.ChatImContract
import com.teltavia.leadscloud.chat.mvi.ChatImViewModel
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatUIKit
import com.teltavia.leadscloud.chat.webchat.chatroom.userobserver.UserInfoObserver
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatInfoMoreBean
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.crm.getTouchPointDataId
import com.teltavia.leadscloud.crm.getTouchPointStatus
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.databinding.ActivityChatBinding
import com.teltavia.leadscloud.email.dialog.EmailSendStatusDialog
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import java.io.Serializable
import org.json.JSONObject

class ChatActivity : BaseBizActivity() {

    companion object {
        /**
         * Request code under which the launching fragment receives this activity's result.
         */
        const val REQUEST_CODE = 100
        /**
         * The extra keys written here must match the ones read back in initIntentData. CLEAR_TOP
         * with SINGLE_TOP brings an existing ChatActivity in the task to the front, clearing the
         * activities above it, instead of stacking a second one.
         */
        fun start(
            context: BaseBizFragment, account: String?, visitorStatus: String?, visitorid: String?,
            visitorRemark: String?, sourceUrl: String?, visitorName: String?
        ) {
            val intent = Intent()
            intent.putExtra("account", account)
            intent.putExtra("currentVisitorStatus", visitorStatus)
            intent.putExtra("visitorId", visitorid)
            intent.putExtra("visitorRemark", visitorRemark)
            intent.putExtra("sourceUrl", sourceUrl)
            intent.putExtra("name", visitorName)
            intent.setClass(context.requireContext(), ChatActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The call is made on the fragment, so the result comes back to that fragment's
            // onActivityResult under REQUEST_CODE.
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Inflated lazily on first access; getLayout hands its root to the base class, so the first
     * access happens when the base class builds the view.
     */
    val mDataBinding: ActivityChatBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityChatBinding.inflate(activity.layoutInflater)
    }
    /**
     * Both view models are scoped to this activity, so their effects survive configuration changes
     * along with it.
     */
    private val mViewModel: ChatImViewModel by viewModels()

    //CRM接口
    private val crmViewModel: CrmViewModel by viewModels()

    /**
     * Stays null until addChatFragment runs; after recreation it points at the instance the
     * fragment manager restored.
     */
    private var chatFragment: ChatFragment? = null

    //页面是否处于resume
    private var isResume = false

    //对方账号
    private var sessionId: String? = null

    //当前访客状态
    private var currentVisitorStatus = ""

    //访客id
    private var visitorid = ""

    //来源Url
    private var sourceUrl = ""

    //访客名称
    private var visitorName = ""

    //当前联系人点击触点的信息
    private var selectCurrentProfileInfoItem: CrmContactProfileInfoItem? = null

    //路径item
    private var selectCurrentProfileInfoList: MutableList<CrmContactProfileInfoItem> = mutableListOf()

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun touchHideSoft() = false

    /**
     * A missing extra becomes an empty string, except sessionId, which stays nullable.
     * recordInputContent starts as the visitor's existing remark, so the remark dialog opens
     * prefilled.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        sessionId = intent.getStringExtra("account")
        currentVisitorStatus = intent.getStringExtra("currentVisitorStatus").orEmpty()
        visitorid = intent.getStringExtra("visitorId").orEmpty()
        recordInputContent = intent.getStringExtra("visitorRemark").orEmpty()
        sourceUrl = intent.getStringExtra("sourceUrl").orEmpty()
        visitorName = intent.getStringExtra("name").orEmpty()
    }

    override fun initObserver() {
        super.initObserver()
        // Second half of the CRM chain started by the right-two button. A non-empty profile list
        // with a current item triggers the object query. Each other outcome ends the chain by
        // hiding the progress, with a toast for the empty or no-permission cases.
        collectCommonEffect(crmViewModel.effect) {
            if (it is CrmContract.Effect.ResultCrmContactProfileInfoList) {
                if (it.isSuccess) {
                    if (it.list.isNotEmpty()) {
                        selectCurrentProfileInfoList.clear()
                        selectCurrentProfileInfoList.addAll(it.list)
                        selectCurrentProfileInfoItem=it.currentProfileInfoItem
                        if (selectCurrentProfileInfoItem !=null) {
                            // pageSize 9999 pulls all object types in one page so the apiKey match
                            // below sees them all. The progress indicator stays visible until
                            // ResultCrmQueryObjList arrives.
                            val map: MutableMap<String, Any> = ArrayMap()
                            map["pageNo"] = 1   // 搜索数据
                            map["pageSize"] = 9999
                            map["predefinedFlag"] = 1
                            crmViewModel.sendEvent(CrmContract.Event.CrmQueryObjList(map))
                        }else{
                            hideProgress()
                            toastRes(R.string.no_permission_view_this_data)
                        }
                    } else {
                        hideProgress()
                        toastRes(R.string.touch_point_no_biz_data_tips)
                    }
                } else {
                    hideProgress()
                }
            }else if (it is CrmContract.Effect.ResultCrmQueryObjList) {
                if (it.isSuccess) {
                    // The touch point status, mapped through getTouchPointStatus, serves as the
                    // apiKey to look for among the object types.
                    val statusItem =selectCurrentProfileInfoItem?.let { profileItem -> profileItem.status.getTouchPointStatus() }
                    val touchPointDataId =selectCurrentProfileInfoItem?.getTouchPointDataId()

                    // TextUtils.equals also treats two nulls as equal. So if statusItem is null,
                    // any object whose apiKey is null matches.
                    val objectList=it.list.filter { queryItem ->
                        TextUtils.equals(
                            queryItem.apiKey, statusItem
                        )
                    }
                    // Only the first matching object type is used. With no match, nothing opens
                    // and the progress is simply hidden below.
                    if (objectList.size >0) {
                        val item = objectList[0]
                        val bundle =Bundle()
                        bundle.putString("dataId",touchPointDataId.toString())
                        bundle.putString("objectApiKey",statusItem)
                        bundle.putString("objectId",item.id.toString())
                        bundle.putString("objectTypeId", selectCurrentProfileInfoItem?.objectTypeId.toString())
                        // mutableListOf produces an ArrayList, which is Serializable, so this cast
                        // succeeds.
                        bundle.putSerializable("selectCurrentProfileInfoList",selectCurrentProfileInfoList as Serializable)
                        startActivityForResult(
                            this@ChatActivity,
                            CrmBizObjectInfoActivity.createIntent(
                                this@ChatActivity,
                                bundle),
                            BIZ_OBJECT_INFO_REQUEST
                        )
                    }
                }
                // Runs for both success and failure, ending the progress started in the button's
                // click handler.
                hideProgress()
            }
            false
        }

        collectCommonEffect(mViewModel.effect) {
            if (it is ChatImContract.Effect.ResultUpdateCategoriesOrRemark) {  //保存IM客户备注 数据分类
                if (it.isSuccess) {
                    // Showing a dialog on a finishing activity is skipped. The result is still set
                    // either way.
                    if (!isFinishing) {
                        EmailSendStatusDialog.show(
                            this@ChatActivity,
                            id2String(R.string.succeeded_in_adding_remarks),
                            R.drawable.email_detail_send_done
                        )
                    }
                    setResultOk()
                }
            } else if (it is ChatImContract.Effect.ResultUpdateVisitorStatus) {
                if (it.isSuccess) {
                    if (!isFinishing) {
                        EmailSendStatusDialog.show(
                            this@ChatActivity,
                            id2String(R.string.modified_successfully),
                            R.drawable.email_detail_send_done
                        )
                    }
                    setResultOk()
                }
            }
            false
        }
    }

    /**
     * The fragment is attached before observers are registered and the title and buttons are set
     * up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addChatFragment()
        registerObservers(true)
        requestBuddyInfo()
        initTopBarView()
    }

    private fun addChatFragment() {
        // After a configuration change or process restore the fragment manager has already
        // re-added the fragment. Reusing it here avoids stacking a second ChatFragment in the same
        // container.
        val restored = supportFragmentManager.findFragmentById(R.id.container_chat) as? ChatFragment
        if (restored != null) {
            chatFragment = restored
            return
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        chatFragment = ChatFragment()
        val extras = intent.extras
        // The fragment receives all the launch extras plus the P2P session type.
        extras?.putSerializable("type", SessionTypeEnum.P2P)
        chatFragment?.arguments = extras
        if (chatFragment != null) {
            fragmentTransaction.add(R.id.container_chat, chatFragment!!)
            fragmentTransaction.commit()
        }
    }


    /**
     * Also called again from onActivityResult. Each call replaces both click listeners, which
     * resets their debounce timers.
     */
    private fun initTopBarView() {
        mDataBinding.topBar.iv_right_two?.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_detail_client)
            setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                // 两次点击按钮之间的点击间隔（230毫秒）
                private val time = 230L

                override fun onClick(v: View?) {
                    // Debounce: with a previous click at 1000 ms elapsed time, a click at 1100 ms
                    // gives 100 < 230 and is dropped, while one at 1300 ms proceeds.
                    if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }

                    // The progress shown here is hidden by whichever CRM effect branch ends the
                    // chain.
                    this@ChatActivity.showProgress()
                    val map: MutableMap<String, Any> = ArrayMap()
                    map["targetType"] = "10"
                    // The visitor id doubles as the event's second argument, alongside the request
                    // map.
                    map["targetValues"] = arrayListOf(visitorid)
                    crmViewModel.sendEvent(CrmContract.Event.CrmContactProfileInfoList(map,visitorid))

                }
            })
        }
        mDataBinding.topBar.iv_right?.apply {
            setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                // 两次点击按钮之间的点击间隔（230毫秒）
                private val time = 230L

                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }

                    // Passes the status field as it is at click time. The dialog uses it to build
                    // its options.
                    this@ChatActivity.showChatMoreDialog(currentVisitorStatus)
                }
            })
            setImageResource(R.drawable.chat_more)
        }

    }


    /**
     * Called with true from initView and with false from onDestroy. Both registrations must be
     * undone so the long-lived services stop holding this activity.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeCustomNotification(commandObserver, register)
        ChatUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register)
    }

    private val commandObserver =
        Observer<CustomNotification> { message: CustomNotification ->
            if (sessionId != message.sessionId || message.sessionType != SessionTypeEnum.P2P) {
                return@Observer
            }
            showCommandMessage(message)
        }

    private val userInfoObserver = UserInfoObserver {
        // The callback receives the changed accounts. The title is refreshed only when this chat's
        // account is among them.
        if (it.contains(sessionId)) {
            requestBuddyInfo()
        }
    }


    private fun requestBuddyInfo() {
        // Only resets the title to the name from the intent. No user data is fetched.
        mDataBinding.topBar.setTitle(visitorName)
    }

    private fun setResultOk() {
        // Sets RESULT_OK with an empty intent 500 ms later on the thread that created the Handler,
        // the main thread here.
        Handler().postDelayed(Runnable { setResult(RESULT_OK,Intent()) }, 500)
    }

    /**
     * 更多布局(底部弹框)
     */
    private fun showChatMoreDialog(currentVisitorStatus: String) {
        val bundle = Bundle()
        val dialog = ChatInfoMoreDialog(currentVisitorStatus, bundle)
        dialog.show(supportFragmentManager, "ChatInfoMoreDialog")
        dialog.setOnSelectListener(object : ChatInfoMoreDialog.SelectCurrentPosition {
            override fun resultCurrentPosition(item: ChatInfoMoreBean) {
                // Action codes from the bottom sheet: "0" adds a remark, "1" and "3" change the
                // status, "100" opens history and "111" opens dynamics. Any other value only
                // dismisses the dialog.
                when (item.visitorStatus) {
                    "0" -> {  //添加备注
                        showRemarkDialog()
                    }
                    "1", "3" -> {   //分类
                        val userInfo = MarketingUserManager.getInstance().userInfo
                        val map: MutableMap<String, Any> = ArrayMap()
                        map["visitorId"] = visitorid
                        // The original status sent is the parameter captured when the dialog
                        // opened.
                        map["originalVisitorStatus"] = currentVisitorStatus
                        map["visitorStatus"] = item.visitorStatus
                        map["updateUserId"] = userInfo?.userId.orEmpty()
                        mViewModel.sendEvent(ChatImContract.Event.UpdateVisitorStatus(map))
                    }
                    "100" -> {      //聊天记录
                        // Passes the name currently shown in the top bar title to the history
                        // screen.
                        val userName = mDataBinding.topBar.tv_title.text.trim().trim()
                        ChatHistoryRecordActivity.start(
                            this@ChatActivity,
                            chatFragment?.lastMessageId,
                            visitorid,
                            userName.toString())
                    }
                    "111" -> {
                        showDynamic()
                    }
                }
                // Runs after every selection, including codes with no matching branch.
                dialog.dismiss()
            }
        })
    }

    /**
     * Holds the latest remark. It is set from the intent and overwritten when the user submits the
     * remark dialog, before the server replies.
     */
    private var recordInputContent = ""

    private fun showCommandMessage(message: CustomNotification) {
        // Notifications arriving between onStop and onResume are dropped, so the title is not
        // changed while the screen is hidden.
        if (!isResume) {
            return
        }

        try {
            // Example: {"id":103,"inputContent":"h"} shows the typing hint. The same id with an
            // empty inputContent, or any other id, restores the visitor name. Malformed JSON or a
            // missing key is swallowed and the title is left as it was.
            val jsonObject = JSONObject(message.content)

            val jsonId = jsonObject.getInt("id")
            // 正在输入
            if (jsonId == 103) {
                val inputContent = jsonObject.getString("inputContent")
                if (!TextUtils.isEmpty(inputContent)) {
                    mDataBinding.topBar.setTitle(id2String(R.string.the_other_party_is_typing_s))
                } else {
                    mDataBinding.topBar.setTitle(visitorName)
                }
            }
            else {
                mDataBinding.topBar.setTitle(visitorName)
            }
        } catch (e: Exception) {
        }

    }

    private fun showDynamic() {
        val intent = Intent(this, SeeVisitorsDynamicActivity::class.java)
        // The visitor id is passed under the "guestId" key.
        intent.putExtra("guestId", visitorid)
        startActivity(intent)
    }

    /**
     * 添加备注
     */
    private fun showRemarkDialog() {
        // Prefilled with recordInputContent, so it shows the intent remark or the last one
        // submitted.
        val dialog = ChatInfoRemarkDialog(this, recordInputContent)
        dialog.setGravity(Gravity.BOTTOM).show()

        dialog.setOnClickSelectListener(object : ChatInfoRemarkDialog.OnClickSelectListener {
            override fun onSelectListener(name: String) {
                // Stored before the request completes, so reopening the dialog shows the submitted
                // text even if saving fails.
                recordInputContent = name
                val userInfo = MarketingUserManager.getInstance().userInfo
                val map: MutableMap<String, Any> = ArrayMap()
                map["visitorId"] = visitorid
                map["visitorAccId"] = sessionId.orEmpty()
                map["visitorRemark"] = name
                map["updateUserId"] = userInfo?.userId.orEmpty()
                mViewModel.sendEvent(ChatImContract.Event.UpdateCategoriesOrRemark(map))
                dialog.dismiss()
            }

            override fun inputTextStr(name: String) {
            }
        })
    }

    /**
     * This code must differ from RequestCode.SELECT_DATABASE_FILE handled below, since both
     * arrive in this onActivityResult.
     */
    val BIZ_OBJECT_INFO_REQUEST=1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the CRM detail screen rebuilds the top bar and passes RESULT_OK
        // back at once, not through the delayed setResultOk. A file-selection result goes to the
        // chat fragment whatever its resultCode.
        if (requestCode == BIZ_OBJECT_INFO_REQUEST && resultCode == RESULT_OK) {
            initTopBarView()
            setResult(RESULT_OK,Intent())
        }else if (requestCode == RequestCode.SELECT_DATABASE_FILE){
            this.chatFragment?.onActivityResultDataBaseFile(requestCode, resultCode, data)
        }

    }

    override fun onResume() {
        super.onResume()
        // Enables typing-hint updates in showCommandMessage.
        isResume=true
    }

    override fun onStop() {
        super.onStop()
        // Cleared in onStop rather than onPause, so a partly covered but still visible screen
        // keeps updating its title.
        isResume=false
    }

    override fun onDestroy() {
        // Observers are unregistered before the base class tears the activity down.
        registerObservers(false)
        super.onDestroy()
    }
}
