/*
 * Holds one performance-completion record for a multi-type list adapter. Only completed comes from
 * the constructor. The caller sets fieldType, and itemType maps it to a layout constant from
 * PerformanceCompletionItemType.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class PerformanceCompletionData(
    val completed: String
) : MultiItemEntity, Serializable {
    /**
     * These properties are outside the primary constructor, so the generated equals, hashCode,
     * copy and toString use only completed.
     */
    val completedRate: String = ""
    val estimatedInquiryAmount: String = ""
    val estimatedInquiryAmountCurrency: String = ""
    val estimatedInquiryAmountRmb: String = ""
    var firstDepartmentId: Int = 0
        private set
    val firstDepartmentName: String = ""
    val inquiryCount: String = ""
    var orgId: Int = 0
        private set
    var targetType: Int = 0
        private set
    val targetValue: String = ""
    val transactionMoney: String = ""
    val undone: String = ""
    val userId: String = ""
    var userIdList: Any? = null
        private set
    val userName: String = ""

    /**
     * Sets the layout that itemType reports. For example, 0 and 1 both give SHOW_CRM_PROGRESS.
     */
    var fieldType: Int = 0

    // Only fieldType 2 shows the list; everything else shows the progress view
    override val itemType: Int
        get() = when (fieldType) {
            1 -> PerformanceCompletionItemType.SHOW_CRM_PROGRESS
            2 -> PerformanceCompletionItemType.SHOW_CRM_LIST
            else -> PerformanceCompletionItemType.SHOW_CRM_PROGRESS
        }

}
