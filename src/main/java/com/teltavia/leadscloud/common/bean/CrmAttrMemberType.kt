/*
 * Integer codes, one to three, for the ways CRM members are shown.
 */
package com.teltavia.leadscloud.common.bean

object CrmAttrMemberType {
    const val SHOW_CRM_MEMBER_TYPE = 1
    const val SHOW_CRM_MEMBER_OTHER_TOP = 2
    const val SHOW_CRM_MEMBER_OTHER_CONTENT = 3
}
