/*
 * Shows email recipients in a RecyclerView, one row per sorted model wrapping an
 * EmailRecipientData bean, with a name and a description text. Selection lives in each bean's
 * select flag: setSelectCurrentPosition flips it, and the full refresh makes onBindViewHolder copy
 * it into the row's selected state. getPositionForSection and getSectionForPosition map between
 * list positions and the character codes of each model's first letter. One click listener, set
 * before binding, receives the clicked row's model.
 */
package com.teltavia.leadscloud.email.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailRecipientData;
import com.teltavia.leadscloud.lib.sortlist.BaseSortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件相关：邮件添加收件人
 */
public class EmailSubordinatesAdapter extends RecyclerView.Adapter<EmailSubordinatesAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<BaseSortModel<EmailRecipientData>> mData;
    private Context mContext;

    public EmailSubordinatesAdapter(Context context, List<BaseSortModel<EmailRecipientData>> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    public List<BaseSortModel<EmailRecipientData>> getData() {
        // Returns a new empty list when no data was given, without storing it, so additions made
        // to that list are lost.
        return mData != null ? mData : new ArrayList<>();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // Assumes mData is non-null; a null list from the constructor or updateList makes this
        // throw.
        return mData.size();
    }

    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose upper-cased first letter equals the section
        // code. For section 66 ('B') it returns the first row starting with 'b' or 'B', and -1 if
        // there is none. Each first letter must be non-empty or charAt(0) throws.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getFirstLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the first letter's character code as is, with no upper-casing.
        return mData.get(position).getFirstLetter().charAt(0);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, BaseSortModel<EmailRecipientData> data);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setSelectCurrentPosition(int selectCurrentPosition) {
        // Flips only the bean at the given index, which must be inside the list.
        // notifyDataSetChanged rebinds every row so the new flag reaches the view.
        if (mData != null) {
            EmailRecipientData data = mData.get(selectCurrentPosition).getBean();
            boolean select = data.isSelect();
            data.setSelect(!select);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(EmailSubordinatesAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesc;
        LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EmailSubordinatesAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listener is wired only if it was set before this row was bound; setting it later
        // takes effect on the next bind. position is captured at bind time, so the callback
        // reports the index from the last bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, position, mData.get(position));
                }
            });
        }
        EmailRecipientData data = mData.get(position).getBean();
        // Copies the bean's select flag into the view's selected state, which state-based
        // drawables on llParent can react to.
        holder.llParent.setSelected(data.isSelect());
        holder.tvName.setText(data.getFullname());
        if (!TextUtils.isEmpty(data.getSplicName())) {
            holder.tvDesc.setText(data.getSplicName());
        } else {
            // Cleared explicitly because recycled holders still carry the previous row's
            // description.
            holder.tvDesc.setText("");
        }
    }

    @Override
    public EmailSubordinatesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_email_subordinates_view_transfer, parent, false);
        EmailSubordinatesAdapter.ViewHolder holder = new EmailSubordinatesAdapter.ViewHolder(view);

        holder.tvName = view.findViewById(R.id.tv_name);
        holder.tvDesc = view.findViewById(R.id.tv_desc);
        holder.llParent = view.findViewById(R.id.ll_parent);
        return holder;
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void updateList(List<BaseSortModel<EmailRecipientData>> list) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // show up on the next refresh.
        mData = list;
        notifyDataSetChanged();
    }
}
