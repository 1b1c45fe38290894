// Stand-in for the backend's CRM endpoints (crm/activity/mvi/CrmApi and CrmDragFilterApi): the demo
// tenant's CRM objects (the menu nodes' apiKey/targetId pairs of StandInData), their types, list
// fields, public pools and layouts, and the records the list, filter, detail, duplicate and
// operation-log routes answer from. Records, claims, group changes and deletions are kept in memory.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.util.Collections
import java.util.WeakHashMap

/** One CRM field: [dataType] 1 text, 4 email, 5 phone, 8 integer, 11 date, 28 lookup (as the app reads them). */
class CrmField(val id: Long, val objectId: Long, val apiKey: String, val name: String, val dataType: Int)

/** One CRM object of the tenant, with its business types and fields. */
class CrmObject(val objectId: Long, val apiKey: String, val name: String) {
    val types = mutableListOf<Pair<Long, String>>()
    val fields = mutableListOf<CrmField>()
}

/** One public pool group of an object. */
class CrmPoolGroup(val id: Long, val objectApiKey: String, val name: String)

/** One record: its field values by apiKey ("name", "ownerId", ...) with the "_value" display texts. */
class CrmRecord(val id: Long, val objectId: Long, val values: LinkedHashMap<String, Any?>) {
    val logs = mutableListOf<String>()
    var deleted = false
}

class CrmStore(data: StandInData) {
    val objects = LinkedHashMap<Long, CrmObject>()
    val records = LinkedHashMap<Long, CrmRecord>()
    val poolGroups = mutableListOf<CrmPoolGroup>()
    private var nextId = 70001L

    fun objectOf(objectId: String?): CrmObject? = objectId?.toLongOrNull()?.let { objects[it] }

    fun objectByApiKey(apiKey: String?): CrmObject? = objects.values.firstOrNull { it.apiKey == apiKey }

    fun recordsOf(obj: CrmObject): List<CrmRecord> = records.values.filter { it.objectId == obj.objectId && !it.deleted }

    init {
        // The objects the menu tree names, once each (a lead and its pool share object 30001).
        data.menuTree.filter { it.apiKey.isNotEmpty() && it.targetId.isNotEmpty() }.forEach { node ->
            val id = node.targetId.toLong()
            if (!objects.containsKey(id)) objects[id] = CrmObject(id, node.apiKey, node.title)
        }
        var fieldId = 80001L
        objects.values.forEach { obj ->
            obj.types += (obj.objectId * 10 + 1) to "${obj.name} (standard)"
            fun field(apiKey: String, name: String, dataType: Int) {
                obj.fields += CrmField(fieldId++, obj.objectId, apiKey, name, dataType)
            }
            field("name", "Name", 1)
            field("ownerId", "Owner", 28)
            field("phone", "Phone", 5)
            field("email", "Email", 4)
            field("createdTime", "Created at", 11)
        }
        listOf("lead", "customer").forEachIndexed { index, apiKey ->
            poolGroups += CrmPoolGroup(60001L + index * 10, apiKey, "Default pool")
            poolGroups += CrmPoolGroup(60002L + index * 10, apiKey, "Overseas pool")
        }
        seedRecords(data)
    }

    private fun seedRecords(data: StandInData) {
        val owner = data.users["20001"]
        fun add(apiKey: String, name: String, phone: String, email: String, public: Boolean = false, date: String = "2026-12-01") {
            val obj = objectByApiKey(apiKey) ?: return
            val values = LinkedHashMap<String, Any?>()
            val id = nextId++
            values["auto_column_id"] = id.toString()
            values["name"] = name
            values["phone"] = phone
            values["email"] = email
            values["createdTime"] = date
            values["objectType"] = obj.types[0].first.toString()
            values["objectType_value"] = obj.types[0].second
            values["auto_column_public_flag"] = if (public) "1" else "0"
            values["ownerId"] = if (public) "" else owner?.userId
            values["ownerId_value"] = if (public) "" else owner?.enName
            if (public) {
                val group = poolGroups.first { it.objectApiKey == apiKey }
                values["publicPool"] = group.id.toString()
                values["publicPool_value"] = group.name
            }
            records[id] = CrmRecord(id, obj.objectId, values).also { it.logs += "Created <b>$name</b>" }
        }
        add("lead", "Alice Zhang", "+86 138 0000 0001", "alice@acme.example")
        add("lead", "Bob Li", "+86 138 0000 0002", "bob@globex.example")
        add("lead", "Carol Wang", "+86 138 0000 0003", "carol@initech.example", public = true)
        add("lead", "Dan Chen", "+86 138 0000 0004", "dan@umbrella.example", public = true)
        add("customer", "Acme Trading", "+86 138 0000 0001", "sales@acme.example")
        add("customer", "Globex Imports", "+86 138 0000 0010", "info@globex.example")
        add("customer", "Initech Supplies", "+86 138 0000 0011", "buy@initech.example", public = true)
        add("contact", "Alice Zhang", "+86 138 0000 0001", "alice@acme.example")
        add("contact", "Evan Zhou", "+86 138 0000 0012", "evan@globex.example")
        add("opportunity", "Acme spring order", "", "")
        add("followUpRecord", "Called about the spring order", "", "")
    }

    fun newId(): Long = nextId++

    /** Live records (other than [record]) sharing its phone or e-mail. */
    fun duplicatesOf(record: CrmRecord): List<CrmRecord> = records.values.filter { other ->
        !other.deleted && other.id != record.id && listOf("phone", "email").any { key ->
            val v = record.values[key]?.toString() ?: ""
            v.isNotEmpty() && v == other.values[key]?.toString()
        }
    }
}

private val stores: MutableMap<StandInData, CrmStore> = Collections.synchronizedMap(WeakHashMap())

/** The CRM data of this server's tenant. */
val StandInServer.crm: CrmStore
    get() = stores.getOrPut(data) { CrmStore(data) }

private fun CrmField.frozenField(): Map<String, Any?> = mapOf(
    "id" to id, "objectId" to objectId, "apiKey" to apiKey, "name" to name, "dataType" to dataType,
    "objApiKey" to "", "fieldRead" to 1, "referenceFieldDataType" to 0
)

private fun CrmField.headerField(objApiKey: String): Map<String, Any?> = mapOf(
    "id" to id, "objectId" to objectId, "apiKey" to apiKey, "name" to name, "dataType" to dataType,
    "objectApiKey" to objApiKey, "enableFlag" to 1
)

private fun JsonElement?.strings(): List<String> = when {
    this == null || isJsonNull -> emptyList()
    isJsonArray -> (this as JsonArray).map { if (it.isJsonPrimitive) it.asString else it.toString() }
    isJsonPrimitive -> asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    else -> emptyList()
}

private fun StandInRequest.jsonField(name: String): JsonElement? =
    json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)

/** True when the record matches every condition {apiKey, values[], nullCond} of the list filter. */
internal fun CrmRecord.matches(conditions: JsonElement?): Boolean {
    if (conditions == null || !conditions.isJsonArray) return true
    return conditions.asJsonArray.all { element ->
        val condition = element.asJsonObject
        val apiKey = condition.get("apiKey")?.takeIf { !it.isJsonNull }?.asString ?: return@all true
        val value = values[apiKey]?.toString() ?: ""
        val wanted = condition.get("values").strings()
        val nullCond = condition.get("nullCond")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
        when {
            nullCond -> value.isEmpty()
            wanted.isEmpty() -> true
            wanted.size == 2 && wanted.all { it.toDoubleOrNull() != null } && value.toDoubleOrNull() != null ->
                value.toDouble() in wanted[0].toDouble()..wanted[1].toDouble()
            wanted.size == 2 && (wanted + value).all { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}.*")) } -> // a date range: by day
                value.take(10) in wanted[0].take(10)..wanted[1].take(10)
            else -> wanted.any { value.contains(it, ignoreCase = true) || values["${apiKey}_value"]?.toString() == it }
        }
    }
}

internal fun StandInServer.crmRoutes() {
    // The user's own record, as the list and detail screens read it (cnName for the owner field).
    route("v2-privilege/user/userInfoByUserId", Auth.SESSION) { req ->
        val user = data.users.getValue(req.session!!.userId)
        Reply.ok(mapOf("id" to user.userId.toLong(), "userId" to user.userId.toLong(), "cnName" to user.nickName,
            "enName" to user.enName, "orgId" to user.orgId.toLong(), "activeStatus" to 1, "superAdmin" to user.superAdmin))
    }

    // Batch and row buttons of the list (layoutType 2): claim, change pool and assign on a pool list.
    route("v2-crm/objData/queryPageApplyLayoutInfo", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        val publicFlag = req.param("publicFlag") ?: req.param("crmPublicFlag") ?: "0"
        val codes = if (publicFlag == "1") listOf("highsea.claim", "highsea.transferpublicpool", "highsea.assign") else listOf("add")
        val buttons = codes.map { mapOf("id" to "button.crm.${obj.apiKey.lowercase()}.$it", "name" to it, "permissionCode" to "button.crm.${obj.apiKey.lowercase()}.$it") }
        Reply.ok(mapOf("allBatchButtons" to buttons, "allNormalButtons" to buttons, "batchButtons" to buttons.map { it["id"] },
            "normalButtons" to buttons.map { it["id"] }, "allViewDtoList" to emptyList<Any>(), "objectId" to obj.objectId,
            "layoutType" to (req.param("layoutType")?.toIntOrNull() ?: 2), "layoutName" to obj.name, "iconName" to "",
            "summaryFields" to emptyList<Any>(), "viewDtoList" to emptyList<Any>()))
    }

    // The view switcher: one "all" view per object.
    route("v2-layout/view/getUserViewListForPage", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        val view = mapOf("viewName" to "All ${obj.name.lowercase()}", "id" to obj.objectId * 100 + 1, "listSortField" to obj.fields[0].id,
            "objectId" to obj.objectId, "defaultFlag" to 1, "predefinedFlag" to 1, "enabledFlag" to 1, "ascendingFlag" to 0,
            "nonFrozenFields" to emptyList<Int>(), "frozenFields" to emptyList<Long>())
        Reply.ok(mapOf("systemViewList" to listOf(view), "userViewList" to emptyList<Any>()))
    }

    fun typesOf(obj: CrmObject) = obj.types.map { (id, name) ->
        mapOf("id" to id, "name" to name, "apiKey" to "defaultBusiType", "objectId" to obj.objectId, "enableFlag" to 1, "predefinedFlag" to 1)
    }
    route("v2-crm/objData/objTypeList", Auth.SESSION) { req ->
        crm.objectOf(req.param("objectId"))?.let { Reply.ok(typesOf(it)) } ?: Reply.ok(emptyList<Any>())
    }
    route("v2-meta/bizObjType/queryObjTypeList", Auth.SESSION) { req ->
        crm.objectOf(req.param("objectId"))?.let { Reply.ok(typesOf(it)) } ?: Reply.ok(emptyList<Any>())
    }
    route("v2-meta/bizObjType/queryObjType", Auth.SESSION) { req ->
        crm.objectByApiKey(req.param("apiKey"))?.let { Reply.ok(typesOf(it)) } ?: Reply.ok(emptyList<Any>())
    }

    // Columns and sort fields of the list: name and owner frozen, the rest after them.
    route("v2-crm/objData/queryPageListFields", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        val fields = obj.fields.map { it.frozenField() }
        Reply.ok(mapOf("allFields" to fields, "frozenFields" to fields.take(2), "nonFrozenFields" to fields.drop(2)))
    }

    // One page of rows: the pool or private records of the object, filtered by the conditions,
    // sorted by sort {fieldId, type}.
    route("v2-crm/bizData/findListViewBizDataList", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        val publicFlag = if (req.param("publicFlag") == "1") "1" else "0" // the app sends "" for its own records
        val groupId = req.param("groupId") ?: req.param("poolGroupId")
        var rows = crm.recordsOf(obj).filter { (it.values["auto_column_public_flag"] ?: "0") == publicFlag }
        if (publicFlag == "1" && !groupId.isNullOrEmpty() && groupId != "0") {
            rows = rows.filter { it.values["publicPool"] == groupId }
        }
        rows = rows.filter { it.matches(req.jsonField("conditions")) }
        val sort = req.jsonField("sort")?.takeIf { it.isJsonObject }?.asJsonObject
        val sortKey = sort?.get("fieldId")?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull()
            ?.let { id -> obj.fields.firstOrNull { it.id == id }?.apiKey }
        if (sortKey != null) {
            rows = rows.sortedBy { it.values[sortKey]?.toString() ?: "" }
            if (sort.get("type")?.takeIf { !it.isJsonNull }?.asString == "1") rows = rows.reversed()
        }
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val page = rows.drop((pageNo - 1) * pageSize).take(pageSize)
        Reply.ok(mapOf("list" to page.map { it.values + ("auto_column_duplicate_flag" to if (crm.duplicatesOf(it).isEmpty()) "0" else "1") },
            "total" to rows.size))
    }

    fun poolGroupsOf(req: StandInRequest) = crm.poolGroups
        .filter { it.objectApiKey == (req.param("objectApiKey") ?: crm.objectOf(req.param("objectId"))?.apiKey) }
        .map { mapOf("id" to it.id, "name" to it.name, "apiKey" to "pool${it.id}", "enableFlag" to 1, "objectApiKey" to it.objectApiKey) }
    route("v2-meta/publicPoolGroup/queryPublicPoolGroupPersonageList", Auth.SESSION) { req -> Reply.ok(poolGroupsOf(req)) }
    route("v2-meta/publicPoolGroup/queryPublicPoolGroupPersonageList4ListQuery", Auth.SESSION) { req -> Reply.ok(poolGroupsOf(req)) }

    // Claim from the pool: a record already owned fails with type 0 (taken by someone else).
    route("v2-crm/publicPool/claim", Auth.SESSION) { req ->
        val user = data.users.getValue(req.session!!.userId)
        val ids = req.jsonField("dataIds").strings().mapNotNull { it.toLongOrNull() }
        val failed = mutableListOf<Map<String, Any?>>()
        ids.forEach { id ->
            val record = crm.records[id]
            if (record == null || record.deleted || record.values["auto_column_public_flag"] != "1") {
                failed += record?.values ?: mapOf("auto_column_id" to id.toString())
            } else {
                record.values["auto_column_public_flag"] = "0"
                record.values["ownerId"] = user.userId
                record.values["ownerId_value"] = user.enName
                record.values.remove("publicPool"); record.values.remove("publicPool_value")
                record.logs += "${user.enName} claimed the record from the pool"
            }
        }
        val details = if (failed.isEmpty()) emptyList() else listOf(mapOf("type" to 0, "count" to failed.size, "datas" to failed, "settingDays" to 0))
        Reply.ok(mapOf("count" to ids.size, "successCount" to ids.size - failed.size, "failCount" to failed.size, "failDetails" to details))
    }

    route("v2-crm/publicPool/changeGroup", Auth.SESSION) { req ->
        val group = crm.poolGroups.firstOrNull { it.id.toString() == req.param("groupId") }
            ?: return@route Reply.fail("10004", req.text("公海分组不存在", "No such pool group"))
        req.jsonField("dataIds").strings().mapNotNull { crm.records[it.toLongOrNull()] }.forEach { record ->
            record.values["publicPool"] = group.id.toString()
            record.values["publicPool_value"] = group.name
            record.logs += "Moved to the pool group <b>${group.name}</b>"
        }
        Reply.ok()
    }

    route("v2-crm/permission/queryDetailPermission", Auth.SESSION) { req ->
        val record = crm.records[req.param("dataId")?.toLongOrNull()]
        if (record == null || record.deleted) Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        else Reply.ok(true)
    }

    // Detail: the header fields, the buttons and the tabs (2 detail, 3 dynamics, 4 follow-ups,
    // 6 team members, 10 related lists) of the record's object.
    route("v2-crm/objData/queryDetailData", Auth.SESSION) { req ->
        val record = crm.records[(req.param("id") ?: req.param("dataId"))?.toLongOrNull()]
        val obj = record?.let { crm.objects[it.objectId] }
        if (record == null || obj == null || record.deleted) return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val headerFields = obj.fields.map { it.headerField(obj.apiKey) }
        val public = record.values["auto_column_public_flag"] == "1"
        val buttonCodes = if (public) listOf("highsea.claim", "highsea.transferpublicpool", "highsea.log")
            else listOf("edit", "transfer", "returntopublicpool", "delete", "log") +
                mapOf("lead" to listOf("turn"), "touchPointContact" to listOf("turnclue", "turncompany"))[obj.apiKey].orEmpty()
        val names = mapOf("edit" to "Edit", "transfer" to "Transfer", "returntopublicpool" to "Return to pool", "delete" to "Delete",
            "log" to "Operation log", "claim" to "Claim", "transferpublicpool" to "Change pool group", "turn" to "Convert",
            "turnclue" to "Convert to lead", "turncompany" to "Convert to customer")
        val buttons = buttonCodes.map { mapOf("id" to "button.crm.${obj.apiKey.lowercase()}.$it", "name" to names[it.substringAfterLast('.')],
            "permissionCode" to "button.crm.${obj.apiKey.lowercase()}.$it", "objectApiKey" to obj.apiKey, "publicFlag" to if (public) "1" else "0") }
        fun module(id: Long, type: Int, name: String, apiKey: String = obj.apiKey) = mapOf(
            "moduleId" to id, "moduleType" to type, "listName" to name, "objApiKey" to apiKey, "apiKey" to apiKey,
            "objectId" to (crm.objectByApiKey(apiKey)?.objectId ?: obj.objectId), "keyContactIdTag" to if (type == 10 && apiKey == "contact") 1 else 0, "sortFieldId" to 0,
            "sortType" to 0, "relationFieldId" to 0, "addButtonTag" to 0, "showFlag" to 1, "headerAllFields" to headerFields,
            "layoutFieldDto" to mapOf("allFieldList" to headerFields, "selectedList" to headerFields)
        )
        val modules = mutableListOf(module(1, 2, "Details"), module(2, 3, "Dynamics"), module(3, 4, "Follow-up records", "followUpRecord"),
            module(4, 6, "Team members"))
        if (obj.apiKey == "customer") modules += module(5, 10, "Contacts", "contact")
        val layout = mapOf("headerTitleFieldId" to obj.fields[0].id, "headerFields" to obj.fields.take(3).map { it.id },
            "headerAllFields" to headerFields, "layoutTagList" to listOf(mapOf("tagId" to 1, "tagName" to obj.name, "defaultFlag" to true,
                "deleteConfigFlag" to false, "moduleList" to modules)),
            "headerAllButtons" to buttons, "headerCommonButton" to buttons.take(2).map { it["id"] },
            "headerMoreButton" to buttons.drop(2).map { it["id"] }, "buttonPermission" to buttons.map { it["id"] },
            "layoutFieldInfoList" to mapOf("allFieldList" to headerFields, "selectedList" to headerFields),
            "objectId" to obj.objectId, "layoutType" to 1, "layoutName" to obj.name, "iconName" to "", "stageFlag" to 0)
        Reply.ok(mapOf("fieldDataListWithChinese" to record.values, "layoutInfoDto" to layout))
    }

    route("v2-crm/objData/getObjectBizData", Auth.SESSION) { req ->
        val record = crm.records[req.param("dataId")?.toLongOrNull()]
        if (record == null || record.deleted) Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        else Reply.ok(record.values)
    }

    // Suspected duplicates: customers, leads and contacts (other than the record) sharing its phone
    // or email.
    route("v2-crm/bizData/findLikeRepeatBizDataList", Auth.SESSION) { req ->
        val record = crm.records[req.param("dataId")?.toLongOrNull()]
            ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val duplicates = crm.duplicatesOf(record)
        fun group(apiKey: String): Map<String, Any?> {
            val obj = crm.objectByApiKey(apiKey)
            val rows = duplicates.filter { it.objectId == obj?.objectId }
            val fields = obj?.fields.orEmpty()
            val columns = obj?.let { mapOf("auto_column_object_api_key" to it.apiKey, "auto_column_object_id" to it.objectId.toString(),
                "auto_column_object_type_id" to it.types[0].first.toString()) }.orEmpty()
            return mapOf("count" to rows.size, "datas" to rows.map { it.values + columns }, "recordTitleName" to obj?.name,
                "layoutInfoDto" to mapOf("headerTitleFieldId" to fields.firstOrNull()?.id, "headerFields" to fields.take(3).map { it.id },
                    "headerAllFields" to fields.map { it.headerField(apiKey) }, "objectId" to (obj?.objectId ?: 0),
                    "layoutFieldInfoList" to mapOf("allFieldList" to fields.map { it.headerField(apiKey) }, "selectedList" to fields.map { it.headerField(apiKey) })))
        }
        Reply.ok(mapOf("customer" to group("customer"), "lead" to group("lead"), "contact" to group("contact")))
    }

    // Operation log of a record, newest first, paged.
    route("timeline-serv/log/record/query", Auth.SESSION) { req ->
        val record = crm.records[req.param("operatedId")?.toLongOrNull()]
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val logs = record?.logs.orEmpty().reversed().drop((pageNo - 1) * pageSize).take(pageSize)
        Reply.ok(mapOf("list" to logs.map { mapOf("logDesc" to it) }))
    }

    route("v2-crm/objData/delObjFieldData", Auth.SESSION) { req ->
        val record = crm.records[req.param("objectInstanceId")?.toLongOrNull()]
            ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        record.deleted = true
        Reply.ok()
    }
}
