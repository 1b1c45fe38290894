package com.teltavia.leadscloud.crm.view.dragSwipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for dragging list items. Every callback takes a non-null holder.
 */
public interface CrmOnItemDragListener {
      /**
       * drag start.
       *
       * @param viewHolder current ViewHolder
       * @param pos        current position
       */
      void onItemDragStart(@NonNull RecyclerView.ViewHolder viewHolder, int pos);

      /**
       * drag moving.
       *
       * @param source source ViewHolder
       * @param from   from position
       * @param target target ViewHolder
       * @param to     to position
       */
      void onItemDragMoving(@NonNull RecyclerView.ViewHolder source, int from,
                            @NonNull RecyclerView.ViewHolder target, int to);

      /**
       * drag end.
       *
       * @param viewHolder current ViewHolder
       * @param pos        current position
       */
      void onItemDragEnd(@NonNull RecyclerView.ViewHolder viewHolder, int pos);

}
