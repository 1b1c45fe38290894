/*
 * Drives row dragging and swiping for a RecyclerView through one ItemTouchHelper built around this
 * callback. Callers chain the setters and attach a RecyclerView, and then the helper calls back
 * here. Moves and swipes change the list through the data callback first and then tell the
 * listeners, while start, in-progress drawing and end go only to the listeners. Long-press drag
 * and whole-row swipe both start off, so until they are enabled a drag begins only through
 * startDrag. Drag defaults to up and down, and swipe to left and right.
 */
package com.teltavia.leadscloud.crm.view.dragSwipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper callback for dragging and swiping list rows. The list data follows through
 * [CrmDragAndSwipeDataCallback]; the drag and swipe listeners hear start, move and end.
 */
class CrmQuickDragAndSwipe : ItemTouchHelper.Callback() {

    /**
     * Built with this callback, so every ItemTouchHelper event below comes back to this object.
     */
    private val itemTouchHelper = ItemTouchHelper(this)
    private var recyclerView: RecyclerView? = null

    private var dragMoveFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    private var swipeMoveFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    private var itemViewSwipeEnabled = false
    private var longPressDragEnabled = false

    private var dataCallback: CrmDragAndSwipeDataCallback? = null
    private var itemDragListener: CrmOnItemDragListener? = null
    private var itemSwipeListener: CrmOnItemSwipeListener? = null

    fun attachToRecyclerView(recyclerView: RecyclerView): CrmQuickDragAndSwipe {
        // This is an identity check, so attaching the same RecyclerView again does nothing. A
        // different one replaces the stored reference that startDrag(position) uses to look up
        // rows.
        if (this.recyclerView === recyclerView) return this
        this.recyclerView = recyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView)
        return this
    }

    fun setDragMoveFlags(flags: Int): CrmQuickDragAndSwipe {
        dragMoveFlags = flags
        return this
    }

    fun setSwipeMoveFlags(flags: Int): CrmQuickDragAndSwipe {
        swipeMoveFlags = flags
        return this
    }

    fun setItemViewSwipeEnabled(enabled: Boolean): CrmQuickDragAndSwipe {
        itemViewSwipeEnabled = enabled
        return this
    }

    fun setLongPressDragEnabled(enabled: Boolean): CrmQuickDragAndSwipe {
        longPressDragEnabled = enabled
        return this
    }

    fun setDataCallback(callback: CrmDragAndSwipeDataCallback): CrmQuickDragAndSwipe {
        dataCallback = callback
        return this
    }

    fun setItemDragListener(listener: CrmOnItemDragListener?): CrmQuickDragAndSwipe {
        itemDragListener = listener
        return this
    }

    fun setItemSwipeListener(listener: CrmOnItemSwipeListener?): CrmQuickDragAndSwipe {
        itemSwipeListener = listener
        return this
    }

    /** Starts dragging the row at [position] (the row must be laid out). */
    fun startDrag(position: Int) {
        // Does nothing when no RecyclerView is attached or the position has no view holder, as
        // with a row scrolled out of view.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) ?: return
        itemTouchHelper.startDrag(holder)
    }

    fun startDrag(holder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = itemViewSwipeEnabled

    /**
     * Every row gets the same flags, whatever its view type.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(dragMoveFlags, swipeMoveFlags)

    /**
     * A row may only trade places with a row of the same view type. Returning false means
     * ItemTouchHelper does not call onMoved.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = source.itemViewType == target.itemViewType

    override fun onMoved(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y)
        // The data moves before the drag listener hears of it, so the listener sees the new order.
        dataCallback?.dataMove(fromPos, toPos)
        itemDragListener?.onItemDragMoving(source, fromPos, target, toPos)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A holder that is no longer bound to an adapter position is ignored, so the data callback
        // never receives NO_POSITION.
        if (position == RecyclerView.NO_POSITION) return
        // Removal happens before the swipe listener is told. For example, swiping row 2 drops it
        // from the data and then reports position 2.
        dataCallback?.dataRemoveAt(position)
        itemSwipeListener?.onItemSwiped(viewHolder, position, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // An idle state matches neither branch of the when below; gesture ends are reported from
        // clearView instead.
        val position = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        when (actionState) {
            // Drag start is skipped when the holder is null, while swipe start passes the holder
            // on even when it is null, together with NO_POSITION.
            ItemTouchHelper.ACTION_STATE_DRAG -> viewHolder?.let { itemDragListener?.onItemDragStart(it, position) }
            ItemTouchHelper.ACTION_STATE_SWIPE -> itemSwipeListener?.onItemSwipeStart(viewHolder, position)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val position = viewHolder.bindingAdapterPosition
        // Both end callbacks fire for every finished gesture, drag or swipe. After a swipe the
        // position can be NO_POSITION because the row has been removed.
        itemDragListener?.onItemDragEnd(viewHolder, position)
        itemSwipeListener?.onItemSwipeEnd(viewHolder, position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Only swipe frames are forwarded to the listener; drag frames get the default drawing
        // alone.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            itemSwipeListener?.onItemSwipeMoving(c, viewHolder, dX, dY, isCurrentlyActive)
        }
    }
}
