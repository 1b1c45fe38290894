// Stand-in for the backend's WhatsApp endpoints (chat/mvi/WhatsAppApi): bound accounts online,
// chat lists, contacts' CRM status, chat records, sending (text, files, templates), recall, read state, labels, remarks,
// mute, private chats from groups, templates, translation, filter options and results, change details and
// subordinates' accounts, answered from what WhatsAppStandInData holds and keeping what the app sends.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonElement
import com.teltavia.leadscloud.standin.StandInServer.Auth

/** One bound WhatsApp account of a user (minor/maxLogin/getOnlineWhatsapp). */
class WaAccount(
    val whatsappAccount: String,
    var whatsappName: String,
    val userId: String,
    val orgId: String,
    /** "WABA" for business API accounts, "biz" for business app accounts (labels), "" otherwise. */
    val tag: String = "",
    /** 1 online, 2 invalid, 3 logged out, 7 never logged in. */
    var loginStatus: Int = 1
)

/** A contact's CRM status (v2-crm/contactProfileData/getContactProfileInfo). */
class WaContactStatus(val status: Int, val statusDesc: String, val hasRight: Int = 1, val contactNo: String = "")

/** One chat of a bound account with a contact or group. */
class WaChat(
    val id: String,
    val userBindWaAccount: String,
    val chatWaAccount: String,
    var chatWaName: String,
    var remark: String = "",
    var shield: String = "0",
    var unread: Int = 0
) {
    val labels = mutableListOf<WaLabel>()
}

/** One message of a chat (whatsapp/chatRecords/page). */
class WaMessage(
    val messageId: String,
    val userBindWaAccount: String,
    val chatWaAccount: String,
    val fromMe: Boolean,
    val fromWaAccount: String,
    val fromWaName: String,
    var content: String,
    /** 1 text, 2 image, 3 file, 4 video, 5 audio, 6 card, 9 template. */
    val type: String,
    val timeStamp: Long,
    var readFlag: Int = 0,
    var deleteFlag: Int = 0,
    var contentQiniuUrl: String? = null,
    var quotedMessageId: String? = null,
    var extendedJson: String? = null
)

class WaLabel(val labelId: String, val labelName: String, val color: Int)

class WaChangeDetail(
    val id: String,
    val orgId: String,
    val userId: String,
    val userBindWaAccount: String,
    val whatsappAccount: String,
    val whatsappName: String,
    val changeType: String,
    val changeContent: String,
    val changeMessageId: String,
    val changeTime: String,
    var checkStatus: String
)

class WaTemplate(val id: String, val name: String, val language: String, val body: String)

/** One push socket of a user (websocketLeavemessage/websocket/{orgId}/{userId}); joined after its init ping. */
class WaSocket(val orgId: String, val userId: String, val socket: StandInWebSocket) {
    @Volatile
    var joined = false
}

/** What the WhatsApp routes hold: seeded for the demo users of StandInData, kept as the app writes. */
class WhatsAppStandInData {
    val accounts = mutableListOf<WaAccount>()
    val chats = mutableListOf<WaChat>()
    val messages = mutableListOf<WaMessage>()
    val statuses = LinkedHashMap<String, WaContactStatus>()
    val labels = mutableListOf<WaLabel>()
    val groupMembers = LinkedHashMap<String, MutableList<Pair<String, String>>>()
    val changeDetails = mutableListOf<WaChangeDetail>()
    val templates = mutableListOf<WaTemplate>()

    /** Files the app sent into chats: id -> (name, bytes), served back under whatsapp/file/{id}. */
    val files = LinkedHashMap<String, Pair<String, ByteArray>>()

    /** Subordinate bind accounts a user may read (userId -> accounts of other users). */
    val subordinates = LinkedHashMap<String, MutableList<WaAccount>>()
    private var nextId = 1000L

    val sockets = java.util.concurrent.CopyOnWriteArrayList<WaSocket>()

    /** Frames the app sent on its sockets (init pings, confirms), in order. */
    val socketFrames = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** Pushed frames the app has not confirmed yet: messagePushLogId -> (userId, frame). */
    val unconfirmed = java.util.concurrent.ConcurrentHashMap<String, Pair<String, String>>()

    init {
        val mine = WaAccount("8613800000001", "Demo Sales", "20001", "10001", tag = "biz")
        val waba = WaAccount("8613800000002", "Demo Business", "20001", "10001", tag = "WABA")
        val rep = WaAccount("8613900000009", "Rep WhatsApp", "20004", "10001")
        accounts += listOf(mine, waba, rep)
        subordinates["20001"] = mutableListOf(rep)

        labels += listOf(WaLabel("1", "VIP", 1), WaLabel("2", "Follow up", 2))
        val t0 = 1_765_000_000_000L
        chat(mine, "8615000000011", "Alice", t0, listOf("Hello, is the catalogue ready?" to false, "Yes, sending it now" to true, "Thanks! What is the price?" to false), unread = 1)
        chat(mine, "8615000000022", "Bob", t0 + 60_000, listOf("Order shipped?" to false), unread = 1)
        val group = chat(mine, "120363000000000001", "Buyers group", t0 + 120_000, listOf("Welcome all" to true))
        groupMembers[group.chatWaAccount] = mutableListOf(mine.whatsappAccount to "Demo Sales", "8615000000011" to "Alice")
        chat(rep, "8615000000033", "Carol", t0 + 30_000, listOf("Call me tomorrow" to false), unread = 1)
        chats.first { it.chatWaAccount == "8615000000011" }.labels += labels[0]
        chats.first { it.chatWaAccount == "8615000000011" }.remark = "Key buyer"

        statuses["8615000000011"] = WaContactStatus(1, "Customer", contactNo = "C-1001")
        statuses["8615000000022"] = WaContactStatus(2, "Lead", contactNo = "L-2002")
        statuses[group.chatWaAccount] = WaContactStatus(0, "")

        changeDetails += WaChangeDetail("1", "10001", "20001", mine.whatsappAccount, "8615000000011", "Alice", "2", "Alice changed her number", messages.first { it.chatWaAccount == "8615000000011" }.messageId, "2025-12-06 10:00:00", "2")
        changeDetails += WaChangeDetail("2", "10001", "20001", mine.whatsappAccount, "8615000000022", "Bob", "3", "Bob deleted a message", messages.first { it.chatWaAccount == "8615000000022" }.messageId, "2025-12-06 11:00:00", "1")

        templates += WaTemplate("t1", "order_update", "en", "Hi {{1}}, your order {{2}} has shipped.")
        templates += WaTemplate("t2", "greeting", "en", "Hello from Demo Business!")
    }

    private fun chat(account: WaAccount, contact: String, name: String, time: Long, lines: List<Pair<String, Boolean>>, unread: Int = 0): WaChat {
        val chat = WaChat(newId(), account.whatsappAccount, contact, name, unread = unread)
        chats += chat
        lines.forEachIndexed { index, (text, fromMe) ->
            messages += WaMessage(
                "msg${newId()}", account.whatsappAccount, contact, fromMe,
                if (fromMe) account.whatsappAccount else contact, if (fromMe) account.whatsappName else name,
                text, "1", time + index * 1000L, readFlag = if (fromMe) 3 else 0
            )
        }
        return chat
    }

    fun newId(): String = (nextId++).toString()

    fun chat(bind: String, contact: String): WaChat? =
        chats.firstOrNull { it.userBindWaAccount == bind && it.chatWaAccount == contact }

    fun messagesOf(bind: String, contact: String): List<WaMessage> =
        messages.filter { it.userBindWaAccount == bind && it.chatWaAccount == contact }.sortedBy { it.timeStamp }

    fun account(whatsappAccount: String): WaAccount? = accounts.firstOrNull { it.whatsappAccount == whatsappAccount }

    /** A message from the app (fromMe) or from the contact; the chat's last message and unread follow. */
    fun add(bind: String, contact: String, fromMe: Boolean, content: String, type: String = "1", quoted: String? = null): WaMessage {
        val account = account(bind)
        val chat = chat(bind, contact) ?: WaChat(newId(), bind, contact, contact).also { chats += it }
        val message = WaMessage(
            "msg${newId()}", bind, contact, fromMe,
            if (fromMe) bind else contact, if (fromMe) account?.whatsappName ?: bind else chat.chatWaName,
            content, type, System.currentTimeMillis(), readFlag = if (fromMe) 1 else 0, quotedMessageId = quoted
        )
        messages += message
        if (!fromMe) chat.unread++
        return message
    }

    /** Pushes [frame] with a fresh messagePushLogId to the joined sockets of [userId]; kept until confirmed. */
    @Synchronized
    fun push(userId: String, frame: Map<String, Any?>) {
        val id = "push${newId()}"
        val json = StandInServer.gson.toJson(frame + ("messagePushLogId" to id))
        unconfirmed[id] = userId to json
        sockets.filter { it.userId == userId && it.joined }.forEach { runCatching { it.socket.send(json) } }
    }

    /** A contact's message reaching a bound account: kept, then pushed (type 7) to the account's user. */
    fun receive(bind: String, contact: String, content: String): WaMessage {
        val message = add(bind, contact, false, content)
        val chat = chat(bind, contact)!!
        push(account(bind)?.userId ?: "", linkedMapOf(
            "WaWebsocketMessageType" to "7", "chatListId" to chat.id, "chatRecordsId" to message.messageId,
            "messageId" to message.messageId, "lastChatContent" to content, "type" to message.type,
            "fromMe" to false, "fromWaAccount" to contact, "toWaAccount" to bind, "userBindWaAccount" to bind,
            "chatWaAccount" to contact, "chatWaName" to chat.chatWaName, "nickName" to chat.chatWaName,
            "timeStamp" to message.timeStamp, "unread" to chat.unread, "readFlag" to 0, "deleteFlag" to 0,
            "leadscloudStatus" to (statuses[contact]?.status ?: 0), "seconds" to 0, "lastReplyTime" to 0,
            "contentQiniuUrl" to "", "extendedJson" to ""
        ))
        return message
    }

    /** A bound account logging in (1) or out (3): kept, then pushed to the account's user. */
    fun loginStatus(bind: String, status: Int) {
        val account = account(bind) ?: return
        account.loginStatus = status
        push(account.userId, mapOf("whatsAppAccountLoginStatus" to status.toString(), "loginWhatsappAccount" to bind))
    }

    fun rowOf(chat: WaChat): Map<String, Any?> {
        val last = messagesOf(chat.userBindWaAccount, chat.chatWaAccount).lastOrNull()
        val lastReply = messagesOf(chat.userBindWaAccount, chat.chatWaAccount).lastOrNull { !it.fromMe }
        val status = statuses[chat.chatWaAccount]
        return linkedMapOf(
            "chatType" to if (chat.chatWaAccount.length >= 15) "2" else "1",
            "id" to chat.id,
            "chatWaAccount" to chat.chatWaAccount,
            "chatWaName" to chat.chatWaName,
            "chatWaAvatar" to "",
            "userBindWaAccount" to chat.userBindWaAccount,
            "remark" to chat.remark,
            "shield" to chat.shield,
            "unread" to chat.unread,
            "lastChatContent" to (last?.content ?: ""),
            "lastChatType" to (last?.type ?: ""),
            "lastChatTime" to (last?.timeStamp ?: 0L),
            "messageId" to (last?.messageId ?: ""),
            "fromMe" to (last?.fromMe ?: false),
            "readFlag" to (last?.readFlag ?: 0),
            // Time since the contact last wrote (0: never), which opens a business account's 24-hour window.
            "lastReplyTime" to (lastReply?.let { (System.currentTimeMillis() - it.timeStamp).coerceAtLeast(1) } ?: 0L),
            "leadscloudStatus" to (status?.status?.toString() ?: ""),
            "statusDesc" to (status?.statusDesc ?: ""),
            "contactUserLabelList" to chat.labels.map { labelOf(it, true) }
        )
    }

    fun entityOf(m: WaMessage): Map<String, Any?> {
        val quoted = m.quotedMessageId?.let { id -> messages.firstOrNull { it.messageId == id } }
        return linkedMapOf(
            "messageId" to m.messageId,
            "content" to m.content,
            "type" to m.type,
            "fromMe" to m.fromMe,
            "fromWaAccount" to m.fromWaAccount,
            "fromWaName" to m.fromWaName,
            "toWaAccount" to if (m.fromMe) m.chatWaAccount else m.userBindWaAccount,
            "userBindWaAccount" to m.userBindWaAccount,
            "timeStamp" to m.timeStamp,
            "readFlag" to m.readFlag,
            "deleteFlag" to m.deleteFlag,
            "contentQiniuUrl" to m.contentQiniuUrl,
            "extendedJson" to m.extendedJson,
            "quotedMessage" to quoted?.let {
                linkedMapOf(
                    "stanzaId" to it.messageId, "messageId" to it.messageId, "fromMe" to it.fromMe,
                    "type" to "text", "content" to it.content, "participant" to it.fromWaAccount,
                    "nickName" to it.fromWaName
                )
            }
        )
    }

    fun labelOf(label: WaLabel, labeled: Boolean) = linkedMapOf(
        "labelId" to label.labelId, "labelName" to label.labelName, "color" to label.color, "labeled" to labeled
    )

    fun accountOf(a: WaAccount, noRead: Int) = linkedMapOf(
        "id" to a.whatsappAccount, "uuid" to a.whatsappAccount, "whatsappAccount" to a.whatsappAccount,
        "whatsappName" to a.whatsappName, "whatsappAvatar" to "", "whatsappAvatarUpdateTime" to "",
        "tag" to a.tag, "loginStatus" to a.loginStatus, "noRead" to noRead, "orgId" to a.orgId.toInt(),
        "userId" to a.userId.toInt(), "createTime" to 0L, "updateTime" to 0L, "updateUserId" to 0,
        "version" to 0, "customSelect" to false
    )
}

private val waData = java.util.WeakHashMap<StandInServer, WhatsAppStandInData>()

/** The WhatsApp data this server holds. */
val StandInServer.whatsApp: WhatsAppStandInData
    get() = synchronized(waData) { waData.getOrPut(this) { WhatsAppStandInData() } }

private fun JsonElement?.strings(): List<String> = when {
    this == null || isJsonNull -> emptyList()
    isJsonArray -> asJsonArray.map { it.asString }
    else -> listOf(asString)
}

private fun StandInRequest.element(name: String): JsonElement? = json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)

private fun StandInRequest.int(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default

/** The parts of a multipart/form-data body: (field name, file name or null, content as text). */
private fun StandInRequest.multipart(): List<Triple<String, String?, String>> {
    val boundary = (header("content-type") ?: "").split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
    return body.split("--$boundary").mapNotNull { chunk ->
        val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = chunk.substring(0, headerEnd)
        val name = Regex("""\bname="([^"]*)"""").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
        Triple(name, Regex("""\bfilename="([^"]*)"""").find(headers)?.groupValues?.get(1), chunk.substring(headerEnd + 4).removeSuffix("\r\n"))
    }
}

private fun <T> List<T>.page(req: StandInRequest): List<T> {
    val size = req.int("size", req.int("pageSize", 20)).coerceAtLeast(1)
    val page = req.int("page", req.int("pageNo", 1)).coerceAtLeast(1)
    return drop((page - 1) * size).take(size)
}

/** A page in the backend's paging shape (content, first/last, number, pageable, sort, totals). */
private fun springPage(content: List<Any?>, total: Int, req: StandInRequest): Map<String, Any?> {
    val size = req.int("size", req.int("pageSize", 20)).coerceAtLeast(1)
    val page = req.int("page", req.int("pageNo", 1)).coerceAtLeast(1)
    val pages = (total + size - 1) / size
    // The sort block is fixed at sorted true and unsorted false, whatever order the content has. A
    // Spring Data page, whose JSON fields this map follows, reports the sort of its request and
    // also carries an empty flag that this map lacks.
    val sort = mapOf("sorted" to true, "unsorted" to false)
    return linkedMapOf(
        "content" to content, "first" to (page == 1), "last" to (page >= pages), "number" to page - 1,
        "numberOfElements" to content.size, "size" to size, "sort" to sort, "totalElements" to total, "totalPages" to pages,
        "pageable" to mapOf("offset" to (page - 1) * size, "pageNumber" to page - 1, "pageSize" to size, "paged" to true, "sort" to sort, "unpaged" to false)
    )
}

internal fun StandInServer.whatsAppRoutes() {
    val wa = whatsApp

    // The push socket: the init ping {"ping":{"userId","accId"}} joins it (frames not yet confirmed are
    // sent again); {"type":"message_confirm","data":{"messagePushLogId"}} confirms a pushed frame.
    socketRoute("websocketLeavemessage/websocket") { ws ->
        val parts = ws.path.split('/')
        val entry = WaSocket(parts[parts.size - 2], parts.last(), ws)
        wa.sockets += entry
        ws.onClose = { wa.sockets -= entry }
        ws.onText = { text ->
            wa.socketFrames += text
            val frame = runCatching { com.google.gson.JsonParser.parseString(text).asJsonObject }.getOrNull()
            val ping = frame?.getAsJsonObject("ping")
            if (ping != null && ping.get("userId")?.asString == entry.userId) {
                entry.joined = true
                wa.unconfirmed.values.filter { it.first == entry.userId }.forEach { ws.send(it.second) }
            }
            if (frame?.get("type")?.asString == "message_confirm") {
                frame.getAsJsonObject("data")?.get("messagePushLogId")?.asString?.let { wa.unconfirmed.remove(it) }
            }
        }
    }

    // The bound accounts of the session's user that are online, with their unread totals.
    route("minor/maxLogin/getOnlineWhatsapp", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        Reply.ok(wa.accounts.filter { it.userId == userId && it.loginStatus == 1 }.map { a ->
            wa.accountOf(a, wa.chats.filter { it.userBindWaAccount == a.whatsappAccount }.sumOf { it.unread })
        })
    }

    // Chats of one bound account, newest message first; isRead "0" keeps the unread ones.
    route("whatsapp/chatList/page", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        val rows = wa.chats.filter { it.userBindWaAccount == bind }
            .filter { req.param("isRead") != "0" || it.unread > 0 }
            .map { wa.rowOf(it) }
            .sortedByDescending { it["lastChatTime"] as Long }
        Reply.ok(mapOf("content" to rows.page(req)))
    }

    // account -> CRM status of the contacts (targetType 1) or groups (targetType 2) asked for.
    route("v2-crm/contactProfileData/getContactProfileInfo", Auth.SESSION) { req ->
        val result = LinkedHashMap<String, Any>()
        req.element("targetValues").strings().forEach { account ->
            result[account] = wa.statuses[account] ?: WaContactStatus(0, "")
        }
        Reply.ok(result)
    }

    // Records of one chat, newest first; around baseMessageId (isPrePage: older) when given.
    route("whatsapp/chatRecords/page", Auth.SESSION) { req ->
        val all = wa.messagesOf(req.param("userBindWaAccount") ?: "", req.param("chatWaAccount") ?: "")
        val base = req.param("baseMessageId")
        val list = if (base.isNullOrEmpty()) {
            all.reversed()
        } else {
            val at = all.indexOfFirst { it.messageId == base }.coerceAtLeast(0)
            if (req.param("isPrePage") == "true") all.take(at).reversed() else all.drop(at)
        }
        Reply.ok(springPage(list.page(req).map { wa.entityOf(it) }, list.size, req))
    }

    // A chat's records for the record viewer of a CRM timeline, newest first, as history items.
    route("whatsapp/app/chatRecords/getWhatsappChatRecords", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        val contact = req.param("chatWaAccount") ?: ""
        val chat = wa.chat(bind, contact) ?: return@route Reply.fail("404", req.text("会话不存在", "No such chat"))
        val all = wa.messagesOf(bind, contact).reversed()
        val items = all.page(req).map { m ->
            linkedMapOf(
                "id" to m.messageId.removePrefix("msg").toLong(), "messageId" to m.messageId, "idClient" to m.messageId,
                "msgType" to if (m.type == "1" || m.type == "9") "text" else "file", "body" to m.content,
                "attach" to m.contentQiniuUrl, "flow" to if (m.fromMe) "out" else "in",
                "fromAccount" to m.fromWaAccount, "fromNick" to m.fromWaName,
                "toAccount" to if (m.fromMe) m.chatWaAccount else m.userBindWaAccount,
                "userBindWaAccount" to m.userBindWaAccount, "msgTimestamp" to m.timeStamp.toString(),
                "deleteFlag" to m.deleteFlag.toString(), "extendedJson" to m.extendedJson
            )
        }
        val group = chat.chatWaAccount.length >= 15
        Reply.ok(mapOf(
            "chatRecords" to springPage(items, all.size, req), "groupChats" to group,
            "groupChatsDto" to mapOf("groupChatName" to if (group) chat.chatWaName else "", "groupChatMemNum" to (wa.groupMembers[contact]?.size ?: 0))
        ))
    }

    val send = { req: StandInRequest ->
        val bind = req.param("userBindWaAccount") ?: req.param("fromWaAccount") ?: ""
        val to = req.param("toWaAccount") ?: req.param("chatWaAccount") ?: ""
        val content = req.param("content") ?: ""
        if (bind.isEmpty() || to.isEmpty() || content.isEmpty()) {
            Reply.fail("400", req.text("消息不完整", "Incomplete message"))
        } else {
            Reply.ok(wa.entityOf(wa.add(bind, to, true, content, quoted = req.param("quotedMessageId"))))
        }
    }
    route("whatsapp/chatRecords/sendAndGetInfo", Auth.SESSION, send)
    route("whatsapp/chatRecords/sendApiMessage", Auth.SESSION, send)

    // File send (multipart: file, type image/video/audio/document, jid, jidDest, quotedMessageId?):
    // the file is kept and served back; the message names it.
    route("whatsapp/agent/api/sendfileAndGetInfo", Auth.SESSION) { req ->
        val parts = req.multipart()
        val file = parts.firstOrNull { it.first == "file" && it.second != null }
        val bind = parts.firstOrNull { it.first == "jid" }?.third ?: ""
        val to = parts.firstOrNull { it.first == "jidDest" }?.third ?: ""
        if (file == null || bind.isEmpty() || to.isEmpty()) return@route Reply.fail("400", req.text("文件不完整", "Incomplete file"))
        val type = when (parts.firstOrNull { it.first == "type" }?.third) { "image" -> "2"; "video" -> "4"; "audio" -> "5"; else -> "3" }
        val id = wa.newId()
        wa.files[id] = file.second!! to file.third.toByteArray(Charsets.UTF_8)
        val message = wa.add(bind, to, true, file.second!!, type, parts.firstOrNull { it.first == "quotedMessageId" }?.third)
        message.contentQiniuUrl = "${baseUrl}whatsapp/file/$id"
        Reply.ok(wa.entityOf(message))
    }
    route("whatsapp/file/*", Auth.NONE) { req ->
        wa.files[req.path.substringAfterLast('/')]?.let { Reply.ok(it.second) } ?: Reply.fail("404", "no such file", httpStatus = 404)
    }

    // Recall: the listed messages get the deleteFlag sent (3).
    route("whatsapp/chatRecords/deleteMessage", Auth.SESSION) { req ->
        val flag = req.int("deleteFlag", 3)
        val ids = req.element("messages")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { it.asJsonObject.get("messageId")?.asString } ?: emptyList()
        val recalled = wa.messages.filter { it.messageId in ids }
        recalled.forEach { it.deleteFlag = flag }
        if (recalled.isEmpty()) Reply.fail("404", req.text("消息不存在", "No such message")) else Reply.ok("ok")
    }

    route("whatsapp/chatRecords/readMessage", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        req.element("chatWaAccount").strings().forEach { contact ->
            wa.chat(bind, contact)?.unread = 0
            wa.messagesOf(bind, contact).filter { !it.fromMe }.forEach { it.readFlag = 3 }
        }
        Reply.ok("ok")
    }

    route("whatsapp/chatRecords/getGroupParticipantList", Auth.SESSION) { req ->
        val group = req.param("chatWaAccount") ?: ""
        val bind = req.param("userBindWaAccount") ?: ""
        val members = wa.groupMembers[group] ?: return@route Reply.fail("404", req.text("群不存在", "No such group"))
        Reply.ok(
            mapOf(
                "groupChatDtoList" to members.map { (account, name) ->
                    mapOf("participant" to account, "nickName" to name, "isAdmin" to if (account == bind) "1" else "0", "deleteFlag" to 0, "permission" to 0)
                },
                "contactWaAvatar" to "", "subject" to (wa.chat(bind, group)?.chatWaName ?: ""), "chatSize" to members.size.toString()
            )
        )
    }

    route("whatsapp/contactUserRemark/update", Auth.SESSION) { req ->
        val chat = wa.chat(req.param("userBindWaAccount") ?: "", req.param("contactWaAccount") ?: "")
            ?: return@route Reply.fail("404", req.text("会话不存在", "No such chat"))
        chat.remark = req.param("remark") ?: ""
        Reply.ok("ok")
    }

    route("whatsapp/contactUserLabel/getLabel", Auth.SESSION) { _ -> Reply.ok(wa.labels.map { wa.labelOf(it, false) }) }

    route("whatsapp/contactUserLabel/getAccountLabel", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        val result = LinkedHashMap<String, Any>()
        req.element("contactWaAccount").strings().forEach { contact ->
            val chat = wa.chat(bind, contact)
            result[contact] = wa.labels.map { wa.labelOf(it, chat?.labels?.contains(it) == true) }
        }
        Reply.ok(result)
    }

    route("whatsapp/contactUserLabel/labelModify", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        val labelMap = req.element("labelMap")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return@route Reply.fail("400", req.text("缺少标签", "No labels"))
        labelMap.entrySet().forEach { (contact, list) ->
            val chat = wa.chat(bind, contact) ?: return@forEach
            val chosen = list.asJsonArray.filter { item ->
                val o = item.asJsonObject
                o.get("labeled")?.asBoolean ?: true
            }.mapNotNull { item -> wa.labels.firstOrNull { it.labelId == item.asJsonObject.get("labelId")?.asString } }
            chat.labels.clear()
            chat.labels += chosen
        }
        Reply.ok("ok")
    }

    val shield = { value: String ->
        { req: StandInRequest ->
            val ids = req.element("idList").strings()
            val chats = wa.chats.filter { it.id in ids }
            chats.forEach { it.shield = value }
            Reply.ok("ok")
        }
    }
    route("whatsapp/chatList/chatShield", Auth.SESSION, shield("1"))
    route("whatsapp/chatList/unChatShield", Auth.SESSION, shield("0"))

    // A private chat with a number (from a group member or a card): found or opened.
    route("whatsapp/chatList/privateChat", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        val contact = (req.param("queryKeyWords") ?: "").filter { it.isDigit() }
        if (wa.account(bind) == null || contact.isEmpty()) {
            return@route Reply.fail("400", req.text("号码无效", "Invalid number"))
        }
        val chat = wa.chat(bind, contact) ?: WaChat(wa.newId(), bind, contact, contact).also { wa.chats += it }
        Reply.ok(wa.rowOf(chat))
    }

    // "200" for a number WhatsApp can reach (7 to 15 digits).
    route("whatsapp/waUserBind/validityCheck", Auth.SESSION) { req ->
        val number = req.param("chatWaAccount") ?: ""
        Reply.ok(if (number.all { it.isDigit() } && number.length in 7..15) "200" else "400")
    }

    route("minor/grouptask/getTemplateList", Auth.SESSION) { _ ->
        Reply.ok(wa.templates.map { t ->
            mapOf(
                "id" to t.id, "name" to t.name, "language" to t.language, "category" to "UTILITY", "status" to "APPROVED",
                "components" to listOf(mapOf("type" to "BODY", "format" to "TEXT", "text" to t.body, "buttons" to emptyList<Any>()))
            )
        })
    }

    // Template send: the body with its {{n}} filled from paramMap.BODY, to every listed chat.
    route("whatsapp/grouptask/groupSend", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        val bind = wa.accounts.firstOrNull { it.userId == userId && it.tag == "WABA" }?.whatsappAccount
            ?: return@route Reply.fail("400", req.text("没有商业账号", "No business account"))
        // templateContent: the template the app chose (its object), or its name or id.
        val chosen = req.element("templateContent")
        var text = if (chosen != null && chosen.isJsonObject) chosen.asJsonObject.get("id")?.asString ?: "" else req.param("templateContent") ?: ""
        val template = wa.templates.firstOrNull { it.name == text || it.id == text }
        if (template != null) text = template.body
        val body = req.element("paramMap")?.takeIf { it.isJsonObject }?.asJsonObject?.get("BODY").strings()
        body.forEachIndexed { i, value -> text = text.replace("{{${i + 1}}}", value) }
        req.element("chatWaAccountList").strings().forEach { wa.add(bind, it, true, text, type = "9") }
        Reply.ok("ok")
    }

    // Translation stand-in: the text marked with the target language, beside the text asked for.
    route("translation/translation", Auth.OPTIONAL) { req ->
        val text = req.param("requestText") ?: ""
        Reply.ok(mapOf("translations" to listOf(mapOf("translatedText" to "[${req.param("targetLang") ?: "en"}] $text", "detectedSourceLanguage" to "auto", "requestText" to text))))
    }

    route("translation/appTranslationWithSource", Auth.OPTIONAL) { req ->
        val lang = req.param("targetLang") ?: "en"
        val list = req.element("textList")?.takeIf { it.isJsonArray }?.asJsonArray?.map { item ->
            val o = item.asJsonObject
            mapOf("translatedText" to "[$lang] ${o.get("requestText")?.asString ?: ""}", "messageId" to (o.get("messageId")?.asString ?: ""))
        } ?: emptyList()
        Reply.ok(mapOf("translations" to list))
    }

    // Keeps a translation on its message, under the key the app reads (key_<userId>_<bind>).
    route("minor/translateMessage/saveTranslateMessage", Auth.SESSION) { req ->
        val message = wa.messages.firstOrNull { it.messageId == req.param("messageId") }
            ?: return@route Reply.fail("404", req.text("消息不存在", "No such message"))
        val key = "key_${req.session!!.userId}_${message.userBindWaAccount}"
        message.extendedJson = StandInServer.gson.toJson(mapOf(key to (req.param("message") ?: "")))
        Reply.ok("ok")
    }

    // Search over the bound account: 0 remark, 1 label, 2 chat record, 3 group, 4 contact.
    route("minor/search/list", Auth.SESSION) { req ->
        val bind = req.param("userBindWaAccount") ?: ""
        val keyword = (req.param("queryKeyWords") ?: "").lowercase()
        val chats = wa.chats.filter { bind.isEmpty() || it.userBindWaAccount == bind }
        fun match(text: String) = keyword.isEmpty() || text.lowercase().contains(keyword)
        val remark = chats.filter { it.remark.isNotEmpty() && match(it.remark) }.map { wa.rowOf(it) }
        val label = chats.filter { c -> c.labels.any { match(it.labelName) } }.map { wa.rowOf(it) }
        val records = wa.messages.filter { (bind.isEmpty() || it.userBindWaAccount == bind) && it.deleteFlag == 0 && match(it.content) }
            .map { m -> wa.chat(m.userBindWaAccount, m.chatWaAccount)?.let { wa.rowOf(it) + mapOf("content" to m.content, "messageId" to m.messageId, "lastChatTime" to m.timeStamp) } }
            .filterNotNull()
        val group = chats.filter { it.chatWaAccount.length >= 15 && match(it.chatWaName) }.map { wa.rowOf(it) }
        val contact = chats.filter { it.chatWaAccount.length < 15 && (match(it.chatWaName) || match(it.chatWaAccount)) }.map { wa.rowOf(it) }
        val content = when (req.param("searchType")) {
            "0" -> remark
            "1" -> label
            "3" -> group
            "4" -> contact
            else -> records
        }
        Reply.ok(
            mapOf(
                "content" to content.page(req),
                "labelNumber" to listOf(
                    mapOf("remarkNumber" to remark.size, "labelNumber" to label.size, "messageNumber" to records.size, "groupNumber" to group.size, "linkmanNumber" to contact.size)
                )
            )
        )
    }

    route("minor/changedetail/getChangeDetailList", Auth.SESSION) { req ->
        val orgId = req.session!!.orgId
        // Filter conditions (minor/app/getSearchOption, target 1): a name part, check states, change types.
        val name = req.param("whatsappName")?.lowercase() ?: ""
        val checks = req.param("checkStatus")?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()
        val types = req.param("changeType")?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()
        var list = wa.changeDetails.filter { it.orgId == orgId }.sortedBy { it.changeTime }
            .filter { it.whatsappName.lowercase().contains(name) && (checks.isEmpty() || it.checkStatus in checks) && (types.isEmpty() || it.changeType in types) }
        if (req.param("direction") != "asc") list = list.reversed()
        val size = req.int("size", 20)
        val rows = list.page(req).map { d ->
            linkedMapOf(
                "id" to d.id, "orgId" to d.orgId, "userId" to d.userId, "userBindWaAccount" to d.userBindWaAccount,
                "whatsappAccount" to d.whatsappAccount, "whatsappName" to d.whatsappName, "changeType" to d.changeType,
                "changeContent" to d.changeContent, "changeMessageId" to d.changeMessageId, "changeTime" to d.changeTime,
                "createTime" to d.changeTime, "checkStatus" to d.checkStatus, "chatId" to d.whatsappAccount,
                "crmStatusName" to (wa.statuses[d.whatsappAccount]?.statusDesc ?: "")
            )
        }
        Reply.ok(mapOf("totalSize" to list.size, "pageNo" to req.int("page", 1), "pageSize" to size, "totalPageCount" to (list.size + size - 1) / size, "list" to rows))
    }

    // The shared filter screen's fields: targetType 1 the change details (CrmFilterActivity "201"),
    // 3 the chats of a bound account ("301"); select options from what the server holds.
    route("minor/app/getSearchOption", Auth.SESSION) { req ->
        fun field(field: String, name: String, type: String, opration: String, options: List<Pair<String, String>> = emptyList()) = linkedMapOf(
            "field" to field, "fieldName" to name, "fieldQuery" to field, "fieldQueryType" to type, "fieldType" to type, "opration" to opration,
            "optionValueDtoList" to options.mapIndexed { i, (label, key) -> mapOf("value" to label, "key" to key, "order" to i + 1) }
        )
        when (req.param("targetType")) {
            "1" -> {
                val orgId = req.session!!.orgId
                val types = wa.changeDetails.filter { it.orgId == orgId }.map { it.changeType }.distinct().sorted()
                Reply.ok(listOf(
                    field("whatsappName", req.text("联系人", "Contact"), "input", "\$regex"),
                    field("checkStatus", req.text("查看状态", "Check status"), "select", "\$eq", listOf(req.text("已查看", "Seen") to "1", req.text("未查看", "Not seen") to "2")),
                    field("changeType", req.text("变更类型", "Change type"), "select", "\$eq", types.map { it to it })
                ))
            }
            "3" -> {
                val statuses = wa.statuses.values.filter { it.statusDesc.isNotEmpty() }.map { it.statusDesc to it.status.toString() }.distinct()
                Reply.ok(listOf(
                    field("queryKeyWords", req.text("关键词", "Keyword"), "input", "\$regex"),
                    field("isRead", req.text("是否已读", "Read"), "select", "\$eq", listOf(req.text("未读", "Unread") to "0", req.text("已读", "Read") to "1")),
                    field("isReply", req.text("是否回复", "Replied"), "select", "\$eq", listOf(req.text("未回复", "Not replied") to "0", req.text("已回复", "Replied") to "1")),
                    field("leadscloudStatus", req.text("客户状态", "CRM status"), "select", "\$eq", statuses)
                ))
            }
            else -> Reply.fail("400", req.text("未知的筛选类型", "Unknown filter type"))
        }
    }

    // checkStatus 1 seen / 2 not seen, on the listed ids or (isAll) on every detail of the org.
    route("minor/changedetail/updateCheckStatus", Auth.SESSION) { req ->
        val orgId = req.session!!.orgId
        val ids = req.element("idList").strings()
        val all = req.param("isAll") == "true"
        val status = req.param("checkStatus")?.takeIf { it.isNotEmpty() } ?: "1"
        wa.changeDetails.filter { it.orgId == orgId && (all || it.id in ids) }.forEach { it.checkStatus = status }
        Reply.ok("ok")
    }

    // Members of the user's departments with their bound accounts (historical accounts screen).
    route("whatsapp/v2Privilege/department/getWaDepartmentMember", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        val visible = wa.subordinates[userId] ?: mutableListOf()
        Reply.ok(visible.map { a ->
            val user = data.users[a.userId]
            mapOf(
                "searchKey" to "", "userId" to a.userId, "orgId" to a.orgId, "fullname" to (user?.enName ?: a.whatsappName),
                "whatsappAccount" to a.whatsappAccount, "loginStatus" to a.loginStatus.toString(), "loginStatusName" to ""
            )
        })
    }

    route("whatsapp/waUserBind/getWaUserSubordinates", Auth.SESSION) { req ->
        val userId = req.session!!.userId
        val account = req.param("whatsappAccount") ?: ""
        val found = wa.subordinates[userId]?.filter { it.whatsappAccount == account } ?: emptyList()
        Reply.ok(found.map { a ->
            mapOf(
                "id" to a.whatsappAccount, "uuid" to a.whatsappAccount, "whatsappAccount" to a.whatsappAccount,
                "whatsappName" to a.whatsappName, "whatsappAvatar" to "", "whatsappAvatarUpdateTime" to "",
                "userId" to a.userId, "orgId" to a.orgId, "tag" to a.tag, "loginStatus" to a.loginStatus,
                "createTime" to "", "updateTime" to "", "updateUserId" to "", "version" to "", "lastestLoginServer" to "", "lastestLoginTime" to ""
            )
        })
    }
}
