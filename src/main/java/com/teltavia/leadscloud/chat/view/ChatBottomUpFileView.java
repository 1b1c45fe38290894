/*
 * Lists attachments to be sent in a chat and downloads each one before sending is allowed.
 * refreshData turns EmailDatabaseFileItem records into DownLoadFile entries in mShowFileList, the
 * list handed to ChatUploadFileAdapter. When the adapter calls resultProgressView for a file that
 * is idle or failed, a download starts through DownloadFacade. Its callbacks update that file's
 * status, progress and downloaded File, and then re-bind its row with a payload. tvEnabled
 * recomputes the send button from isUpLoadSuccess after downloads finish or fail, rows are closed,
 * or files are added. Closing a row or detaching the view stops downloads by url.
 */
package com.teltavia.leadscloud.chat.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welmetix.base.BaseActivity;
import com.welmetix.widget.CircleProgressbar;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.adapter.ChatUploadFileAdapter;
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem;
import com.teltavia.leadscloud.lib.download.DownLoadFile;
import com.teltavia.leadscloud.lib.download.DownloadFacade;
import com.teltavia.leadscloud.lib.download.DownloadListeners;
import com.teltavia.leadscloud.lib.download.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatBottomUpFileView extends LinearLayout {
    private Context context;
    private ChatUploadFileAdapter mAdapter;
    private LinearLayout ll_parent;
    private RecyclerView recycler_view;
    private TextView tv_file_num;
    private TextView tv_send_file;
    /**
     * Backing list for the adapter. Each DownLoadFile's url is the key used to match download
     * callbacks and stop calls to rows.
     */
    private List<DownLoadFile> mShowFileList = new ArrayList<>();

    public ChatBottomUpFileView(Context context) {
        this(context, null);
    }

    public ChatBottomUpFileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Downloads only start when this context is an Activity, and the code then uses it as a
     * BaseActivity.
     */
    public ChatBottomUpFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.chat_bottom_up_file_view, this);
        ll_parent = rootView.findViewById(R.id.ll_parent);
        tv_file_num = rootView.findViewById(R.id.tv_file_num);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        tv_send_file = rootView.findViewById(R.id.tv_send_file);

        NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
        scrollView.setNestedScrollingEnabled(false);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter hands over the row's views with the file. This callback uses only the file,
        // to decide whether to start its download.
        mAdapter = new ChatUploadFileAdapter(getFileList(), new ChatUploadFileAdapter.ShowProgressView() {
            @Override
            public void resultProgressView(final FrameLayout fl_file_type, final CircleProgressbar progress_bar, final DownLoadFile file) {
                // Only IDLE or FAIL starts a download. A START, DOWNLOADING or SUCCESS file is
                // left alone, so re-binding a row does not start a second download, while a failed
                // file is retried on its next bind.
                if (file.getDownloadStatus() == DownloadStatus.IDLE || file.getDownloadStatus() == DownloadStatus.FAIL) {
                    if (context instanceof Activity) {
                        final BaseActivity activity = (BaseActivity) context;
                        DownloadFacade.Companion.getInstance().startDownload(activity, file.getUrl(), file.getFileName(), new DownloadListeners() {

                            @Override
                            public void onStart(String url) {
                                // Each callback returns at once if the activity has been
                                // destroyed, so no row or button is touched after that.
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                file.setDownloadStatus(DownloadStatus.START);
                                file.setCurPercentProgress(0);
                                int position = getPosition(url);

                                mAdapter.notifyItemChanged(position, ChatUploadFileAdapter.PAYLOADS_TAG);
                            }

                            @Override
                            public void onProgress(int progress, String url) {
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                file.setDownloadStatus(DownloadStatus.DOWNLOADING);
                                // The callback's progress is read as a percentage and turned into
                                // a fraction: 45 becomes 0.45f. If that equals the stored value,
                                // the method returns without a re-bind, though the status has
                                // already been set to DOWNLOADING.
                                float percentProgress = progress / 100.0f;
                                if (file.getCurPercentProgress() == percentProgress) {
                                    return;
                                }

                                file.setCurPercentProgress(percentProgress);
                                int position = getPosition(url);
                                mAdapter.notifyItemChanged(position, ChatUploadFileAdapter.PAYLOADS_TAG);
                            }

                            @Override
                            public void onFinish(File downloadedFile, String url) {
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                file.setDownloadStatus(DownloadStatus.SUCCESS);
                                // Storing the downloaded File is what isUpLoadSuccess checks, so
                                // the tvEnabled call below can enable sending once every file has
                                // one.
                                file.setFile(downloadedFile);
                                int position = getPosition(url);
                                mAdapter.notifyItemChanged(position, ChatUploadFileAdapter.PAYLOADS_TAG);
                                tvEnabled();
                            }

                            @Override
                            public void onFailure(String errMsg, String url) {
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                // A FAIL status lets the next bind of this row retry the download.
                                // getFile stays unset here, so isUpLoadSuccess stays false while
                                // this file remains.
                                file.setDownloadStatus(DownloadStatus.FAIL);
                                int position = getPosition(url);
                                mAdapter.notifyItemChanged(position, ChatUploadFileAdapter.PAYLOADS_TAG);
                                tvEnabled();
                            }
                        });
                    }
                }
            }
        });
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the close icon is handled. The download for that row's url is stopped
                // before the row is removed, and the strip is hidden when it held a single file.
                if (view.getId() == R.id.iv_close) {
                    List<DownLoadFile> paths = mAdapter.getData();
                    int size = paths.size();
                    if (size > 0) {
                        final DownLoadFile file = paths.get(position);
                        DownloadFacade.Companion.getInstance().stopDownload(file.getUrl());
                        if (size == 1) {
                            ChatBottomUpFileView.this.setVisibility(View.GONE);
                        }
                    }
                    // Removes the row at the clicked position through the adapter, then recomputes
                    // the send button for the remaining files.
                    mAdapter.removeAt(position);
                    tvEnabled();
                }
            }
        });
    }

    /**
     * Returns the live list when every file has been downloaded, and otherwise a new empty list.
     * An empty list comes back as itself, so callers get an empty result in both cases. With two
     * files where one has no File yet, the result is empty.
     */
    public List<DownLoadFile> checkSendListFile() {
        if (isUpLoadSuccess()) {
            return getFileList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * A null or empty list does nothing, not even a button update. Items with an empty customer
     * path are skipped, and the path becomes the url of the new DownLoadFile.
     */
    public void refreshData(List<EmailDatabaseFileItem> list) {
        // 将传进来的bean实体类 ，转为DownLoadFile
        if (list != null && list.size() > 0) {
            List<DownLoadFile> tempList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                EmailDatabaseFileItem fileBean = list.get(i);
                String path = fileBean.getCustomerFilePath();
                if (!TextUtils.isEmpty(path)) {
                    DownLoadFile bean = new DownLoadFile(path);
                    bean.setFileType(fileBean.getSuffix());
                    bean.setFileName(fileBean.getFilename());
                    bean.setFileSize(fileBean.getSize());
                    tempList.add(bean);
                }
            }
            getFileList().addAll(tempList);
            recycler_view.postDelayed(new Runnable() {
                public void run() {
                    int size = getFileList().size();
                    if (size > 1) {
                        recycler_view.smoothScrollToPosition(size - 1);
                    }
                }
            }, 100);
            mAdapter.notifyDataSetChanged();
            tvEnabled();
        }
    }

    /**
     * Enabled and selected always change together, driven only by isUpLoadSuccess.
     */
    private void tvEnabled() {
        boolean isUpLoadSuccess = isUpLoadSuccess();
        if (isUpLoadSuccess) {
            tv_send_file.setEnabled(true);
            tv_send_file.setSelected(true);
        } else {
            tv_send_file.setEnabled(false);
            tv_send_file.setSelected(false);
        }
    }

    /**
     * Same first-match url scan as in the send-file strip, returning 0 when nothing matches.
     * localPath must be non-null because toString is called on it.
     */
    private int getPosition(String localPath) {
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(mAdapter.getData().get(i).getUrl(),
                    localPath.toString())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Clears the list and hides the view. It does not call stopDownload or tvEnabled.
     */
    public void reset() {
        if (getFileList() != null) {
            getFileList().clear();
        }
        mAdapter.notifyDataSetChanged();
        setVisibility(View.GONE);
    }

    public TextView getTv_send_file() {
        return tv_send_file;
    }

    /**
     * True when the list is empty or when every file has a non-null getFile. Any file without one
     * makes it false. For example, no files gives true, and three files with one still downloading
     * gives false.
     */
    public boolean isUpLoadSuccess() {
        if (getFileList().size() > 0) {
            List<DownLoadFile> fileList = getFileList();
            for (DownLoadFile file : fileList) {
                if (file.getFile() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public List<DownLoadFile> getFileList() {
        return mShowFileList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        List<DownLoadFile> list = getFileList();
        for (DownLoadFile file : list) {
            DownloadFacade.Companion.getInstance().stopDownload(file.getUrl());
        }
    }
}
