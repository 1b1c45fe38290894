/*
 * Backs a grid of picture paths for a picker: each stored path becomes a rounded-corner thumbnail
 * with a delete badge, and while fewer than selectMax paths are held, one extra add tile follows
 * them. A tap on the add tile calls openPicture on the click listener. A tap on a badge removes
 * that path and reports the remaining list through deleteItem. When isOnlyRead is 0, thumbnails
 * also forward taps and long presses to the registered listeners. The adapter keeps its own copy
 * of the paths: delete and setNewInstance change it and send matching notifications, while remove
 * and edits through getData's live list do not notify.
 */
package com.teltavia.leadscloud.common.widget.addpicture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    /**
     * View type of the trailing add tile; TYPE_PICTURE marks every stored path.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final ArrayList<String> list = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;// 长按事件
    /**
     * Upper bound on stored paths; the add tile is shown only while the list holds fewer than
     * this.
     */
    private int selectMax = 9;
    /**
     * 0 enables preview taps and long presses on thumbnails; any other value leaves those
     * listeners unset.
     */
    private int isOnlyRead;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();

        void deleteItem(ArrayList<String> list, String data);
    }

    public GridImageAdapter(Context context, List<String> list, int isOnlyRead, int selectMax) {
        mInflater = LayoutInflater.from(context);
        // Copies the given paths, so later changes to the caller's list do not reach the grid.
        this.list.addAll(list);
        this.isOnlyRead = isOnlyRead;
        this.selectMax = selectMax;
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three paths give four items (add tile at position 3), while
        // nine paths give nine items and no tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; binding decides whether it shows the add icon or a
        // thumbnail.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Changes the limit without notifying; the add tile appears or vanishes only on the next
     * refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //未达到上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.add_picture_icon);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            //点击删除图片
            holder.mIvDel.setOnClickListener(v -> {
                // Reads the holder's current position rather than the bound one, since earlier
                // deletions shift items without rebinding this one; NO_POSITION or a stale index
                // past the end is ignored.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    String deleteData = list.get(index);
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full grid gains its add tile back.
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    // Rebinds items from the removed slot onward. Example: selectMax 9 and nine
                    // paths, deleting index 2 leaves eight, removes item 2, inserts the add tile
                    // at 8 and refreshes from 2.
                    notifyItemRangeChanged(index, list.size());
                    if (mItemClickListener != null) {
                        // Passes the adapter's own list after removal, not a copy, together with
                        // the removed path.
                        mItemClickListener.deleteItem(list, deleteData);
                    }
                }
            });
            String media = list.get(position);
            ImageLoader.Companion.getInstance().loadRoundRaduis(media, holder.mImg, UtilsKt.getDp(6), GlideRoundedCornersTransform.CornerType.ALL);
            if (isOnlyRead == 0) {
                // Listeners are read at bind time, so one registered after an item is bound only
                // reaches that item on its next bind.
                if (mItemClickListener != null) {
                    //点击预览图片
                    holder.itemView.setOnClickListener(v -> {
                        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                        mItemClickListener.onItemClick(v, absoluteAdapterPosition);
                    });

                }
                if (mItemLongClickListener != null) {
                    //长按拖拽图片
                    holder.itemView.setOnLongClickListener(v -> {
                        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                        mItemLongClickListener.onItemLongClick(holder, absoluteAdapterPosition, v);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    });
                }
            }
        }
    }

    /**
     * Removes a path with the same notifications as a badge tap, but without calling deleteItem;
     * exceptions are printed and swallowed.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    /**
     * Returns the live backing list; edits through it skip all notifications.
     */
    public ArrayList<String> getData() {
        return list;
    }

    public void setNewInstance(List<String> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the backing list changes; no notification is sent, so the caller must refresh the grid
     * itself.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }
}
