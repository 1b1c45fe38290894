/*
 * Shows department users as a RecyclerView list, one row per BaseSortModel entry, with the user's
 * name and a selected state. The adapter keeps the list by reference: updateList swaps in a new
 * list, and setSelectCurrentPosition flips the wrapped item's select flag. Both then redraw every
 * row. getPositionForSection and getSectionForPosition map between first-letter character codes
 * and row positions. A click listener set through setOnItemClickListener is attached to rows as
 * they are bound, so it reaches a row only once that row is bound or rebound.
 */
package com.teltavia.leadscloud.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.DepartmentUserItem;
import com.teltavia.leadscloud.lib.sortlist.BaseSortModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerSalesListAdapter extends RecyclerView.Adapter<CustomerSalesListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied. getItemCount, getItem and binding all read it without a null
     * check, so it must be non-null once the list is shown.
     */
    private List<BaseSortModel<DepartmentUserItem>> mData; // 显示数据
    private OnItemClickListener mOnItemClickListener; // 单击事件监听器

    // 构造函数
    public CustomerSalesListAdapter(Context context, List<BaseSortModel<DepartmentUserItem>> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        this.mContext = context;
    }


    /**
     * When mData is null this returns a new empty list, so anything added to that list never
     * reaches the adapter.
     */
    public List<BaseSortModel<DepartmentUserItem>> getData() {
        if (mData != null) {
            return mData;
        } else {
            return new ArrayList<>();
        }
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * 根据首字母的Char ascii值获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose upper-cased first letter equals section.
        // For example, section 65 ('A') matches a row stored as "a" or "A". An empty first letter
        // throws at charAt(0).
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getFirstLetter().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值 返回该位置对应的锁引
     */
    public int getSectionForPosition(int position) {
        // Returns the stored first letter's code without upper-casing it, so passing the result
        // back to getPositionForSection finds the row only when the stored letter is already upper
        // case.
        return mData.get(position).getFirstLetter().charAt(0);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, BaseSortModel<DepartmentUserItem> item);
    }


    // 设置点击事件监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Flips the flag rather than setting it, so two calls on the same position restore the
     * original state. A position outside the list throws.
     */
    public void setSelectCurrentPosition(int position) {
        if (mData != null) {
            DepartmentUserItem bean = mData.get(position).getBean();
            bean.setSelect(!bean.isSelect());
            // Full refresh so the toggled row's selected background is redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * The new list replaces the old reference as is, and every row is rebound against it.
     */
    public void updateList(List<BaseSortModel<DepartmentUserItem>> list) {
        this.mData = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 如果设置了单击事件监听器
        if (mOnItemClickListener != null) {
            // A new listener is created on each bind and is attached only if a listener is set at
            // bind time. position is the value captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from mData when the click happens, so it reflects the list
                    // current at that moment.
                    BaseSortModel<DepartmentUserItem> item = mData.get(position);
                    mOnItemClickListener.onItemClick(holder.itemView, position, item);
                }
            });
        }
        // 将数据绑定到视图
        DepartmentUserItem data = mData.get(position).getBean();
        // Drives the row container's selected state, which its background can style.
        holder.llParent.setSelected(data.isSelect());
        holder.tvName.setText(data.getName());
        // The description line is always hidden in this list.
        holder.tvDesc.setVisibility(View.GONE);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.item_email_subordinates_view_transfer, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Child views are looked up once here and cached on the holder, so binding does no view
        // searches.
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        viewHolder.llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
        return viewHolder;
    }


    // 自定义ViewHolder类
    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvName, tvDesc;
        LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
