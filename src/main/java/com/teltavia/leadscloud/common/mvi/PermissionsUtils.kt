/*
 * Answers permission questions from the lists that PermissionViewModel caches in
 * MarketingUserManager, and builds the button permission code strings to ask about. Button checks
 * compare codes without regard to case. Menu lookups walk the menu tree depth-first and return a
 * map from each matched code to its item. The code builders lowercase the object key, and some add
 * a "highsea" segment for the public-pool variant.
 */
package com.teltavia.leadscloud.common.mvi

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ButtonPermissionInfoData
import com.teltavia.leadscloud.common.bean.MenuTreeDataItem

@SuppressLint("NewApi")
fun isHasButtonPermission(hasId: String): Boolean {
    // Matching ignores case, so "Button.CRM.Lead.Edit" matches "button.crm.lead.edit". An empty
    // cached list gives false.
    return MarketingUserManager.getInstance().getButtonPermissionInfoData().stream()
        .filter { x: ButtonPermissionInfoData ->
            x.permissionCode.lowercase() == hasId.lowercase()
        }.count() > 0

}

/**
 * Both functions compile to a static method taking one String, so this one needs a different JVM
 * name to avoid a signature clash.
 */
@JvmName("isHasButtonPermissionOf")
fun String.isHasButtonPermission(): Boolean = isHasButtonPermission(this)

fun isHasMenuPermission(
    hasIds: List<String>,
): Map<String, MenuTreeDataItem> {
    // Each call builds a new map, and codes not found in the tree are simply absent from it.
    val map = ArrayMap<String, MenuTreeDataItem>()
    hasMenuPermission(MarketingUserManager.getInstance().getMenuTreeList(), hasIds, map)
    return map
}

@JvmName("isHasMenuPermissionOf")
fun List<String>.isHasMenuPermission(): Map<String, MenuTreeDataItem> = isHasMenuPermission(this)

/**
 * Fills map in place and returns the same instance; matching here is exact and case-sensitive.
 */
private fun hasMenuPermission(
    menuList: List<MenuTreeDataItem>,
    hasIds: List<String>,
    map: MutableMap<String, MenuTreeDataItem>,
): MutableMap<String, MenuTreeDataItem> {
    if (menuList.size > 0) {
        for (item: MenuTreeDataItem in menuList) {
            // If a code occurs more than once in the tree, the item visited last replaces the
            // earlier one.
            if (hasIds.contains(item.permissionCode)) {
                map[item.permissionCode] = item
            }
            // Descent into children stops once every requested code is found, but the remaining
            // siblings are still checked. Duplicate entries in hasIds keep the sizes from ever
            // matching, so the whole tree is walked.
            if (map.size != hasIds.size) {
                if (item.children.size > 0)
                    hasMenuPermission(item.children, hasIds, map)
            }
        }
    } else {
        return map
    }
    return map
}


//模块+按钮的权限
fun crmButtonObjectList(objectApiKey: String, isPublicFlag: Boolean = false): String =
    if (isPublicFlag) "button.crm.${objectApiKey.lowercase()}.highsea.list" else "button.crm.${objectApiKey.lowercase()}.list"

/**
 * For example, ("Lead", true) gives "button.crm.lead.highsea.detail" and ("Lead") gives
 * "button.crm.lead.detail".
 */
fun crmButtonDetail(objectApiKey: String, isPublicFlag: Boolean = false): String =
    if (isPublicFlag) "button.crm.${objectApiKey.lowercase()}.highsea.detail" else "button.crm.${objectApiKey.lowercase()}.detail"


/**
 * Unlike its neighbours, this code has no public-pool variant, while crmBizAssign always uses the
 * highsea form.
 */
fun crmBizReturnToPublicPool(objectApiKey: String) =
    "button.crm.${objectApiKey.lowercase()}.returntopublicpool"

fun crmBizAssign(objectApiKey: String) =
    "button.crm.${objectApiKey.lowercase()}.highsea.assign"

/**
 * Only the exact string "1" selects the highsea form; the default "" or any other value gives the
 * plain code.
 */
fun crmBizTransferPublicPool(objectApiKey: String, publicFlag: String = "") =
    if (TextUtils.equals(publicFlag, "1")) "button.crm.${objectApiKey.lowercase()}.highsea.transferpublicpool" else "button.crm.${objectApiKey.lowercase()}.transferpublicpool"

fun crmBizClaim(objectApiKey: String, publicFlag: String = "") =
    if (TextUtils.equals(publicFlag, "1")) "button.crm.${objectApiKey.lowercase()}.highsea.claim" else "button.crm.${objectApiKey.lowercase()}.claim"

fun crmBizTurn(objectApiKey: String) = "button.crm.${objectApiKey.lowercase()}.turn"

fun crmBizTurnCompany(objectApiKey: String) =
    "button.crm.${objectApiKey.lowercase()}.turncompany"

fun crmBizTurnClue(objectApiKey: String) = "button.crm.${objectApiKey.lowercase()}.turnclue"

fun crmBizTransfer(objectApiKey: String) = "button.crm.${objectApiKey.lowercase()}.transfer"

fun crmBizMerge(objectApiKey: String) = "button.crm.${objectApiKey.lowercase()}.merge"

fun crmBizEdit(objectApiKey: String, publicFlag: String = "") =
    if (TextUtils.equals(publicFlag, "1")) "button.crm.${objectApiKey.lowercase()}.highsea.edit" else "button.crm.${objectApiKey.lowercase()}.edit"

fun crmBizEditBusinessType(objectApiKey: String, publicFlag: String = "") =
    if (TextUtils.equals(publicFlag, "1")) "button.crm.${objectApiKey.lowercase()}.highsea.editbusinesstype" else "button.crm.${objectApiKey.lowercase()}.editbusinesstype"

fun crmBizLog(objectApiKey: String, publicFlag: String = "") =
    if (TextUtils.equals(publicFlag, "1")) "button.crm.${objectApiKey.lowercase()}.highsea.log" else "button.crm.${objectApiKey.lowercase()}.log"

fun crmBizDelete(objectApiKey: String, publicFlag: String = "") =
    if (TextUtils.equals(
            publicFlag,
            "1"
        )
    ) "button.crm.${objectApiKey.lowercase()}.highsea.delete" else "button.crm.${objectApiKey.lowercase()}.delete"

/**
 * Product and deal codes use their own prefix and have no highsea variant.
 */
fun productButtonObjectList(objectApiKey: String) =
    "button.product.${objectApiKey.lowercase()}.list"

fun productButtonDetail(objectApiKey: String) =
    "button.product.${objectApiKey.lowercase()}.detail"

fun dealButtonObjectList(objectApiKey: String) = "button.deal.${objectApiKey.lowercase()}.list"
fun dealButtonDetail(objectApiKey: String) = "button.deal.${objectApiKey.lowercase()}.detail"
