/*
 * Checks whether the current user holds the menu permission behind each workbench feature. Each
 * method wraps one MenuPermissionsCode value in a list and passes it to isHasMenuPermission, and
 * the user counts as permitted only when the returned collection is non-empty. On denial, most
 * methods show either caller-supplied text or a default string resource. The isShowToast variants
 * stay silent unless asked, and crmContact always shows its default message. Callers can branch on
 * the Boolean without showing any message of their own.
 */
package com.teltavia.leadscloud.common.mvi

import android.text.TextUtils
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R

/**
 * 工作台功能权限
 */
object FunctionPermissions {

    /**
     * 是否有线索管理权限
     */
    fun crmClue(
        toast: String = "",
        publicFlag: String = ""
    ): Boolean {
        // Only a publicFlag of exactly "1" selects the high-seas lead code; any other value,
        // including the empty default, checks the ordinary lead code.
        val isSettingList = if (TextUtils.equals(publicFlag, "1")) {
            arrayOf(MenuPermissionsCode.highsea_lead).asList().isHasMenuPermission()
        } else {
            arrayOf(MenuPermissionsCode.lead).asList().isHasMenuPermission()
        }
        // Only emptiness counts: any element in the returned collection grants access and returns
        // true with no message.
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            // An empty toast argument (the default) falls back to the resource message; any
            // non-empty text is shown as given instead.
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_clue_management_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }

    /**
     * 是否有线索公海权限
     */
    fun crmCommonClue(
        toast: String = "",
    ): Boolean {
        // Unlike crmClue, this always checks the high-seas lead code and takes no flag.
        val isSettingList = arrayOf(MenuPermissionsCode.highsea_lead).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_high_seas_management_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }

    /**
     * 是否有联系人管理权限
     */
    fun crmContact(): Boolean {
        val isSettingList = arrayOf(MenuPermissionsCode.contact).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            // crmContact has no parameters, so a denial always shows this default message and the
            // caller cannot change or suppress it.
            toastRes(R.string.you_no_contact_management_access_and_cannot_view_it)
            false
        }
    }

    /**
     * @param toast 无权限时的提示语，为空时显示默认提示语
     * 是否有客户管理权限
     */
    fun crmCustomer(
        toast: String = "",
        publicFlag: String = ""
    ): Boolean {
        // Same rule as crmClue: publicFlag "1" checks the high-seas customer code, and anything
        // else checks the ordinary customer code.
        val isSettingList = if (TextUtils.equals(publicFlag, "1")) {
            arrayOf(MenuPermissionsCode.highsea_customer).asList().isHasMenuPermission()
        } else {
            arrayOf(MenuPermissionsCode.customer).asList().isHasMenuPermission()
        }
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_customer_management_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }

    /**
     * 是否有跟单管理权限
     */
    fun crmFollowUpManager(
        toast: String = "",
    ): Boolean {
        val isSettingList = arrayOf(MenuPermissionsCode.followuprecord).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                // Here the resource is resolved to text first and shown through the text toast,
                // rather than passed to toastRes.
                toast(id2String(R.string.you_no_follow_up_record_form_access_and_cannot_view_it))
            } else {
                toast(toast)
            }
            false
        }
    }


    /**
     * 是否有商机管理权限
     */
    fun crmOpportunity(
        toast: String = "",
    ): Boolean {
        val isSettingList = arrayOf(MenuPermissionsCode.opportunity).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_opportunity_management_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }

    /**
     * 是否有接触点联系人管理权限
     */
    fun crmTouchPointContact(
        toast: String = "",
    ): Boolean {
        val isSettingList = arrayOf(MenuPermissionsCode.touchpointcontact).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_touch_point_contact_management_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }

    /**
     * 是否有数据库文件权限
     */
    fun databaseFile(isShowToast:Boolean = false): Boolean {
        // isShowToast defaults to false, so a plain call is a silent check; callers must opt in to
        // see the denial message.
        val isSettingList = arrayOf(MenuPermissionsCode.database).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (isShowToast){
                toastRes(R.string.you_no_database_file_form_access_and_cannot_view_it)
            }
            false
        }
    }

    /**
     * 是否有资料库审批权限
     */
    fun emailApproval(isShowToast:Boolean = false): Boolean {
        // Uses the approval code, and stays silent on denial unless isShowToast is true.
        val isSettingList = arrayOf(MenuPermissionsCode.approval).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (isShowToast){
                toastRes(R.string.you_no_email_approval_management_access_and_cannot_view_it)
            }
            false
        }
    }


    /**
     * 是否有facebook leads管理权限
     */
    fun facebookLeadsManager(
        toast: String = "",
    ): Boolean {
        // Checks the fbmessage code, with the same toast override rule as the other text-taking
        // methods.
        val isSettingList = arrayOf(MenuPermissionsCode.fbmessage).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_leads_form_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }

    /**
     * 是否有webChat权限
     */
    fun webChat(isShowToast:Boolean = false): Boolean {
        // Builds the single-code list with arrayListOf; the result is judged by emptiness like the
        // others.
        val isSettingList = arrayListOf(MenuPermissionsCode.webChat).isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (isShowToast){
                toastRes(R.string.you_no_permission_please_contact_the_administrator_to_enable_it)
            }
            false
        }
    }

    /**
     * 是否有网站交互权限
     */
    fun webSiteInteraction(
        toast: String = "",
    ): Boolean {
        // Checks the websitemessage code; an empty toast falls back to the default website-message
        // text.
        val isSettingList = arrayOf(MenuPermissionsCode.websitemessage).asList().isHasMenuPermission()
        return if (isSettingList.isNotEmpty()) {
            true
        } else {
            if (TextUtils.isEmpty(toast)) {
                toastRes(R.string.you_no_website_message_form_access_and_cannot_view_it)
            } else {
                toast(toast)
            }
            false
        }
    }
}
