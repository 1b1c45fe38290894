// Stand-in for the backend's store: the in-memory data of the stand-in server (StandInServer),
// seeded with one demo tenant: its organisations, accounts, users, permissions, issued SMS codes
// and sessions.
package com.teltavia.leadscloud.standin

import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An organisation (enterprise). Dates as "yyyy-MM-dd HH:mm:ss"; [deleteFlag] 1 = disabled. */
class Org(
    val orgId: String,
    var orgName: String,
    var openDateTime: String,
    var offDateTime: String,
    var deleteFlag: Int = 0
) {
    /** 0 usable now, 10147 not started yet, 10148 expired: the values the app's org list reads. */
    fun orgFlag(now: Date = Date()): Int = when {
        now.before(StandInData.parseTime(openDateTime)) -> StandInData.ORG_NOT_STARTED
        now.after(StandInData.parseTime(offDateTime)) -> StandInData.ORG_EXPIRED
        else -> 0
    }
}

/** A login account (a person): logs in by mobile or e-mail; [larkId] names it across its orgs. */
class Account(
    val id: Long,
    val larkId: String,
    var username: String,
    var mobile: String,
    var email: String,
    password: String
) {
    /** The password as the app sends it: MD5 hex of what the user types. */
    var passwordMd5: String = StandInData.md5(password)

    fun setPassword(password: String) {
        passwordMd5 = StandInData.md5(password)
    }
}

/** The account's user in one organisation, with that user's permissions. */
class User(
    val userId: String,
    val accountId: Long,
    val orgId: String,
    var nickName: String,
    var enName: String,
    var superAdmin: Boolean = false,
    /** 0 enabled, 1 disabled in this org. */
    var deleteFlag: Int = 0,
    /** The user's web-chat IM account and its token. */
    var accId: String = "",
    var accToken: String = "",
    val menuCodes: MutableList<String> = mutableListOf(),
    val buttonCodes: MutableList<String> = mutableListOf(),
    /** WhatsApp accounts whose chats this user sees encrypted (the encryption check's answer). */
    val encryptionCodes: MutableList<String> = mutableListOf()
) {
    var deviceToken: String = ""

    /** Web-chat seat online (app side). */
    var chatOnline: Boolean = false
}

/** A login to one org: the token the app sends as Authorization. */
class Session(val accessToken: String, val accountId: Long, val userId: String, val orgId: String)

/** An SMS code issued to [accountName]; valid until [expiresAt] (ms). */
class SmsCode(val accountName: String, val code: String, val expiresAt: Long)

/** One node of the menu tree: [code] is the permissionCode the app checks. */
class MenuNode(
    val id: String,
    val code: String,
    val title: String,
    val parentId: String = "0",
    val apiKey: String = "",
    val targetId: String = "",
    val path: String = ""
)

class StandInData {
    val orgs = LinkedHashMap<String, Org>()
    val accounts = LinkedHashMap<Long, Account>()
    val users = LinkedHashMap<String, User>()

    /** accessToken -> session; a session ends when removed. */
    val sessions = LinkedHashMap<String, Session>()

    /** accountToken (from passVerification / passByLarkId) -> account id. */
    val accountTokens = LinkedHashMap<String, Long>()

    /** Last SMS code issued per account name (the phone number). */
    val smsCodes = LinkedHashMap<String, SmsCode>()

    /** The whole menu tree; a user sees the nodes whose code is in its menuCodes. */
    val menuTree = mutableListOf<MenuNode>()

    /** Button permission codes, with their ids. */
    val buttons = LinkedHashMap<String, Long>()

    init {
        seed()
    }

    fun account(accountName: String, accountType: String?): Account? = accounts.values.firstOrNull {
        if (accountType == "2") it.email.equals(accountName, ignoreCase = true) else it.mobile == accountName
    }

    fun accountByLarkId(larkId: String): Account? = accounts.values.firstOrNull { it.larkId == larkId }

    fun usersOf(account: Account): List<User> = users.values.filter { it.accountId == account.id }

    fun userByAccId(accId: String): User? = users.values.firstOrNull { it.accId.isNotEmpty() && it.accId == accId }

    fun newToken(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /** Issues a fresh 6-digit code for [accountName], replacing any earlier one. */
    fun issueSmsCode(accountName: String): SmsCode {
        val code = SmsCode(accountName, "%06d".format(random.nextInt(1_000_000)), System.currentTimeMillis() + SMS_CODE_LIFETIME_MS)
        smsCodes[accountName] = code
        return code
    }

    fun smsCodeMatches(accountName: String, code: String): Boolean {
        val issued = smsCodes[accountName] ?: return false
        return issued.code == code && System.currentTimeMillis() < issued.expiresAt
    }

    /** Opens a session of [userId] in its org, as appLogin does (also for starting with a saved login). */
    fun openSession(userId: String): Session {
        val user = users.getValue(userId)
        val session = Session(newToken(), user.accountId, user.userId, user.orgId)
        sessions[session.accessToken] = session
        return session
    }

    /** Ends every session (the next call with an old token gets 403). */
    fun endSessions() {
        sessions.clear()
    }

    private fun seed() {
        org("10001", "Demo Trading Co., Ltd.", "2024-01-01 00:00:00", "2099-12-31 23:59:59")
        org("10002", "Demo Export Co., Ltd.", "2024-01-01 00:00:00", "2099-12-31 23:59:59")
        org("10003", "Demo Branch Office", "2023-01-01 00:00:00", "2025-06-30 23:59:59")

        menu("1", "menu.crm", "CRM")
        menu("11", MENU_LEAD, "Leads", "1", "lead", "30001", "/crm/lead")
        menu("12", "menu.crm.lead.highsea", "Lead pool", "1", "lead", "30001", "/crm/lead/highsea")
        menu("13", MENU_CUSTOMER, "Customers", "1", "customer", "30002", "/crm/customer")
        menu("14", "menu.crm.customer.highsea", "Customer pool", "1", "customer", "30002", "/crm/customer/highsea")
        menu("15", "menu.crm.opportunity", "Opportunities", "1", "opportunity", "30003", "/crm/opportunity")
        menu("16", MENU_CONTACT, "Contacts", "1", "contact", "30004", "/crm/contact")
        menu("17", "menu.crm.touchpointcontact", "Touch-point contacts", "1", "touchPointContact", "30005", "/crm/touchpointcontact")
        menu("18", MENU_FOLLOW_UP, "Follow-up records", "1", "followUpRecord", "30006", "/crm/followuprecord")
        menu("2", "menu.product", "Products")
        menu("21", "menu.product.standardproductunit", "SPU", "2", "standardProductUnit", "30007", "/product/spu")
        menu("22", "menu.product.stockkeepingunit", "SKU", "2", "stockKeepingUnit", "30008", "/product/sku")
        menu("23", "menu.product.pricelist", "Price lists", "2", "priceList", "30009", "/product/pricelist")
        menu("3", "menu.deal", "Deals")
        menu("31", "menu.deal.quotation", "Quotations", "3", "quotation", "30010", "/deal/quotation")
        menu("4", MENU_EMAIL, "Email", path = "/email")
        menu("5", "menu.communication", "Communication")
        menu("51", "menu.communication.whatsappchat", "WhatsApp", "5", path = "/communication/whatsappchat")
        menu("52", "menu.communication.xhlchat", "Web chat", "5", path = "/communication/xhlchat")
        menu("6", "menu.socialmedia", "Social media")
        menu("61", "menu.socialmedia.fbmessage", "Facebook leads", "6", path = "/socialmedia/fbmessage")
        menu("7", "menu.websiteInteraction", "Website interaction")
        menu("71", "menu.websiteInteraction.websitemessage", "Website messages", "7", path = "/websiteInteraction/websitemessage")
        menu("8", "menu.briefcase", "Briefcase")
        menu("81", "menu.briefcase.database", "Data library", "8", path = "/briefcase/database")
        menu("82", "menu.briefcase.approval", "Approvals", "8", path = "/briefcase/approval")

        listOf(
            BUTTON_CUSTOMER_ADD, "button.crm.customer.detail", "button.crm.contact.add", BUTTON_LEAD_ADD,
            "button.crm.opportunity.add", "button.crm.followuprecord.add", "button.crm.followuprecord.edit",
            "button.crm.followuprecord.delete", "button.email.write",
            "button.communication.whatsappchat.lookhistoryaccount",
            "button.socialmedia.whatsappmanagement.payclose",
            "button.websiteInteraction.websitemessage.addremark",
            "button.websiteInteraction.visitorhistory.edit.remark"
        ).forEachIndexed { index, code -> buttons[code] = 50001L + index }

        // The demo account: one person with users in three orgs (two usable, one expired).
        val demo = Account(40001, "lark-demo-0001", "Demo User", DEMO_MOBILE, DEMO_EMAIL, DEMO_PASSWORD)
        accounts[demo.id] = demo
        users["20001"] = User(
            "20001", demo.id, "10001", "演示用户", "Demo User", superAdmin = true,
            accId = "im20001", accToken = "imtoken20001",
            menuCodes = menuTree.map { it.code }.toMutableList(),
            buttonCodes = buttons.keys.toMutableList()
        )
        users["20002"] = User(
            "20002", demo.id, "10002", "演示用户", "Demo User",
            accId = "im20002", accToken = "imtoken20002",
            menuCodes = mutableListOf("menu.crm", MENU_LEAD, MENU_CUSTOMER, MENU_CONTACT, MENU_FOLLOW_UP, MENU_EMAIL),
            buttonCodes = mutableListOf(BUTTON_LEAD_ADD, BUTTON_CUSTOMER_ADD, "button.email.write")
        )
        users["20003"] = User("20003", demo.id, "10003", "演示用户", "Demo User")

        // A second account with a single org: logs straight in without the enterprise choice.
        val sales = Account(40002, "lark-sales-0002", "Sales Rep", SALES_MOBILE, SALES_EMAIL, DEMO_PASSWORD)
        accounts[sales.id] = sales
        users["20004"] = User(
            "20004", sales.id, "10001", "销售代表", "Sales Rep",
            accId = "im20004", accToken = "imtoken20004",
            menuCodes = menuTree.map { it.code }.filter { !it.startsWith("menu.briefcase") }.toMutableList(),
            buttonCodes = mutableListOf(BUTTON_LEAD_ADD, BUTTON_CUSTOMER_ADD, "button.crm.contact.add", "button.email.write")
        )
    }

    private fun org(orgId: String, name: String, open: String, off: String) {
        orgs[orgId] = Org(orgId, name, open, off)
    }

    private fun menu(
        id: String, code: String, title: String, parentId: String = "0",
        apiKey: String = "", targetId: String = "", path: String = ""
    ) {
        menuTree.add(MenuNode(id, code, title, parentId, apiKey, targetId, path))
    }

    companion object {
        const val DEMO_MOBILE = "13800138000"
        const val DEMO_EMAIL = "demo@example.com"
        const val SALES_MOBILE = "13900139000"
        const val SALES_EMAIL = "sales@example.com"
        const val DEMO_PASSWORD = "Demo@123456"

        const val ORG_NOT_STARTED = 10147
        const val ORG_EXPIRED = 10148

        const val SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L

        private const val MENU_LEAD = "menu.crm.lead"
        private const val MENU_CUSTOMER = "menu.crm.customer"
        private const val MENU_CONTACT = "menu.crm.contact"
        private const val MENU_FOLLOW_UP = "menu.crm.followuprecord"
        private const val MENU_EMAIL = "menu.email"
        private const val BUTTON_LEAD_ADD = "button.crm.lead.add"
        private const val BUTTON_CUSTOMER_ADD = "button.crm.customer.add"

        private val random = SecureRandom()

        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        fun parseTime(text: String): Date = SimpleDateFormat(TIME_FORMAT, Locale.US).parse(text)!!

        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
