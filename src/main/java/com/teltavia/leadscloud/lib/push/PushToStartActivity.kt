/*
 * Turns a JSON push payload into navigation. toStart parses the payload into PushBean, switches on
 * extra.type, opens the matching screen from the top activity that ActivityLifecycle tracks, and
 * then records a BuriedPoint event naming the destination. Most branches first call isAliveApp,
 * which checks AppManager's activity list; when the list is empty, it launches the main screen
 * with the raw body and type instead of the target screen. The CRM branch also picks a permission
 * key from objectApiKey and falls back to the main screen when isHasButtonPermission rejects it.
 * isNotification reads the same payload to decide whether a notification may be shown, and
 * toJumpWhatsAppChatActivity builds the chat bundle for type "30".
 */
package com.teltavia.leadscloud.lib.push

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.welmetix.ActivityLifecycle
import com.welmetix.utils.AppManager
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.Extra
import com.teltavia.leadscloud.common.bean.PushBean
import com.teltavia.leadscloud.common.bean.copyMsg3Data
import com.teltavia.leadscloud.common.mvi.crmButtonDetail
import com.teltavia.leadscloud.common.mvi.crmButtonObjectList
import com.teltavia.leadscloud.common.mvi.dealButtonDetail
import com.teltavia.leadscloud.common.mvi.dealButtonObjectList
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.mvi.productButtonDetail
import com.teltavia.leadscloud.common.mvi.productButtonObjectList
import com.teltavia.leadscloud.common.router.getWhatsAppBundle
import com.teltavia.leadscloud.common.router.launchChatList
import com.teltavia.leadscloud.common.router.launchEmailInfo
import com.teltavia.leadscloud.common.router.launchFaceBookLeadsListActivity
import com.teltavia.leadscloud.common.router.launchLeaveMessageInfoActivity
import com.teltavia.leadscloud.common.router.launchMain
import com.teltavia.leadscloud.common.router.launchWhatsAppImBundleChatActivity
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class PushToStartActivity {
    companion object {
        const val pushJson = "pushJson"
        const val jumpType = "jumpType"
        /**
         * Returns true when AppManager holds at least one activity. Otherwise it asks the top
         * activity, if there is one, to launch the main screen with the body and type passed
         * along, and returns false so the caller skips its own navigation.
         */
        private fun isAliveApp(body: String, type: String = ""): Boolean {
            return if (AppManager.getInstance().allActivity().size > 0) {
                true
            } else {
                ActivityLifecycle.getTopActivity()?.let { activity -> launchMain(activity, body, type) }
                false
            }
        }

        /**
         * 聊天消息不展示通知
         */
        fun isNotification(body: String): Boolean = try {
            // 不允许展示通知
            val type = GsonUtil.GsonToBean(body, PushBean::class.java).extra?.type ?: ""
            // Only type "30" returns false. A missing extra or type becomes "", and that, like
            // every other type, returns true.
            type != "30"
        } catch (e: Exception) {
            // A body that fails to parse as PushBean ends here, and the method still returns true.
            e.printStackTrace()
            // 默认允许
            true
        }

        /**
         * Forwards the same body to toStart with nothing added.
         */
        fun toPushStart(body: String) {
            toStart(body)
        }

        fun toStart(body: String) {
            // An empty body returns before anything is logged, parsed or recorded as an event.
            if (TextUtils.isEmpty(body)) {
                return
            }

            try {
                Log.i("PushToStartActivity", body)

                val entity = GsonUtil.GsonToBean(body, PushBean::class.java)
                // A null extra or null type gives "", which falls into the else branch. That
                // branch does no navigation, and the event is recorded with an empty destination
                // suffix.
                val type = entity.extra?.type ?: ""
                val msg: String = when (type) {
                    /**
                     * 消息列表
                     */
                    "0" -> {
                        // Type "0" does not call isAliveApp. It goes straight to launchMain with
                        // the body and type, whether or not any activity is open.
                        ActivityLifecycle.getTopActivity()?.let { activity -> launchMain(activity, body, type) }
                        "消息列表"
                    }

                    /**
                     * 邮件
                     */
                    "1" -> {

                        // This branch is reached only when extra was non-null, because type was
                        // read from extra, so the !! here does not throw.
                        val messageId = entity.extra!!.id
                        // When no activity is open, isAliveApp has already started the main
                        // screen, so the email screen is opened only for an app that is already
                        // running.
                        if (isAliveApp(body, type)) {
                            ActivityLifecycle.getTopActivity()
                                ?.let { activity -> launchEmailInfo(activity, messageId, "1", "") }
                        }
                        "收件"
                    }

                    /**
                     * 新访客
                     */
                    "2" -> {
                        if (isAliveApp(body, type)) {
                            // Types "2" and "3" both call launchChatList and differ only in the
                            // int argument: 1 here and 0 for type "3".
                            ActivityLifecycle.getTopActivity()
                                ?.let { activity -> launchChatList(activity, 1) }
                        }
                        "新访客"
                    }

                    /**
                     * 新消息
                     */
                    "3" -> {

                        if (isAliveApp(body, type)) {
                            ActivityLifecycle.getTopActivity()
                                ?.let { activity -> launchChatList(activity, 0) }
                        }
                        "新消息"
                    }

                    /**
                     * crm
                     */
                    "4", "5" -> {
                        // As with type "1", type could only be "4" or "5" if extra was non-null,
                        // so this !! holds.
                        val extra: Extra = entity.extra!!
                        // The permission key is worked out and checked only when an activity is
                        // already open. Otherwise only the event label at the end of the branch is
                        // produced.
                        if (isAliveApp(body, type)) {
                            // 公海标识
                            val publicFlag = if (extra.publicFlag == 0) "" else extra.publicFlag.toString()
                            /**
                             * objectApiKey
                             * 对象业务类型，lead线索,contact联系人，customer客户，opportunity商机，followUpRecord联系记录，stockKeepingUnit产品，standardProductUnit系统产品，priceList报价单，priceListRecord报价单关联产品，
                             * quotation，quotationDetail报价单详情，touchPointContact触点人，customerSku个人客户，opportunitySku商机关联商品
                             */
                            val checkPermission = when (extra.objectApiKey) {
                                "lead" -> if (TextUtils.equals("4", type)) {
                                    // Type "4" takes the key from the *Detail function and type
                                    // "5" from the *ObjectList function. Only lead and customer
                                    // also pass the public flag as a boolean.
                                    crmButtonDetail("lead", TextUtils.equals(publicFlag, "1"))
                                } else {
                                    crmButtonObjectList("lead", TextUtils.equals(publicFlag, "1"))
                                }

                                "customer", "customerSku" -> if (TextUtils.equals("4", type)) {
                                    // customerSku is checked against the same "customer" key as
                                    // customer.
                                    crmButtonDetail("customer", TextUtils.equals(publicFlag, "1"))
                                } else {
                                    crmButtonObjectList(
                                        "customer",
                                        TextUtils.equals(publicFlag, "1")
                                    )
                                }

                                "touchPointContact" -> if (TextUtils.equals("4", type)) {
                                    crmButtonDetail("touchPointContact")
                                } else {
                                    crmButtonObjectList("touchPointContact")
                                }

                                "contact" -> if (TextUtils.equals("4", type)) {
                                    crmButtonDetail("contact")
                                } else {
                                    crmButtonObjectList("contact")
                                }

                                "opportunity", "opportunitySku" -> if (TextUtils.equals("4", type)) {
                                    // opportunitySku is checked against the same "opportunity" key
                                    // as opportunity.
                                    crmButtonDetail("opportunity")
                                } else {
                                    crmButtonObjectList("opportunity")
                                }

                                "followUpRecord" -> if (TextUtils.equals("4", type)) {
                                    crmButtonDetail("followUpRecord")
                                } else {
                                    crmButtonObjectList("followUpRecord")
                                }

                                "stockKeepingUnit" -> if (TextUtils.equals("4", type)) {
                                    // The product-related objects use productButtonDetail and
                                    // productButtonObjectList instead of the crm functions.
                                    productButtonDetail("stockKeepingUnit")
                                } else {
                                    productButtonObjectList("stockKeepingUnit")
                                }

                                "standardProductUnit" -> if (TextUtils.equals("4", type)) {
                                    productButtonDetail("standardProductUnit")
                                } else {
                                    productButtonObjectList("standardProductUnit")
                                }

                                "priceList" -> if (TextUtils.equals("4", type)) {
                                    productButtonDetail("priceList")
                                } else {
                                    productButtonObjectList("priceList")
                                }

                                "priceListRecord" -> if (TextUtils.equals("4", type)) {
                                    productButtonDetail("priceListRecord")
                                } else {
                                    productButtonObjectList("priceListRecord")
                                }

                                "quotation" -> if (TextUtils.equals("4", type)) {
                                    // quotation and quotationDetail use dealButtonDetail and
                                    // dealButtonObjectList.
                                    dealButtonDetail("quotation")
                                } else {
                                    dealButtonObjectList("quotation")
                                }

                                "quotationDetail" -> if (TextUtils.equals("4", type)) {
                                    dealButtonDetail("quotationDetail")
                                } else {
                                    dealButtonObjectList("quotation")
                                }

                                else -> ""
                            }

                            // When the permission check fails, the main screen is opened with the
                            // body and type "0" instead of any CRM screen.
                            if (!isHasButtonPermission(checkPermission)) {
                                ActivityLifecycle.getTopActivity()
                                    ?.let { activity -> launchMain(activity, body, "0") }
                            } else {
                                // A null dataIdList, or one holding more than one id, opens the
                                // list screen; a list of zero or one id opens the detail screen.
                                // Worked examples: [7, 9] goes to CrmListActivity with
                                // messInstanceIds [7, 9], [7] goes to CrmBizObjectInfoActivity
                                // with dataId "7", and [] goes to the detail screen with no
                                // dataId.
                                if (extra.dataIdList == null ||
                                    extra.dataIdList!!.size > 1
                                ) {
                                    val bundle = Bundle()
                                    bundle.putString("objectApiKey", extra.objectApiKey)
                                    // objectId is stored as its string-template text, and
                                    // publicFlag uses the "" or digit string built above.
                                    bundle.putString("objectId", "${extra.objectId}")
                                    bundle.putString("publicFlag", publicFlag)
                                    extra.dataIdList?.let {
                                        // messInstanceIds is added only when dataIdList is
                                        // non-null, so for a null list the list screen gets no
                                        // ids.
                                        bundle.putLongArray("messInstanceIds", it.toLongArray())
                                    }
                                    val intent = CrmListActivity.createIntent(
                                        ActivityLifecycle.getTopActivity(),
                                        bundle
                                    )
                                    // The intent is built from one getTopActivity call and started
                                    // on another. Because of the ?., it is started only when a top
                                    // activity exists at that moment.
                                    ActivityLifecycle.getTopActivity()?.startActivity(intent)
                                } else {
                                    val bundle = Bundle()
                                    // In this branch dataIdList is non-null with zero or one
                                    // element, so the !! holds, and dataId is set only when there
                                    // is one id.
                                    if (extra.dataIdList!!.size > 0) {
                                        bundle.putString("dataId", "${extra.dataIdList!![0]}")
                                    }
                                    bundle.putString("objectApiKey", extra.objectApiKey)
                                    bundle.putString("objectId", "${extra.objectId}")
                                    // objectTypeId takes the first element only when the list is
                                    // non-null and non-empty; otherwise the key is left out of the
                                    // bundle.
                                    if (extra.objectTypeIdList != null) {
                                        if (extra.objectTypeIdList!!.size > 0) {
                                            bundle.putString(
                                                "objectTypeId",
                                                "${extra.objectTypeIdList!![0]}"
                                            )
                                        }
                                    }
                                    val infoIntent = CrmBizObjectInfoActivity.createIntent(
                                        ActivityLifecycle.getTopActivity(),
                                        bundle
                                    )
                                    ActivityLifecycle.getTopActivity()?.startActivity(infoIntent)
                                }
                            }
                        }
                        // The label follows type alone, so the event is still recorded as a CRM
                        // detail or list even when isAliveApp returned false or the permission
                        // check failed.
                        if (TextUtils.equals("4", type)) {
                            "crm详情"
                        } else {
                            "crm列表"
                        }
                    }

                    /**
                     * 留言详情
                     */
                    "7" -> {
                        if (isAliveApp(body, type)) {
                            val bundle = Bundle().apply {
                                // guestId comes from extra.id and id comes from
                                // extra.backupField1.
                                putString("guestId", entity.extra?.id)
                                putString("id", entity.extra?.backupField1)
                            }
                            ActivityLifecycle.getTopActivity()
                                ?.let { activity -> launchLeaveMessageInfoActivity(activity, bundle, 0) }
                        }
                        "留言详情"
                    }
                    /**
                     * 跳转到留言FBLeads列表
                     */
                    "8" -> {

                        if (isAliveApp(body, type)) {
                            // Type "8" opens the leads list with an empty Bundle and 0.
                            val bundle = Bundle()
                            ActivityLifecycle.getTopActivity()
                                ?.let { activity -> launchFaceBookLeadsListActivity(activity, bundle, 0) }
                        }
                        "留言FBLeads列表"
                    }

                    /**
                     * 从杀死进程后的友盟推送进入WhatsApp聊天详情
                     */
                    "30" -> {
                        if (isAliveApp(body, type)) {
                            // Type "30" hands the raw body to toJumpWhatsAppChatActivity, which
                            // parses it a second time.
                            toJumpWhatsAppChatActivity(body)
                        }
                        "从杀死进程后的友盟推送进入WhatsApp聊天详情"
                    }
                    else -> {
                        ""
                    }
                }
                // The event is recorded after every branch, including the else case with an empty
                // msg. It is skipped only when an exception is thrown before this line.
                BuriedPoint.event("push_message", "点击推送跳转到$msg")
            } catch (e: Exception) {
                e.printStackTrace()
                // Parse failures and exceptions thrown during navigation end here. The stack trace
                // is printed and launchMain is called with the activity alone, without the body or
                // a type.
                ActivityLifecycle.getTopActivity()
                    ?.let { activity -> launchMain(activity) }
            }
        }

        /**
         * app被杀死重新启动后跳转到WhatsApp聊天详情
         */
        fun toJumpWhatsAppChatActivity(body: String) {
            try {
                // Parses the body itself, so it can be called with the raw payload without a
                // PushBean being parsed first.
                val baseBean = GsonUtil.GsonToBean(body, PushBean::class.java)
                // A null extra throws here. The exception is caught below, and no screen is
                // opened.
                val propertysBean = baseBean.extra!!.propertys
                val itemChatMessageBean = copyMsg3Data(propertysBean)
                // When the copied message has an empty chatWaName, the sender's nickName from
                // propertys is used instead.
                if (TextUtils.isEmpty(itemChatMessageBean.chatWaName)) {
                    itemChatMessageBean.chatWaName = propertysBean.nickName
                }
                // The same 3333 value goes to both getWhatsAppBundle and
                // launchWhatsAppImBundleChatActivity, and the bundle is tagged with
                // NotificationType "localNotification".
                val bundle = getWhatsAppBundle(itemChatMessageBean, 3333, false).apply {
                    putString("NotificationType", "localNotification")
                }
                ActivityLifecycle.getTopActivity()
                    ?.let { activity -> launchWhatsAppImBundleChatActivity(activity, null, bundle, 3333) }

            } catch (e: Exception) {
                // Unlike toStart, a failure here only prints the stack trace and does not fall
                // back to the main screen.
                e.printStackTrace()
            }
        }
    }
}
