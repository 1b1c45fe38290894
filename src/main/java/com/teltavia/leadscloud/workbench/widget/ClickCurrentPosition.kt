/*
 * A callback that receives the tapped workbench item together with a resource id.
 */
package com.teltavia.leadscloud.workbench.widget

import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity

interface ClickCurrentPosition {
    fun selectCurrentPosition(resId: Int, item: WorkbenchApplicationEntity)
}
