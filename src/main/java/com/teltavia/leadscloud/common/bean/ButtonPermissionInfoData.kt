package com.teltavia.leadscloud.common.bean

/**
 * 按钮权限点bean
 *
 */
data class ButtonPermissionInfoData(
    val id: Long,//id
) {
    /**
     * fieldId	number($int64)
     */
    var fieldId: Long = 0

    /**
     * orgId	组织id	number($int64)
     */
    var orgId: Long = 0

    /**
     * parentId	父级id	integer($int32)
     */
    var parentId: Int = 0

    /**
     * sortNo	序号	number($int64)
     */
    var sortNo: Long = 0

    /**
     * userId	用户id	number($int64)
     */
    var userId: Long = 0

    /**
     * permissionCode	权限编码	string
     */
    var permissionCode: String = ""

    /**
     * permissionCn	权限中文名称	string
     */
    var permissionCn: String = ""

    /**
     * type	permission权限点，button按钮权限	string
     */
    var type: String = ""

    /**
     * path	以/开头,例如：/admin/user/list	string
     */
    var path: String = ""

    /**
     * parentIdList	父级id列表	string
     */
    var parentIdList: String = ""

    /**
     * apiKey	apiKey	string
     */
    var apiKey: String = ""
}
