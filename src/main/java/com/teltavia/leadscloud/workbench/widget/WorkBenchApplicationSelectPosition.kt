/*
 * A callback that is given the workbench item tapped on a page.
 */
package com.teltavia.leadscloud.workbench.widget

import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity

interface WorkBenchApplicationSelectPosition {
    fun selectCurrentPosition(item: WorkbenchApplicationEntity)
}
