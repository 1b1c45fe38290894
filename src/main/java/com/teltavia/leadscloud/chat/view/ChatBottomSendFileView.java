/*
 * Shows a horizontal strip of files in a RecyclerView inflated into this LinearLayout.
 * mShowFileList is passed to ChatSendFileAdapter at construction, and each public method changes
 * that list and then notifies the adapter. addData appends files and scrolls to the last one.
 * refreshData re-binds one row by path, and remove drops one row and hides the view once nothing
 * is left. Rows are found by comparing each DownLoadFile's url with a path.
 */
package com.teltavia.leadscloud.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.base.BaseActivity;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.adapter.ChatSendFileAdapter;
import com.teltavia.leadscloud.lib.download.DownLoadFile;

import java.util.ArrayList;
import java.util.List;

public class ChatBottomSendFileView extends LinearLayout {
    private Context context;
    private RecyclerView recycler_view;
    private LinearLayout ll_parent;
    private ChatSendFileAdapter mAdapter;
    /**
     * Backing list given to the adapter in initAdapter. getFileList returns this same reference,
     * so appending to it followed by a notify is how rows appear.
     */
    private List<DownLoadFile> mShowFileList = new ArrayList<>();

    public ChatBottomSendFileView(Context context) {
        this(context, null);
    }

    public ChatBottomSendFileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The context is kept because refreshData and remove need
     * it as a BaseActivity to reach runOnUiThread.
     */
    public ChatBottomSendFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the parent makes the layout's views children of this view.
        // initAdapter must run after findViewById because it uses recycler_view.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.chat_bottom_send_file_view, this);

        ll_parent = rootView.findViewById(R.id.ll_parent);
        recycler_view = rootView.findViewById(R.id.recycler_view);

        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new ChatSendFileAdapter(getFileList());
        recycler_view.setAdapter(mAdapter);
    }

    /**
     * A null or empty list is ignored. The scroll runs 100 ms later, after the
     * notifyDataSetChanged below has been issued. For example, after adding to reach 3 files it
     * scrolls to position 2, while a lone file causes no scroll.
     */
    public void addData(final List<DownLoadFile> list) {
        if (list != null && list.size() > 0) {
            getFileList().addAll(list);
            recycler_view.postDelayed(new Runnable() {
                public void run() {
                    int size = getFileList().size();
                    if (size > 1) {
                        recycler_view.smoothScrollToPosition(size - 1);
                    }
                }
            }, 100);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-file form of addData. A null bean is ignored, and the delayed scroll and notify work
     * the same way.
     */
    public void addData(final DownLoadFile bean) {
        if (bean != null) {
            getFileList().add(bean);
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int size = getFileList().size();
                    if (size > 1) {
                        recycler_view.smoothScrollToPosition(size - 1);
                    }
                }
            }, 100);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the UI thread, so callers on other threads may use it. Nothing happens unless the
     * context is a BaseActivity and the path is not empty. The PAYLOADS_TAG payload asks the
     * adapter for a partial rebind of that row.
     */
    public void refreshData(final String path) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).runOnUiThread(new Runnable() {
                public void run() {
                    if (!TextUtils.isEmpty(path)) {
                        // If no row's url equals path, getPosition returns 0, so row 0 is the one
                        // re-bound.
                        int position = getPosition(path);
                        mAdapter.notifyItemChanged(position, ChatSendFileAdapter.PAYLOADS_TAG);
                    }
                }
            });
        }
    }

    /**
     * Expects context to be a BaseActivity, since it is cast without a check. The list change and
     * the notify both happen on the UI thread.
     */
    public void remove(final String path) {
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getFileList() != null) {
                    int position = getPathPosition(path);
                    // getPathPosition returns 0 when nothing matches. The url comparison therefore
                    // keeps row 0 from being removed for an unknown path, and the size check keeps
                    // get(0) from running on an empty list.
                    if (getFileList().size() > 0
                            && TextUtils.equals(getFileList().get(position).getUrl(), path)) {
                        getFileList().remove(position);
                    }
                }
                // 如果无文件处理
                mAdapter.notifyDataSetChanged();
                // Hides the whole strip when the last file is gone, or when the list was already
                // empty before this call.
                if (getFileList().size() == 0) {
                    ChatBottomSendFileView.this.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Linear scan of the adapter's data that returns the first index whose url equals localPath.
     * It returns 0 when there is no match or no data.
     */
    private int getPathPosition(String localPath) {
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(mAdapter.getData().get(i).getUrl(), localPath)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same scan as getPathPosition, used by refreshData.
     */
    private int getPosition(String localPath) {
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(mAdapter.getData().get(i).getUrl(), localPath)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public List<DownLoadFile> getFileList() {
        return mShowFileList;
    }
}
