package com.teltavia.leadscloud.crm.view.dragSwipe;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for swiping list items. Only the start callback's holder is annotated nullable. The
 * moving callback also fires after release, so code meant to follow the finger alone should check
 * isCurrentlyActive.
 */
public interface CrmOnItemSwipeListener {
      /**
       * swipe start.
       *
       * @param viewHolder current ViewHolder
       * @param pos        current position
       */
      void onItemSwipeStart(@Nullable RecyclerView.ViewHolder viewHolder, int pos);


      /**
       * swipe moving.
       *
       * @param c             the {@code Canvas} which RecyclerView used to draw itemView
       * @param viewHolder    current ViewHolder
       * @param dX            The amount of horizontal displacement caused by user's action
       * @param dY            The amount of vertical displacement caused by user's action
       * @param isCurrentlyActive False if this triggered automatically by ItemTouchHelper after user's action completed
       */
      void onItemSwipeMoving(@NonNull Canvas c, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                             boolean isCurrentlyActive);

      /**
       * swipe end.
       *
       * @param viewHolder current ViewHolder
       * @param pos        current position
       */
      void onItemSwipeEnd(@NonNull RecyclerView.ViewHolder viewHolder, int pos);

      /**
       * on Item swiped.
       *
       * @param viewHolder current ViewHolder
       * @param pos        current position
       * @param direction Item swiped direction.
       */
      void onItemSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int pos, int direction);
}
