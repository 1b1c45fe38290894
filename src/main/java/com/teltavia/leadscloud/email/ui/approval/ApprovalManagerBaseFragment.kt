/*
 * Holds the approval filter fields the activity clears and refills on each filter result before
 * lazyInit; lists change in place, and each time list is empty or holds a start and end.
 */
package com.teltavia.leadscloud.email.ui.approval

import androidx.annotation.LayoutRes
import com.teltavia.leadscloud.lib.base.BaseBizFragment

abstract class ApprovalManagerBaseFragment constructor(@LayoutRes contentLayoutId: Int = 0) : BaseBizFragment(contentLayoutId) {

    var approvalTitle: String = ""
    var approvalStatus: String = ""
    var approvalPromoterIds: MutableList<Long> = mutableListOf()
    var approvalProcessIds: MutableList<String> = mutableListOf()
    var approvalRemarks = ""

    var approvalStartTime: MutableList<String> = mutableListOf()
    var approvalEndTime: MutableList<String> = mutableListOf()
}
