// Stand-in for the backend's workbench endpoints (workbench/mvi/WorkBenchApi: approvals badge,
// web-chat seat info; workbench/mvi/LeadsApi: website leave messages and Facebook leads), answered
// from per-org data kept here and seeded for the demo orgs.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** A form (template) of the website: leave messages are filed under one. */
class FormTemplate(val id: String, val orgId: String, val name: String, val createTime: Long)

/** One submitted form: a website leave message (templateId set) or a Facebook lead (leadsId set). */
class FormRecord(
    val id: String,
    val orgId: String,
    val templateId: String,
    val guestId: String,
    val guestName: String,
    val createTime: String,
    val currentUrl: String,
    val fields: List<Pair<String, String>>,
    var status: Int,
    var remark: String = "",
    val leadsId: String = "",
    val formName: String = "",
    val adId: String = "",
    val demands: List<Pair<String, String>> = emptyList()
) {
    var editTime: String = createTime
    val touchPoints = mutableListOf<String>()
}

/** Workbench data of one server: forms, records, and approvals waiting on each user. */
class WorkbenchData {
    val templates = mutableListOf<FormTemplate>()
    val leaveMessages = mutableListOf<FormRecord>()
    val fbLeads = mutableListOf<FormRecord>()
    /** userId -> ids of the approval process instances waiting on that user. */
    val pendingApprovals = LinkedHashMap<String, MutableList<String>>()

    fun record(id: String): FormRecord? = leaveMessages.firstOrNull { it.id == id } ?: fbLeads.firstOrNull { it.id == id }

    companion object {
        const val STATUS_UNTREATED = 1
        const val STATUS_FOLLOWING = 4

        fun seed(): WorkbenchData = WorkbenchData().apply {
            templates += FormTemplate("601", "10001", "Contact us", 1_704_067_200_000)
            templates += FormTemplate("602", "10001", "Request a quote", 1_704_153_600_000)
            val fieldSets = listOf(
                listOf("Name" to "Alice Smith", "Email" to "alice@example.com", "Message" to "Please send the price list."),
                listOf("Name" to "Bob Lee", "Email" to "bob@example.com", "Message" to "Do you ship to Canada?"),
                listOf("Name" to "Carol Diaz", "Email" to "carol@example.com", "Message" to "Need 500 units by May.")
            )
            for (i in 1..25) {
                val fields = fieldSets[i % fieldSets.size]
                leaveMessages += FormRecord(
                    id = (7000 + i).toString(), orgId = "10001",
                    templateId = if (i % 5 == 0) "602" else "601",
                    guestId = "visitor${100 + i}", guestName = fields[0].second + " #$i",
                    createTime = "2026-03-%02d 10:%02d:00".format(1 + i % 28, i),
                    currentUrl = "https://www.example.com/page$i",
                    fields = fields,
                    status = if (i % 3 == 0) STATUS_FOLLOWING else STATUS_UNTREATED,
                    formName = if (i % 5 == 0) "Request a quote" else "Contact us"
                )
            }
            for (i in 1..6) {
                fbLeads += FormRecord(
                    id = (8000 + i).toString(), orgId = "10001", templateId = "",
                    guestId = "fbvisitor$i", guestName = "FB Lead $i",
                    createTime = "2026-04-%02d 09:%02d:00".format(i, i),
                    currentUrl = "", fields = listOf("full_name" to "FB Lead $i", "email" to "fblead$i@example.com"),
                    status = if (i % 2 == 0) STATUS_FOLLOWING else STATUS_UNTREATED,
                    leadsId = "fb-lead-$i", formName = "Spring campaign", adId = "ad-$i",
                    demands = listOf("product" to "Model X$i", "quantity" to "${i * 100}")
                )
            }
            pendingApprovals["20001"] = mutableListOf("9101", "9102", "9103")
        }
    }
}

private val workbenchStore = WeakHashMap<StandInData, WorkbenchData>()

/** The workbench data of this server's [StandInData]. */
val StandInData.workbench: WorkbenchData
    get() = synchronized(workbenchStore) { workbenchStore.getOrPut(this) { WorkbenchData.seed() } }

internal fun StandInServer.workbenchRoutes() {
    // Count of approval process instances waiting on the session user.
    route("workflow/processinstance/getPendingCount", Auth.SESSION) { req ->
        Reply.ok(data.workbench.pendingApprovals[req.session!!.userId]?.size ?: 0)
    }

    // The web-chat seat of a user: accId and IM token; a user without a seat is no customer service.
    route("visitor-chat/newTenant/server/getAccInfoByUserId", Auth.SESSION) { req ->
        val user = data.users[req.param("userId") ?: ""]
        if (user == null || user.accId.isEmpty()) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("该用户未添加为客服", "The user is not a customer service seat"))
        } else {
            Reply.ok(mapOf("accId" to user.accId, "token" to user.accToken, "enterpriseId" to user.orgId, "userId" to user.userId))
        }
    }

    // Forms of the session org with the count of their untreated messages.
    route("form-cust/app/form/getFormTemplateSortedList", Auth.SESSION) { req ->
        val wb = data.workbench
        val orgId = req.session!!.orgId
        Reply.ok(wb.templates.filter { it.orgId == orgId }.map { t ->
            mapOf(
                "id" to t.id, "cname" to t.name, "billType" to "0", "cateType" to "0",
                "count" to wb.leaveMessages.count { it.templateId == t.id && it.status == WorkbenchData.STATUS_UNTREATED }.toString(),
                "createTime" to t.createTime, "createUser" to "", "createUserId" to "", "editTime" to "",
                "isInit" to 0, "orgId" to t.orgId, "parentId" to "0", "status" to "1"
            )
        })
    }

    // {query?, pageNo, pageSize, orderColumn, orderType, templateId} -> {list, total}
    route("form-cust/app/form/getColumnValueList", Auth.SESSION) { req ->
        val templateId = req.param("templateId").orEmpty()
        val records = data.workbench.leaveMessages.filter {
            it.orgId == req.session!!.orgId && (templateId.isEmpty() || it.templateId == templateId)
        }
        Reply.ok(pageOf(req, records))
    }

    route("form-cust/app/form/getLeadsColumnValueList", Auth.SESSION) { req ->
        Reply.ok(pageOf(req, data.workbench.fbLeads.filter { it.orgId == req.session!!.orgId }))
    }

    // ?visitorId&id -> the visitor's message with its form fields.
    route("form-cust/app/form/getVisitorInfo", Auth.SESSION) { req ->
        val record = data.workbench.leaveMessages.firstOrNull { it.id == req.param("id") }
        if (record == null || record.orgId != req.session!!.orgId) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("留言不存在", "No such message"))
        } else {
            val visits = data.workbench.leaveMessages.count { it.guestId == record.guestId }
            Reply.ok(
                mapOf(
                    "visitorId" to record.guestId, "visitorName" to record.guestName, "status" to record.status,
                    "remark" to record.remark, "editTime" to record.editTime, "firstVisitTime" to record.createTime,
                    "messageCount" to visits, "piwikFlag" to "1", "serverChatCount" to "0", "visitorChatCount" to "0",
                    "clueId" to "", "companyId" to "", "inquiryStatus" to "", "isHighSeas" to "no",
                    "fcolumnKeyDtos" to listOf(mapOf("leaveMessage" to keyValues(record.fields)))
                )
            )
        }
    }

    // ?id -> the Facebook lead with its answers and demands.
    route("form-cust/app/form/getLeadsInfo", Auth.SESSION) { req ->
        val record = data.workbench.fbLeads.firstOrNull { it.id == req.param("id") }
        if (record == null || record.orgId != req.session!!.orgId) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("线索不存在", "No such lead"))
        } else {
            Reply.ok(
                mapOf(
                    "createTime" to record.createTime, "visitorName" to record.guestName, "visitorId" to record.guestId,
                    "status" to record.status, "remark" to record.remark, "messageCount" to "1",
                    "visitorChatCount" to "0", "serverChatCount" to "0", "piwikFlag" to "0", "inquiryStatus" to "",
                    "firstVisitTime" to record.createTime, "clueId" to "", "companyId" to "", "isHighSeas" to "no",
                    "demandKeyDtos" to keyValues(record.demands), "fbLeadsDtos" to keyValues(record.fields)
                )
            )
        }
    }

    // ?id&remark: the remark of a leave message or a Facebook lead.
    route("form-cust/app/form/updateColumnValueRemark", Auth.SESSION) { req ->
        val record = data.workbench.record(req.param("id") ?: "")
        if (record == null || record.orgId != req.session!!.orgId) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("记录不存在", "No such record"))
        } else {
            record.remark = req.param("remark") ?: ""
            record.editTime = now()
            Reply.ok()
        }
    }

    // Opening a message or lead is a touch point: kept on the record; an untreated one is then
    // being followed up.
    route("form-cust/newtenant/touchpoint/genFormTouchPoint", Auth.SESSION) { req ->
        touchPoint(req, data.workbench.leaveMessages.firstOrNull { it.id == req.param("id") })
    }
    route("form-cust/newtenant/touchpoint/genLeadsTouchPoint", Auth.SESSION) { req ->
        touchPoint(req, data.workbench.fbLeads.firstOrNull { it.id == req.param("id") })
    }
}

private fun touchPoint(req: StandInRequest, record: FormRecord?): Reply {
    if (record == null || record.orgId != req.session!!.orgId) {
        return Reply.fail(LoginCodes.BAD_REQUEST, req.text("记录不存在", "No such record"))
    }
    record.touchPoints += req.session!!.userId
    if (record.status == WorkbenchData.STATUS_UNTREATED) record.status = WorkbenchData.STATUS_FOLLOWING
    return Reply.ok()
}

private fun keyValues(pairs: List<Pair<String, String>>) = pairs.mapIndexed { index, (key, value) ->
    mapOf("key" to key, "value" to value, "customName" to key, "isFirst" to (index == 0))
}

private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

/** Filters by the request's query, sorts by orderColumn/orderType, and cuts page pageNo of pageSize. */
private fun pageOf(req: StandInRequest, records: List<FormRecord>): Map<String, Any> {
    val query = req.param("query")?.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
    val matched = records.filter { query == null || matches(it, query) }
    val column = req.param("orderColumn") ?: "create_time"
    val comparator: Comparator<FormRecord> = when (column) {
        "status" -> compareBy { it.status }
        "edit_time" -> compareBy { it.editTime }
        "guest_name" -> compareBy { it.guestName }
        else -> compareBy { it.createTime }
    }
    val sorted = if (req.param("orderType") == "asc") matched.sortedWith(comparator) else matched.sortedWith(comparator.reversed())
    val pageNo = req.param("pageNo")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val pageSize = req.param("pageSize")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
    val page = sorted.drop((pageNo - 1) * pageSize).take(pageSize)
    return mapOf("total" to matched.size, "list" to page.map { r ->
        mapOf(
            "id" to r.id, "guestId" to r.guestId, "guestName" to r.guestName, "createTime" to r.createTime,
            "editTime" to r.editTime, "currentUrl" to r.currentUrl, "status" to r.status.toString(),
            "leaveMessage" to r.fields.map { (k, v) -> mapOf("key" to k, "value" to v) },
            "adId" to r.adId, "formName" to r.formName, "leadsId" to r.leadsId, "leadsSubmitTime" to r.createTime,
            "isCustomSelect" to false
        )
    })
}

/** The filter screen's query: {"$and":[...]}, {"$or":[...]}, {field: {"$eq"|"$ne"|"$in"|"$gte"|"$lte"|"$like": v}}. */
private fun matches(record: FormRecord, query: JsonElement): Boolean {
    if (query.isJsonArray) return query.asJsonArray.all { matches(record, it) }
    if (!query.isJsonObject) return true
    return query.asJsonObject.entrySet().all { (key, value) ->
        when (key) {
            "\$and" -> value.asJsonArray.all { matches(record, it) }
            "\$or" -> value.asJsonArray.let { it.size() == 0 || it.any { item -> matches(record, item) } }
            else -> fieldMatches(fieldOf(record, key), value)
        }
    }
}

private fun fieldOf(record: FormRecord, key: String): String? = when (key) {
    "status" -> record.status.toString()
    "create_time", "createTime" -> record.createTime
    "edit_time", "editTime" -> record.editTime
    "guest_name", "guestName", "visitorName" -> record.guestName
    "guest_id", "guestId" -> record.guestId
    "form_name", "formName" -> record.formName
    "remark" -> record.remark
    else -> record.fields.firstOrNull { it.first == key }?.second
}

private fun fieldMatches(actual: String?, condition: JsonElement): Boolean {
    if (!condition.isJsonObject) return actual == condition.asString
    return condition.asJsonObject.entrySet().all { (op, v) ->
        val values = if (v.isJsonArray) v.asJsonArray.map { it.asString } else listOf(if (v.isJsonNull) "" else v.asString)
        when (op) {
            "\$eq" -> actual == values.first()
            "\$ne" -> actual != values.first()
            "\$in" -> actual in values
            "\$nin" -> actual !in values
            "\$gte" -> actual != null && compareValues(actual, values.first()) >= 0
            "\$lte" -> actual != null && compareValues(actual, values.first()) <= 0
            "\$like", "\$regex" -> actual?.contains(values.first(), ignoreCase = true) == true
            else -> true
        }
    }
}

/** Numbers compare as numbers, everything else (times "yyyy-MM-dd HH:mm:ss") as text. */
private fun compareValues(a: String, b: String): Int {
    val x = a.toDoubleOrNull()
    val y = b.toDoubleOrNull()
    return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
}
