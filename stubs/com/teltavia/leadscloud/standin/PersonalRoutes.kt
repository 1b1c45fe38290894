// Stand-in for the backend's message-center and app-version endpoints (personalCenter/mvi/MessageApi,
// lib/update/UpDateApi) and the file host the update's APK url points at, answered from what the
// server holds for each user.
package com.teltavia.leadscloud.standin

import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.util.WeakHashMap

/** One notification of a user, in the fields the app's MessageListItem reads; [messageEn] the English form of [message]. */
class Notification(
    val msgId: String,
    val userId: String,
    val objectApiKey: String,
    val operateType: Int,
    val message: String,
    val messageTime: Long,
    val objectId: Long = 0,
    val objectInstanceIdList: List<Long> = emptyList(),
    val objectTypeIdList: List<Long> = emptyList(),
    val objectTypeApiKey: String = "",
    val extraInfo: String = "{}",
    val batchFlag: Int = 0,
    val publicPoolFlag: Int = 0,
    var readFlag: Int = 0,
    val messageEn: String = message
)

/** The app release the version check compares against; below [minVersion] the update is forced; [tipEn] the English [tip]. */
class AppRelease(var version: String, var minVersion: String, var tip: String, var jump: Int = 0, var tipEn: String = tip)

/** What these routes hold, next to StandInData. */
class PersonalData(data: StandInData) {
    /** Object types of the message filter: objectApiKey -> display name, Chinese to English ("whole" = every type). */
    val objectTypes = linkedMapOf(
        "whole" to ("全部" to "All"),
        "lead" to ("线索" to "Leads"),
        "customer" to ("客户" to "Customers"),
        "opportunity" to ("商机" to "Opportunities"),
        "contact" to ("联系人" to "Contacts"),
        "followUpRecord" to ("跟进记录" to "Follow-up records"),
        "touchPointContact" to ("联系点单联系人" to "Touch-point contacts"),
        "approvalObjApiKey" to ("审批" to "Approvals")
    )

    /** Operate types: code -> title of a message, Chinese to English. */
    val operateTypes = linkedMapOf(
        1 to ("新建" to "New"),
        4 to ("分配" to "Assign"),
        5 to ("转移" to "Transfer"),
        6 to ("跟进提醒" to "Follow-up reminder"),
        13 to ("邮件提醒" to "Mail reminder"),
        21 to ("邮件回复" to "Mail reply"),
        30 to ("审批" to "Approval")
    )

    val notifications = mutableListOf<Notification>()

    val release = AppRelease("3.0.11", "3.0.0", "修复已知问题", tipEn = "Fixes for known issues")

    /** Bytes of the APK the update downloads. */
    val apk: ByteArray = ByteArray(4096) { (it % 251).toByte() }

    private var nextId = 1

    fun notify(userId: String, objectApiKey: String, operateType: Int, message: String, minutesAgo: Int, readFlag: Int = 0, messageEn: String = message) {
        notifications.add(
            Notification(
                "msg-${nextId++}", userId, objectApiKey, operateType, message,
                System.currentTimeMillis() - minutesAgo * 60_000L, readFlag = readFlag, messageEn = messageEn
            )
        )
    }

    init {
        // Every user of the demo tenant gets a few messages; the newest come first in the list.
        data.users.values.forEach { user ->
            notify(user.userId, "lead", 1, "新线索：展会访客 Anna Schmidt", 5, messageEn = "New lead: trade-fair visitor Anna Schmidt")
            notify(user.userId, "customer", 4, "客户 Nordwind GmbH 已分配给你", 30, messageEn = "Customer Nordwind GmbH was assigned to you")
            notify(user.userId, "opportunity", 5, "商机 年度采购 已转移给你", 90, readFlag = 1, messageEn = "Opportunity Annual purchase was transferred to you")
            notify(user.userId, "followUpRecord", 6, "今天需要跟进客户 Nordwind GmbH", 180, messageEn = "Follow up with customer Nordwind GmbH today")
            notify(user.userId, "contact", 1, "新联系人：Li Wei", 600, readFlag = 1, messageEn = "New contact: Li Wei")
        }
    }

    fun of(userId: String) = notifications.filter { it.userId == userId }.sortedByDescending { it.messageTime }

    fun unread(userId: String) = notifications.count { it.userId == userId && it.readFlag == 0 }
}

private val personalStore = WeakHashMap<StandInData, PersonalData>()

val StandInData.personal: PersonalData
    get() = synchronized(personalStore) { personalStore.getOrPut(this) { PersonalData(this) } }

/** "3.0.10" < "3.0.11": compares dotted versions field by field. */
internal fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

internal fun StandInServer.personalRoutes() {
    // Object types of the filter and the operate types that title the messages.
    route("notification-serv/notify/info/base", Auth.SESSION) { req ->
        val personal = data.personal
        Reply.ok(
            mapOf(
                "objectList" to personal.objectTypes.map { (key, name) -> mapOf("objectApiKey" to key, "objectName" to req.text(name.first, name.second)) },
                "operateTypeList" to personal.operateTypes.map { (code, desc) -> mapOf("code" to code, "desc" to req.text(desc.first, desc.second)) }
            )
        )
    }

    // {objectApiKey, readFlag? (0 = unread only), pageNo, pageSize} -> one page and the unread count.
    route("notification-serv/notify/list/query", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        val key = req.param("objectApiKey") ?: ""
        val pageNo = (req.param("pageNo")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (req.param("pageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val readFlag = req.param("readFlag")?.toIntOrNull()
        val personal = data.personal
        val matching = personal.of(userId).filter {
            (key.isEmpty() || key == "whole" || it.objectApiKey == key) && (readFlag == null || it.readFlag == readFlag)
        }
        val page = matching.drop((pageNo - 1) * pageSize).take(pageSize)
        Reply.ok(
            mapOf(
                "result" to mapOf(
                    "currentPage" to pageNo,
                    "hasMore" to (pageNo * pageSize < matching.size),
                    "list" to page.map { itemOf(it, req) },
                    "pageSize" to pageSize,
                    "total" to matching.size
                ),
                "unreadNum" to personal.unread(userId)
            )
        )
    }

    // {objectApiKey, msgIdList?}: the listed messages switch between read and unread (a tap sends
    // only unread ones); without a list every message of the type ("whole" = all) is read.
    route("notification-serv/action/red_pot/clear", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        val key = req.param("objectApiKey") ?: ""
        val body = req.json
        val ids = if (body != null && body.isJsonObject && body.asJsonObject.get("msgIdList")?.isJsonArray == true) {
            body.asJsonObject.getAsJsonArray("msgIdList").map { it.asString }
        } else null
        val mine = data.personal.notifications.filter { it.userId == userId }
        if (ids != null) {
            mine.filter { it.msgId in ids }.forEach { it.readFlag = if (it.readFlag == 0) 1 else 0 }
        } else {
            mine.filter { key.isEmpty() || key == "whole" || it.objectApiKey == key }.forEach { it.readFlag = 1 }
        }
        Reply.ok()
    }

    // {objectApiKey}: the user's unread messages of that type ("" or "whole" = all), the red dot of
    // the message tab that the home screen asks for after the list changes.
    route("notification-serv/notify/red_pot/query", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        val key = req.param("objectApiKey") ?: ""
        Reply.ok(mapOf("unreadNum" to data.personal.notifications.count {
            it.userId == userId && it.readFlag == 0 && (key.isEmpty() || key == "whole" || it.objectApiKey == key)
        }))
    }

    // The app's version (common field "version") against the release held: vstatus 0 latest,
    // 1 new version, 2 forced (the app is below the release's minimum).
    route("cuss-login/getAppVerisonInfo", Auth.OPTIONAL) { req ->
        val release = data.personal.release
        val version = req.param("version") ?: "0"
        val vstatus = when {
            compareVersions(version, release.version) >= 0 -> 0
            compareVersions(version, release.minVersion) < 0 -> 2
            else -> 1
        }
        Reply.ok(
            mapOf(
                "id" to "1",
                "deviceModel" to (req.param("deviceModel") ?: ""),
                "osType" to (req.param("osType") ?: "2"),
                "version" to release.version,
                "url" to "${baseUrl}download/leadscloud-${release.version}.apk",
                "tip" to req.text(release.tip, release.tipEn),
                "jump" to release.jump,
                "vstatus" to vstatus
            )
        )
    }

    // The APK of the release, for the update's DownloadService: the file's bytes.
    route("download/*", Auth.NONE) { req ->
        if (req.path == "download/leadscloud-${data.personal.release.version}.apk") Reply.ok(data.personal.apk)
        else Reply.fail("404", "no such file: ${req.path}", httpStatus = 404)
    }
}

private fun itemOf(n: Notification, req: StandInRequest) = mapOf(
    "autoFlag" to 0,
    "batchFlag" to n.batchFlag,
    "channel" to 0,
    "extraInfo" to n.extraInfo,
    "gmtCreate" to n.messageTime,
    "gmtModified" to n.messageTime,
    "message" to req.text(n.message, n.messageEn),
    "messageTime" to n.messageTime,
    "msgId" to n.msgId,
    "notificationType" to 0,
    "objectApiKey" to n.objectApiKey,
    "objectId" to n.objectId,
    "objectInstanceIdList" to n.objectInstanceIdList,
    "objectTypeIdList" to n.objectTypeIdList,
    "objectTypeApiKey" to n.objectTypeApiKey,
    "operateType" to n.operateType,
    "operateUserId" to 0,
    "orgId" to 0,
    "publicPoolFlag" to n.publicPoolFlag,
    "readFlag" to n.readFlag,
    "sourceModule" to 0,
    "triggerFlag" to 0,
    "userId" to 0
)
