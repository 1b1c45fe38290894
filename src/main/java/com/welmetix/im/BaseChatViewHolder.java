package com.welmetix.im;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the chat list adapters: it only carries the row view. What a row shows is bound
 * by the {@link RecyclerChatViewHolder} the adapter keeps for it.
 */
public class BaseChatViewHolder extends RecyclerView.ViewHolder {

    public BaseChatViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The row's root view.
     */
    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
