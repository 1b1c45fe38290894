/*
 * Keeps the list of attachments for an email being written, along with a running byte total
 * (fileSize) that is capped at maxLimitFileSize. Items arrive by several paths: attachment lists
 * from outside (appendInsertion, overlayInsertion, serverFileList), library items
 * (resultFileLibList), and camera, gallery or file-picker picks, which are uploaded through
 * UpLoadImage before they join the list. Every path appends to mShowFileList, refreshes the
 * adapter and the "attachments(n)" label, and writes the new total to the view model's upFileSize.
 * init must be called before any method that reads mViewModel or mActivity. Tapping a row opens a
 * rename or preview sheet, and its close icon removes the row and subtracts its size.
 */
package com.teltavia.leadscloud.email.view;

import static com.welmetix.utils.UtilsKt.id2String;
import static com.welmetix.utils.UtilsKt.toast;
import static com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt.preImageView;
import static com.teltavia.leadscloud.common.util.BaseUtilKt.getEmailFileType;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmetix.utils.FileUtils;
import com.welmetix.utils.LocalMedia;
import com.welmetix.utils.OPenFileUtil;
import com.welmetix.utils.PictureSelectorManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.BaseBottomData;
import com.teltavia.leadscloud.common.bean.AppEmailFileToServerItem;
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem;
import com.teltavia.leadscloud.common.bean.MailAttachment;
import com.teltavia.leadscloud.email.adapter.EmailUploadFileAdapter;
import com.teltavia.leadscloud.email.dialog.EditFileNameDialog;
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel;
import com.teltavia.leadscloud.email.ui.CreateEmailActivity;
import com.teltavia.leadscloud.lib.dialog.BaseBottomDialog;
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog;
import com.teltavia.leadscloud.lib.fileUpload.UpLoadImage;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * description : 邮件附件的上传与展示视图
 */
public class EmailBottomUpFileView extends LinearLayout {
    /**
     * Used for dialogs, permission requests and the casts to CreateEmailActivity and Activity, so
     * the view must sit inside a CreateEmailActivity for uploads and file picking to work.
     */
    private Context context;
    private LinearLayout ll_parent;
    private EmailUploadFileAdapter mAdapter;
    private RecyclerView recycler_view;
    /**文件总大小*/
    private long fileSize = 0L;
    /**单位 M*/
    private int maxLimit =25;
    /**单位 byte 25M*/
    private int maxLimitFileSize = 25*1024*1024;
  /**
   * The data behind the adapter; each change to it is followed by notifyDataSetChanged and a label
   * refresh, and getFileList hands it out when it is non-empty.
   */
  private List<AppEmailFileToServerItem> mShowFileList = new ArrayList<>();
    private  TextView tv_file_num;
    /**
     * Set by init; used to scroll the page down after attachments are added.
     */
    private CreateEmailActivity mActivity;
    /**
     * pickFile starts the system chooser with this request code, so the picked file comes back to
     * the host activity's onActivityResult under it.
     */
    public static final int FILE_REQUEST_CODE = 103;
    /**
     * Null until init; every change to fileSize is pushed through getUpFileSize().setValue.
     */
    private CreateEmailViewModel mViewModel;
    /**打开相册时最多可选数量*/
    private static final int PICK_IMAGE_COUNT = 9;
    public EmailBottomUpFileView(Context context) {
        this(context, null);
    }

    public EmailBottomUpFileView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * All constructors end here, and the layout is inflated at once, so recycler_view and the
     * adapter exist before init is called.
     */
    public EmailBottomUpFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initAdapter() {
        mAdapter = new EmailUploadFileAdapter(mShowFileList);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any row tap opens the rename/preview sheet for that item.
                AppEmailFileToServerItem item = (AppEmailFileToServerItem) adapter.getData().get(position);
                showBottomFileNameDialog(item);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId()== R.id.iv_close){
                    AppEmailFileToServerItem item = (AppEmailFileToServerItem) adapter.getData().get(position);
                    // The row is removed first because minusFileSize reads mShowFileList.size()
                    // when it rebuilds the count label.
                    mAdapter.removeAt(position);
                    minusFileSize(item);
                }
            }
        });

    }
    private void initView() {
        // Passing this as the root attaches the inflated layout to this LinearLayout, and the
        // child views are then looked up in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.email_bottom_up_file_view, this);
        ll_parent = view.findViewById(R.id.ll_parent);
        tv_file_num = view.findViewById(R.id.tv_file_num);
        recycler_view = view.findViewById(R.id.recycler_view);

        // Must come after the findViewById calls because the adapter is set on recycler_view.
        initAdapter();
    }
    /**
     * 显示对应的弹窗内容 编辑文件名与预览
     * @param item item
     */
    private void showBottomFileNameDialog(AppEmailFileToServerItem item) {
        List<BaseBottomData> list = new ArrayList<>();
        // The handler below tells the options apart by their localized text, not by position, so
        // each label must stay distinct.
        list.add(new BaseBottomData(id2String(R.string.edit_attachment_name)));
        list.add(new BaseBottomData(id2String(R.string.preview)));
        list.add(new BaseBottomData(id2String(R.string.cancel)));

        BaseBottomDialog dialog = new BaseBottomDialog(context, list);
        dialog.setGravity(Gravity.BOTTOM).show();
        dialog.setOnClickSelectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseBottomData data = (BaseBottomData) adapter.getData().get(position);
                // Cancel matches neither branch and falls through to the dismiss call at the end.
                if (data.getName().contains(id2String(R.string.edit_attachment_name))) {
                    showEditFileName(item);
                } else if (data.getName().contains(id2String(R.string.preview))) {
                    // Only items tagged "file" go through the WPS check; any other tag is shown in
                    // the image viewer as a one-picture list.
                    if (TextUtils.equals(item.getCustomerFileType(), "file")) {
                        String fileType = item.getFileType();
                        String filePath = item.getFilePath();
                        String fileName = item.getFileName();
                        // The values are copied into locals first so the callback passed to
                        // queryPackagePermission can use them.
                        WpsUtil.INSTANCE.queryPackagePermission(context, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WpsUtil mWpsUtil = WpsUtil.INSTANCE;

                                // Checks run in order: types accepted by isDownEmailFile go to
                                // WPS, then a path containing "mp4" or "mp3" goes to the player,
                                // and anything else opens in the browser; for example "x/song.mp3"
                                // reaches the player unless isDownEmailFile already accepted its
                                // type.
                                if (mWpsUtil.isDownEmailFile(fileType)) {
                                    mWpsUtil.toWps(context, filePath);
                                } else if (filePath.contains("mp4") || filePath.contains("mp3")){
                                    VideoMsgPlayerActivity.Companion.toStart(context, filePath,fileName);

                                } else {
                                    // 预览
                                    mWpsUtil.openPDFInBrowser(context, filePath);
                                }
                                // Function0<Unit> needs a return value; null is returned.
                                return null;
                            }
                        });

                    } else {
                        ArrayList<String> photo = new ArrayList<>();
                        photo.add(item.getFilePath());
                        preImageView(context, item.getFileName(), photo);
                    }

                }
                // The sheet closes after every choice, including cancel.
                dialog.dismiss();
            }
        });
    }
    private void showEditFileName(AppEmailFileToServerItem item) {
        // The field starts with the current name; the left button does nothing.
        EditFileNameDialog dialog = new EditFileNameDialog(context);
        dialog.setWidth(0.8f).show();
        dialog.getEtInPut().setText(item.getFileName());
        dialog.getTitleView().setText(id2String(R.string.edit_attachment_name));
        dialog.setListener(new BaseStyle2Dialog.DialogCallBackListener() {
            @Override
            public void leftBtnListener() {

            }

            @Override
            public void rightBtnListener() {
                String fileName = dialog.getEtInPut().getText().toString().trim();
                // An empty or all-space name is rejected with a toast, and the item keeps its old
                // name.
                if (!TextUtils.isEmpty(fileName)) {
                    // The item is changed in place and the whole list is redrawn to show the new
                    // name.
                    item.setFileName(fileName);
                    if (mAdapter!=null) mAdapter.notifyDataSetChanged();
                } else {
                    toast(id2String(R.string.please_fill_in_attachment_name), Toast.LENGTH_SHORT);
                }
            }
        });
    }
    /**将文件大小字符串解析为字节数*/
    private long getFileLength(String filSize) {
        // Stays 0 for an unknown unit or a parse error, which the catch swallows, so such a file
        // adds nothing to fileSize.
        long length = 0L;
        try {
            // Upper-casing lets "kb", "Mb" and "gb" match the checks below.
            String ts = filSize.toUpperCase();

            if (ts.endsWith("BYTE(S)")) {
                // Removes the 7 characters of "BYTE(S)", so "512BYTE(S)" gives 512.
                length = Long.parseLong(ts.substring(0, ts.length() - 7));
            }else if (ts.endsWith("BYTE")){
                length = Long.parseLong(ts.substring(0, ts.length() - 4));
            }else if (ts.endsWith("KB")) {
                // The number is scaled before it is truncated to whole bytes, so "1.5MB" gives 1.5 *
                // 1048576 = 1572864 bytes. Float.parseFloat ignores surrounding spaces, so "1.5
                // MB" also parses.
                length = (long) (Float.parseFloat(ts.substring(0, ts.length() - 2)) * 1024);
            } else if (ts.endsWith("MB")) {
                length = (long) (Float.parseFloat(ts.substring(0, ts.length() - 2)) * 1048576);
            } else if (ts.endsWith("GB")) {
                // 1073741824 is 1024³, so "2GB" gives 2147483648 bytes.
                length = (long) (Float.parseFloat(ts.substring(0, ts.length() - 2)) * 1073741824);
            }
        }catch (Exception e){ e.printStackTrace();}
        return length;
    }
    /**获取可以插入的文件列表（依据总大小进行截取）*/
    private List<MailAttachment> getInsertList(List<MailAttachment> list){
        // Collects the attachments that still fit and skips any that would overflow, then keeps
        // checking later, smaller items.
        List<MailAttachment> needInsertList = new ArrayList<>();
        long addLongValue = 0L;
        for (MailAttachment attachment : list) {
            long fileLength = getFileLength(attachment.getFileSize());
            addLongValue = addLongValue+fileLength;
            // The limit is inclusive and fileSize itself is not changed here. For example, with
            // fileSize at 20 MB and items of 3, 4 and 1 MB: 3 fits (23), 4 is skipped because 27 >
            // 25, and 1 fits (24).
            if (fileSize + addLongValue<= maxLimitFileSize) {
                needInsertList.add(attachment);
            }else {
                // The skipped file's length is taken back out of the running sum, and one toast is
                // shown for each skipped item.
                addLongValue = addLongValue-fileLength;
                String showString = id2String(R.string.attachments_exceeding_have_been_automatically_removed, String.valueOf(maxLimit));
                toast(showString, Toast.LENGTH_SHORT);
            }
        }
        return needInsertList;
    }
    /**添加内容接口*/
    public void appendInsertion(List<MailAttachment> fileList){
        // appendInsertion 追加插入  overlayInsertion 覆盖插入
        serverFileList(getInsertList(fileList));
    }

    /**覆盖插入*/
    public void overlayInsertion(List<MailAttachment> fileList){
        // The list and total are cleared before filtering so the limit is checked from zero; the
        // adapter and label refresh later in setLoadFileList.
        mShowFileList.clear();
        fileSize = 0L;
        mViewModel.getUpFileSize().setValue(fileSize);
        serverFileList(getInsertList(fileList));
    }
    /**上传服务器内容接口的文件集合,请求的是服务器文件集合*/
    public void serverFileList(List<MailAttachment> fileList){
        // A null list is ignored and changes nothing.
        if (fileList==null) return;
        List<AppEmailFileToServerItem> serverFileList = new ArrayList<>();
        for (MailAttachment from: fileList) {
            String filSize = from.getFileSize();
            // Byte counts come from the display string through getFileLength, so an unparseable
            // size counts as 0.
            long fileLength = getFileLength(filSize);
            String fileName = from.getFileName();
            String suffix = from.getFileType();
            String mailBoxId = from.getMailBoxId();
            String priority= "";
            if (TextUtils.isEmpty(mailBoxId) && !TextUtils.isEmpty(mailBoxId)) {
                priority=from.getMailBoxTemplateId();
            }

            AppEmailFileToServerItem to;
            // A substring test, so "png" and ".png" both count as image; the test is
            // case-sensitive, so "JPG" becomes "file".
            if (suffix.contains("jpg") || suffix.contains("png") || suffix.contains("jpeg") || suffix.contains("webp")) {
                to = new AppEmailFileToServerItem(from.getFilePath(), fileName, filSize, suffix, priority, "image");
            } else {
                to = new AppEmailFileToServerItem(from.getFilePath(), fileName, filSize, suffix, priority, "file");
            }
            // setLoadFileList adds this length to fileSize.
            to.setCustomerFileSize(fileLength);
            serverFileList.add(to);
        }
        setLoadFileList(serverFileList);
    }

    /**上传本地文件集合*/
    public void resultFileLibList(List<EmailDatabaseFileItem> fileList) {
        // Each library item's size is added to fileSize straight from getSize(), with no limit
        // check.
        for (EmailDatabaseFileItem item: fileList) {
            String filePath = item.getCustomerFilePath();
            fileSize = fileSize+item.getSize();
            // This String local shadows the long field only inside the loop body; the addition
            // above runs before it is declared, so it updates the field, and after the loop
            // fileSize again means the field.
            String fileSize = FileUtils.formatSize(item.getSize());
            String suffix = item.getSuffix();
            AppEmailFileToServerItem to;

            if (suffix.contains("jpg") || suffix.contains("png") || suffix.contains("jpeg") || suffix.contains("webp")) {
                filePath = item.getCustomerFilePath();
                // Unlike the other paths, the suffix gets a leading "." and the item is tagged
                // "4".
                to = new AppEmailFileToServerItem(filePath, item.getFilename(), fileSize, "." + item.getSuffix(), "4", "image");
            } else {
                to = new AppEmailFileToServerItem(filePath, item.getFilename(), fileSize, "." + item.getSuffix(), "4", "file");
            }

            to.setCustomerFileSize(item.getSize());
            mShowFileList.add(to);

        }
        // Publishes the field total once after all items are added.
        mViewModel.getUpFileSize().setValue(fileSize);
        mAdapter.notifyDataSetChanged();
        // Label is the attachments string followed by the count in parentheses, e.g. "(3)" for
        // three rows.
        tv_file_num.setText(id2String(R.string.attachments) + "(" + mShowFileList.size() + ")");
        mActivity.scrollToBottomSpaceView();
    }
    /**设置外部跳转后返回需要显示的文件list*/
    public void setLoadFileList(List<AppEmailFileToServerItem> listItem) {
        // Applies no limit itself; appendInsertion and overlayInsertion filter through
        // getInsertList first, but direct calls of serverFileList or this method do not.
        mShowFileList.addAll(listItem);

        mAdapter.notifyDataSetChanged();
        for (AppEmailFileToServerItem  item: listItem) {
            fileSize = fileSize+item.getCustomerFileSize();
        }
        // Publishes the total once, after every item's customerFileSize has been added.
        mViewModel.getUpFileSize().setValue(fileSize);
        tv_file_num.setText(id2String(R.string.attachments) + "(" + mShowFileList.size() + ")");
    }
    /**绑定所在页面与ViewModel*/
    public void init(CreateEmailActivity activity,
                     CreateEmailViewModel mViewModel
                    ) {
        // Both references stay null until this runs, and later calls that use them would throw.
        this.mActivity = activity;
        this.mViewModel = mViewModel;
    }

    /**请求打开照相机权限*/
    public void isNeedRequestPermOpenCamera() {
        // The camera opens only from onGranted; no denial callback is overridden here.
        XXPermissions.with(context).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                PictureSelectorManager.Companion.getInstance().openCamera(context, new PictureSelectorManager.SelectPicCallBack() {
                    @Override
                    public void resultPicList(@NonNull List<LocalMedia> list) {
                        // Only the first captured picture is used; it is tagged "4" and "image"
                        // and goes through upLoadFile, which applies the size limit.
                        LocalMedia localMedia = list.get(0);
                        if (localMedia != null) {
                            long fileLong =localMedia.getSize();
                            String fileShowSize = FileUtils.formatSize(fileLong);
                            String path = localMedia.getRealPath();
                            String fileName = localMedia.getFileName();
                            String fileType = getEmailFileType(fileName);
                            AppEmailFileToServerItem item = new AppEmailFileToServerItem(path, fileName, fileShowSize, fileType, "4","image");
                            item.setCustomerFileSize(fileLong);
                            upLoadFile(item);
                        }
                    }
                }, true);

            }
        });
    }
    /**选择图片(相册)*/
    public void isNeedRequestPermPic() {
        // Gallery picks are capped at PICK_IMAGE_COUNT, and null entries in the result are
        // skipped.
        XXPermissions.with(context).permission(Manifest.permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                PictureSelectorManager.Companion.getInstance().pictureSelect(
                        context,
                        new ArrayList<>(),
                        new PictureSelectorManager.SelectPicCallBack() {
                            @Override
                            public void resultPicList(@NonNull List<LocalMedia> list) {
                                List<AppEmailFileToServerItem> imageList = new ArrayList<>();
                                for (LocalMedia localMedia : list) {
                                    if (localMedia!=null) {
                                        long fileLong =localMedia.getSize();
                                        String fileShowSize = FileUtils.formatSize(fileLong);
                                        String path = localMedia.getRealPath();
                                        String fileName = localMedia.getFileName();
                                        String fileType = getEmailFileType(fileName);
                                        AppEmailFileToServerItem item = new AppEmailFileToServerItem(path, fileName, fileShowSize, fileType, "4","image");
                                        item.setCustomerFileSize(fileLong);
                                        imageList.add(item);
                                    }
                                }
                                // All picked images go to upLoadFiles together, which drops the
                                // ones over the limit.
                                upLoadFiles(imageList);

                            }
                        }, PICK_IMAGE_COUNT, true);

            }
        });
    }
    /**请求媒体读取权限后选择文件*/
    public void isNeedRequestPermPickFile() {
        // pickFile is started only from onGranted, after these four media-read permissions are
        // requested.
        XXPermissions.with(context).permission(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        pickFile();
                    }
                });
    }
    /**上传单个文件*/
    private void upLoadFile(AppEmailFileToServerItem item){
        // addFileSize returns true on rejection; when it accepts, the size is already counted
        // before the upload starts, and onFailure takes it back out.
        if (addFileSize(item)) return;
        ((CreateEmailActivity) context).showProgress(id2String(R.string.file_uploading_s), true);
        String filePath = item.getFilePath();
        // The truncated timestamp is passed as the index argument; neither callback here uses the
        // index it returns.
        UpLoadImage.load((int) System.currentTimeMillis(), filePath, "1", new UpLoadImage.UpLoadCallBack() {
            @Override
            public void onSuccess(String url, Object index) {
                ((CreateEmailActivity) context).hideProgress(false);
                // The local path is replaced by the returned URL, so getFileList then gives
                // uploaded URLs.
                item.setFilePath(url);
                mShowFileList.add(item);
                mAdapter.notifyDataSetChanged();
                tv_file_num.setText(id2String(R.string.attachments) + "(" + mShowFileList.size() + ")");
                mActivity.scrollToBottomSpaceView();
            }

            @Override
            public void onFailure(Object index) {
                ((CreateEmailActivity) context).hideProgress(false);
                // Takes back the size counted by addFileSize, because the item never joined the
                // list.
                fileSize = fileSize - item.getCustomerFileSize();
                mViewModel.getUpFileSize().setValue(fileSize);
                toast(id2String(R.string.file_upload_failure), Toast.LENGTH_SHORT);
            }

            @Override
            public void progress(Float progress) {

            }
        });
    }
    /**上传多个文件*/
    private void upLoadFiles(List<AppEmailFileToServerItem> items) {
        ((CreateEmailActivity)context).showProgress(id2String(R.string.file_uploading_s),true);
        // photo and accepted are filled in the same order, so upload result i matches accepted
        // item i.
        List<String> photo = new ArrayList<String>();
        boolean isOut = false;
        List<AppEmailFileToServerItem> accepted = new ArrayList<>();
        for (AppEmailFileToServerItem itemImage : items) {
            // Each item claims its size in turn, and each one rejected shows its own toast. For
            // example, with fileSize at 20 MB and images of 3, 4 and 1 MB, the 3 and 1 MB images
            // are uploaded and the total ends at 24 MB.
            if (!addFileSize(itemImage)) {
                accepted.add(itemImage);
                photo.add(itemImage.getFilePath());
            }
        }
        isOut = accepted.isEmpty();
        // isOut is true only when no item fits within the limit; only the items that fit are
        // uploaded.
        if (!isOut) {
            // Runs only when at least one item fits.
            UpLoadImage.upLoadImage(photo, "1", new UpLoadImage.ImageUpCallBack() {
                @Override
                public void callBackListener(List<String> list) {
                    for (int i= 0;i<accepted.size();i++){
                        AppEmailFileToServerItem item = accepted.get(i);
                        ((CreateEmailActivity) context).hideProgress(false);
                        try {
                            // If the result list has no entry at i, the exception is caught and
                            // that item keeps its local path but is still added.
                            item.setFilePath(list.get(i));
                        }catch (Exception e){ e.printStackTrace();}

                        mShowFileList.add(item);
                        mAdapter.notifyDataSetChanged();
                        tv_file_num.setText(id2String(R.string.attachments) + "(" + mShowFileList.size() + ")");
                        mActivity.scrollToBottomSpaceView();
                    }

                }

                @Override
                public void onUpLoadPicIndex(int index, int total) {

                }
            });
        } else {
            ((CreateEmailActivity)context).hideProgress(false);
        }
    }
    /**增加文件大小*/
    public boolean addFileSize(AppEmailFileToServerItem item) {
        // The size is added before the check and taken back on rejection, so fileSize only changes
        // when the item fits.
        fileSize = fileSize+item.getCustomerFileSize();
        // Only a total strictly over the limit is refused: 24 MB + 1 MB = 25 MB passes, while 24
        // MB + 2 MB = 26 MB is rolled back, shows a toast and returns true.
        if (fileSize >maxLimitFileSize){
            fileSize=fileSize-item.getCustomerFileSize();
            toast(id2String(R.string.total_size_of_uploaded_file_cannot_exceed, String.valueOf(maxLimit)), Toast.LENGTH_SHORT);
            return true;
        }else {
            mViewModel.getUpFileSize().setValue(fileSize);
            return false;
        }
    }
    /**移除文件大小*/
    public void minusFileSize(AppEmailFileToServerItem item) {
        // Mirrors addFileSize with no lower bound; the label uses the list size at call time.
        fileSize = fileSize - item.getCustomerFileSize();
        mViewModel.getUpFileSize().setValue(fileSize);
        tv_file_num.setText(id2String(R.string.attachments) + "(" + mShowFileList.size() + ")");
        // Once the list is empty the field is set back to 0; the value already published is left
        // as it was.
        if (mShowFileList.size() == 0) {
            fileSize = 0;
          }
    }
    /**处理选择文件返回的结果*/
    public void onActivityResult(@Nullable Intent dataIn) {
        // The returned Uri is turned into a file path; if that fails or yields an empty path,
        // nothing happens.
        Uri uri = dataIn.getData();
        String filePath = "";
        try {
            OPenFileUtil openFileUtil = OPenFileUtil.getInstance();

            filePath = openFileUtil.getPath(uri);

        } catch (Exception e) {
            e.printStackTrace();

        }

        if (TextUtils.isEmpty(filePath)) return;
        try {
            // The name is taken after the last "/", so "/sdcard/Download/a.pdf" gives "a.pdf"; a
            // path with no "/" is used whole.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            String fileType = getEmailFileType(fileName);
            File file = new File(filePath);
            // File.length() returns 0 for a file that cannot be read, which then adds nothing to
            // the total.
            long fileLong = file.length();
            String fileShowSize = FileUtils.formatSize(fileLong);
            AppEmailFileToServerItem item;
            if (fileType.contains("jpg") || fileType.contains("png") || fileType.contains("jpeg") || fileType.contains("webp")) {
                item = new AppEmailFileToServerItem(filePath, fileName, fileShowSize, fileType, "4","image");
            } else {
                item = new AppEmailFileToServerItem(filePath, fileName, fileShowSize, fileType, "4","file");
            }
            item.setCustomerFileSize(fileLong);
            // Goes through the same limit check and single upload as a camera picture.
            upLoadFile(item);
        }catch (Exception e){e.printStackTrace();}

    }
    /**重置内容接口*/
    public void reset(){
        // Empties the list and total and pushes 0 to the view model, returning the view to its
        // starting state.
        this.mShowFileList.clear();
        this.fileSize = 0L;
        mViewModel.getUpFileSize().setValue(fileSize);
        this.mAdapter.notifyDataSetChanged();
        tv_file_num.setText(id2String(R.string.attachments) + "(" + mShowFileList.size() + ")");
    }

    /**
     * Gives the host page the root container of the inflated layout.
     */
    public LinearLayout getLl_parent() {
        return ll_parent;
    }

    public List<AppEmailFileToServerItem> getFileList() {
        // An empty list gives a new empty list; otherwise this view's own list is returned, so a
        // caller's changes to it affect the shown attachments.
        if (mShowFileList==null||mShowFileList.size()<=0) return  new ArrayList<AppEmailFileToServerItem>();
        return mShowFileList;
    }

    /**选择文件*/
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);//打开文件管理器
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) context).startActivityForResult(intent, EmailBottomUpFileView.FILE_REQUEST_CODE);
    }
}
