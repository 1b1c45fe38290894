// Stand-in for the backend's login, session and permission endpoints (login/mvi/LoginApi,
// main/MainApi, common/mvi/PermissionApi, and the online-status calls of workbench/mvi/WorkBenchApi
// that the enterprise choice and logout make), answered from StandInData.
package com.teltavia.leadscloud.standin

import com.teltavia.leadscloud.standin.StandInServer.Auth

/** Failure codes of these routes; the app shows their message (10147/10148 as its org flags). */
object LoginCodes {
    const val WRONG_PASSWORD = "10001"
    const val ACCOUNT_NOT_FOUND = "10002"
    const val WRONG_SMS_CODE = "10003"
    const val BAD_REQUEST = "10004"
    const val ACCOUNT_TOKEN_INVALID = "10005"
    const val USER_DISABLED = "10146"
    const val ORG_NOT_STARTED = "10147"
    const val ORG_EXPIRED = "10148"
}

internal fun StandInServer.loginRoutes() {
    // Password (passwordType 1, MD5 hex) or SMS code (passwordType 2) -> the account and its orgs.
    route("v2-privilege/account/passVerification", Auth.NONE) { req ->
        val accountName = req.param("accountName") ?: ""
        val password = req.param("password") ?: ""
        val account = data.account(accountName, req.param("accountType"))
        when {
            accountName.isEmpty() || password.isEmpty() ->
                Reply.fail(LoginCodes.BAD_REQUEST, req.text("请输入账号和密码", "Enter the account and password"))
            req.param("passwordType") == "2" -> {
                if (account == null || !data.smsCodeMatches(accountName, password)) {
                    Reply.fail(LoginCodes.WRONG_SMS_CODE, req.text("验证码错误或已过期", "The verification code is wrong or has expired"))
                } else {
                    data.smsCodes.remove(accountName)
                    Reply.ok(userInfoOf(account, req))
                }
            }
            account == null || !account.passwordMd5.equals(password, ignoreCase = true) ->
                Reply.fail(LoginCodes.WRONG_PASSWORD, req.text("账号或密码错误", "Incorrect account or password"))
            else -> Reply.ok(userInfoOf(account, req))
        }
    }

    // Form fields accountName (mobile), accountType 1, lang: issues a code for a registered number.
    route("v2-privilege/account/sendLoginCode", Auth.NONE) { req ->
        val accountName = req.param("accountName") ?: ""
        if (data.account(accountName, req.param("accountType")) == null) {
            Reply.fail(LoginCodes.ACCOUNT_NOT_FOUND, req.text("该手机号未注册", "This number is not registered"))
        } else {
            data.issueSmsCode(accountName)
            Reply.ok()
        }
    }

    // Checks the code (sent as password) without using it up: passVerification follows with it.
    route("v2-privilege/account/verificationCode", Auth.NONE) { req ->
        val accountName = req.param("accountName") ?: ""
        if (data.smsCodeMatches(accountName, req.param("password") ?: "")) {
            Reply.ok()
        } else {
            Reply.fail(LoginCodes.WRONG_SMS_CODE, req.text("验证码错误或已过期", "The verification code is wrong or has expired"))
        }
    }

    // accountToken + the chosen org's userId/orgId -> a session in that org.
    route("v2-privilege/user/appLogin", Auth.NONE) { req ->
        val accountId = data.accountTokens[req.param("accountToken") ?: ""]
        val user = data.users[req.param("userId") ?: ""]
        val org = data.orgs[req.param("orgId") ?: ""]
        when {
            accountId == null ->
                Reply.fail(LoginCodes.ACCOUNT_TOKEN_INVALID, req.text("请重新登录", "Please log in again"))
            user == null || org == null || user.accountId != accountId || user.orgId != org.orgId ->
                Reply.fail(LoginCodes.BAD_REQUEST, req.text("企业信息有误", "Unknown enterprise"))
            org.orgFlag() == StandInData.ORG_NOT_STARTED ->
                Reply.fail(LoginCodes.ORG_NOT_STARTED, req.text("企业账号未开始", "The enterprise account has not started"))
            org.orgFlag() == StandInData.ORG_EXPIRED ->
                Reply.fail(LoginCodes.ORG_EXPIRED, req.text("企业账号已过期", "The enterprise account has expired"))
            org.deleteFlag != 0 || user.deleteFlag != 0 ->
                Reply.fail(LoginCodes.USER_DISABLED, req.text("账号已禁用", "The account is disabled"))
            else -> {
                val session = data.openSession(user.userId)
                Reply.ok(
                    mapOf(
                        "refreshToken" to data.newToken(),
                        "accessToken" to session.accessToken,
                        "accountToken" to req.param("accountToken"),
                        "appToken" to data.newToken()
                    )
                )
            }
        }
    }

    // The logged-in account again, with a fresh accountToken, for switching enterprise.
    route("v2-privilege/account/passByLarkId", Auth.SESSION) { req ->
        val account = data.accountByLarkId(req.param("larkId") ?: "")
        if (account == null || account.id != req.session!!.accountId) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("账号信息有误", "Unknown account"))
        } else {
            Reply.ok(userInfoOf(account, req))
        }
    }

    // Ends every session of the account.
    route("v2-privilege/account/logoutByLarkId", Auth.SESSION) { req ->
        val accountId = data.accountByLarkId(req.param("larkId") ?: "")?.id ?: req.session!!.accountId
        data.sessions.values.removeAll { it.accountId == accountId }
        Reply.ok()
    }

    // "0" while the token's session lives, "1" once it has ended.
    route("v2-privilege/authn/checkLogin", Auth.NONE) { req ->
        Reply.ok(if (data.sessions.containsKey(req.param("userToken") ?: "")) "0" else "1")
    }

    // Sent before a session exists too (enterprise choice at login), so the token is optional.
    route("v2-privilege/authn/updateDeviceToken", Auth.OPTIONAL) { req ->
        val userId = req.param("userId").orEmpty().ifEmpty { req.session?.userId ?: "" }
        data.users[userId]?.deviceToken = req.param("deviceToken") ?: ""
        Reply.ok()
    }

    // Online is code "1", offline code "0" (both accepted by the app; only "1" reads as online).
    route("server/isMyselfOnlineByAccid", Auth.OPTIONAL) { req ->
        val online = data.userByAccId(req.param("accid") ?: "")?.chatOnline == true
        Reply.ok(code = if (online) StandInServer.CODE_OK else "0")
    }

    route("visitor-chat/server/updateEnterpriseidAppOnlineStatus", Auth.OPTIONAL) { req ->
        val user = data.userByAccId(req.param("accId") ?: "")
        if (user == null) {
            Reply.fail(LoginCodes.BAD_REQUEST, req.text("座席账号不存在", "Unknown chat account"))
        } else {
            user.chatOnline = req.param("appOnlineFlag") == "1"
            Reply.ok()
        }
    }

    // The session user's profile as {getuser: {...}}.
    route("v2-privilege/polymerization/getConfigEvery", Auth.SESSION) { req ->
        val session = req.session!!
        val user = data.users.getValue(session.userId)
        val account = data.accounts.getValue(session.accountId)
        Reply.ok(mapOf("getuser" to getUserOf(user, account)))
    }

    route("v2-privilege/user/permission/getMenuTree", Auth.SESSION) { req ->
        Reply.ok(menuTreeOf(data.users.getValue(req.session!!.userId)))
    }

    route("v2-privilege/user/permission/getButtonPermissionInfo", Auth.SESSION) { req ->
        val user = data.users.getValue(req.session!!.userId)
        Reply.ok(user.buttonCodes.filter { data.buttons.containsKey(it) }.map { code ->
            mapOf(
                "id" to data.buttons.getValue(code),
                "fieldId" to 0,
                "orgId" to user.orgId.toLong(),
                "parentId" to 0,
                "sortNo" to data.buttons.getValue(code),
                "userId" to user.userId.toLong(),
                "permissionCode" to code,
                "permissionCn" to code,
                "type" to "button",
                "path" to "",
                "parentIdList" to "",
                "apiKey" to code.split('.').getOrElse(2) { "" }
            )
        })
    }

    route("v2-privilege/encryption/checkHit", Auth.SESSION) { req ->
        Reply.ok(data.users.getValue(req.session!!.userId).encryptionCodes.toList())
    }
}

/** UserInfo (common/bean) of [account]: every org user with its flags and its name in the request's language, and a new accountToken. */
private fun StandInServer.userInfoOf(account: Account, req: StandInRequest): Map<String, Any?> {
    val accountToken = data.newToken()
    data.accountTokens[accountToken] = account.id
    val orgList = data.usersOf(account).map { user ->
        val org = data.orgs.getValue(user.orgId)
        mapOf(
            "orgId" to org.orgId,
            "userId" to user.userId,
            "deleteFlag" to maxOf(org.deleteFlag, user.deleteFlag),
            "orgName" to org.orgName,
            "nickName" to req.text(user.nickName, user.enName),
            "delFlag" to 0,
            "orgFlag" to org.orgFlag(),
            "isSelect" to false,
            "larkId" to account.larkId,
            "openDateTime" to org.openDateTime,
            "offDateTime" to org.offDateTime
        )
    }
    return mapOf(
        "userRelatedOrgDtoList" to orgList,
        "accountInfoDto" to mapOf(
            "id" to account.id,
            "larkId" to account.larkId,
            "orgId" to 0,
            "password" to "",
            "verificationCode" to "",
            "username" to account.username,
            "mobile" to account.mobile,
            "email" to account.email,
            "userId" to 0,
            "createTime" to 0,
            "updateTime" to 0,
            "createUserId" to 0,
            "deleteFlag" to 0,
            "orgName" to ""
        ),
        "accountToken" to accountToken,
        "deleteFlag" to 0,
        "superAdmin" to false,
        "userLoginForOrg" to null,
        "userAvatar" to "",
        "accToken" to "",
        "accId" to "",
        "accessToken" to "",
        "orgId" to "",
        "userId" to "",
        "orgName" to "",
        "nickName" to account.username,
        "larkId" to account.larkId,
        "openDateTime" to "",
        "offDateTime" to ""
    )
}

/** GetUser (common/bean) of [user]: the typed fields filled, the untyped ones null. */
private fun getUserOf(user: User, account: Account): Map<String, Any?> = mapOf(
    "id" to user.userId.toLong(),
    "userId" to user.userId,
    "orgId" to user.orgId.toLong(),
    "larkId" to account.larkId,
    "cnName" to user.nickName,
    "enName" to user.enName,
    "email" to account.email,
    "mobile" to account.mobile,
    "emailVisible" to 1,
    "mobileVisible" to 1,
    "employeeNo" to user.userId,
    "gender" to 0,
    "isAdmin" to if (user.superAdmin) 1 else 0,
    "superAdmin" to user.superAdmin,
    "jobLevel" to "",
    "jobTitle" to "",
    "remark" to "",
    "personalSetFlag" to false,
    "delFlag" to 0,
    "deleteFlag" to user.deleteFlag,
    "createTime" to 0,
    "createUserId" to 0,
    "updateTime" to 0,
    "updateUserId" to 0
)

/** MenuTreeDataItem list (common/bean): the nodes the user holds, under their held parents. */
private fun StandInServer.menuTreeOf(user: User): List<Map<String, Any?>> {
    val held = data.menuTree.filter { user.menuCodes.contains(it.code) }
    val heldIds = held.map { it.id }.toSet()
    fun item(node: MenuNode): Map<String, Any?> = mapOf(
        "apiKey" to node.apiKey,
        "children" to held.filter { it.parentId == node.id }.map { item(it) },
        "featureCode" to node.code,
        "id" to node.id,
        "orderNo" to node.id,
        "parentId" to node.parentId,
        "path" to node.path,
        "permissionCode" to node.code,
        "targetId" to node.targetId,
        "title" to node.title
    )
    return held.filter { !heldIds.contains(it.parentId) }.map { item(it) }
}
