package com.teltavia.leadscloud.chat.whatsapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.startActivityForResult
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.ChatInfoMoreDialog
import com.teltavia.leadscloud.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.leadscloud.chat.dialog.ShowLabelSelectDialog
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.WhatsAppChatFragment
import com.teltavia.leadscloud.chat.whatsapp.util.PoPuWindowChatUtil
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.WhatsAppChatCountUtil
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.bean.ChatInfoMoreBean
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.bean.WhatsAppLabelData
import com.teltavia.leadscloud.common.event.WhatsAppChangeRemarkData
import com.teltavia.leadscloud.common.router.launchWhatsAppImBundleChatActivity
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.getTouchPointDataId
import com.teltavia.leadscloud.crm.getTouchPointStatus
import com.teltavia.leadscloud.databinding.ActivityWhatsAppChatBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.push.MarketingNotification
import java.io.Serializable

/**
 *  描述：WhatsAppChatActivity:用户选择联系人 聊天窗口
 */
class WhatsAppChatActivity : BaseBizActivity() {

    private var chatFragment: WhatsAppChatFragment? = null
    internal var bundle: Bundle? = null

    val mDataBinding: ActivityWhatsAppChatBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityWhatsAppChatBinding.inflate(activity.layoutInflater)
    }
    private val mViewModel by viewModels<WhatsAppViewModel>()
    private var contactUserLabelList: MutableList<WhatsAppLabelBean>? = null
    private var contactUserLabelData: WhatsAppLabelData? = null
    internal val crmViewModel by viewModels<CrmViewModel>()
    private var selectCurrentProfileInfoItem: CrmContactProfileInfoItem? = null
    private var selectCurrentProfileInfoList: MutableList<CrmContactProfileInfoItem> = mutableListOf()
    val BIZ_OBJECT_INFO_REQUEST = 1

    override fun getLayout() = mDataBinding.root

    override fun touchHideSoft() = false

    private var recordInputContent = ""
    private var objectBizStatus: Int = -1

    override fun initData() {
        super.initData()

        isReadMessage()
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)

        bundle = intent.getBundleExtra("bundle")
        Log.e("WhatsAppChatActivity", "initIntentData")
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, crmViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultCrmContactProfileInfoList -> {
                    if (it.isSuccess) {
                        if (it.list.isNotEmpty()) {
                            selectCurrentProfileInfoList.clear()
                            selectCurrentProfileInfoList.addAll(it.list)
                            selectCurrentProfileInfoItem = it.currentProfileInfoItem
                            if (selectCurrentProfileInfoItem != null) {
                                val map = mutableMapOf<String, Any>()
                                map["pageNo"] = 1
                                map["pageSize"] = 9999
                                map["predefinedFlag"] = 1
                                crmViewModel.sendEvent(CrmContract.Event.CrmQueryObjList(map))
                            } else {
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
                }

                is CrmContract.Effect.ResultCrmQueryObjList -> {
                    if (it.isSuccess) {
                        val status =
                            selectCurrentProfileInfoItem?.let { item -> item.status.getTouchPointStatus() }
                        val id = selectCurrentProfileInfoItem?.getTouchPointDataId()

                        // 查询到 touchpoint 业对象映射，并且查出来的业务对象api 等于 status，跳转
                        val getList =
                            it.list.filter { re -> re.apiKey == status }.toMutableList()
                        if (getList.isNotEmpty()) {
                            val findItem = getList[0]
                            val bundle = Bundle()
                            bundle.putString("dataId", id.toString())
                            bundle.putString("objectApiKey", status)
                            bundle.putString("objectId", findItem.id.toString())
                            bundle.putString(
                                "objectTypeId",
                                selectCurrentProfileInfoItem?.objectTypeId.toString()
                            )
                            bundle.putSerializable(
                                "selectCurrentProfileInfoList",
                                selectCurrentProfileInfoList as Serializable
                            )
                            startActivityForResult(
                                this,
                                CrmBizObjectInfoActivity.createIntent(this, bundle),
                                BIZ_OBJECT_INFO_REQUEST
                            )
                        }
                    }
                    hideProgress()
                }
            }
            false
        }
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is WhatsAppContract.Effect.ResultWhatsappReadMessage -> {
                    val unreadNumber = bundle?.getInt("unread") ?: 0
                    WhatsAppChatCountUtil.isAddUnreadNumber(unreadNumber, false, false)
                }
                is WhatsAppContract.Effect.ResultContactUserRemarkUpdate ->{
                    if (it.isSuccess){
                        steRemark(recordInputContent)
                    }
                }
                is WhatsAppContract.Effect.ResultUnChatShield -> {                                   // 解除免打扰
                    val intent = Intent()
                    val string = bundle?.getString("chatWaAccount")?:""
                    intent.putExtra("chatWaAccount", string)
                    intent.putExtra("type", -1)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                is WhatsAppContract.Effect.ResultChatShield -> {                                    // 开启免打扰
                    val intent = Intent()
                    val string = bundle?.getString("chatWaAccount")?:""
                    intent.putExtra("chatWaAccount", string)
                    intent.putExtra("type", -1)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                is WhatsAppContract.Effect.ResultLabelModify -> {               // 标签修改成功
                    val labelList = contactUserLabelList
                    if (labelList != null){
                        labelList.reverse()
                        contactUserLabelData  =  WhatsAppLabelData(labelList)
                    }
                }
                is WhatsAppContract.Effect.ResultPrivateChat -> { // 获取聊天未读数量
                    val content = it.content
                    if (content != null) {
                        bundle?.putInt("unread", content.unread)
                        readMsg()
                    }
                }
                else -> {}
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addChatFragment()
        initWhatsAppTitle()
        initListeners()
        val leadsCloudStatus = bundle?.getString("leadsCloudStatus") ?: ""
        initTopBarView(leadsCloudStatus)
    }

    private fun addChatFragment() {
        // A fragment restored into container_whatsapp_chat is reused rather than added again.
        chatFragment = supportFragmentManager.findFragmentById(R.id.container_whatsapp_chat) as? WhatsAppChatFragment
        if (chatFragment != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        chatFragment = WhatsAppChatFragment()
        chatFragment?.arguments = bundle
        transaction.add(R.id.container_whatsapp_chat, chatFragment!!)
        transaction.commit()
    }

    private fun contactWaAccountList() {
        val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
        val groupAccountList = mutableListOf<String>()
        val contactAccountList = mutableListOf<String>()
        if (isGroup(chatWaAccount.length)) {
            groupAccountList.add(chatWaAccount)
        } else {
            contactAccountList.add(chatWaAccount)
        }
        mViewModel.sendEvent(WhatsAppContract.Event.ContactWaAccountList(contactAccountList, groupAccountList))
    }

    private fun initListeners() {
        mDataBinding.topBar.ivFinish.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(view: View?) {
                // 防止重复点击
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (view == null) return
                onBackPressed()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chatFragment?.onActivityResult(requestCode, resultCode, data)


        if (data == null) return
        if (requestCode == BIZ_OBJECT_INFO_REQUEST && resultCode == RESULT_OK) {                        // 跳转到当前选中业务对象页面result
            objectBizStatus = data.getIntExtra("objectBizStatus", -1)
        }
    }

    private fun initTopBarView(leadsCloudStatus: String) {
        mDataBinding.topBar.ivStatus.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(view: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (view == null) return
                // 获取当前 touchpoint 匹配的状态，然后决定选中 业务对象
                showProgress()
                val map = arrayMapOf<String, Any>()
                val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
                if (isGroup(chatWaAccount.length)) {
                    map["targetType"] = "2"
                } else {
                    map["targetType"] = "1"
                }
                map["targetValues"] = arrayListOf(chatWaAccount)
                crmViewModel.sendEvent(
                    CrmContract.Event.CrmContactProfileInfoList(
                        map,
                        chatWaAccount
                    )
                )
            }
        })
        val whatsAppAccountType = bundle?.getString("whatsAppAccountType")
        if (TextUtils.equals(whatsAppAccountType, Util.UNDERLING)) mDataBinding.topBar.ivMore.visibility =  View.GONE
        else mDataBinding.topBar.ivMore.setOnClickListener { showChatMoreDialog() }
    }

    private fun initWhatsAppTitle() {
        val iSessionType = bundle?.getBoolean("iSessionType") ?: false
        val imageUrl = bundle?.getString("chatWaAvatar")
        if (TextUtils.isEmpty(imageUrl)) {
            if (iSessionType) {
                mDataBinding.topBar.ivHead.setImageResource(R.drawable.default_head_group_chat)
            } else {
                mDataBinding.topBar.ivHead.setImageResource(R.drawable.default_head_chat)
            }
        } else {
            ImageLoader.getInstance().loadImage(imageUrl, mDataBinding.topBar.ivHead)
        }
        val remark = bundle?.getString("remark") ?: ""
        steRemark(remark)
        val chatWaName = bundle?.getString("chatWaName")
        val chatWaAccount = bundle?.getString("chatWaAccount")
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?:""
        val name = if (TextUtils.isEmpty(chatWaName)) chatWaAccount else chatWaName
        mDataBinding.topBar.tvTitle.text = name.encryptWhatsAppNumber(userBindWaAccount)
        if (!isUnder() && !WhatsAppChatCountUtil.getOnlineWhatsappAccount().contains(userBindWaAccount)) {
            PoPuWindowChatUtil.showDialog(this, userBindWaAccount) {
                finish()
            }
        }
    }

    private fun isUnder(): Boolean {
        return TextUtils.equals(
            bundle?.getString("whatsAppAccountType") ?: "",
            Util.UNDERLING)
    }

    private fun isReadMessage() {
        if (!isUnder()) {
            val notificationType = bundle?.getString("NotificationType") ?: ""
            val unread = bundle?.getInt("unread") ?: 0
            if (TextUtils.equals(notificationType, "localNotification")) {
                if (unread > 1) {
                    readMsg()
                } else {
                    getMsgUnreadNumber()
                }
            } else {
                readMsg()
            }
            // 进可清除通知栏消息
            val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
            MarketingNotification.cancel(chatWaAccount)
        }
    }

    private fun readMsg() {
        val map = arrayMapOf<String, Any>()
        val chatWaAccount = bundle?.getString("chatWaAccount")
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?:""
        map["chatWaAccount"] = arrayOf(chatWaAccount)
        map["userBindWaAccount"] = userBindWaAccount
        mViewModel.sendEvent(WhatsAppContract.Event.WhatsappReadMessage(map))
    }

    private fun getMsgUnreadNumber() {
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?:""
        val chatWaAccount = bundle?.getString("chatWaAccount")?:""
        val map: MutableMap<String, Any?> = ArrayMap()
        map["userBindWaAccount"] = userBindWaAccount
        map["queryKeyWords"] = chatWaAccount
        mViewModel.sendEvent(WhatsAppContract.Event.PrivateChat(map))
    }

    override fun onBackPressed() {
        setLastPagerResult()
        super.onBackPressed()
    }

    private fun setLastPagerResult() {
        val any = bundle?.getSerializable("currentItem")
        if (any != null) {

            (any as WhatsAppContentData).unread = 0
            any.remark = recordInputContent
            EventBusUtil.sendEvent(BroadcastEvent("whatsapp_chat_new_add_message", any))
        } else {
            val intent = Intent()
            val chatWaAccount = bundle?.getString("chatWaAccount")?:""
            intent.putExtra("chatWaAccount", chatWaAccount)
            intent.putExtra("remark", recordInputContent)
            intent.putExtra("unread", 0)
            intent.putExtra("type", 1)
            intent.putExtra("objectBizStatus", objectBizStatus)
            if (contactUserLabelData != null) intent.putExtra("contactUserLabelData", contactUserLabelData)
            val isNotification = bundle?.getBoolean("isNotification") ?: false
            if (isNotification) clearMsgNumberAndRemark()
            setResult(RESULT_OK, intent)
        }
    }

    var lastPagerUnLoginResult: String = ""
        set(bodyObj) {
        val intent = Intent()
        intent.putExtra("loginStatusCode", bodyObj)
        intent.putExtra("type", 2)
        setResult(RESULT_OK, intent)
    }

    /**
     * 显示更多
     */

    private fun showChatMoreDialog() {
        val chatWaAccount = bundle?.getString("chatWaAccount")
        val chatListId = bundle?.getString("chatListId") ?:""
        val userBindWaAccount = bundle?.getString("userBindWaAccount") ?:""
        val shield = bundle?.getString("shield")
        val whatsAppAccountType = bundle?.getString("whatsAppAccountType")
        val titles = Bundle()
        titles.putString("selectType", "whatsAppChat")
        titles.putString("shield", shield)
        titles.putString("whatsAppAccountType", whatsAppAccountType)

        val dialog = ChatInfoMoreDialog("", titles)
        dialog.show(supportFragmentManager, "whatsAppChatMoreDialog")
        dialog.setOnSelectListener(object : ChatInfoMoreDialog.SelectCurrentPosition {
            override fun resultCurrentPosition(item: ChatInfoMoreBean) {
                when (item.visitorStatus) {
                    "0" -> {
                        /* 添加备注 */
                        showRemarkDialog()
                    }
                    "11" -> {
                        /* 添加标签 */
                        val bundle = Bundle()
                        val contactWaAccountList = ArrayList<String>()
                        contactWaAccountList.add(chatWaAccount ?: "")
                        bundle.putString("whatsAppLabelServer", "whatsAppLabelServer")
                        bundle.putString("userBindWaAccount", userBindWaAccount)
                        bundle.putStringArrayList("contactWaAccount", contactWaAccountList)
                        bundle.putString("chatWaAccount", chatWaAccount)
                        showLabelDialog(bundle)
                    }
                    "20" -> {
                        /* 设置免打扰 */
                        val chatListIdList = mutableListOf<String>()
                        chatListIdList.add(chatListId)
                        mViewModel.sendEvent(WhatsAppContract.Event.ChatShield(chatListIdList, userBindWaAccount))
                    }
                    "21" -> {
                        /* 取消免打扰 */
                        val chatListIdList = mutableListOf<String>()
                        chatListIdList.add(chatListId)
                        mViewModel.sendEvent(WhatsAppContract.Event.UnChatShield(chatListIdList, userBindWaAccount))
                    }

                }
                dialog.dismiss()
            }
        })
    }

    private fun showLabelDialog(bundle: Bundle) {
        ShowLabelSelectDialog(this@WhatsAppChatActivity, this, bundle, object : ShowLabelSelectDialog.ResultCallBackListener {
            override fun resultWaLabelListener(mList: MutableList<WhatsAppLabelBean>?) {
                contactUserLabelList = ArrayList()
                contactUserLabelList?.clear()
                val userBindWaAccount = bundle.getString("userBindWaAccount")?:""
                if (mList != null) {
                    for (bean in mList) {
                        if (bean.labeled) {
                            contactUserLabelList?.add(bean)
                        }
                    }
                }
                var map = mutableMapOf<String, Any?>()
                if (mList != null) {
                    val chatWaAccount = bundle.getString("chatWaAccount") ?:""
                    var child = mutableMapOf<String, Any>()
                    child.put(chatWaAccount, mList)
                    map.put("labelMap",child)
                }
                map.put("userBindWaAccount",userBindWaAccount)
                mViewModel.sendEvent(WhatsAppContract.Event.LabelModify(map))
            }

            override fun resultCrmLabelListener(mList: List<CrmOptionValueDto>?) {

            }

        })
                .setGravity(Gravity.BOTTOM)
                .show()
    }

    /**
     * 弹框输入备注
     */
    private fun showRemarkDialog() {
        val remarkDialog = ChatInfoRemarkDialog(this, recordInputContent)
        remarkDialog.setGravity(Gravity.BOTTOM).show()
        remarkDialog.setOnClickSelectListener(object : ChatInfoRemarkDialog.OnClickSelectListener {
            override fun onSelectListener(str: String) {
                recordInputContent = str
                val chatWaAccount = bundle?.getString("chatWaAccount") ?:""
                val userBindWaAccount = bundle?.getString("userBindWaAccount") ?:""
                val map = arrayMapOf<String, Any>()
                map["remarkId"] = ""
                map["remark"] = str
                map["contactWaAccount"] = chatWaAccount
                map["userBindWaAccount"] = userBindWaAccount
                mViewModel.sendEvent(WhatsAppContract.Event.ContactUserRemarkUpdate(map))
                BuriedPoint.event("WhatsAppImChatInfo", "添加备注")
                remarkDialog.dismiss()
            }

            override fun inputTextStr(str: String) {

            }

        })
    }

    fun showGroupNumber(number: Int) {
        val text = mDataBinding.topBar.tvTitle.text
        mDataBinding.topBar.tvTitle.text="$text ($number 人)"
    }

    private fun steRemark(remark: String) {
        if (TextUtils.isEmpty(remark)) {
            mDataBinding.topBar.tvRemark.visibility = View.GONE
        } else {
            mDataBinding.topBar.tvRemark.visibility = View.VISIBLE
            mDataBinding.topBar.tvRemark.text = remark
        }
        recordInputContent = remark
    }

    override fun onNewIntent(intent: Intent) {
        Log.e("WhatsAppChatActivity", "onNewIntent")
        BuriedPoint.event("WhatsAppImChatInfo", "在聊天详情页面从->进入的WhatsApp聊天页面")
        val intentBundle = intent.getBundleExtra("bundle")
        val userBindWaAccount = intentBundle?.getString("userBindWaAccount") ?:""
        removePopuWindow(userBindWaAccount) {
            this.finish()
            launchWhatsAppImBundleChatActivity(
                this,
                this,
                intentBundle,
                3333
            )
        }
        super.onNewIntent(intent)
    }

    private fun removePopuWindow(userBindWaAccount: String,callBach:()->Unit){
        if (WhatsAppChatCountUtil.getOnlineWhatsappAccount().contains(userBindWaAccount)) {
            callBach.invoke()
        } else if (!isUnder()) {
            PoPuWindowChatUtil.showDialog(this, userBindWaAccount) { }
        }
    }

    fun clearMsgNumberAndRemark() {
        val chatWaAccount = bundle?.getString("chatWaAccount") ?: ""
        EventBusUtil.sendEvent(
            BroadcastEvent(
                "whatsapp_chat_clear_message_number", WhatsAppChangeRemarkData(
                    chatWaAccount, recordInputContent, 0
                )
            )
        )
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, WhatsAppChatActivity::class.java)
    }

}
