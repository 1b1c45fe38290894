// Stand-in for the backend's mail endpoints (email/mvi/MainEmailApi: mail boxes and folders, mail
// lists, search, detail, status changes, moves and deletes, trace records, meeting replies, the
// outgoing-mail approval workflow), the compose page's calls (attachment uploads, the file library of
// email/mvi/EmailDataBaseFileApi, templates, quick texts, links) and the subordinate list of email/mvi/EmailRecipientApi,
// answered from a mail store seeded per StandInData and changed by what the app sends.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonParser
import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.util.WeakHashMap

/** Failure codes of the approval routes; the app shows "status changed" for these. */
object EmailCodes {
    const val TASK_ALREADY_HANDLED = "10012"
    const val NOT_AN_APPROVER = "10013"
    const val PROCESS_ENDED = "10104"
    const val NO_SUCH_MAIL = "10201"
}

/** Fixed box ids; other ids are the user's own folders. */
object MailBoxIds {
    const val INBOX = "0"
    const val SENT = "1"
    const val DELETED = "3"
    const val DRAFTS = "5"

    /** The pseudo box of to-do mail (any box but deleted). */
    const val UNTREATED = "untreated"
}

class MailAddress(val name: String, val address: String, val customerType: Int = 0)

class MailFile(val id: String, val fileName: String, val fileSize: String, val fileType: String, val filePath: String)

class MailTrace(val id: String, val openIp: String, val openTime: String, val openPosition: String, val userAgent: String)

class MailMeeting(val location: String, val meetingTime: String, var status: String, val organizerEmail: String)

class StandInMail(
    val id: String,
    val ownerUserId: String,
    /** The mailbox address the mail belongs to. */
    val accountId: String,
    var boxTypeId: String,
    var subject: String,
    var content: String,
    val from: MailAddress,
    val to: List<MailAddress>,
    val cc: List<MailAddress> = emptyList(),
    val sendDate: String,
    /** Sender type of the list tabs: 1 filed customer, 7 colleague, 8 address book, 0 stranger. */
    val customerType: String = "0",
    var readFlag: String = "0",
    var starFlag: String = "0",
    /** 0 none, 1 to do, 2 done. */
    var toDoFlag: String = "0",
    var answeredFlag: String = "0",
    var urgentFlag: String = "0",
    var traceFlag: String = "0",
    val attachments: List<MailFile> = emptyList(),
    val traces: List<MailTrace> = emptyList(),
    val meeting: MailMeeting? = null,
    /**
     * Approval of an outgoing draft: "0" none (never sent for approval), "1" in approval, "2" passed, "3" rejected,
     * "4" revoked.
     */
    var processStatus: String = "0",
    var timeFlag: String = "0"
) {
    var originalBoxTypeId: String = boxTypeId

    /** Set on a colleague's copy of an internally forwarded mail: the forwarder's note. */
    var forwardNote: String? = null
}

/** A file (or, with [children], a folder) of a file library; [placeKey] is its key on the file host. */
class LibraryFile(
    val id: Int, val parentId: Int, val name: String, val suffix: String, val size: Int, val placeKey: String,
    val children: List<LibraryFile>? = null
)

class MailTemplate(val id: String, val type: String, val tabId: String, val name: String, val title: String, val html: String)

class MailFolder(val id: String, val zh: String, val en: String, val parentId: String = "")

class ApprovalProcess(
    val processInstanceId: String,
    val title: String,
    val promoterId: String,
    val approverId: String,
    val mailId: String,
    val createTime: String,
    val remarks: String,
    var status: Int = 1,
    var note: String = "",
    var updateTime: String = ""
) {
    val taskDefKey = "task_$processInstanceId"
}

/** Mail of one stand-in server: mailboxes, folders, mails and approvals of the seeded users. */
class MailStore(private val data: StandInData) {
    val mails = LinkedHashMap<String, StandInMail>()
    val folders = LinkedHashMap<String, MutableList<MailFolder>>()
    val accounts = LinkedHashMap<String, List<String>>()
    val processes = LinkedHashMap<String, ApprovalProcess>()

    /** Subordinates visible to a leader (leader userId -> userIds). */
    val subordinates = LinkedHashMap<String, List<String>>()

    /** Address book of the compose page's suggestions. */
    val contacts = mutableListOf<MailAddress>()

    /** Mail templates: id -> template; classification tabs per type (0 personal, 1 company, 2 system). */
    val templates = LinkedHashMap<String, MailTemplate>()
    val templateTabs = LinkedHashMap<String, List<Pair<String, String>>>()

    /** Quick texts (name to HTML) and tracked links (name to URL). */
    val quickTexts = mutableListOf<Pair<String, String>>()
    val links = mutableListOf<Pair<String, String>>()

    /** A send whose subject or body holds this word needs an approval first. */
    val approvalKeyword = "discount"

    /** Departments of the org tree: name -> userIds. */
    val departments = LinkedHashMap<String, List<String>>()

    /** Internal forwards: mail id -> (colleague ids, note). */
    val forwards = LinkedHashMap<String, Pair<List<String>, String>>()

    /** Files uploaded for mails: URL -> (file name, bytes). */
    val uploads = LinkedHashMap<String, Pair<String, ByteArray>>()

    /** File libraries the user may open (button name to type: 1 company, 2 personal, 3 shared) and their trees by request type. */
    val libraryButtons = mutableListOf<Pair<String, String>>()
    val libraries = LinkedHashMap<String, List<LibraryFile>>()

    /** Library files copied for mails: the copy's key -> the library file's key. */
    val libraryCopies = LinkedHashMap<String, String>()

    private var nextId = 900

    fun newId(): String = (nextId++).toString()

    init {
        seed()
    }

    /** The user's name in the request's language. */
    fun userName(userId: String, req: StandInRequest): String = data.users[userId]?.let { req.text(it.nickName, it.enName) } ?: ""

    private fun seed() {
        val demo = "20001"
        val sales = "20004"
        accounts[demo] = listOf(StandInData.DEMO_EMAIL, "demo.sales@example.com")
        accounts[sales] = listOf(StandInData.SALES_EMAIL)
        subordinates[demo] = listOf(sales)
        folders[demo] = mutableListOf(
            MailFolder("100", "客户往来", "Customers"),
            MailFolder("101", "重点客户", "Key accounts", "100"),
            MailFolder("102", "2026", "2026", "101")
        )
        folders[sales] = mutableListOf()

        val me = MailAddress("Demo User", StandInData.DEMO_EMAIL)
        val acme = MailAddress("Alice Chen", "alice@acme-trading.example", 1)
        val colleague = MailAddress("Sales Rep", StandInData.SALES_EMAIL, 7)
        val book = MailAddress("Bob Li", "bob@partner.example", 8)
        val stranger = MailAddress("Newsletter", "news@unknown.example", 0)
        add(
            StandInMail(
                "801", demo, StandInData.DEMO_EMAIL, MailBoxIds.INBOX, "Quotation request for LED panels",
                "<p>Hello,</p><p>Please send your best price for 500 LED panels.</p>", acme, listOf(me),
                sendDate = "2026-12-16 09:30:00", customerType = "1",
                attachments = listOf(
                    MailFile("a1", "specification.pdf", "120KB", "pdf", "https://files.mailhub.example/mail/specification.pdf"),
                    MailFile("a2", "drawing.png", "48KB", "png", "https://files.mailhub.example/mail/drawing.png")
                )
            )
        )
        add(
            StandInMail(
                "802", demo, StandInData.DEMO_EMAIL, MailBoxIds.INBOX, "Invitation: product review meeting",
                "<p>Let us review the new catalogue together.</p>", colleague, listOf(me),
                sendDate = "2026-12-15 14:00:00", customerType = "7",
                meeting = MailMeeting("Meeting room 3", "2026-12-18 10:00-11:00", "NEEDS-ACTION", StandInData.SALES_EMAIL)
            )
        )
        add(
            StandInMail(
                "803", demo, "demo.sales@example.com", MailBoxIds.INBOX, "Monthly industry newsletter",
                "<p>News of the month.</p>", stranger, listOf(MailAddress("Demo Sales", "demo.sales@example.com")),
                sendDate = "2026-12-14 08:00:00", customerType = "0", readFlag = "1", starFlag = "1"
            )
        )
        add(
            StandInMail(
                "804", demo, StandInData.DEMO_EMAIL, MailBoxIds.INBOX, "Samples shipped",
                "<p>The samples left our warehouse today.</p>", book, listOf(me),
                sendDate = "2026-12-13 16:20:00", customerType = "8", readFlag = "1", toDoFlag = "1"
            )
        )
        add(
            StandInMail(
                "805", demo, StandInData.DEMO_EMAIL, MailBoxIds.SENT, "Re: Quotation request for LED panels",
                "<p>Dear Alice, our offer is attached.</p>", me, listOf(acme),
                sendDate = "2026-12-16 11:00:00", customerType = "1", readFlag = "1", traceFlag = "1",
                traces = listOf(
                    MailTrace("t1", "203.0.113.8", "2026-12-16 12:05:00", "Shenzhen", "Mozilla/5.0"),
                    MailTrace("t2", "203.0.113.8", "2026-12-16 15:40:00", "Shenzhen", "Mozilla/5.0")
                )
            )
        )
        add(
            StandInMail(
                "806", demo, StandInData.DEMO_EMAIL, MailBoxIds.DRAFTS, "Draft: price list 2027",
                "<p>Price list draft</p>", me, listOf(book), sendDate = "2026-12-12 10:00:00", readFlag = "1"
            )
        )
        add(
            StandInMail(
                "807", demo, StandInData.DEMO_EMAIL, MailBoxIds.DRAFTS, "Contract for approval",
                "<p>Contract draft waiting for approval.</p>", me, listOf(acme),
                sendDate = "2026-12-11 10:00:00", customerType = "1", readFlag = "1", processStatus = "1"
            )
        )
        add(
            StandInMail(
                "808", demo, StandInData.DEMO_EMAIL, MailBoxIds.DELETED, "Old promotion",
                "<p>Expired promotion.</p>", stranger, listOf(me), sendDate = "2026-12-01 10:00:00", readFlag = "1"
            ).apply { originalBoxTypeId = MailBoxIds.INBOX }
        )
        add(
            StandInMail(
                "809", demo, StandInData.DEMO_EMAIL, "101", "Annual order plan",
                "<p>Our plan for next year.</p>", acme, listOf(me), sendDate = "2026-12-10 09:00:00", customerType = "1"
            )
        )
        add(
            StandInMail(
                "810", sales, StandInData.SALES_EMAIL, MailBoxIds.INBOX, "Trade fair follow-up",
                "<p>Thanks for visiting our booth.</p>", book, listOf(colleague),
                sendDate = "2026-12-16 08:00:00", customerType = "8"
            )
        )
        add(
            StandInMail(
                "811", sales, StandInData.SALES_EMAIL, MailBoxIds.DRAFTS, "Discount offer for Acme",
                "<p>We can offer 5% off.</p>", colleague, listOf(acme),
                sendDate = "2026-12-15 17:00:00", customerType = "1", readFlag = "1", processStatus = "1"
            )
        )

        contacts += listOf(acme, book, colleague, MailAddress("Carol Wu", "carol@acme-trading.example", 1))
        templateTabs["0"] = listOf("c1" to "Quotes", "c2" to "Follow-up")
        templateTabs["1"] = listOf("c3" to "Company")
        templateTabs["2"] = listOf("c4" to "System")
        templates["t1"] = MailTemplate("t1", "0", "c1", "Quote template", "Our quotation", "<p>Please find our quotation below.</p>")
        templates["t2"] = MailTemplate("t2", "0", "c2", "Follow-up template", "Following up", "<p>Just following up on our offer.</p>")
        templates["t3"] = MailTemplate("t3", "1", "c3", "Company intro", "About us", "<p>We are a trading company.</p>")
        quickTexts += listOf("Greeting" to "<p>Dear customer,</p>", "Thanks" to "<p>Thank you for your inquiry.</p>")
        links += listOf("Catalogue" to "https://catalogue.example/2027", "Price list" to "https://catalogue.example/prices")
        departments["Sales Department"] = listOf(demo, sales)
        libraryButtons += listOf("Company documents" to "1", "Personal documents" to "2")
        // The app asks for the personal library with type 1 and the company one with type 2.
        libraries["1"] = listOf(
            LibraryFile(
                1, 0, "Brochures", "", 0, "", listOf(
                    LibraryFile(2, 1, "catalogue-2027.pdf", "pdf", 2 * 1024 * 1024, "lib/catalogue-2027.pdf"),
                    LibraryFile(3, 1, "factory-tour.mp4", "mp4", 30 * 1024 * 1024, "lib/factory-tour.mp4")
                )
            )
        )
        libraries["2"] = listOf(LibraryFile(4, 0, "company-profile.pdf", "pdf", 512 * 1024, "lib/company-profile.pdf"))

        // Sales asks the demo user to approve a draft; the demo user asked sales earlier.
        processes["p1"] = ApprovalProcess(
            "p1", "Discount offer for Acme", sales, demo, "811",
            "2026-12-15 17:01:00", "Discount above 3%"
        )
        processes["p2"] = ApprovalProcess(
            "p2", "Contract for approval", demo, sales, "807",
            "2026-12-11 10:01:00", "Contract"
        )
        processes["p3"] = ApprovalProcess(
            "p3", "Old sample request", sales, demo, "810",
            "2026-12-01 09:00:00", "", status = 2, note = "OK", updateTime = "2026-12-01 10:00:00"
        )
    }

    private fun add(mail: StandInMail) {
        mails[mail.id] = mail
    }

    fun mailsOf(userId: String): List<StandInMail> =
        mails.values.filter { it.ownerUserId == userId }.sortedByDescending { it.sendDate }
}

private val mailStores = WeakHashMap<StandInData, MailStore>()

/** The mail store of this server's data, seeded on first use. */
val StandInData.mail: MailStore
    get() = synchronized(mailStores) { mailStores.getOrPut(this) { MailStore(this) } }

private fun StandInRequest.userId(): String = session?.userId ?: ""

/** The user whose mail is asked for: targetUserId when given, else the logged-in user. */
private fun StandInRequest.targetUser(): String = param("targetUserId")?.takeIf { it.isNotEmpty() } ?: userId()

private fun jsonList(text: String?): List<String> {
    if (text.isNullOrBlank()) return emptyList()
    val element = runCatching { JsonParser.parseString(text) }.getOrNull() ?: return emptyList()
    return if (element.isJsonArray) element.asJsonArray.map { it.asString } else listOf(element.asString)
}

private fun flag(value: Boolean) = if (value) "1" else "0"

private fun listItem(mail: StandInMail, store: MailStore, req: StandInRequest): Map<String, Any?> {
    val folderName = when (mail.boxTypeId) {
        MailBoxIds.INBOX -> "Inbox"
        MailBoxIds.SENT -> "Sent"
        MailBoxIds.DRAFTS -> "Drafts"
        MailBoxIds.DELETED -> "Deleted"
        else -> store.folders[mail.ownerUserId]?.firstOrNull { it.id == mail.boxTypeId }?.en ?: ""
    }
    val other = if (mail.boxTypeId == MailBoxIds.SENT || mail.boxTypeId == MailBoxIds.DRAFTS) mail.to.firstOrNull() else mail.from
    return linkedMapOf(
        "id" to mail.id,
        "mailId" to mail.id,
        "mailSubject" to mail.subject,
        "mailResumes" to mail.content.replace(Regex("<[^>]*>"), " ").trim(),
        "mailFrom" to mail.from.address,
        "mailFromFirst" to mail.from.name,
        "mailTo" to mail.to.joinToString(",") { it.address },
        "mailToFirst" to (mail.to.firstOrNull()?.name ?: ""),
        "mailSendDate" to mail.sendDate,
        "createTime" to mail.sendDate,
        "mailBoxTypeId" to mail.boxTypeId,
        "originalMailBoxTypeId" to mail.originalBoxTypeId,
        "boxTypeName" to folderName,
        "accountId" to mail.accountId,
        "mailReadFlag" to mail.readFlag,
        "mailStarFlag" to mail.starFlag,
        "mailToDoFlag" to mail.toDoFlag,
        "mailUrgentFlag" to mail.urgentFlag,
        "mailAttachmentFlag" to flag(mail.attachments.isNotEmpty()),
        "mailAnsweredFlag" to mail.answeredFlag,
        "mailTraceFlag" to mail.traceFlag,
        "mailOpenTimes" to mail.traces.size.toString(),
        "mailSuccessFlag" to "1",
        "mailTimeFlag" to mail.timeFlag,
        "mailInterForwardingFlag" to "0",
        "mailForwardedInternallyFlag" to "0",
        "mailDraftFlag" to flag(mail.boxTypeId == MailBoxIds.DRAFTS),
        "fromOrToFlag" to if (mail.from.address in (store.accounts[mail.ownerUserId] ?: emptyList())) "1" else "0",
        "processStatus" to mail.processStatus,
        "customerType" to mail.customerType,
        "combineName" to (other?.name ?: ""),
        "sendMailNo" to mail.from.address,
        "receiveMailNo" to (mail.to.firstOrNull()?.address ?: ""),
        "createUserId" to mail.ownerUserId,
        "createUserName" to store.userName(mail.ownerUserId, req)
    )
}

private fun headInfo(list: List<MailAddress>) = list.map {
    linkedMapOf("customerType" to it.customerType, "mailNo" to it.address, "nikeName" to it.name, "companyId" to "", "clueId" to "")
}

private fun attachmentOf(mail: StandInMail, file: MailFile) = linkedMapOf(
    "id" to file.id, "mailBoxId" to mail.id, "filePath" to file.filePath, "fileName" to file.fileName,
    "fileSize" to file.fileSize, "fileOrder" to "0", "fileType" to file.fileType, "mailBoxUid" to "",
    "emailAddress" to mail.accountId, "mailBoxTypeId" to mail.boxTypeId, "deleteFlag" to "0", "fileState" to "1",
    "mailBoxTemplateId" to "", "orgId" to "", "createUserId" to mail.ownerUserId, "createUserName" to "",
    "updateUserId" to "", "createTime" to mail.sendDate, "updateTime" to mail.sendDate, "updateUserName" to ""
)

private fun traceOf(mail: StandInMail, trace: MailTrace) = linkedMapOf(
    "id" to trace.id, "mailBoxId" to mail.id, "openIp" to trace.openIp, "openTime" to trace.openTime,
    "openPosition" to trace.openPosition, "orgId" to "", "userAgent" to trace.userAgent
)

/** The detail the reading screen shows (every field of common/bean/EmailInfo). */
private fun detailOf(mail: StandInMail, store: MailStore, req: StandInRequest): Map<String, Any?> {
    val processList = store.processes.values.filter { it.mailId == mail.id }.map {
        linkedMapOf(
            "id" to it.processInstanceId, "processInstanceId" to it.processInstanceId, "title" to it.title,
            "promoterName" to store.userName(it.promoterId, req), "createTime" to it.createTime, "status" to it.status.toString(),
            "objId" to it.mailId
        )
    }
    val meeting = mail.meeting
    return linkedMapOf(
        "mailId" to mail.id, "accountId" to mail.accountId, "attachmentCount" to mail.attachments.size,
        "bjTime" to mail.sendDate, "sendTime" to mail.sendDate, "timeZone" to "GMT+8", "timeZoneTime" to mail.sendDate,
        "subject" to mail.subject, "content" to mail.content, "createUserId" to mail.ownerUserId,
        "enterpriseId" to "", "forwardRemark" to (mail.forwardNote ?: ""), "from" to mail.from.address, "replyTo" to mail.from.address,
        "fromOrToFlag" to if (mail.from.address in (store.accounts[mail.ownerUserId] ?: emptyList())) 1 else 0,
        "mailAnsweredFlag" to mail.answeredFlag.toInt(), "mailAttachmentFlag" to if (mail.attachments.isEmpty()) 0 else 1,
        "mailAttachmentList" to mail.attachments.map { attachmentOf(mail, it) },
        "mailAttachmentListOld" to emptyList<Any>(),
        "mailBoxTypeId" to mail.boxTypeId, "originalMailBoxTypeId" to mail.originalBoxTypeId,
        "mailContentQiniuAddress" to "", "mailContentQiniuFlag" to "0", "mailDeleteFlag" to 0,
        "mailDraftFlag" to if (mail.boxTypeId == MailBoxIds.DRAFTS) 1 else 0, "mailEmlPath" to "",
        "mailForwardedInternallyFlag" to if (store.forwards.containsKey(mail.id)) 1 else 0,
        "mailForwardedInternallyStatus" to 0, "mailGroupSendingSingleShowFlag" to 0,
        "mailInterForwardingFlag" to if (mail.forwardNote != null) 1 else 0, "mailInterForwardingRecordList" to emptyList<Any>(),
        "mailLabelIds" to emptyList<Any>(), "mailLabelIdsString" to emptyList<Any>(), "mailLeadscloudUuid" to "",
        "mailOpenTimes" to mail.traces.size, "mailPlainTextFlag" to "0", "mailReceiptFlag" to "0", "mailRecipients" to "",
        "mailSendErrorMsg" to "", "mailSignId" to "", "mailSize" to "10KB", "mailStarFlag" to mail.starFlag,
        "mailSuccessFlag" to "1", "mailTimeFlag" to mail.timeFlag.toInt(), "mailToDoFlag" to mail.toDoFlag.toInt(),
        "mailReadFlag" to mail.readFlag, "mailToDoTime" to "", "mailToDoUserId" to "", "mailTraceFlag" to mail.traceFlag,
        "mailTraceRecordList" to mail.traces.map { traceOf(mail, it) }, "mailUrgentFlag" to mail.urgentFlag,
        "mail_from" to mail.from.address, "mergerFlag" to "0", "originalMailId" to "", "originalMailIdString" to "",
        "recentOpenIp" to (mail.traces.lastOrNull()?.openIp ?: ""),
        "recentOpenPosition" to (mail.traces.lastOrNull()?.openPosition ?: ""),
        "recentOpenTime" to (mail.traces.lastOrNull()?.openTime ?: ""),
        "recipients_to" to mail.to.joinToString(",") { it.address }, "recipients_cc" to mail.cc.joinToString(",") { it.address },
        "recipients_bcc" to "", "sendHeadInfo" to headInfo(listOf(mail.from)), "toHeadInfo" to headInfo(mail.to),
        "ccHeadInfo" to headInfo(mail.cc), "traceTimeStamp" to "", "messageId" to "<${mail.id}@mailhub.example>",
        "mailDistributeFlag" to 0, "isPublicMailAccount" to 0, "showMeeting" to (meeting != null),
        "meetingInfo" to meeting?.let {
            linkedMapOf(
                "organizerEmail" to it.organizerEmail, "meetingTime" to it.meetingTime, "location" to it.location,
                "status" to it.status, "attendeeInfoDtos" to emptyList<Any>(),
                "attachUrl" to "https://files.mailhub.example/meeting/${mail.id}.ics", "attachId" to "ics${mail.id}"
            )
        },
        "xmicrosoftOriginalMessageId" to "", "processList" to processList,
        "outTimeFlag" to 0, "expectMailSendDate" to "",
        "displayReplyFlag" to 1, "forwardFlag" to 0, "setTaskFlag" to 0
    )
}

private fun boxItem(id: String, name: String, unread: Int, count: Int, level: Int, parentId: Int, children: List<Map<String, Any?>>?) =
    linkedMapOf(
        "id" to id, "boxTypeName" to name, "resId" to 0, "msgCount" to count, "boxTypeLevel" to level,
        "boxTypeOrder" to 0, "boxTypeParentId" to parentId, "boxTypeUnReadCount" to unread, "list" to children,
        "sysFlag" to if (id.length == 1) "1" else "0"
    )

internal fun StandInServer.emailRoutes() {
    composeRoutes()
    // Folder tree with unread counts, the leader flag, the user's unread total and mailboxes.
    route("mail/mailBoxTypes/findBoxAndNoReadCountNew", Auth.SESSION) { req ->
        val store = data.mail
        val owner = req.targetUser()
        val accountIds = jsonList(req.param("accountIdsJson"))
        val mails = store.mailsOf(owner).filter { accountIds.isEmpty() || it.accountId in accountIds }
        fun unread(box: String) = mails.count { it.boxTypeId == box && it.readFlag == "0" }
        fun count(box: String) = mails.count { it.boxTypeId == box }
        val folders = store.folders[owner] ?: mutableListOf()
        fun children(parent: String, level: Int): List<Map<String, Any?>>? =
            folders.filter { it.parentId == parent }.map {
                boxItem(it.id, req.text(it.zh, it.en), unread(it.id), count(it.id), level, parent.toIntOrNull() ?: 0, children(it.id, level + 1))
            }.ifEmpty { null }
        val list = mutableListOf(
            boxItem(MailBoxIds.INBOX, req.text("收件箱", "Inbox"), unread(MailBoxIds.INBOX), count(MailBoxIds.INBOX), 1, 0, null),
            boxItem(MailBoxIds.SENT, req.text("已发送", "Sent"), 0, count(MailBoxIds.SENT), 1, 0, null),
            boxItem(MailBoxIds.DRAFTS, req.text("草稿箱", "Drafts"), 0, count(MailBoxIds.DRAFTS), 1, 0, null),
            boxItem(MailBoxIds.DELETED, req.text("已删除", "Deleted"), unread(MailBoxIds.DELETED), count(MailBoxIds.DELETED), 1, 0, null)
        )
        folders.filter { it.parentId.isEmpty() }.forEach {
            list.add(boxItem(it.id, req.text(it.zh, it.en), unread(it.id), count(it.id), 1, 0, children(it.id, 2)))
        }
        val own = owner == req.userId()
        Reply.ok(
            linkedMapOf(
                "mailBoxTypeList" to list,
                "haveLeaderVisibleEmail" to if (store.subordinates[req.userId()].isNullOrEmpty()) 0 else 1,
                "noReadCountDto" to mapOf("currentUserNoReadCount" to store.mailsOf(req.userId()).count { it.boxTypeId == MailBoxIds.INBOX && it.readFlag == "0" }),
                "mailBoxList" to if (own) listOf("全部邮箱") + (store.accounts[owner] ?: emptyList()) else emptyList()
            )
        )
    }

    // One page (0-based, size 20) of a box, with the tab's sender type and the filter flags.
    route("mail/app/mail/query/mailBoxAndLabelList", Auth.SESSION) { req ->
        val store = data.mail
        val box = req.param("mailBoxTypeId") ?: ""
        val accountIds = jsonList(req.param("accountIdsJson"))
        val page = req.param("page")?.toDoubleOrNull()?.toInt() ?: 0
        val size = req.param("size")?.toDoubleOrNull()?.toInt() ?: 20
        fun matches(value: String, name: String) = req.param(name).isNullOrEmpty() || req.param(name) == value
        val result = store.mailsOf(req.targetUser()).filter { mail ->
            when {
                box == MailBoxIds.UNTREATED -> mail.boxTypeId != MailBoxIds.DELETED
                box.isEmpty() -> mail.boxTypeId == MailBoxIds.INBOX
                else -> mail.boxTypeId == box
            } && (accountIds.isEmpty() || mail.accountId in accountIds) &&
                matches(mail.readFlag, "mailReadFlag") && matches(mail.starFlag, "mailStarFlag") &&
                matches(mail.toDoFlag, "mailToDoFlag") && matches(mail.answeredFlag, "mailAnsweredFlag") &&
                matches(flag(mail.attachments.isNotEmpty()), "mailAttachmentFlag") &&
                matches(mail.customerType, "customerType")
        }
        Reply.ok(mapOf("content" to result.drop(page * size).take(size).map { listItem(it, store, req) }))
    }

    // Keyword search over subject, sender and body; pageNo is 1-based.
    route("mail/app/mail/query/searchForApp", Auth.SESSION) { req ->
        val store = data.mail
        val keyword = (req.param("searchContent") ?: "").trim().lowercase()
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val result = store.mailsOf(req.targetUser()).filter {
            it.boxTypeId != MailBoxIds.DELETED && keyword.isNotEmpty() &&
                (it.subject.lowercase().contains(keyword) || it.from.name.lowercase().contains(keyword) ||
                    it.from.address.lowercase().contains(keyword) || it.content.lowercase().contains(keyword))
        }
        Reply.ok(mapOf("content" to result.drop((pageNo - 1) * pageSize).take(pageSize).map { listItem(it, store, req) }))
    }

    route("mail/app/mail/query/mailDetail", Auth.SESSION) { req ->
        val store = data.mail
        val mail = store.mails[req.param("mailId") ?: ""]
            ?: return@route Reply.fail(EmailCodes.NO_SUCH_MAIL, req.text("邮件不存在", "The mail does not exist"))
        Reply.ok(detailOf(mail, store, req))
    }

    // The mail of an approval (query id).
    route("mail/mailDetail", Auth.SESSION) { req ->
        val store = data.mail
        val mail = store.mails[req.param("id") ?: ""]
            ?: return@route Reply.fail(EmailCodes.NO_SUCH_MAIL, req.text("邮件不存在", "The mail does not exist"))
        Reply.ok(detailOf(mail, store, req).toMutableMap().apply {
            put("mailBoxTypeId", mail.boxTypeId.toIntOrNull() ?: 0)
            put("mailReadFlag", mail.readFlag.toInt())
            put("mailReceiptFlag", 0)
            put("mailPlainTextFlag", 0)
            put("mailSignId", 0)
            put("mailTraceFlag", mail.traceFlag.toInt())
            put("mailUrgentFlag", mail.urgentFlag.toInt())
            put("originalMailId", 0)
        })
    }

    // operateType 1 star, 2 read, 3 to-do, 4 all done, 5 move to deleted, 6 all read.
    route("mail/app/maildetail/updateMailStatus", Auth.SESSION) { req ->
        val store = data.mail
        val ids = jsonList(req.param("mailBoxIds"))
        val value = req.param("flag") ?: ""
        val targets = if (ids.isEmpty()) store.mailsOf(req.userId()) else ids.mapNotNull { store.mails[it] }
        targets.forEach { mail ->
            when (req.param("operateType")) {
                "1" -> mail.starFlag = value
                "2" -> mail.readFlag = value
                "3" -> mail.toDoFlag = value
                "4" -> if (mail.toDoFlag == "1") mail.toDoFlag = "2"
                "5" -> {
                    mail.originalBoxTypeId = mail.boxTypeId
                    mail.boxTypeId = req.param("destinationMailBoxTypeId")?.takeIf { it.isNotEmpty() } ?: MailBoxIds.DELETED
                }
                "6" -> mail.readFlag = "1"
            }
        }
        Reply.ok()
    }

    // mailMap {mailId: current box} -> destinationMailBoxTypeId.
    route("mail/moveStarMailBox", Auth.SESSION) { req ->
        val store = data.mail
        val destination = req.param("destinationMailBoxTypeId") ?: ""
        val map = req.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("mailMap")
        val ids = when {
            map == null || map.isJsonNull -> emptySet()
            map.isJsonObject -> map.asJsonObject.keySet()
            else -> runCatching { JsonParser.parseString(map.asString).asJsonObject.keySet() }.getOrDefault(emptySet())
        }
        ids.mapNotNull { store.mails[it] }.forEach {
            it.originalBoxTypeId = it.boxTypeId
            it.boxTypeId = destination
        }
        Reply.ok()
    }

    // Deletes for good.
    route("mail/app/mail/deleteMail", Auth.SESSION) { req ->
        val store = data.mail
        jsonList(req.param("mailBoxIds")).forEach { store.mails.remove(it) }
        Reply.ok()
    }

    // Mails merged into a customer's record (none here), so the plain confirm text shows.
    route("mail/isMergeredForApp", Auth.SESSION) { Reply.ok(emptyList<Any>()) }

    route("mail/app/mail/query/mailTraceRecordsPage", Auth.SESSION) { req ->
        val store = data.mail
        val mail = store.mails[req.param("mailId") ?: ""] ?: return@route Reply.ok(emptyList<Any>())
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        Reply.ok(mail.traces.drop((pageNo - 1) * pageSize).take(pageSize).map { traceOf(mail, it) })
    }

    // Reply to a meeting invite: operateType 1 accept, 2 tentative, 3 decline.
    route("mail/meetingMailOperate", Auth.SESSION) { req ->
        val meeting = data.mail.mails[req.param("mailId") ?: ""]?.meeting
            ?: return@route Reply.fail(EmailCodes.NO_SUCH_MAIL, req.text("会议邀请不存在", "No such meeting invite"))
        meeting.status = when (req.param("operateType")) {
            "1" -> "ACCEPTED"
            "2" -> "TENTATIVE"
            "3" -> "DECLINED"
            else -> meeting.status
        }
        Reply.ok()
    }

    // type 1 waiting for me, 2 handled by me, 3 started by me; filters title, status and processInstanceId.
    route("workflow/processinstance/processInstancePageList", Auth.SESSION) { req ->
        val store = data.mail
        val me = req.userId()
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val title = req.param("title") ?: ""
        val status = req.param("status") ?: ""
        val processInstanceId = req.param("processInstanceId") ?: ""
        val all = store.processes.values.filter {
            when (req.param("type")) {
                "1" -> it.approverId == me && it.status == 1
                "2" -> it.approverId == me && it.status != 1
                else -> it.promoterId == me
            } && (title.isEmpty() || it.title.contains(title, ignoreCase = true)) &&
                (status.isEmpty() || status == it.status.toString()) &&
                (processInstanceId.isEmpty() || processInstanceId == it.processInstanceId)
        }.sortedByDescending { it.createTime }
        val list = all.drop((pageNo - 1) * pageSize).take(pageSize).map {
            linkedMapOf(
                "id" to (it.processInstanceId.drop(1).toLongOrNull() ?: 0L), "processInstanceId" to it.processInstanceId,
                "taskDefKey" to it.taskDefKey, "taskId" to "task-${it.processInstanceId}", "title" to it.title,
                "promoterName" to store.userName(it.promoterId, req), "promoterId" to (it.promoterId.toLongOrNull() ?: 0L),
                "remarks" to it.remarks, "createTime" to it.createTime, "status" to it.status, "objId" to it.mailId,
                "procdefId" to "mail-approval"
            )
        }
        Reply.ok(
            linkedMapOf(
                "totalSize" to all.size, "pageNo" to pageNo, "pageSize" to pageSize,
                "totalPageCount" to (all.size + pageSize - 1) / pageSize, "list" to list
            )
        )
    }

    // The timeline: a start node and one approval node.
    route("workflow/process/instance/*", Auth.SESSION) { req ->
        val process = data.mail.processes[req.path.substringAfterLast('/')]
            ?: return@route Reply.fail(EmailCodes.PROCESS_ENDED, req.text("流程不存在", "No such process"))
        val promoter = data.mail.userName(process.promoterId, req)
        val start = linkedMapOf(
            "name" to req.text("发起人", "Initiator"), "approvalMode" to "1", "approvalType" to "0",
            "commitTime" to process.createTime, "status" to 2, "taskDefKey" to "start", "promoterName" to promoter,
            "approver" to listOf(mapOf("approved" to "1", "note" to "", "updateTime" to process.createTime, "userId" to process.promoterId, "userName" to promoter))
        )
        val approval = linkedMapOf(
            "name" to req.text("审批人", "Approver"), "approvalMode" to "1", "approvalType" to "1",
            "commitTime" to process.updateTime, "status" to process.status, "taskDefKey" to process.taskDefKey,
            "approver" to listOf(
                mapOf(
                    "approved" to if (process.status == 1) "0" else "1", "note" to process.note,
                    "updateTime" to process.updateTime, "userId" to process.approverId, "userName" to data.mail.userName(process.approverId, req)
                )
            )
        )
        Reply.ok(
            linkedMapOf(
                "autoDeploymentIds" to null, "hasEmptyApprovalTask" to null, "messageInfo" to null,
                "taskNodeListRespList" to listOf(
                    linkedMapOf(
                        "approvalNodes" to listOf(start, approval), "deploymentId" to "mail-approval", "deploymentName" to null,
                        "illegalNodes" to null, "initiatorId" to process.promoterId, "objId" to process.mailId,
                        "processName" to process.title, "remarks" to process.remarks, "status" to process.status,
                        "validNodes" to emptyList<Any>()
                    )
                )
            )
        )
    }

    // type 1 approve, 2 reject, with an optional note; only the approver of a running process.
    route("workflow/process/task", Auth.SESSION) { req ->
        val store = data.mail
        val process = store.processes[req.param("processInstanceId") ?: ""]
            ?: return@route Reply.fail(EmailCodes.PROCESS_ENDED, req.text("流程不存在", "No such process"))
        when {
            process.status != 1 ->
                Reply.fail(EmailCodes.TASK_ALREADY_HANDLED, req.text("审批状态已变更", "The approval status has changed"))
            process.approverId != req.userId() ->
                Reply.fail(EmailCodes.NOT_AN_APPROVER, req.text("您不是当前审批人", "You are not the approver"))
            else -> {
                process.status = if (req.param("type") == "2") 3 else 2
                process.note = req.param("note") ?: ""
                // The approval time is a fixed timestamp, not the moment of the call, so every
                // process handled here shows the same update time.
                process.updateTime = "2026-12-17 09:00:00"
                store.mails[process.mailId]?.processStatus = process.status.toString()
                Reply.ok()
            }
        }
    }

    // The promoter withdraws a running process.
    route("workflow/process/revoke", Auth.SESSION) { req ->
        val store = data.mail
        val process = store.processes[req.param("processInstanceId") ?: ""]
            ?: return@route Reply.fail(EmailCodes.PROCESS_ENDED, req.text("流程不存在", "No such process"))
        if (process.status != 1 || process.promoterId != req.userId()) {
            return@route Reply.fail(EmailCodes.TASK_ALREADY_HANDLED, req.text("审批状态已变更", "The approval status has changed"))
        }
        process.status = 4
        store.mails[process.mailId]?.processStatus = "4"
        Reply.ok()
    }

    // Subordinates whose mail the leader may read; keyword filters by name.
    route("v2-privilege/user/permission/app/getSubContact", Auth.SESSION) { req ->
        val store = data.mail
        val keyword = req.param("keyword") ?: ""
        val list = (store.subordinates[req.userId()] ?: emptyList()).mapNotNull { data.users[it] }
            .filter { keyword.isEmpty() || it.nickName.contains(keyword, true) || it.enName.contains(keyword, true) }
            .map {
                val name = req.text(it.nickName, it.enName)
                linkedMapOf(
                    "name" to name, "fullname" to name, "type" to 1, "targetUserId" to (it.userId.toLongOrNull() ?: 0L),
                    "splicName" to "$name(${store.accounts[it.userId]?.firstOrNull() ?: ""})",
                    "email" to (store.accounts[it.userId]?.firstOrNull() ?: "")
                )
            }
        Reply.ok(list)
    }
}


/** "Name <addr>" or "addr" -> the address. */
private fun addressOf(text: String): String = Regex("<([^>]+)>").find(text)?.groupValues?.get(1)?.trim() ?: text.trim()

private fun personOf(address: MailAddress) = linkedMapOf(
    "nickName" to address.name, "nickNameAddress" to "${address.name} <${address.address}>",
    "emailAddress" to address.address, "type" to address.customerType.toString(), "id" to address.address,
    "companyId" to "", "inquiryId" to "", "contactsName" to address.name, "companyName" to "", "shortName" to ""
)

private fun signOf(userId: String, name: String) = linkedMapOf(
    "id" to "sign$userId", "enterpriseId" to "", "signName" to "Default", "signContent" to "<p>-- $name</p>",
    "createUserId" to userId, "createUserName" to name, "createTime" to "", "updateUserId" to "",
    "updateUserName" to "", "updateTime" to "", "mailReceiptFlag" to 0, "mailTraceFlag" to 1
)

private fun templateOf(t: MailTemplate) = linkedMapOf(
    "id" to t.id, "templateName" to t.name, "templateClassificationId" to t.tabId, "templateTitle" to t.title,
    "orgId" to "", "createUserId" to "", "createUserName" to "", "createTime" to "", "updateTime" to "",
    "updateUserId" to "", "updateUserName" to "", "deleteFlag" to "0", "attachmentFlag" to "0", "type" to t.type,
    "contentImgUrl" to "", "attachmentList" to emptyList<Any>(), "contentHtml" to t.html
)

private fun quickOf(index: Int, name: String, value: String, link: Boolean) = linkedMapOf(
    "createTime" to "", "createUserId" to "", "createUserName" to "", "enterpriseId" to "",
    "quickContent" to if (link) "" else value, "quickContentPlainText" to value.replace(Regex("<[^>]*>"), ""),
    "quickName" to if (link) "" else name, "sort" to index, "updateTime" to "", "updateUserId" to "",
    "updateUserName" to "", "id" to index + 1, "orgId" to 0, "linkName" to if (link) name else "",
    "linkUrl" to if (link) value else "", "fromSource" to "", "status" to "1", "createUser" to "",
    "isSelect" to false, "isShowType" to 0
)

private fun StandInRequest.jsonField(name: String): com.google.gson.JsonElement? =
    json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { !it.isJsonNull }

/** Compose: senders and signatures, address suggestions, the form of a reply/forward/draft, approval check, send, drafts, templates, quick texts, links, the org tree and internal forwarding. */
private fun StandInServer.composeRoutes() {
    route("mail/mailAccountsSelect/*", Auth.SESSION) { req ->
        val store = data.mail
        val userId = req.path.substringAfterLast('/')
        val sign = signOf(userId, store.userName(userId, req))
        Reply.ok((store.accounts[userId] ?: emptyList()).mapIndexed { i, address ->
            linkedMapOf(
                "sendServerAddress" to address, "emailAddress" to address, "accountId" to address, "id" to i + 1,
                "todayRemainded" to 100, "defaultSendAccountFlag" to if (i == 0) 1 else 0, "mainType" to 0,
                "newSign" to sign, "replySign" to sign, "forwardSign" to sign,
                "defaultAppCc" to emptyList<Any>(), "defaultAppBcc" to emptyList<Any>()
            )
        })
    }

    route("mail/mailSigns/*", Auth.SESSION) { req ->
        val userId = req.path.substringAfterLast('/')
        Reply.ok(listOf(signOf(userId, data.mail.userName(userId, req))))
    }

    route("mail/queryEmailAddress", Auth.SESSION) { req ->
        val keyword = (req.param("emailAddress") ?: "").trim()
        Reply.ok(data.mail.contacts.filter {
            keyword.isNotEmpty() && (it.address.contains(keyword, true) || it.name.contains(keyword, true))
        }.map { personOf(it) })
    }

    route("mail/getContactProfileInfo", Auth.SESSION) { req ->
        val store = data.mail
        val asked = req.jsonField("emailList")?.let { e -> if (e.isJsonArray) e.asJsonArray.map { it.asString } else jsonList(e.asString) } ?: emptyList()
        Reply.ok(asked.associateWith { address ->
            personOf(store.contacts.firstOrNull { it.address.equals(address, true) } ?: MailAddress(address, address))
        })
    }

    // replyMailType 0 reply, 1 reply all, 2 forward, 5 draft, 6 edit again.
    route("mail/app/mail/mailDataEcho", Auth.SESSION) { req ->
        val store = data.mail
        val mail = store.mails[req.param("mailBoxId") ?: ""]
            ?: return@route Reply.fail(EmailCodes.NO_SUCH_MAIL, req.text("邮件不存在", "The mail does not exist"))
        val type = req.param("replyMailType")?.toDoubleOrNull()?.toInt() ?: 5
        val mine = store.accounts[mail.ownerUserId] ?: emptyList()
        val quote = "<p></p><blockquote>${mail.content}</blockquote>"
        val to: List<MailAddress> = when (type) {
            0 -> listOf(mail.from)
            1 -> (listOf(mail.from) + mail.to).filter { it.address !in mine }
            2 -> emptyList()
            else -> mail.to
        }
        val cc: List<MailAddress> = if (type == 0 || type == 2) emptyList() else mail.cc
        val subject = when (type) {
            0, 1 -> "Re: ${mail.subject}"
            2 -> "Fw: ${mail.subject}"
            else -> mail.subject
        }
        val content = if (type == 0 || type == 1 || type == 2) quote else mail.content
        Reply.ok(linkedMapOf(
            "from" to mail.accountId,
            "recipientsTo" to (to as List<MailAddress>).map { it.address }, "recipientsCc" to (cc as List<MailAddress>).map { it.address },
            "recipientsBcc" to emptyList<String>(), "recipientsToCrmInfo" to to.map { personOf(it) },
            "recipientsCcCrmInfo" to cc.map { personOf(it) }, "recipientsBccCrmInfo" to emptyList<Any>(),
            "subject" to subject, "content" to content, "mailBoxId" to mail.id,
            "mailUrgentFlag" to mail.urgentFlag.toInt(), "mailTraceFlag" to mail.traceFlag.toInt(), "mailReceiptFlag" to 0,
            "mailAttachmentList" to if (type == 0 || type == 1) emptyList<Any>() else mail.attachments.map { attachmentOf(mail, it) },
            "attachmentCount" to mail.attachments.size
        ))
    }

    // A mail whose subject or body names the approval keyword needs an approval first (data null: send).
    route("workflow/approvalprocess/checkApprovalProcess", Auth.SESSION) { req ->
        val store = data.mail
        val fields = req.jsonField("objFieldValue")?.let { if (it.isJsonObject) it.asJsonObject else JsonParser.parseString(it.asString).asJsonObject }
        val text = ((fields?.get("title")?.asString ?: "") + " " + (fields?.get("content")?.asString ?: "")).lowercase()
        if (!text.contains(store.approvalKeyword)) return@route Reply.ok(null)
        Reply.ok(linkedMapOf(
            "autoDeploymentIds" to listOf("mail-approval"), "hasEmptyApprovalTask" to false,
            "messageInfo" to req.text("折扣邮件需要审批", "Mails offering a discount need an approval"),
            "taskNodeListRespList" to emptyList<Any>()
        ))
    }

    fun StandInRequest.composed(store: MailStore, box: String, id: String): StandInMail {
        val owner = userId()
        val from = param("from") ?: ""
        fun people(name: String) = jsonList(param(name)).map { text ->
            val address = addressOf(text)
            store.contacts.firstOrNull { it.address.equals(address, true) } ?: MailAddress(text.substringBefore('<').trim().ifEmpty { address }, address)
        }
        // Every composed mail, whether sent or saved as a draft, gets the same fixed send date
        // instead of the time of the call, and is marked read.
        return StandInMail(
            id, owner, from, box, param("subject") ?: "", param("content") ?: "",
            MailAddress(store.userName(owner, this), from), people("recipientsTo"), people("recipientsCc"),
            sendDate = "2026-12-17 09:00:00", readFlag = "1",
            urgentFlag = if (param("priority") == "1") "1" else "0", traceFlag = param("mailIsTrace") ?: "0",
            attachments = runCatching {
                    JsonParser.parseString(param("mailAttachmentListJson") ?: "[]").asJsonArray.mapIndexed { i, e ->
                        val o = e.asJsonObject
                        MailFile("f$id-$i", o.get("fileName")?.asString ?: "", o.get("fileSize")?.asString ?: "",
                            o.get("fileType")?.asString ?: "", o.get("filePath")?.asString ?: "")
                    }
                }.getOrDefault(emptyList())
        )
    }

    route("mail/app/mail/replyMail", Auth.SESSION) { req ->
        val store = data.mail
        val mail = req.composed(store, MailBoxIds.SENT, store.newId())
        if (mail.to.isEmpty() && mail.cc.isEmpty() && jsonList(req.param("recipientsBcc")).isEmpty()) {
            return@route Reply.fail("10202", req.text("请填写收件人", "Please enter a recipient"))
        }
        req.param("draftId")?.takeIf { it.isNotEmpty() }?.let { store.mails.remove(it) }
        val type = req.param("replyMailType")
        if (type == "0" || type == "1") store.mails[req.param("originalMailId") ?: ""]?.answeredFlag = "1"
        store.mails[mail.id] = mail
        Reply.ok()
    }

    // Saves (or replaces, by mailBoxId) a draft; with autoDeploymentIds the draft goes to approval.
    route("mail/app/mail/saveDraft", Auth.SESSION) { req ->
        val store = data.mail
        val id = req.param("mailBoxId")?.takeIf { store.mails[it]?.boxTypeId == MailBoxIds.DRAFTS } ?: store.newId()
        val draft = req.composed(store, MailBoxIds.DRAFTS, id)
        store.mails[id] = draft
        if (req.jsonField("autoDeploymentIds") != null) {
            val me = req.userId()
            val approver = store.subordinates.entries.firstOrNull { me in it.value }?.key
                ?: store.subordinates[me]?.firstOrNull() ?: me
            val processId = "p${store.newId()}"
            // The new approval process gets the same fixed creation time, whenever the draft is
            // saved.
            store.processes[processId] = ApprovalProcess(
                processId, draft.subject, me, approver, id,
                "2026-12-17 09:00:00", ""
            )
            draft.processStatus = "1"
        }
        Reply.ok(id)
    }

    route("mail/quickTextsFind/findByQuickContent", Auth.SESSION) { req ->
        val keyword = req.param("content") ?: ""
        val list = data.mail.quickTexts.filter { keyword.isEmpty() || it.first.contains(keyword, true) }
            .mapIndexed { i, (name, html) -> quickOf(i, name, html, false) }
        Reply.ok(linkedMapOf(
            "content" to list, "first" to true, "last" to true, "number" to 0, "numberOfElements" to list.size,
            "size" to 20, "sort" to null, "totalElements" to list.size, "totalPages" to 1, "empty" to list.isEmpty()
        ))
    }

    route("mail/monitoringlink/getList", Auth.SESSION) { req ->
        val keyword = req.param("content") ?: ""
        val list = data.mail.links.filter { keyword.isEmpty() || it.first.contains(keyword, true) }
            .mapIndexed { i, (name, url) -> quickOf(i, name, url, true) }
        Reply.ok(linkedMapOf("list" to list, "total" to list.size))
    }

    route("mail/mailboxtemplateclassification/findAllTab", Auth.SESSION) { req ->
        Reply.ok((data.mail.templateTabs[req.param("type") ?: "0"] ?: emptyList()).map { (id, name) ->
            linkedMapOf("id" to id, "classificationName" to name)
        })
    }

    route("mail/mailboxtemplate/findPageList", Auth.SESSION) { req ->
        val tab = req.param("templateClassificationId") ?: ""
        val name = req.param("templateName") ?: ""
        val type = req.param("type") ?: ""
        val list = data.mail.templates.values.filter {
            (tab.isEmpty() || it.tabId == tab) && (type.isEmpty() || it.type == type) &&
                (name.isEmpty() || it.name.contains(name, true))
        }
        Reply.ok(mapOf("content" to list.map { templateOf(it) }))
    }

    route("mail/mailboxtemplate/getById", Auth.SESSION) { req ->
        val t = data.mail.templates[req.param("id") ?: ""]
            ?: return@route Reply.fail("10203", req.text("模板不存在", "No such template"))
        Reply.ok(templateOf(t))
    }

    // Upload of a mail's attachment or inline picture: multipart, part "file"; answers the file's URL.
    route("crm/app/contacts/uploadFile", Auth.OPTIONAL) { req ->
        val name = Regex("filename=\"([^\"]*)\"").find(req.body)?.groupValues?.get(1)
            ?: return@route Reply.fail("10001", req.text("没有文件", "No file"))
        val content = req.body.substringAfter("filename=\"$name\"").substringAfter("\r\n\r\n").substringBefore("\r\n--")
        val store = data.mail
        val url = "https://files.mailhub.example/upload/${store.newId()}/$name"
        store.uploads[url] = name to content.toByteArray(Charsets.ISO_8859_1)
        Reply.ok(url)
    }

    route("v2-privilege/user/permission/app/getFileButton", Auth.SESSION) { _ ->
        Reply.ok(data.mail.libraryButtons.map { (name, type) -> linkedMapOf("name" to name, "type" to type) })
    }

    fun libraryItem(file: LibraryFile, level: Int): Map<String, Any?> = linkedMapOf(
        "isFolder" to if (file.children != null) 1 else 0, "id" to file.id, "parentId" to file.parentId, "level" to level,
        "filename" to file.name, "suffix" to file.suffix, "size" to file.size, "placeKey" to file.placeKey,
        "createTime" to "2026-12-01 09:00:00", "childList" to file.children?.map { libraryItem(it, level + 1) }
    )

    route("cloudshare/app/disk/getAllFiles", Auth.SESSION) { req ->
        Reply.ok((data.mail.libraries[req.param("type") ?: ""] ?: emptyList()).map { libraryItem(it, 1) })
    }

    // Copies library files to new keys on the file host, for a mail's attachments.
    route("file-sys/fileOperate/copyFile", Auth.SESSION) { req ->
        val store = data.mail
        val keys = JsonParser.parseString(req.param("qiNiuFileKeyConditionListJson") ?: "[]").asJsonArray.map { it.asJsonObject }
        val known = store.libraries.values.flatMap { roots -> roots.flatMap { listOf(it) + (it.children ?: emptyList()) } }.map { it.placeKey }
        Reply.ok(keys.map { key ->
            val from = key.get("fromFileKey")?.asString ?: ""
            val to = key.get("toFileKey")?.asString ?: ""
            // No file is copied: a source key counts as found only if it is a library file's
            // placeKey, and then only the new key's mapping to it is recorded in libraryCopies.
            val found = from.isNotEmpty() && from in known
            if (found) store.libraryCopies[to] = from
            linkedMapOf("fromFileKey" to from, "toFileKey" to to, "code" to if (found) "1" else "0",
                "message" to if (found) "" else req.text("文件不存在", "No such file"))
        })
    }

    fun userNode(store: MailStore, userId: String, deptId: Long): Map<String, Any?> {
        val user = data.users.getValue(userId)
        val address = store.accounts[userId]?.firstOrNull() ?: ""
        return linkedMapOf(
            "name" to user.enName, "fullname" to user.enName, "type" to 1, "deptId" to deptId, "parentId" to deptId,
            "targetUserId" to userId.toLong(), "userCount" to 0, "splicName" to "${user.enName}($address)", "email" to address
        )
    }

    route("v2-privilege/user/permission/app/getDeptContact", Auth.SESSION) { _ ->
        val store = data.mail
        Reply.ok(store.departments.entries.mapIndexed { i, (name, users) ->
            linkedMapOf(
                "name" to name, "fullname" to name, "type" to 0, "deptId" to (300L + i), "parentId" to 0L,
                "userCount" to users.size, "subDepts" to users.map { userNode(store, it, 300L + i) }
            )
        })
    }

    route("v2-privilege/user/permission/app/getDeptContactByName", Auth.SESSION) { req ->
        val store = data.mail
        val keyword = req.param("keyword") ?: ""
        Reply.ok(store.departments.entries.flatMapIndexed { i, (_, users) -> users.map { userNode(store, it, 300L + i) } }
            .filter { keyword.isNotEmpty() && (it["name"] as String).contains(keyword, true) })
    }

    route("mail/app/mail/interForwarding", Auth.SESSION) { req ->
        val store = data.mail
        val users = runCatching {
            JsonParser.parseString(req.param("forwardToUserList") ?: "[]").asJsonArray.map { it.asJsonObject.get("targetUserId").asString }
        }.getOrDefault(emptyList())
        if (users.isEmpty()) return@route Reply.fail("10204", req.text("请选择同事", "Please choose a colleague"))
        val note = req.param("forwardRemark") ?: ""
        jsonList(req.param("mailIdList")).mapNotNull { store.mails[it] }.forEach { mail ->
            store.forwards[mail.id] = users to note
            users.forEach { user ->
                val copy = StandInMail(
                    store.newId(), user, store.accounts[user]?.firstOrNull() ?: "", MailBoxIds.INBOX, mail.subject,
                    mail.content, mail.from, mail.to, mail.cc, mail.sendDate, mail.customerType, attachments = mail.attachments
                )
                copy.forwardNote = note
                store.mails[copy.id] = copy
            }
        }
        Reply.ok()
    }
}
