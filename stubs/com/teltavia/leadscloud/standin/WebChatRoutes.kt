// Stand-in for the backend's web-visitor chat endpoints (chat/mvi/ChatImApi, WebsiteInactionApi's
// visitor trace and website-interaction detail, WorkBenchApi.getAccIdsMessageForApp): visitors of the
// demo tenant, which seat received them, their remark and status, the chat records the app saves,
// their page trail and the quick-reply tree, held in memory per server.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonParser
import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** A website visitor: its IM account and what the server knows of it. */
class WebVisitor(
    val visitorAccId: String,
    val visitorId: String,
    var visitorName: String,
    var sourceUrl: String = "",
    val companyId: String = "10001"
) {
    /** IM account of the seat that received the visitor, null while no seat has. */
    var receivedBy: String? = null

    /** 1 visiting (not received), 0 received; set by the app's status change as well. */
    var visitorStatus: Int = 1
    var visitorRemark: String = ""
    var clueId: String = ""
    var lastTime: Long = 0L
    var lastMsg: String = ""
    var browser: String = "Chrome"
    var ipAddress: String = "203.0.113.10"
    var ipLocation: String = "Singapore"

    /** Chat records, oldest first: maps with the fields of ChatHistoryMessageItem. */
    val records = mutableListOf<MutableMap<String, Any?>>()

    /** Pages the visitor opened, oldest first. */
    val trace = mutableListOf<WebVisit>()
}

/** One visit of a visitor to a page of the site. */
class WebVisit(val idvisit: String, val title: String, val url: String, val enterTime: Long, val fromAddress: String)

/** One node of the quick-reply tree (category or reply). */
class QuickReply(val id: Int, val parentId: Int, val name: String, val content: String = "")

/** Web-chat state of one stand-in server. */
class WebChatData {
    val visitors = LinkedHashMap<String, WebVisitor>()
    val replies = mutableListOf<QuickReply>()

    /** Files of the company's file library (the cloud disk the library picker lists), by name. */
    val libraryFiles = LinkedHashMap<String, ByteArray>()

    fun visitorByAccId(accId: String?): WebVisitor? = accId?.let { visitors[it] }

    fun visitorById(visitorId: String?): WebVisitor? = visitors.values.firstOrNull { it.visitorId == visitorId }

    /** A visitor that arrives on the site (the IM side tells the seats with a {"id":101} notification). */
    fun addVisitor(visitor: WebVisitor): WebVisitor {
        visitors[visitor.visitorAccId] = visitor
        return visitor
    }

    /** A message the visitor wrote, as the chat service records it. */
    fun recordVisitorMessage(visitorAccId: String, idClient: String, text: String, time: Long = System.currentTimeMillis()) {
        val visitor = visitors[visitorAccId] ?: return
        visitor.records.add(
            mutableMapOf(
                "idClient" to idClient, "body" to text, "attach" to null, "msgType" to "text", "flow" to "in",
                "fromAccount" to visitorAccId, "fromNick" to visitor.visitorName, "toAccount" to visitor.receivedBy,
                "msgTimestamp" to time.toString(), "receiveStatus" to "0"
            )
        )
        visitor.lastTime = time
        visitor.lastMsg = text
    }

    init {
        val now = System.currentTimeMillis()
        addVisitor(WebVisitor("visitor-1001", "v1001", "Anna Lee", "https://www.example.com/products")).apply {
            receivedBy = "im20001"
            visitorStatus = 0
            visitorRemark = "Asks about prices"
            lastTime = now - 20 * 60 * 1000L
            trace.add(WebVisit("9001", "Products", "https://www.example.com/products", now - 30 * 60 * 1000L, "google.com"))
            trace.add(WebVisit("9002", "Pricing", "https://www.example.com/pricing", now - 25 * 60 * 1000L, "www.example.com"))
        }
        addVisitor(WebVisitor("visitor-1002", "v1002", "Ben Ortiz", "https://www.example.com/")).apply {
            lastTime = now - 5 * 60 * 1000L
            trace.add(WebVisit("9003", "Home", "https://www.example.com/", now - 6 * 60 * 1000L, "bing.com"))
        }
        replies += QuickReply(1, 0, "Greetings")
        replies += QuickReply(11, 1, "Opening")
        replies += QuickReply(111, 11, "Welcome")
        replies += QuickReply(1111, 111, "Hello", "Hello, welcome to our website. How can I help you?")
        replies += QuickReply(1112, 111, "Good day", "Good day! What are you looking for today?")
        replies += QuickReply(2, 0, "Products")
        replies += QuickReply(21, 2, "Prices")
        replies += QuickReply(211, 21, "Quotation")
        replies += QuickReply(2111, 211, "Ask for email", "Could you leave your email? We will send you a quotation.")
    }
}

private val webChatStores = WeakHashMap<StandInServer, WebChatData>()

/** This server's web-chat state. */
val StandInServer.webChat: WebChatData
    get() = synchronized(webChatStores) { webChatStores.getOrPut(this) { WebChatData() } }

private fun formatTime(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

private fun WebVisitor.toItem(): Map<String, Any?> = linkedMapOf(
    "visitorAccId" to visitorAccId, "lastTime" to formatTime(lastTime), "lastMsg" to lastMsg,
    "clueId" to clueId, "visitorId" to visitorId, "visitorName" to visitorName, "sourceUrl" to sourceUrl,
    "companyId" to companyId, "unreadCount" to records.count { it["flow"] == "in" && it["receiveStatus"] == "0" },
    "visitorStatus" to visitorStatus, "visitorRemark" to visitorRemark, "lastTimeOrder" to lastTime.toString()
)

internal fun StandInServer.webChatRoutes() {
    // The seat's recent IM sessions -> the server's view of them: visitors this seat received
    // (listServer) and visitors no seat has received yet (listNew). Sessions the server has not seen
    // are new visitors: they are kept with what the app sends.
    route("visitor-chat/server/getAccIdsMessageForApp", Auth.SESSION) { req ->
        val seat = req.param("currentAccid") ?: ""
        val sent = runCatching { JsonParser.parseString(req.param("visitorAccIds") ?: "[]").asJsonArray }.getOrNull()
            ?: return@route Reply.fail("10004", req.text("参数错误", "Bad request"))
        val listNew = mutableListOf<Map<String, Any?>>()
        val listServer = mutableListOf<Map<String, Any?>>()
        synchronized(webChat) {
            for (element in sent) {
                val obj = element.asJsonObject
                val accId = obj.get("visitorAccId")?.takeIf { !it.isJsonNull }?.asString ?: continue
                val visitor = webChat.visitorByAccId(accId) ?: webChat.addVisitor(
                    WebVisitor(accId, "v-$accId", accId).apply {
                        lastTime = obj.get("lastTime")?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull() ?: System.currentTimeMillis()
                        lastMsg = obj.get("lastMsg")?.takeIf { !it.isJsonNull }?.asString ?: ""
                    }
                )
                when (visitor.receivedBy) {
                    seat -> listServer.add(visitor.toItem())
                    null -> listNew.add(visitor.toItem())
                }
            }
        }
        Reply.ok(mapOf("listNew" to listNew, "listServer" to listServer))
    }

    // A file of the company's library, at the customerFilePath the library picker gives the app.
    route("cloudshare/file/*", Auth.NONE) { req ->
        val bytes = webChat.libraryFiles[req.path.substringAfterLast('/')]
            ?: return@route Reply.fail("404", "no such file", httpStatus = 404)
        Reply.ok(bytes)
    }

    // The seat opens the chat with a visitor: it receives the visitor unless another seat has.
    route("visitor/serverStartChat", Auth.SESSION) { req ->
        val visitor = webChat.visitorByAccId(req.param("visitorAcctid"))
            ?: return@route Reply.fail("10404", req.text("访客不存在", "The visitor does not exist"))
        val seat = req.param("serverAcctid") ?: ""
        synchronized(webChat) {
            val owner = visitor.receivedBy
            if (owner != null && owner != seat) {
                return@route Reply.fail("10409", req.text("该访客已被其他客服接待", "Another agent has received this visitor"))
            }
            visitor.receivedBy = seat
            visitor.visitorStatus = 0
        }
        Reply.ok(null)
    }

    // A message the app sent in a visitor chat, kept as a chat record.
    route("visitor-chat/server/saveChatMessageNew", Auth.SESSION) { req ->
        val visitor = webChat.visitorByAccId(req.param("toAccount")) ?: webChat.visitorById(req.param("visitorId"))
            ?: return@route Reply.fail("10404", req.text("访客不存在", "The visitor does not exist"))
        val time = req.param("msgTimestamp")?.toLongOrNull() ?: System.currentTimeMillis()
        synchronized(webChat) {
            visitor.records.add(
                mutableMapOf(
                    "idClient" to (req.param("idClient") ?: ""), "body" to req.param("body"), "attach" to req.param("attach"),
                    "msgType" to (req.param("msgType") ?: "text"), "flow" to (req.param("flow") ?: "out"),
                    "fromAccount" to req.param("fromAccount"), "fromNick" to req.param("fromNick"),
                    "toAccount" to req.param("toAccount"), "toNick" to req.param("toNick"),
                    "msgTimestamp" to time.toString(), "receiveStatus" to "1"
                )
            )
            visitor.lastTime = time
            visitor.lastMsg = req.param("body") ?: ""
        }
        Reply.ok(null)
    }

    // The app has shown the visitor's messages: they count as read.
    route("visitor-chat/server/updateReceiveStatusBatch", Auth.SESSION) { req ->
        val ids = runCatching { JsonParser.parseString(req.param("idClients") ?: "[]").asJsonArray.map { it.asString } }
            .getOrNull() ?: return@route Reply.fail("10004", req.text("参数错误", "Bad request"))
        synchronized(webChat) {
            webChat.visitors.values.flatMap { it.records }.filter { it["idClient"] in ids }.forEach { it["receiveStatus"] = "1" }
        }
        Reply.ok(null)
    }

    // A visitor's chat records, newest first, pageSize per page.
    route("visitor-chat/server/lastedChatMessageForAppByVisitorId", Auth.SESSION) { req ->
        val visitor = webChat.visitorById(req.param("visitorId"))
            ?: return@route Reply.ok(mapOf("list" to emptyList<Any>(), "field" to ""))
        val pageNo = (req.param("pageNo")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (req.param("pageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val page = synchronized(webChat) {
            visitor.records.sortedByDescending { it["msgTimestamp"].toString().toLongOrNull() ?: 0L }
                .drop((pageNo - 1) * pageSize).take(pageSize).map { HashMap(it) }
        }
        Reply.ok(mapOf("list" to page, "field" to (page.lastOrNull()?.get("idClient") ?: "")))
    }

    route("piwik/visitorInfo/updateCategoriesOrRemark", Auth.SESSION) { req ->
        val visitor = webChat.visitorById(req.param("visitorId")) ?: webChat.visitorByAccId(req.param("visitorAccId"))
            ?: return@route Reply.fail("10404", req.text("访客不存在", "The visitor does not exist"))
        synchronized(webChat) { visitor.visitorRemark = req.param("visitorRemark") ?: "" }
        Reply.ok(null)
    }

    route("piwik/visitorInfo/updateVisitorStatus", Auth.SESSION) { req ->
        val visitor = webChat.visitorById(req.param("visitorId"))
            ?: return@route Reply.fail("10404", req.text("访客不存在", "The visitor does not exist"))
        val status = req.param("visitorStatus")?.toIntOrNull()
            ?: return@route Reply.fail("10004", req.text("参数错误", "Bad request"))
        synchronized(webChat) { visitor.visitorStatus = status }
        Reply.ok(null)
    }

    // The visitor's visits, newest first.
    route("piwikRead/visitorHistory/getVisitorTrace", Auth.SESSION) { req ->
        val visitor = webChat.visitorById(req.param("visitorId"))
        val pageNo = (req.param("pageNo")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (req.param("pageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val all = visitor?.trace?.sortedByDescending { it.enterTime }.orEmpty()
        val page = all.drop((pageNo - 1) * pageSize).take(pageSize).map { visit ->
            linkedMapOf(
                "currentActionName" to visit.url, "currentActionType" to 1, "currentPageName" to visit.title,
                "currentPageType" to 1, "enterTime" to formatTime(visit.enterTime), "enterpriseId" to visitor!!.companyId,
                "fromAddress" to visit.fromAddress, "idvisit" to visit.idvisit, "middleActionName" to "",
                "middleActionType" to "", "preActionName" to "", "preActionType" to "", "refActionName" to "",
                "refActionType" to "", "refPageName" to "", "refPageType" to "", "serverTime" to formatTime(visit.enterTime),
                "title" to visit.title, "toAddress" to visit.url, "visitorId" to visitor.visitorId
            )
        }
        Reply.ok(mapOf("totalSize" to all.size, "list" to page))
    }

    // One visit of a visitor: who the visitor is, and the timeline of its chats (type 2) and pages (type 3).
    route("piwikRead/app/getWebsiteInteractionMsg", Auth.SESSION) { req ->
        val visitor = webChat.visitorById(req.param("visitorId"))
            ?: return@route Reply.fail("10404", req.text("访客不存在", "The visitor does not exist"))
        val timeline = mutableListOf<Map<String, Any?>>()
        synchronized(webChat) {
            visitor.trace.forEach { visit ->
                timeline += linkedMapOf(
                    "enterTimeStamp" to visit.enterTime, "attach" to "", "content" to visit.url,
                    "enterTime" to formatTime(visit.enterTime), "msgType" to "", "revenue" to "", "title" to visit.title,
                    "type" to 3, "orders" to emptyList<String>(), "forms" to emptyList<Any>()
                )
            }
            visitor.records.forEach { record ->
                val time = record["msgTimestamp"].toString().toLongOrNull() ?: 0L
                timeline += linkedMapOf(
                    "enterTimeStamp" to time, "attach" to (record["attach"] ?: ""), "content" to (record["body"] ?: ""),
                    "enterTime" to formatTime(time), "msgType" to record["msgType"], "revenue" to "",
                    "title" to (record["fromNick"] ?: ""), "type" to 2, "orders" to emptyList<String>(), "forms" to emptyList<Any>()
                )
            }
        }
        timeline.sortBy { it["enterTimeStamp"] as Long }
        val visitorChats = visitor.records.count { it["flow"] == "in" }
        val serverChats = visitor.records.count { it["flow"] == "out" }
        val reception = visitor.receivedBy?.let { acc -> data.userByAccId(acc)?.enName } ?: ""
        Reply.ok(
            linkedMapOf(
                "visitorInfoDto" to linkedMapOf(
                    "browser" to visitor.browser, "ipAddress" to visitor.ipAddress, "ipLocation" to visitor.ipLocation,
                    "leaveMessageFlag" to "0", "haveChat" to if (visitor.records.isEmpty()) "0" else "1",
                    "receptionServer" to reception, "orderFlag" to "0", "shoppingCarFlag" to "0",
                    "screenResolution" to "1920x1080", "serverChatCount" to serverChats.toString(),
                    "trafficSource" to (visitor.trace.firstOrNull()?.fromAddress ?: ""),
                    "visitSource" to (visitor.trace.firstOrNull()?.fromAddress ?: ""),
                    "visitorChatCount" to visitorChats.toString(), "visitorId" to visitor.visitorId,
                    "visitorName" to visitor.visitorName, "firstVisitorAddress" to (visitor.trace.firstOrNull()?.url ?: "")
                ),
                "adInfo" to linkedMapOf("adName" to "", "campaignName" to "", "groupName" to "", "utmDevice" to "", "utmNetwork" to ""),
                "chatMap" to linkedMapOf("visitorChatCount" to visitorChats, "serverChatCount" to serverChats, "receptionServer" to reception),
                "list" to timeline
            )
        )
    }

    // The quick-reply tree; with a search text only the replies whose name or content hold it, under
    // their categories.
    route("cuss-login/reply/getReplyForApp", Auth.SESSION) { req ->
        val search = req.param("search")?.trim().orEmpty()
        val all = webChat.replies
        fun matches(node: QuickReply): Boolean =
            search.isEmpty() || node.name.contains(search, true) || node.content.contains(search, true) ||
                all.any { it.parentId == node.id && matches(it) }

        fun tree(parentId: Int): List<Map<String, Any?>> = all.filter { it.parentId == parentId && matches(it) }.map {
            linkedMapOf(
                "id" to it.id, "parentId" to it.parentId, "name" to it.name, "content" to it.content,
                "listReplyType" to tree(it.id)
            )
        }
        Reply.ok(tree(0))
    }
}
