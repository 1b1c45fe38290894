// Stand-in for the backend's CRM record-detail tab endpoints (crm/activity/mvi/CrmApi): the dynamics
// timeline (with the chats of the record's WhatsApp contacts), follow-up records, team members, related
// lists, and the object and contact-profile lookups other parts use, and the shared filter screen's fields (crm/filter/mvi/CrmFilterApi). They
// answer from the records of CrmRoutes' CrmStore and keep what the app changes (members added, edited
// or removed; key contacts; deletions) in memory.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonElement
import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.util.Collections
import java.util.WeakHashMap

/**
 * One timeline event of a record: [type] 1 record change, 2 e-mail, 7 WhatsApp chat ([customVar] names the bound
 * account, [fromSourceId] the contact's); [time] in ms.
 */
class CrmTimelineEvent(
    val id: Long, val type: Int, val userId: String, val time: Long, val title: String, val content: String, val msgId: String = "",
    val customVar: String = "", val fromSourceId: String = "", val iconName: String = if (type == 2) "email" else "edit"
)

/** One team member of a record: [roleType] 1 owner, 2 member; [permissionType] 1 read, 2 read-write. */
class CrmMember(val id: Long, val memberId: String, val name: String, val roleType: Int, var permissionType: Int)

class CrmTabStore(private val server: StandInServer) {
    val events = LinkedHashMap<Long, MutableList<CrmTimelineEvent>>()
    val members = LinkedHashMap<Long, MutableList<CrmMember>>()

    /** WhatsApp contacts whose chats belong to a record: chatWaAccount -> record id. */
    val waContacts = LinkedHashMap<String, Long>()
    private var nextId = 90001L

    /** The record's timeline: its created event, its log lines, and events added since. */
    fun eventsOf(record: CrmRecord): MutableList<CrmTimelineEvent> = events.getOrPut(record.id) {
        val owner = record.values["ownerId"]?.toString()?.takeIf { it.isNotEmpty() } ?: "20001"
        record.logs.mapIndexed { i, log ->
            CrmTimelineEvent(nextId++, 1, owner, BASE_TIME + i * HOUR, "Record", log.replace(Regex("<[^>]+>"), ""))
        }.toMutableList()
    }

    /** One WhatsApp event for each chat (of any bound account) with a contact of the record: its last message. */
    fun whatsAppEventsOf(record: CrmRecord): List<CrmTimelineEvent> {
        val wa = server.whatsApp
        return wa.chats.filter { waContacts[it.chatWaAccount] == record.id }.mapNotNull { chat ->
            val last = wa.messagesOf(chat.userBindWaAccount, chat.chatWaAccount).lastOrNull() ?: return@mapNotNull null
            val customVar = mapOf("user_bind_wa_account" to chat.userBindWaAccount, "message_id" to last.messageId, "type" to last.type.toInt())
            CrmTimelineEvent(
                chat.id.toLong(), 7, wa.account(chat.userBindWaAccount)?.userId ?: "", last.timeStamp, "WhatsApp", last.content,
                last.messageId, StandInServer.gson.toJson(customVar), chat.chatWaAccount,
                if (last.fromMe) "WhatsAppfaxiaoxi" else "WhatsAppshouxiaoxi"
            )
        }
    }

    /** The record's team: its owner, then the members added. */
    fun membersOf(record: CrmRecord): MutableList<CrmMember> = members.getOrPut(record.id) {
        val owner = record.values["ownerId"]?.toString()?.takeIf { it.isNotEmpty() }
        val user = owner?.let { server.data.users[it] }
        if (user == null) mutableListOf() else mutableListOf(CrmMember(nextId++, user.userId, user.enName, 1, 2))
    }

    fun newId(): Long = nextId++

    companion object {
        const val BASE_TIME = 1764979200000L // 2025-12-06 00:00 UTC
        const val HOUR = 3600_000L
    }
}

private val tabStores: MutableMap<StandInServer, CrmTabStore> = Collections.synchronizedMap(WeakHashMap())

val StandInServer.crmTabs: CrmTabStore
    get() = tabStores.getOrPut(this) { CrmTabStore(this) }

private fun StandInRequest.field(name: String): JsonElement? =
    json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { !it.isJsonNull }

private fun StandInRequest.longs(name: String): List<Long> = field(name)?.let { e ->
    if (e.isJsonArray) e.asJsonArray.mapNotNull { it.asString.toLongOrNull() } else listOfNotNull(e.asString.toLongOrNull())
}.orEmpty()

internal fun StandInServer.crmListRoutes() {
    fun record(id: String?): CrmRecord? = crm.records[id?.toLongOrNull()]?.takeIf { !it.deleted }
    fun named(apiKey: String, name: String) = crm.objectByApiKey(apiKey)?.let { o -> crm.recordsOf(o).firstOrNull { it.values["name"] == name } }

    // The seeded records' links: contacts and the follow-up record belong to their customers.
    named("customer", "Acme Trading")?.let { acme ->
        named("contact", "Alice Zhang")?.values?.set("customer", acme.id.toString())
        named("contact", "Alice Zhang")?.values?.set("customer_value", acme.values["name"])
        named("followUpRecord", "Called about the spring order")?.values?.set("relatedDataId", acme.id.toString())
    }
    named("customer", "Globex Imports")?.let { globex ->
        named("contact", "Evan Zhou")?.values?.set("customer", globex.id.toString())
        named("contact", "Evan Zhou")?.values?.set("customer_value", globex.values["name"])
    }
    // The seeded WhatsApp contacts belong to records as their CRM status says: Alice (a customer, Acme's contact) to
    // Acme Trading, Bob (a lead) to his lead.
    named("customer", "Acme Trading")?.let { crmTabs.waContacts["8615000000011"] = it.id }
    named("lead", "Bob Li")?.let { crmTabs.waContacts["8615000000022"] = it.id }

    // Dynamics: the filter choices, then one page of the record's events filtered by type, member,
    // time range and text.
    route("timeline-serv/timeline/base_info", Auth.SESSION) { _ ->
        fun type(code: Int, cn: String, en: String) = mapOf("code" to code, "cnDesc" to cn, "enDesc" to en, "desc" to en, "typeList" to emptyList<Any>())
        Reply.ok(mapOf("eventTypeList" to listOf(type(1, "记录变更", "Record changes"), type(2, "邮件", "E-mails"), type(7, "WhatsApp", "WhatsApp")),
            "eventSceneList" to listOf(type(1, "全部", "All")), "eventActionTypeList" to emptyList<Any>(), "userInfoList" to emptyList<Any>()))
    }
    route("timeline-serv/timeline/query", Auth.SESSION) { req ->
        val rec = record(req.param("objDataId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val types = req.longs("eventType").map { it.toInt() }
        val users = req.longs("eventUserId").map { it.toString() }
        val text = req.param("eventContent").orEmpty()
        val begin = req.param("beginTimeMs")?.toLongOrNull()
        val end = req.param("endTimeMs")?.toLongOrNull()
        val all = (crmTabs.eventsOf(rec) + crmTabs.whatsAppEventsOf(rec)).filter { e ->
            (types.isEmpty() || e.type in types) && (users.isEmpty() || e.userId in users) &&
                (text.isEmpty() || e.content.contains(text, ignoreCase = true) || e.title.contains(text, ignoreCase = true)) &&
                (begin == null || end == null || e.time in begin..end)
        }.sortedByDescending { it.time }
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val page = all.drop((pageNo - 1) * pageSize).take(pageSize)
        Reply.ok(mapOf("pageResult" to mapOf("currentPage" to pageNo, "pageSize" to pageSize, "total" to all.size,
            "hasMore" to (pageNo * pageSize < all.size), "list" to page.map { e ->
                mapOf("id" to e.id, "eventId" to e.id.toString(), "eventType" to e.type, "eventTitle" to e.title, "eventContent" to e.content,
                    "eventOutline" to e.content, "eventTime" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(java.util.Date(e.time)), "gmtCreate" to e.time.toString(), "iconName" to e.iconName,
                    "eventMsgId" to e.msgId, "eventCustomVar" to e.customVar, "fromSourceId" to e.fromSourceId, "fromSourceType" to "", "eventFrom" to "",
                    "userId" to e.userId.toLong(), "userName" to data.users[e.userId]?.enName, "orgId" to 10001, "hasAttachment" to false, "hasDetail" to false)
            })))
    }

    // Follow-up records of a record: the followUpRecord rows linked to it (relatedDataId), newest
    // first, filtered by text; the row menu; the columns.
    route("v2-crm/bizData/queryFollowUpRecordBizDataList", Auth.SESSION) { req ->
        val rec = record(req.param("dataId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val obj = crm.objectByApiKey("followUpRecord") ?: return@route Reply.fail("10004", "no such object")
        val text = req.param("searchContent") ?: req.param("keyword") ?: ""
        val rows = crm.recordsOf(obj).filter { it.values["relatedDataId"] == rec.id.toString() }
            .filter { text.isEmpty() || it.values["name"].toString().contains(text, ignoreCase = true) }
            .filter { it.matches(req.field("conditions")) }
            .sortedByDescending { it.id }
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val fields = obj.fields.take(2).map { mapOf("id" to it.id, "apiKey" to it.apiKey, "name" to it.name, "dataType" to it.dataType, "referenceFieldDataType" to 0) }
        Reply.ok(mapOf("pageInfo" to mapOf("list" to rows.drop((pageNo - 1) * pageSize).take(pageSize).map { it.values + ("auto_column_object_api_key" to "followUpRecord") },
            "total" to rows.size, "pageNum" to pageNo, "pageSize" to pageSize), "selectedList" to fields,
            "headerAllButtons" to emptyList<Any>(), "headerCommonButton" to emptyList<Any>(), "keyContactId" to null))
    }
    route("v2-crm/permission/queryFollowUpButton", Auth.SESSION) { req ->
        val user = data.users.getValue(req.session!!.userId)
        Reply.ok(listOf("edit" to "Edit", "delete" to "Delete").map { "button.crm.followuprecord.${it.first}" to it.second }
            .filter { it.first in user.buttonCodes }.map { mapOf("id" to it.first, "name" to it.second, "permissionCode" to it.first) })
    }

    // Team members.
    route("v2-crm/attrMember/queryMemberList", Auth.SESSION) { req ->
        val rec = record(req.param("infoObjectId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val owner = rec.values["ownerId"]?.toString() == req.session!!.userId
        Reply.ok(mapOf("pageInfo" to mapOf("list" to crmTabs.membersOf(rec).map { m ->
            mapOf("id" to m.id, "memberId" to m.memberId.toLong(), "memberName" to m.name, "roleType" to m.roleType, "permissionType" to m.permissionType,
                "infoObjectId" to rec.id, "objectId" to rec.objectId, "departmentNames" to "Sales", "memberType" to 1, "sourceType" to 1)
        }), "permissionResp" to mapOf("addPermission" to owner, "editPermission" to owner, "deletePermission" to owner)))
    }
    route("v2-crm/attrMember/batchAddMembers", Auth.SESSION) { req ->
        val rec = record(req.param("infoObjectId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val team = crmTabs.membersOf(rec)
        val permission = req.param("permissionType")?.toIntOrNull() ?: 1
        req.longs("memberIds").mapNotNull { data.users[it.toString()] }.filter { u -> team.none { it.memberId == u.userId } }.forEach { u ->
            team += CrmMember(crmTabs.newId(), u.userId, u.enName, 2, permission)
            rec.logs += "Added <b>${u.enName}</b> to the team"
        }
        Reply.ok()
    }
    route("v2-crm/attrMember/updateMember", Auth.SESSION) { req ->
        val rec = record(req.param("infoObjectId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val member = crmTabs.membersOf(rec).firstOrNull { it.id.toString() == req.param("id") } ?: return@route Reply.fail("10004", "no such member")
        member.permissionType = req.param("permissionType")?.toIntOrNull() ?: member.permissionType
        Reply.ok()
    }
    route("v2-crm/attrMember/deleteMember", Auth.SESSION) { req ->
        val rec = record(req.param("infoObjectId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val team = crmTabs.membersOf(rec)
        if (!team.removeIf { it.id.toString() == req.param("id") && it.roleType == 2 }) return@route Reply.fail("10004", "no such member")
        Reply.ok()
    }
    route("v2-meta/relation/querySharedObjectList", Auth.SESSION) { _ -> Reply.ok(emptyList<Any>()) }

    // Related lists of a record (all modules at once, keyed by moduleId, a page of each): the records
    // whose "customer" field names it; the customer's primary contact is keyContactId.
    // The related object of a layout module (CrmRoutes' detail layout: module 5 lists contacts).
    fun relatedObject(moduleId: String?, objectId: String?): Long? =
        if (moduleId == "5") crm.objectByApiKey("contact")?.objectId else objectId?.toLongOrNull()
    fun relatedRows(rec: CrmRecord, objectId: Long?): List<CrmRecord> = crm.records.values.filter {
        !it.deleted && it.objectId == objectId && it.values["customer"] == rec.id.toString()
    }
    fun selectedOf(objectId: Long?) = crm.objects[objectId]?.fields.orEmpty().take(3).map {
        mapOf("id" to it.id, "apiKey" to it.apiKey, "name" to it.name, "dataType" to it.dataType, "referenceFieldDataType" to 0, "enableFlag" to 1)
    }
    route("v2-crm/app/bizData/queryRelatedBizDataList", Auth.SESSION) { req ->
        val rec = record(req.param("dataId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val modules = req.field("relatedParams")?.takeIf { it.isJsonArray }?.asJsonArray ?: com.google.gson.JsonArray()
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        Reply.ok(modules.associate { m ->
            val o = m.asJsonObject
            val objectId = relatedObject(o.get("moduleId")?.asString, o.get("objectId")?.asString)
            val rows = relatedRows(rec, objectId)
            val page = rows.drop((pageNo - 1) * pageSize).take(pageSize)
            o.get("moduleId").asString to mapOf("list" to page.map { it.values }, "selectedList" to selectedOf(objectId), "total" to rows.size,
                "keyContactId" to rec.values["primaryContact"], "relateObjApiKey" to crm.objects[objectId]?.apiKey)
        })
    }
    route("v2-crm/bizData/queryRelatedBizDataList", Auth.SESSION) { req ->
        val rec = record(req.param("dataId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val objectId = relatedObject(req.param("moduleId"), req.param("objectId"))
        val rows = relatedRows(rec, objectId)
        Reply.ok(mapOf("pageInfo" to mapOf("list" to rows.map { it.values }, "total" to rows.size), "selectedList" to selectedOf(objectId),
            "keyContactId" to rec.values["primaryContact"]))
    }
    // Before a contact becomes the primary one: the record it would be primary for must still exist.
    route("v2-crm/opportunityContact/checkContact", Auth.SESSION) { req ->
        record(req.param("infoOpportunityId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        Reply.ok(true)
    }
    route("v2-crm/customer/setPrimaryContact", Auth.SESSION) { req ->
        val customer = record(req.param("customerId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val contact = record(req.param("contactId")) ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        customer.values["primaryContact"] = contact.id.toString()
        customer.logs += "Primary contact set to <b>${contact.values["name"]}</b>"
        Reply.ok()
    }

    // Lookups other parts send: the tenant's objects, and the CRM records matching a contact
    // (targetValues are e-mail addresses or phone numbers, or a web visitor's id: the lead it became)
    // keyed by the caller's value.
    route("v2-meta/bizObj/queryObjList", Auth.SESSION) { _ ->
        val list = crm.objects.values.map { mapOf("id" to it.objectId, "apiKey" to it.apiKey, "displayName" to it.name) }
        Reply.ok(mapOf("list" to list, "totalSize" to list.size, "pageNo" to 1, "pageSize" to list.size, "totalPageCount" to 1))
    }
    route("v2-crm/contactProfileData/getContactProfileInfoList", Auth.SESSION) { req ->
        val values = req.field("targetValues")?.let { e -> if (e.isJsonArray) e.asJsonArray.map { it.asString } else listOf(e.asString) }.orEmpty()
        val status = mapOf("lead" to 2, "customer" to 1, "contact" to 3, "touchPointContact" to 4)
        Reply.ok(values.associateWith { v ->
            crm.records.values.filter { r -> !r.deleted && (r.values["email"] == v || r.values["phone"]?.toString()?.filter(Char::isDigit) == v.filter(Char::isDigit)
                || webChat.visitorById(v)?.clueId == r.id.toString()) }
                .mapNotNull { r ->
                    val obj = crm.objects[r.objectId] ?: return@mapNotNull null
                    val s = status[obj.apiKey] ?: return@mapNotNull null
                    mapOf("status" to s, "hasRight" to 1, "objectId" to obj.objectId, "objectTypeId" to obj.types[0].first, "name" to r.values["name"],
                        "customerId" to r.values["customer"]?.toString()?.toLongOrNull()) + ("${obj.apiKey}Id" to r.id)
                }
        })
    }
    crmFilterRoutes()
}

// The shared filter screen (crm/filter/mvi/CrmFilterApi): the fields a list can be filtered by,
// each {field, fieldName, fieldQuery, fieldType, opration, optionValueDtoList[{value, key, order}]}.
private fun filterField(query: String, name: String, type: String, op: String = "", options: List<Pair<String, String>> = emptyList()) =
    mapOf("field" to query, "fieldName" to name, "fieldQuery" to query, "fieldType" to type, "fieldQueryType" to "", "opration" to op,
        "colDefaultValue" to "", "optionValueDtoList" to options.mapIndexed { i, (key, value) -> mapOf("key" to key, "value" to value, "order" to i + 1) })

internal fun StandInServer.crmFilterRoutes() {
    // CRM lists (targetType 1 customer, 2 contact, 3 inquiry, 4 public customer, 5 lead, 6 public
    // lead, 7 follow-up record): the fields of the object.
    route("crm/app/company/geCustomSearchList", Auth.SESSION) { req ->
        val apiKey = when (req.param("targetType")) {
            "1", "4" -> "customer"; "2" -> "contact"; "5", "6" -> "lead"; "7" -> "followUpRecord"; else -> null
        }
        val obj = crm.objectByApiKey(apiKey) ?: return@route Reply.ok(emptyList<Any>())
        Reply.ok(obj.fields.map { f ->
            when (f.dataType) {
                28 -> filterField(f.apiKey, f.name, "customerHeader")
                11 -> filterField(f.apiKey, f.name, "date")
                else -> filterField(f.apiKey, f.name, "input", "\$like")
            }
        })
    }
    // Website leave messages (type 1) and Facebook leads (type 2): the visitor, the status and the
    // time of the records the workbench holds.
    route("form-cust/app/form/getCustomSearchList", Auth.SESSION) { req ->
        val statuses = listOf(WorkbenchData.STATUS_UNTREATED.toString() to req.text("未处理", "Untreated"),
            WorkbenchData.STATUS_FOLLOWING.toString() to req.text("跟进中", "Following"))
        Reply.ok(listOf(filterField("guest_name", req.text("访客", "Visitor"), "input", "\$like"),
            filterField("status", req.text("状态", "Status"), "select", "\$eq", statuses),
            filterField("create_time", req.text("提交时间", "Submitted"), "date")))
    }
    // WhatsApp (targetType 1 change detail, 3 chats): read and reply state, time.
    route("minor/app/getSearchOption", Auth.SESSION) { req ->
        val yesNo = listOf("1" to req.text("是", "Yes"), "0" to req.text("否", "No"))
        Reply.ok(if (req.param("targetType") == "3") listOf(filterField("isRead", req.text("已读", "Read"), "select", "\$eq", yesNo),
            filterField("isReply", req.text("已回复", "Replied"), "select", "\$eq", yesNo))
        else listOf(filterField("createTime", req.text("时间", "Time"), "date")))
    }
    // Approval workflows: the outgoing-mail approval, with the approvers of the mail approvals held.
    route("workflow/approvalprocess/selectList", Auth.SESSION) { req ->
        val approvers = data.mail.processes.values.map { it.approverId }.distinct()
        Reply.ok(listOf(mapOf("id" to 1, "approvalProcessName" to req.text("外发邮件审批", "Outgoing mail approval"), "approvalProcessType" to 1,
            "deploymentId" to "mail-approval", "enableFlag" to 1, "members" to approvers.map { it.toLong() }, "membersFlag" to 1,
            "membersText" to approvers.mapNotNull { data.users[it]?.enName }.joinToString(","), "triggerEventId" to 1,
            "triggerEventName" to req.text("发送邮件", "Send mail"), "triggerEventType" to 1, "triggerObjectApikeyValue" to "mail",
            "triggerObjectName" to req.text("邮件", "Mail"), "updateTime" to "2026-12-01 00:00:00")))
    }
}
