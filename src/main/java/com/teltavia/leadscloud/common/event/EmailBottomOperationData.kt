/*
 * Event for showing or hiding the email bottom bar and its tag and move views.
 */
package com.teltavia.leadscloud.common.event

data class EmailBottomOperationData(var isShowBottomOperation: Boolean) {
    //true表示展示标记和移动的view
    var isShowTagAndMoveView = true
}
