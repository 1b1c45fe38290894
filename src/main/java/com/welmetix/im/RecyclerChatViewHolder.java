package com.welmetix.im;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one kind of chat row. The adapter makes one instance per row view, through the
 * one-argument constructor that takes the adapter, and calls {@link #convert} on every bind.
 *
 * @param <A> the adapter type
 * @param <V> the row holder type
 * @param <T> the item type
 */
public abstract class RecyclerChatViewHolder<A extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, T> {

    private final A adapter;

    public RecyclerChatViewHolder(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    /**
     * Binds {@code data} to the row.
     *
     * @param holder      the row holder
     * @param data        the item
     * @param position    the adapter position of the row
     * @param isScrolling whether the list is scrolling while it binds
     */
    public abstract void convert(V holder, T data, int position, boolean isScrolling);
}
