package com.teltavia.leadscloud.crm.view.dragSwipe

/**
 * Data side of [CrmQuickDragAndSwipe]: the list moves or drops the row the user dragged or swiped.
 */
interface CrmDragAndSwipeDataCallback {

    fun dataMove(fromPosition: Int, toPosition: Int)

    fun dataRemoveAt(position: Int)
}
