// Stand-in for the backend's CRM form, ownership and map endpoints (crm/activity/mvi/CrmApi: the add,
// edit and convert forms and their saving, lookups, file upload, assign, transfer, return to the pool,
// opportunity contacts; crm/local/mvi/FollowUpApi: nearby customers and the follow-up plan route).
// The forms are built from the objects of CrmRoutes' store (its fields, plus the form-only fields
// below); what the app saves goes into that store's records.
package com.teltavia.leadscloud.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.teltavia.leadscloud.standin.StandInServer.Auth
import java.util.Collections
import java.util.WeakHashMap

/** One field of a form: [usageFlag] 2 = required; [referenceApiKey] names the object a lookup (28) picks from. */
class CrmFormField(
    val id: Long, val objectApiKey: String, val apiKey: String, val name: String, val dataType: Int,
    val usageFlag: Int = 1, val referenceApiKey: String = ""
)

/** A file the app uploaded: kept with its name and bytes, served back under [url]. */
class CrmUploadedFile(val id: Long, val name: String, val bytes: ByteArray, val url: String)

/** A follow-up plan: its stops in order, as (record id, "lng,lat"). */
class CrmFollowUpPlan(val id: Long, val userId: String, val stops: List<Pair<Long, String>>)

class CrmFormStore(val crm: CrmStore) {
    val fields = mutableListOf<CrmFormField>()
    val files = LinkedHashMap<Long, CrmUploadedFile>()

    /** The bodies of the saves (add, edit, convert) the app sent, in order. */
    val saves = mutableListOf<String>()

    /** Each user's remaining private quota per object apiKey (absent = unlimited, -1). */
    val privateLimit = LinkedHashMap<String, Int>()

    /** Opportunity id -> its contacts (contact id -> key contact flag). */
    val opportunityContacts = LinkedHashMap<Long, LinkedHashMap<Long, Boolean>>()

    /** Customer id -> its primary contact id. */
    val primaryContacts = LinkedHashMap<Long, Long>()

    /** Return-to-pool reasons. */
    val returnReasons = listOf(91001L to "No demand", 91002L to "Unreachable", 91003L to "Duplicate")

    /** Customers' positions ("lng,lat") by record id, and the follow-up plans. */
    val positions = LinkedHashMap<Long, String>()
    val plans = mutableListOf<CrmFollowUpPlan>()

    init {
        var id = 85001L
        fun field(objectApiKey: String, apiKey: String, name: String, dataType: Int, usageFlag: Int = 1, reference: String = "") {
            fields += CrmFormField(id++, objectApiKey, apiKey, name, dataType, usageFlag, reference)
        }
        listOf("lead", "customer", "contact", "opportunity", "touchPointContact", "followUpRecord").forEach { key ->
            field(key, "objectType", "Business type", 28, usageFlag = 2)
            field(key, "name", "Name", 1, usageFlag = 2)
            if (key != "followUpRecord" && key != "opportunity") {
                field(key, "phone", "Phone", 5)
                field(key, "email", "Email", 4)
            }
            if (key == "contact" || key == "opportunity") field(key, "customer", "Customer", 28, reference = "customer")
            if (key == "customer" || key == "lead") field(key, "address", "Address", 27)
            field(key, "attachment", "Attachment", 6)
            field(key, "pictures", "Pictures", 7)
        }
        crm.records.values.filter { crm.objects[it.objectId]?.apiKey == "customer" }.forEachIndexed { i, record ->
            positions[record.id] = listOf("113.9530,22.5420", "113.9600,22.5450", "114.0579,22.5431")[i % 3]
        }
        val customers = positions.keys.toList()
        plans += CrmFollowUpPlan(95001L, "20001", customers.map { it to positions.getValue(it) })
    }

    fun formOf(apiKey: String): List<CrmFormField> = fields.filter { it.objectApiKey == apiKey }
}

private val formStores: MutableMap<StandInData, CrmFormStore> = Collections.synchronizedMap(WeakHashMap())

/** The form data of this server's tenant. */
val StandInServer.crmForms: CrmFormStore
    get() = formStores.getOrPut(data) { CrmFormStore(crm) }

private fun JsonElement?.text(): String? =
    if (this == null || isJsonNull) null else if (isJsonPrimitive) asString else toString()

private fun JsonElement?.list(): List<String> = when {
    this == null || isJsonNull -> emptyList()
    isJsonArray -> (this as JsonArray).mapNotNull { it.text() }
    else -> listOfNotNull(text())
}

private fun StandInRequest.field(name: String): JsonElement? =
    json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)

internal fun StandInServer.crmFormRoutes() {
    val forms = crmForms

    /** The form of [obj]'s apiKey, filled from [record] when editing or converting. */
    fun form(apiKey: String, record: CrmRecord?, usageFlag: Int = 1, prefillName: String? = null): Map<String, Any?> {
        val obj = crm.objectByApiKey(apiKey)!!
        val fields = forms.formOf(apiKey).map { f ->
            val reference = crm.objectByApiKey(f.referenceApiKey)
            var value: Any? = record?.values?.get(f.apiKey)?.takeIf { it != "" }
            var display: Any? = record?.values?.get("${f.apiKey}_value") ?: value
            if (f.apiKey == "name" && value == null && prefillName != null) { value = prefillName; display = prefillName }
            if (f.apiKey == "objectType" && value == null) { value = obj.types[0].first.toString(); display = obj.types[0].second }
            // A file or picture field holds the ids of uploaded files; the form gives the files back.
            if ((f.dataType == 6 || f.dataType == 7) && value != null) {
                value = Regex("\\d+").findAll(value.toString()).mapNotNull { forms.files[it.value.toLong()] }.map { file ->
                    mapOf("id" to file.id, "fileName" to file.name, "fileSize" to file.bytes.size.toString(),
                        "fileSuffix" to file.name.substringAfterLast('.', ""), "fileUrl" to file.url)
                }.toList()
                display = value
            }
            mapOf("fieldId" to f.id, "apiKey" to f.apiKey, "displayName" to f.name, "dataType" to f.dataType,
                "objectId" to obj.objectId, "usageFlag" to f.usageFlag, "writeFlag" to 1, "readonlyFlag" to 0,
                "commonUseFlag" to true, "value" to display, "valueId" to value, "maxTextLength" to 200,
                "fileMaxSize" to 10, "defaultValueResult" to if (f.apiKey == "objectType") obj.types[0].first.toString() else null, "fileUploadTotal" to 5, "referenceObjectId" to (reference?.objectId ?: 0),
                "reObjIdApikey" to f.referenceApiKey, "optionDetails" to emptyList<Any>(), "parentFieldIds" to emptyList<Long>())
        }
        return mapOf("objApiKey" to apiKey, "objectId" to obj.objectId, "displayName" to obj.name, "objUsageFlag" to usageFlag,
            "showOnlyReadFields" to 0, "formFieldResp" to fields, "localObjTag" to 0, "showColumn" to 1, "showSplitLine" to 0)
    }

    fun recordOf(id: String?): CrmRecord? = id?.toLongOrNull()?.let { crm.records[it] }?.takeIf { !it.deleted }

    fun customerForms(name: String?) = listOf(form("customer", null, 1, name), form("contact", null, 0, name), form("opportunity", null, 0))

    route("v2-crm/objData/getObjTypeField", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        Reply.ok(form(obj.apiKey, null))
    }
    route("v2-crm/objData/getEditObjTypeField", Auth.SESSION) { req ->
        val record = recordOf(req.param("dataId"))
            ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        Reply.ok(form(crm.objects.getValue(record.objectId).apiKey, record))
    }
    route("v2-crm/conversion/transformForm", Auth.SESSION) { req ->
        Reply.ok(customerForms(recordOf(req.param("dataInfoId"))?.values?.get("name")?.toString()))
    }
    route("v2-crm/conversion/touchPointToLead", Auth.SESSION) { req ->
        Reply.ok(form("lead", null, 1, recordOf(req.param("tpContactInfoId"))?.values?.get("name")?.toString()))
    }
    route("v2-crm/conversion/touchPointToCustomer", Auth.SESSION) { req ->
        Reply.ok(customerForms(recordOf(req.param("tpContactInfoId"))?.values?.get("name")?.toString()))
    }
    route("v2-crm/conversion/objTypeFormField", Auth.SESSION) { req ->
        val obj = crm.objectByApiKey(req.param("objectApiKey")) ?: crm.objectOf(req.param("objectId"))
            ?: return@route Reply.fail("10004", "no such object")
        Reply.ok(form(obj.apiKey, recordOf(req.param("dataInfoId")), 0))
    }
    route("v2-crm/conversion/leadTransformTag", Auth.SESSION) { req ->
        val record = recordOf(req.param("dataInfoId"))
            ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        if (record.values["transformed"] == "1") Reply.fail("10010", req.text("线索已转换", "The lead was already converted"))
        else Reply.ok(true)
    }
    // Default values: the owner of each object the app asks for is the user.
    route("v2-crm/objData/buildDefaultValue", Auth.SESSION) { req ->
        val user = data.users.getValue(req.session!!.userId)
        val asked = req.json?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        Reply.ok(asked.map { element ->
            val o = element.asJsonObject
            mapOf("objectApiKey" to o.get("objectApiKey").text(), "objectId" to o.get("objectId").text()?.toLongOrNull(),
                "objectTypeId" to o.get("objectTypeId").text()?.toLongOrNull(), "userId" to user.userId.toLong(),
                "items" to listOf(mapOf("key" to "ownerId", "value" to user.userId)))
        })
    }

    /** Saves one object map {objectApiKey, objectId, objectTypeId, dataId?, items[{key,value}]}; answers the record. */
    fun save(req: StandInRequest, o: JsonObject, extra: Map<String, Any?> = emptyMap()): CrmRecord? {
        val obj = crm.objectByApiKey(o.get("objectApiKey").text()) ?: crm.objectOf(o.get("objectId").text()) ?: return null
        val user = data.users.getValue(req.session!!.userId)
        val record = o.get("dataId").text()?.toLongOrNull()?.let { crm.records[it] } ?: run {
            val id = crm.newId()
            val values = LinkedHashMap<String, Any?>()
            values["auto_column_id"] = id.toString()
            values["objectType"] = obj.types[0].first.toString()
            values["objectType_value"] = obj.types[0].second
            values["auto_column_public_flag"] = "0"
            values["ownerId"] = user.userId
            values["ownerId_value"] = user.enName
            values["createdTime"] = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
            CrmRecord(id, obj.objectId, values).also { crm.records[id] = it }
        }
        o.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { item ->
            val key = item.asJsonObject.get("key").text() ?: return@forEach
            val value = item.asJsonObject.get("value")
            record.values[key] = if (value == null || value.isJsonNull) null else if (value.isJsonPrimitive) value.asString else value.toString()
            if (key == "customer") record.values["customer_value"] = recordOf(value.text())?.values?.get("name")
            if (key == "objectType") record.values["objectType_value"] = obj.types.firstOrNull { it.first.toString() == value.text() }?.second
        }
        record.values.putAll(extra)
        o.get("sourceObjectDataId").text()?.let { record.values["sourceObjectDataId"] = it }
        if (o.get("sourceObjectApikey").text() == "customer" && record.values["customer"] == null) {
            record.values["customer"] = o.get("sourceObjectDataId").text()?.toDoubleOrNull()?.toLong()?.toString()
            record.values["customer_value"] = recordOf(record.values["customer"]?.toString())?.values?.get("name")
        }
        record.logs += if (o.has("dataId")) "${user.enName} edited the record" else "${user.enName} created <b>${record.values["name"]}</b>"
        return record
    }

    fun saveAll(req: StandInRequest, list: JsonElement?, extra: Map<String, Any?> = emptyMap()): Reply {
        forms.saves += req.body
        val objects = list?.takeIf { it.isJsonArray }?.asJsonArray ?: return Reply.fail("10001", "no data")
        val missing = objects.firstOrNull { o ->
            o.asJsonObject.get("dataId") == null && o.asJsonObject.get("items")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.none { it.asJsonObject.get("key").text() == "name" && !it.asJsonObject.get("value").text().isNullOrBlank() } != false
        }
        if (missing != null) return Reply.fail("10002", req.text("名称不能为空", "The name is required"))
        val saved = objects.mapNotNull { save(req, it.asJsonObject, extra) }
        // The first object is the main one; the sub-objects of a customer belong to it.
        val main = saved.firstOrNull()
        saved.drop(1).forEach { sub ->
            if (crm.objects[main?.objectId]?.apiKey == "customer") {
                sub.values["customer"] = main!!.id.toString(); sub.values["customer_value"] = main.values["name"]
            }
        }
        return Reply.ok(main?.id)
    }

    route("v2-crm/objData/addObjFieldData", Auth.SESSION) { req -> saveAll(req, req.json) }
    route("v2-crm/objData/editObjFieldData", Auth.SESSION) { req -> saveAll(req, req.json) }
    route("v2-crm/conversion/customerAddData", Auth.SESSION) { req -> saveAll(req, req.json) }

    /** A conversion: saves the new objects and marks the source record converted. */
    fun convert(req: StandInRequest, sourceId: String?): Reply {
        val source = recordOf(sourceId)
            ?: return Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val reply = saveAll(req, req.field("objDataListParams"), mapOf("sourceRecord" to source.id.toString()))
        if (reply.code == StandInServer.CODE_OK) {
            source.values["transformed"] = "1"
            source.logs += "Converted"
        }
        return reply
    }
    route("v2-crm/conversion/transformData", Auth.SESSION) { req -> convert(req, req.param("leadInfoId")) }
    route("v2-crm/conversion/touchPointToLeadData", Auth.SESSION) { req -> convert(req, req.param("tpContactInfoId")) }
    route("v2-crm/conversion/touchPointToCustomerData", Auth.SESSION) { req -> convert(req, req.param("tpContactInfoId")) }

    // Lookup: the records of the object the field refers to (or, in follow-up mode, of objectId).
    fun relList(req: StandInRequest): Reply {
        val field = forms.fields.firstOrNull { it.id.toString() == req.param("fieldId") }
        val obj = crm.objectByApiKey(field?.referenceApiKey) ?: crm.objectOf(req.param("objectId"))
            ?: return Reply.fail("10004", "no such object")
        val exclude = req.param("excludeDataId")
        val rows = crm.recordsOf(obj).filter { it.id.toString() != exclude }.map { it.values }
        val selected = listOf(mapOf("apiKey" to "name", "name" to "Name", "dataType" to 1, "id" to obj.fields[0].id,
            "referenceFieldDataType" to 0, "enableFlag" to 1, "objApiKey" to obj.apiKey, "commonUseFlag" to true))
        return Reply.ok(mapOf("pageInfo" to mapOf("list" to rows, "total" to rows.size, "pageNum" to 1, "pageSize" to 20,
            "hasNextPage" to false, "isLastPage" to true), "selectedList" to selected, "keyContactId" to 0))
    }
    route("v2-crm/bizData/relFieldQueryBizDataList", Auth.SESSION) { req -> relList(req) }
    route("v2-crm/bizData/relDataQueryBizDataList", Auth.SESSION) { req -> relList(req) }

    // Upload: multipart, part "file"; the file is kept and its URL answered.
    route("v2-crm/file/uploadFile", Auth.OPTIONAL) { req ->
        val name = Regex("filename=\"([^\"]*)\"").find(req.body)?.groupValues?.get(1)
            ?: return@route Reply.fail("10001", req.text("没有文件", "No file"))
        val content = req.body.substringAfter("filename=\"$name\"").substringAfter("\r\n\r\n").substringBefore("\r\n--")
        val id = crm.newId()
        val file = CrmUploadedFile(id, name, content.toByteArray(Charsets.ISO_8859_1), "${baseUrl}v2-crm/file/download/$id/$name")
        forms.files[id] = file
        Reply.ok(mapOf("id" to id, "fileName" to name, "fileSize" to content.length.toString(),
            "fileSuffix" to name.substringAfterLast('.', ""), "fileUrl" to file.url))
    }

    // The users of the tenant under one department, for the assign and transfer pickers.
    route("v2-privilege/department/getDepartmentUserTree", Auth.SESSION) { req ->
        val orgId = req.session!!.orgId
        val users = data.users.values.filter { it.orgId == orgId && it.deleteFlag == 0 }.map { u ->
            mapOf("id" to u.userId.toLong(), "name" to u.enName, "cnName" to u.nickName, "enName" to u.enName, "type" to 2,
                "list" to emptyList<Any>(), "userList" to emptyList<Any>(), "deptManageIds" to emptyList<Long>())
        }
        Reply.ok(listOf(mapOf("id" to 1L, "name" to "Sales", "cnName" to "销售部", "enName" to "Sales", "type" to 1,
            "count" to users.size, "list" to emptyList<Any>(), "userList" to users, "deptManageIds" to emptyList<Long>())))
    }

    route("v2-crm/publicPool/getUserPrivateLimitResidue", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        Reply.ok(forms.privateLimit["${req.param("selectedUserId")}:${obj.apiKey}"] ?: -1)
    }

    // Assign records (from the pool or private) to a user: over the user's quota fails with type 1.
    route("v2-crm/publicPool/assign", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        val target = data.users[req.param("selectedUserId")] ?: return@route Reply.fail("10004", req.text("用户不存在", "No such user"))
        val ids = req.field("dataIds").list().mapNotNull { it.toLongOrNull() }
        val key = "${target.userId}:${obj.apiKey}"
        val failed = mutableListOf<Map<String, Any?>>()
        ids.forEach { id ->
            val record = recordOf(id.toString())
            val left = forms.privateLimit[key]
            if (record == null || (left != null && left <= 0)) {
                failed += record?.values ?: mapOf("auto_column_id" to id.toString())
            } else {
                if (left != null) forms.privateLimit[key] = left - 1
                record.values["auto_column_public_flag"] = "0"
                record.values["ownerId"] = target.userId
                record.values["ownerId_value"] = target.enName
                record.values.remove("publicPool"); record.values.remove("publicPool_value")
                record.logs += "Assigned to <b>${target.enName}</b>"
            }
        }
        val details = if (failed.isEmpty()) emptyList() else listOf(mapOf("type" to 1, "count" to failed.size, "datas" to failed, "settingDays" to 0))
        Reply.ok(mapOf("count" to ids.size, "successCount" to ids.size - failed.size, "failCount" to failed.size, "failDetails" to details))
    }

    // The related objects (module type 10) a transfer may take along.
    route("v2-layout/v1/layout/getLayoutModuleList", Auth.SESSION) { req ->
        val obj = crm.objectOf(req.param("objectId")) ?: return@route Reply.fail("10004", "no such object")
        val children = if (obj.apiKey == "customer") listOf("contact", "opportunity") else emptyList()
        val modules = children.mapIndexed { i, key ->
            val child = crm.objectByApiKey(key)!!
            val relationField = forms.fields.first { it.objectApiKey == key && it.apiKey == "customer" }.id
            mapOf("moduleId" to 7000L + i, "moduleType" to 10, "listName" to child.name, "objApiKey" to key, "apiKey" to key,
                "objectId" to child.objectId, "relationFieldId" to relationField, "fieldId" to relationField, "childObjectApiKey" to key)
        }
        Reply.ok(listOf(mapOf("moduleType" to 10, "objectList" to modules)))
    }

    // Transfer: the record (and with isReserve, its children of the chosen objects) to memberId.
    route("v2-crm/objData/transferBusinessObject", Auth.SESSION) { req ->
        val record = recordOf(req.param("infoObjectId"))
            ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val target = data.users[req.param("memberId")] ?: return@route Reply.fail("10004", req.text("用户不存在", "No such user"))
        fun give(r: CrmRecord) {
            r.values["ownerId"] = target.userId; r.values["ownerId_value"] = target.enName
            r.logs += "Transferred to <b>${target.enName}</b>"
        }
        give(record)
        val childKeys = req.field("transferSelectApiKeyParams")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { it.asJsonObject.get("objectApiKey").text() }.orEmpty()
        crm.records.values.filter { !it.deleted && crm.objects[it.objectId]?.apiKey in childKeys && it.values["customer"] == record.id.toString() }
            .forEach(::give)
        Reply.ok()
    }

    route("v2-meta/optionDetail/queryOptionListByApiKes", Auth.SESSION) { req ->
        Reply.ok(forms.returnReasons.mapIndexed { i, (id, name) ->
            mapOf("id" to id, "displayName" to name, "apiKey" to "returnReason", "enableFlag" to 1, "sort" to i, "fieldId" to 0, "optionSourceType" to 1)
        })
    }

    // Return to the pool with a reason; a description over 400 characters is refused.
    route("v2-crm/publicPool/doReturn", Auth.SESSION) { req ->
        val record = recordOf(req.param("dataId"))
            ?: return@route Reply.fail("10006", req.text("数据不存在或已删除", "The record does not exist or was deleted"))
        val desc = req.param("returnDesc") ?: ""
        if (desc.length > 400) return@route Reply.fail("10003", req.text("退回原因不能超过400字", "The description may not exceed 400 characters"))
        val reason = forms.returnReasons.firstOrNull { it.first.toString() == req.param("returnReason") }
            ?: return@route Reply.fail("10003", req.text("请选择退回原因", "Choose a reason"))
        val obj = crm.objects.getValue(record.objectId)
        val group = crm.poolGroups.first { it.objectApiKey == obj.apiKey }
        record.values["auto_column_public_flag"] = "1"
        record.values["ownerId"] = ""; record.values["ownerId_value"] = ""
        record.values["publicPool"] = group.id.toString(); record.values["publicPool_value"] = group.name
        record.values["returnReason"] = reason.second; record.values["returnDesc"] = desc
        record.logs += "Returned to the pool: ${reason.second}"
        Reply.ok()
    }

    // Contacts of an opportunity's customer, and the ones linked to it.
    route("v2-crm/opportunityContact/selectContact", Auth.SESSION) { req ->
        val customerId = req.param("infoCustomerId")
        val contact = crm.objectByApiKey("contact")!!
        Reply.ok(crm.recordsOf(contact).filter { customerId.isNullOrEmpty() || it.values["customer"] == customerId }
            .map { mapOf("id" to it.id, "name" to it.values["name"]) })
    }
    route("v2-crm/opportunityContact/setContact", Auth.SESSION) { req ->
        val opportunity = req.param("infoOpportunityId")?.toLongOrNull() ?: return@route Reply.fail("10001", "no opportunity")
        val linked = LinkedHashMap<Long, Boolean>()
        req.field("contactList")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
            val id = it.asJsonObject.get("infoContactId").text()?.toLongOrNull() ?: return@forEach
            linked[id] = it.asJsonObject.get("mainContactFlag").text() == "1"
        }
        forms.opportunityContacts[opportunity] = linked
        Reply.ok()
    }
    route("v2-crm/opportunityContact/checkContact", Auth.SESSION) { req ->
        Reply.ok(forms.opportunityContacts[req.param("infoOpportunityId")?.toLongOrNull()]?.isNotEmpty() ?: false)
    }
    route("v2-crm/opportunityContact/setKeyContact", Auth.SESSION) { req ->
        val opportunity = req.param("infoOpportunityId")?.toLongOrNull() ?: return@route Reply.fail("10001", "no opportunity")
        val contact = req.param("infoContactId")?.toLongOrNull() ?: return@route Reply.fail("10001", "no contact")
        val linked = forms.opportunityContacts.getOrPut(opportunity) { LinkedHashMap() }
        val key = req.param("mainContactFlag") != "0"
        linked.keys.forEach { linked[it] = false }
        linked[contact] = key
        Reply.ok()
    }
    route("v2-crm/customer/setPrimaryContact", Auth.SESSION) { req ->
        val customer = recordOf(req.param("customerId")) ?: return@route Reply.fail("10006", "no such customer")
        val contact = recordOf(req.param("contactId")) ?: return@route Reply.fail("10006", "no such contact")
        forms.primaryContacts[customer.id] = contact.id
        customer.values["primaryContact"] = contact.id.toString(); customer.values["primaryContact_value"] = contact.values["name"]
        Reply.ok()
    }

    // Nearby customers: the list types, and the customers with a position, nearest first.
    route("crm/app/company/getCommonSearchList", Auth.SESSION) { req ->
        Reply.ok(listOf("1" to req.text("我的客户", "My customers"), "2" to req.text("全部客户", "All customers")).map { (type, name) ->
            mapOf("id" to type, "listType" to type, "searchName" to name, "type" to 8, "searchContent" to "", "subCommonSearch" to emptyList<Any>(),
                "searchContentList" to emptyList<String>())
        })
    }
    route("crm/app/company/getNearbyCompany", Auth.SESSION) { req ->
        val (lng, lat) = (req.param("point") ?: return@route Reply.fail("10001", "no point")).split(',').map { it.trim().toDouble() }
        val mine = req.param("listType") == "1"
        val userId = req.session!!.userId
        val rows = forms.positions.mapNotNull { (id, point) ->
            val record = recordOf(id.toString()) ?: return@mapNotNull null
            if (mine && record.values["ownerId"] != userId) return@mapNotNull null
            val (pLng, pLat) = point.split(',').map { it.toDouble() }
            Triple(record, point, distanceMeters(lat, lng, pLat, pLng))
        }.sortedBy { it.third }
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val page = rows.drop((pageNo - 1) * pageSize).take(pageSize)
        Reply.ok(mapOf("totalSize" to rows.size, "pageNo" to pageNo, "pageSize" to pageSize,
            "totalPageCount" to (rows.size + pageSize - 1) / pageSize,
            "list" to page.map { (r, point, d) -> mapOf("companyId" to r.id.toString(), "companyName" to r.values["name"],
                "distance" to String.format("%.0f", d), "point" to point) }))
    }
    route("crm/followupPlan/planDetailLine", Auth.SESSION) { req ->
        val plan = forms.plans.firstOrNull { it.id.toString() == req.param("id") }
            ?: return@route Reply.fail("10006", req.text("跟进计划不存在", "No such follow-up plan"))
        val pageNo = req.param("pageNo")?.toIntOrNull() ?: 1
        val pageSize = req.param("pageSize")?.toIntOrNull() ?: 20
        val page = plan.stops.drop((pageNo - 1) * pageSize).take(pageSize)
        Reply.ok(mapOf("count" to plan.stops.size, "list" to page.map { (id, point) ->
            mapOf("id" to id.toString(), "longitude" to point.substringBefore(','), "latitude" to point.substringAfter(','))
        }))
    }
}

private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
    return 2 * r * Math.asin(Math.sqrt(a))
}
