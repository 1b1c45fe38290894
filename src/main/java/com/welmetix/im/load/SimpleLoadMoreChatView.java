package com.welmetix.im.load;

import android.view.View;

import com.welmetix.R;
import com.welmetix.databinding.ChatFetchLoadMoreViewBinding;
import com.welmetix.im.BaseChatViewHolder;

/**
 * The row a chat adapter shows above its items while older items can be fetched, and below them
 * while newer items can be loaded (layout chat_fetch_load_more_view). It shows the state the
 * adapter passes in.
 */
public class SimpleLoadMoreChatView {

    /** Ready: the next time the row comes into view, the adapter asks for more. */
    public static final int STATUS_DEFAULT = 1;
    /** A request is running. */
    public static final int STATUS_LOADING = 2;
    /** Nothing more to get in this direction. */
    public static final int STATUS_END = 3;

    public int getLayoutId() {
        return R.layout.chat_fetch_load_more_view;
    }

    /**
     * Shows {@code status} on the row: the loading view for the default and loading states,
     * otherwise the end view.
     */
    public void convert(BaseChatViewHolder holder, int status) {
        ChatFetchLoadMoreViewBinding binding = ChatFetchLoadMoreViewBinding.bind(holder.getConvertView());
        boolean loading = status == STATUS_DEFAULT || status == STATUS_LOADING;
        binding.loadMoreLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.loadMoreLoadFailView.setVisibility(View.GONE);
        binding.loadMoreLoadEndView.setVisibility(status == STATUS_END ? View.VISIBLE : View.GONE);
        if (loading) {
            binding.tvPrompt.setText(R.string.loading);
        }
    }
}
