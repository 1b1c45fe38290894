/*
 * Serializable state for one CRM filter page; only the header name is required at construction,
 * and every other field starts as a null list or an empty string until the caller sets it.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class CrmFilterBean(
    var currentPagerHeadNames: String//当前页对象头文本名称
) : Serializable {
    /**
     * Both lists stay null until assigned, so readers must handle null.
     */
    var crmFilterList: List<CrmFilterEntity>? = null
    var localList: List<CrmFilterEntity>? = null//过滤完的列表数据

    var currentPagerHeadIds: String = ""//当前对象头文本ids
    var fromGoogleIds: String = ""//是否来源google ids
    var fromGoogleNames: String = ""//是否来源google names
    var relevanceClientName: String = ""//关联客户name
    var departmentIds: String = ""//部门ids
    var accessory: String = ""//附件
    var filterMapToJson: String = ""
    var filterCustomerType: String = ""
    var templateId: String = ""
    var userBindWaAccount: String = ""
    var whatsAppAccountType: String = ""
    var targetUserId: String = "" //目标销售
    var targetOrgId: String = "" //目标部门


}
