/*
 * Builds the compose-email bottom bar: it tracks the host window's soft keyboard and swaps between
 * the keyboard and an in-place panel holding lazily inflated attachment, "more" and translation
 * views, plus a formatting toolbar that drives the RichEditor. Tool taps are resolved by item
 * name, either to an editor command or to a list index. Those indexes launch host-activity
 * screens, callback methods or ViewModel events, and results return through the quick-text
 * launcher or setTranslatedText. The constructor needs a CreateEmailActivity context, and
 * setViewModel must run before tools that touch the editor, ViewModel or callback. FOCUS_TYPE is
 * static, so every instance shares it.
 */
package com.teltavia.leadscloud.email.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmetix.input.KeyboardPanelUtil;
import com.welmetix.input.OnSoftKeyBoardChangeListener;
import com.welmetix.utils.LocalMedia;
import com.welmetix.utils.PictureSelectorManager;
import com.welmetix.utils.StatusBarUtil;
import com.welmetix.utils.UtilsKt;
import com.welmetix.widget.DrawableTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.ChatLanguageBean;
import com.teltavia.leadscloud.common.bean.EmailQuickTextLinkBean;
import com.teltavia.leadscloud.common.bean.EmailSignEntity;
import com.teltavia.leadscloud.email.adapter.EmailRichTextToolsAdapter;
import com.teltavia.leadscloud.email.data.EmailBottomToolsItem;
import com.teltavia.leadscloud.email.data.EmailLocalData;
import com.teltavia.leadscloud.email.dialog.LanguageTranslationDialog;
import com.teltavia.leadscloud.email.dialog.ShowSelectSignatureDialog;
import com.teltavia.leadscloud.email.mvi.CreateEmailContract;
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel;
import com.teltavia.leadscloud.email.ui.CreateEmailActivity;
import com.teltavia.leadscloud.email.ui.EmailShortcutActivity;
import com.teltavia.leadscloud.email.ui.databasefile.SelectEmailAllDatabaseFileActivity;
import com.teltavia.leadscloud.email.ui.template.EmailTemplateActivity;
import com.teltavia.leadscloud.email.view.inter.EmailBottomViewCallBack;
import com.teltavia.leadscloud.lib.fileUpload.UpLoadImage;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class EmailBottomView extends LinearLayout implements View.OnClickListener {
    //邮件内容输入
    public static final int ET_BODY = 1;
    //邮件主题输入

    public static final int ET_THEME = 0;
    //其他
    public static final int ET_OTHER = -1;
    private static final int FILE_REQUEST_CODE = 100;
    // 邮件文件库
    public static final int FILE_LIB_REQUEST = 104;
    public static final int EMAIL_TEMPLATE_REQUEST = 105;
    /**
     * Static, so every instance of this view shares one focus type. Only requestFocusType writes
     * it. It decides which "more" items appear, what each item index does, and whether quick text
     * and translations go to the subject field or the editor.
     */
    private static int FOCUS_TYPE = ET_OTHER;
    public static final int INTELLIGENT_MATERIALS_REQUEST = 110;
    /**
     * Passed as the maximum selection count to the picture selector in isNeedRequestPerm, so one
     * image is picked per request.
     */
    private final static int PICK_IMAGE_COUNT = 1;
    private Window window;
    private CreateEmailViewModel mViewModel;
    /**
     * Each stub is inflated at most once, the first time its panel is shown. After that the
     * inflated view lives in the matching field below and only its visibility changes.
     */
    private ViewStub mAttachmentViewStub, mMoreViewStub, mTranslationViewStub;
    private EmailBottomMoreView mAttachmentView, mMoreView;
    private EmailBottomTranslationView mTranslationView;
    /**
     * Created at the end of bindWindow. postHideBottomView posts it with a 100 ms delay and
     * removeHideBottomView cancels it, so a queued hide cannot close a panel that was reopened in
     * the meantime.
     */
    private Runnable hideBottomTask;
    // 邮件签名
    private EmailSignEntity selectSignItem;
    // 在线翻译
    ChatLanguageBean translationItem = new ChatLanguageBean("英语", "en", "", "");

    /**
     * Set only in setViewModel. Until then isShowBottomSpaceView skips its work because this is
     * null.
     */
    private CreateEmailActivity activity;
    /**
     * Quick-text/link picker launcher, registered during construction. Its result is handled in
     * the lambda built by registerQuickTextActivity.
     */
    private ActivityResultLauncher registerActivityResult;
    private LinearLayout ll_parent;
    private RelativeLayout emailToolsParent;

    private LinearLayout ll_default_tip;
    private ImageView iv_email_fj, iv_email_znwl, iv_email_jj, iv_email_hz, iv_email_zz, iv_email_more, iv_email_fwb, iv_email_closed_tools;
    private LinearLayout ll_email_tools;
    private RecyclerView email_tools_recycler_view;
    /**
     * The first panel shows font sizes or text colours and the second shows background colours.
     * showAuxiliaryView makes one visible and hides the other.
     */
    private EmailAuxiliaryView email_auxiliary_view, email_auxiliary_view_bg;
    private EmailRichTextToolsAdapter richTextToolsAdapter;

    private RichEditor richEditor;

    private Context context;
    private View vBottomPanel;
    /**
     * Lazy caches filled by the generate* methods. A list is rebuilt only while it is null or
     * empty, so selection flags set on its items persist between openings.
     */
    private List<EmailBottomToolsItem> mFontSizeBeans;
    private List<EmailBottomToolsItem> mFontColorBeans;
    private List<EmailBottomToolsItem> mFontBgColorBeans;

    /**
     * Subject input used when FOCUS_TYPE is ET_THEME. Every use is null-checked.
     */
    CreateEmailPublicView cevTheme;

    private EmailBottomViewCallBack bottomViewCallBack;


    public EmailBottomView(Context context) {
        this(context, null);
    }

    public EmailBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListeners because the listeners are attached to views it looks
     * up. initView also throws if the context is not an Activity.
     */
    public EmailBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initListeners();
    }

    /**
     * Forces adjust-resize on the window so the layout shrinks above the keyboard, then reacts to
     * keyboard show and hide events reported by the helper.
     */
    private void bindWindow(Window window) {
        this.window = window;
        //使用辅助类添加监听
        KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(window, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                //隐藏键盘的时候，动态设置一下底部间隔栏的高度

                if (isTranslationViewShown()) {
                    //如果显示了翻译工具，则直接展示，并把 底部工具和 翻译工具的联动设置为0
                    setEmailToolsViewMargin(0);
                    // With the translation strip open and the keyboard gone, the panel takes the
                    // height reported with the hide event so the strip stays where it was.
                    setBottomViewHeight(height);
                } else {
                    setEmailToolsViewMargin(0);
                }
                // Passing 0 here means the host spacer collapses unless the panel is visible, in
                // which case it copies the panel height.
                isShowBottomSpaceView(0);
            }

            @Override
            public void keyBoardShow(int height) {
                if (isTranslationViewShown()) {
                    setEmailToolsViewMargin(0);
                    // Keeps the translation strip above the keyboard: the panel height becomes
                    // keyboard plus strip. For example, an 800 px keyboard and a 120 px strip give
                    // 920 px.
                    int translationHeight = mTranslationView.getLLParent().getHeight();
                    setBottomViewHeight(height + translationHeight);
                } else {
                    // Without translation, all three panel icons are deselected and the panel is
                    // hidden. The tools bar is then lifted by the keyboard height through a bottom
                    // margin applied 100 ms later.
                    isSelectToolsView(null, false);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEmailToolsViewMargin(height);
                        }
                    });
                    hideBottomView();
                }
                // Runs after the panel visibility was decided above. A hidden panel makes the host
                // spacer take the keyboard height, and a visible one makes it take the panel's
                // layout height.
                isShowBottomSpaceView(height);
            }
        });

        hideBottomTask = () -> hideBottomView();
    }

    /**
     * Cancels any pending hide before showing, so a hide queued by an earlier toggle does not
     * close the panel that is opening now.
     */
    private void callShowBottomView() {
        removeHideBottomView();
        showBottomView();
    }

    private void changeAttachmentView(boolean show) {
        // Returns early when nothing would change. Because isAttachmentViewShown is false while
        // mAttachmentView is null, the hide branch below is reached only after the view has been
        // inflated.
        if (isAttachmentViewShown() == show) {
            return;
        }
        if (show) {
            if (mAttachmentView == null) {
                mAttachmentView = (EmailBottomMoreView) mAttachmentViewStub.inflate();
                mAttachmentView.initData(EmailLocalData.INSTANCE.getEmailBottomAttachmentDate());
                mAttachmentView.getMoreAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String data = ((EmailBottomToolsItem) adapter.getData().get(position)).getName();
                        // The tapped name is mapped back to its position in the attachment name
                        // list, and that index picks the action, e.g. the name at index 2 calls
                        // openFile. A name not in the list gives -1 and matches no case, but the
                        // analytics event below still fires.
                        int index = EmailLocalData.INSTANCE.getEmailBottomAttachmentList().indexOf(data);
                        switch (index) {
                            case 0:
                                //照片
                                //相册
                                bottomViewCallBack.openPhoto();
                                break;
                            case 1:
                                //拍摄
                                bottomViewCallBack.openShooting();
                                break;
                            case 2:
                                //文件
                                bottomViewCallBack.openFile();
                                break;
                            case 3:
                                //文件库
                                Long fileSize = mViewModel.getUpFileSize().getValue();
                                Intent intent1 = new Intent(context, SelectEmailAllDatabaseFileActivity.class);
                                intent1.putExtra("isFileLib", "1");
                                intent1.putExtra("fileSize", fileSize);
                                (((CreateEmailActivity) context)).startActivityForResult(intent1, FILE_LIB_REQUEST);
                                break;

                        }
                        BuriedPoint.INSTANCE.event("createEmail", "附件-" + data);
                    }
                });
            }
            mAttachmentView.setVisibility(View.VISIBLE);
        } else {
            mAttachmentView.setVisibility(View.GONE);
        }
    }

    private void changeEmailMoreView(boolean show) {
        boolean morvVisible = isMoreViewShown();
        // When the panel is already in the requested state and visible, its items are reloaded for
        // the current FOCUS_TYPE, so the grid follows focus changes without being re-inflated.
        if (morvVisible == show) {
            if (morvVisible)
                if (mMoreView != null) {
                    mMoreView.initData(EmailLocalData.INSTANCE.getEmailBottomMoreDate(FOCUS_TYPE));
                }
            return;
        }
        if (show) {
            if (mMoreView == null) {
                mMoreView = (EmailBottomMoreView) mMoreViewStub.inflate();
                mMoreView.initData(EmailLocalData.INSTANCE.getEmailBottomMoreDate(FOCUS_TYPE));
                mMoreView.getMoreAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String data = ((EmailBottomToolsItem) adapter.getData().get(position)).getName();
                        // The same position means different actions per focus. For the subject,
                        // indexes 0–2 are quick text, translation and template. For the body,
                        // indexes 0–4 are quick text, link, translation, signature and template.
                        // Any other focus only records the analytics event.
                        int index = EmailLocalData.INSTANCE.getEmailBottomMoreList(FOCUS_TYPE).indexOf(data);
                        Intent intent;
                        BuriedPoint.INSTANCE.event("createEmail", "更多" + "-" + data);
                        Bundle bundle = new Bundle();
                        if (FOCUS_TYPE == ET_THEME) {
                            switch (index) {
                                case 0:
                                    //快捷文本
                                    bundle.putString("selectType", "text");
                                    // The "selectType" extra tells the shortcut screen what to
                                    // return. The lambda in registerQuickTextActivity reads the
                                    // same key back to decide between inserting text and inserting
                                    // a link.
                                    registerActivityResult.launch(bundle);
                                    break;
                                case 1:
                                    // Swaps the panel content from the "more" grid to the
                                    // translation strip inside the same panel, rather than hiding
                                    // the panel.
                                    changeEmailTranslationView(true);
                                    changeEmailMoreView(false);
                                    //在线翻译
                                    break;
                                case 2:
                                    //邮件模板
                                    intent = new Intent(context, EmailTemplateActivity.class);
                                    (((CreateEmailActivity) context)).startActivityForResult(intent, EMAIL_TEMPLATE_REQUEST);
                                    break;
                            }
                        } else if (FOCUS_TYPE == ET_BODY) {
                            switch (index) {
                                case 0:
                                    //快捷文本
                                    bundle.putString("selectType", "text");
                                    registerActivityResult.launch(bundle);
                                    break;
                                case 1:
                                    //插入超链接
                                    bundle.putString("selectType", "link");
                                    registerActivityResult.launch(bundle);

                                    break;
                                case 2:
                                    changeEmailTranslationView(true);
                                    changeEmailMoreView(false);
                                    //在线翻译
                                    break;
                                case 3:
                                    //签名
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("title", UtilsKt.id2String(R.string.select_signature));
                                    // The current signature's name is passed so the dialog can
                                    // show it as selected. On a pick, the signature HTML goes into
                                    // the editor and the entity is kept for the next opening and
                                    // for isSelectSignItem.
                                    if (selectSignItem != null) {
                                        bundle2.putString("selectName", selectSignItem.getSignName());
                                    }
                                    new ShowSelectSignatureDialog((CreateEmailActivity) context, bundle2, new ShowSelectSignatureDialog.SelectCurrentListener() {
                                        @Override
                                        public void resultCurrentItem(EmailSignEntity entity) {
                                            richEditor.setEmailSignHtml(entity.getSignContent());
                                            selectSignItem = entity;
                                        }
                                    }).setGravity(Gravity.BOTTOM).show();
                                    break;
                                case 4:
                                    //邮件模板
                                    intent = new Intent(context, EmailTemplateActivity.class);
                                    (((CreateEmailActivity) context)).startActivityForResult(intent, EMAIL_TEMPLATE_REQUEST);
                                    break;
                            }
                        }
                    }
                });
            }
            mMoreView.setVisibility(View.VISIBLE);
        } else {
            mMoreView.setVisibility(View.GONE);
        }
    }

    private void changeEmailTranslationView(boolean show) {
        // Returns early when the state already matches. Otherwise, on first show, the strip is
        // inflated and wired once: the language chip opens the picker dialog and the translate
        // button sends the trimmed input.
        if (isTranslationViewShown() == show) {
            return;
        }
        if (show) {
            if (mTranslationView == null) {
                mTranslationView = (EmailBottomTranslationView) mTranslationViewStub.inflate();
                mTranslationView.dtvTranslation().setText(translationItem.getLanguage());
                mTranslationView.dtvTranslation().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTranslationDialog(mTranslationView.dtvTranslation());
                    }
                });
                mTranslationView.getTvTranslation().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = mTranslationView.getEtinput().getText().toString().trim();
                        // Blank or whitespace-only input sends nothing. Otherwise the text rides
                        // on translationItem in the event, and the result comes back through
                        // setTranslatedText.
                        if (!TextUtils.isEmpty(input)) {
                            translationItem.setMsg(input);
                            mViewModel.sendEvent(new CreateEmailContract.Event.RanslationLanguage(translationItem));
                        }
                    }
                });
                // Clears the strip's bottom margin once on inflate, replacing any left, top or
                // right margins with 0 as setMargin does.
                setMargin(mTranslationView.getLLParent(), 0);
            }
            mTranslationView.setVisibility(View.VISIBLE);
        } else {
            mTranslationView.setVisibility(View.GONE);
        }

    }

    /**
     * 清空其他的
     */
    private void clearOtherAttribute() {
        // Turns off the selection flag of the two list-style items if set, refocusing the editor
        // once for each item cleared.
        for (EmailBottomToolsItem item : richTextToolsAdapter.getData()) {
            if (TextUtils.equals(item.getName(), "无序排列") && item.isSelect()) {
                item.setSelect(false);
                richEditor.focusEditor();
            } else if (TextUtils.equals(item.getName(), "有序排列") && item.isSelect()) {
                item.setSelect(false);
                richEditor.focusEditor();
            }
        }
    }

    private void clearSelect(List<EmailBottomToolsItem> focusEditorList) {
        // Clears the flag of items whose name is one of the eight listed below. Other items, such
        // as indent or image upload, keep their flag. The decoration listener calls this before
        // re-applying editor state.
        for (EmailBottomToolsItem item : focusEditorList) {
            if (TextUtils.equals(item.getName(), "加粗")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "斜体")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "下划线")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "有序排列")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "无序排列")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "文字颜色")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "背景颜色")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "文字大小")) {
                item.setSelect(false);
            }

        }
    }

    private void closeKeyboard() {
        UtilsKt.hideKeyBoard(emailToolsParent);
    }


    private List<EmailBottomToolsItem> generateBgColors() {
        // Built once from the background-colour resource array. Each item is type 2 and carries
        // its colour as the background. Index 2 is preselected, so the array must hold at least
        // three colours or get(2) throws.
        if (mFontBgColorBeans != null && !mFontBgColorBeans.isEmpty()) {
            return mFontBgColorBeans;
        }
        mFontBgColorBeans = new ArrayList<>();
        int[] colors = getContext().getResources().getIntArray(R.array.editor_font_bg_color);
        for (int color : colors) {
            EmailBottomToolsItem bg = new EmailBottomToolsItem("文字背景颜色", color, false);
            bg.setBgColor(color);
            bg.setType(2);
            mFontBgColorBeans.add(bg);
        }
        mFontBgColorBeans.get(2).setSelect(true);
        return mFontBgColorBeans;
    }

    private List<EmailBottomToolsItem> generateColors() {
        if (mFontColorBeans != null && !mFontColorBeans.isEmpty()) {
            return mFontColorBeans;
        }
        mFontColorBeans = new ArrayList<>();
        // Each entry becomes a type 1 item carrying its colour as the text colour. The first entry
        // is preselected, so the resource array must not be empty.
        int[] colors = getContext().getResources().getIntArray(R.array.editor_font_color);
        for (int color : colors) {
            EmailBottomToolsItem bean = new EmailBottomToolsItem("文字颜色", color, false);
            bean.setType(1);
            bean.setTextColor(color);
            mFontColorBeans.add(bean);
        }
        mFontColorBeans.get(0).setSelect(true);
        return mFontColorBeans;
    }

    private List<EmailBottomToolsItem> generateFontSizes() {
        if (mFontSizeBeans != null && !mFontSizeBeans.isEmpty()) {
            return mFontSizeBeans;
        }
        mFontSizeBeans = new ArrayList<>();
        String[] strings = getContext().getResources().getStringArray(R.array.editor_font_size_arr);
        for (int i = 0; i < strings.length; i++) {
            EmailBottomToolsItem bean = new EmailBottomToolsItem(strings[i], 0, false);
            bean.setType(0);
            // Sizes are numbered from 1 in array order, e.g. the third string gets size 3,
            // matching the 1–7 range used by setFontSizeSelect. Size 2 is preselected.
            bean.setFontSize(i + 1);
            mFontSizeBeans.add(bean);
        }
        mFontSizeBeans.get(1).setSelect(true);
        return mFontSizeBeans;
    }

    private Window getBoundWindow() {
        return window;
    }

    private void hideBottomView() {
        vBottomPanel.setVisibility(View.GONE);
    }

    private void initListeners() {
        // Every clickable icon routes to onClick, which branches on the view id.
        ll_parent.setOnClickListener(this);
        iv_email_fj.setOnClickListener(this);
        iv_email_znwl.setOnClickListener(this);
        iv_email_jj.setOnClickListener(this);
        iv_email_hz.setOnClickListener(this);
        iv_email_zz.setOnClickListener(this);
        iv_email_more.setOnClickListener(this);
        iv_email_fwb.setOnClickListener(this);
        iv_email_closed_tools.setOnClickListener(this);

    }

    private void initRichTextAdapter() {
        richTextToolsAdapter = new EmailRichTextToolsAdapter();
        email_tools_recycler_view.setAdapter(richTextToolsAdapter);
        // Items come from the fixed tools list. The click handler switches on each item's name, so
        // every name in that list must match a case below.
        richTextToolsAdapter.setNewInstance(EmailLocalData.INSTANCE.getEmailBottomToolsDate());

        richTextToolsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmailBottomToolsItem item = richTextToolsAdapter.getData().get(position);
                String data = item.getName();
                switch (data) {
                    case "加粗":
                        richEditor.setBold();
                        break;
                    case "斜体":
                        richEditor.setItalic();
                        break;
                    case "下划线":
                        richEditor.setUnderline();
                        break;
                    case "右缩进":
                        richEditor.setIndent();
                        break;
                    case "左缩进":
                        richEditor.setOutdent();
                        break;
                    case "有序排列":
                        richEditor.setNumbers();
                        break;
                    case "无序排列":
                        richEditor.setBullets();
                        break;
                    case "文字颜色":
                        showAuxiliaryView(1, item);
                        break;
                    case "文字背景颜色":
                        showAuxiliaryView(2, item);
                        break;
                    case "上传图片":
                        isNeedRequestPerm();
                        break;
                    default:
                        // A name with no case throws, crashing the click instead of silently
                        // ignoring it.
                        throw new IllegalStateException("Unexpected value: " + data);
                }
                // 选中变化
                item.setSelect(!item.isSelect());
                richTextToolsAdapter.notifyDataSetChanged();
                BuriedPoint.INSTANCE.event("createEmail", "工具栏" + "-" + data);
            }
        });
    }

    private void initView() {
        // Inflates the layout directly into this LinearLayout, so every findViewById below
        // searches that inflated tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_create_new_email_bottom_view, this);
        ll_parent = findViewById(R.id.ll_parent);
        emailToolsParent = findViewById(R.id.email_tools_parent);
        ll_default_tip = findViewById(R.id.ll_default_tip);
        iv_email_fj = findViewById(R.id.iv_email_fj);
        iv_email_znwl = findViewById(R.id.iv_email_znwl);
        iv_email_jj = findViewById(R.id.iv_email_jj);
        iv_email_hz = findViewById(R.id.iv_email_hz);
        iv_email_zz = findViewById(R.id.iv_email_zz);
        iv_email_fwb = findViewById(R.id.iv_email_fwb);
        iv_email_more = findViewById(R.id.iv_email_more);
        ll_email_tools = findViewById(R.id.ll_email_tools);
        iv_email_closed_tools = findViewById(R.id.iv_email_closed_tools);

        email_tools_recycler_view = findViewById(R.id.email_tools_recycler_view);
        email_auxiliary_view = findViewById(R.id.email_auxiliary_view);
        email_auxiliary_view_bg = findViewById(R.id.email_auxiliary_view_bg);
        vBottomPanel = findViewById(R.id.email_BottomPanel);

        mAttachmentViewStub = findViewById(R.id.email_attachment_view_stub);
        mMoreViewStub = findViewById(R.id.email_more_view_stub);
        mTranslationViewStub = findViewById(R.id.email_translation_view_stub);
        // Binding here starts keyboard tracking at construction. A non-Activity context fails
        // immediately, and registerQuickTextActivity later casts the same context to
        // CreateEmailActivity.
        if (context instanceof Activity) {
            this.bindWindow(((Activity) context).getWindow());
        } else {
            throw new IllegalStateException("ChatBottomView必须传入window, 如果不能通过activity获取，就要修改相关逻辑");
        }
        initRichTextAdapter();
        registerQuickTextActivity();

    }

    private boolean isAttachmentViewShown() {
        // INVISIBLE counts as shown. Only GONE, or never having been inflated, counts as hidden.
        // The same rule holds for the other two panels below.
        return mAttachmentView != null && mAttachmentView.getVisibility() != View.GONE;
    }

    private boolean isBottomViewShowing() {
        return vBottomPanel.getVisibility() == View.VISIBLE;
    }

    private boolean isMoreViewShown() {
        return mMoreView != null && mMoreView.getVisibility() != View.GONE;
    }

    /**
     * @param selectView 工具点击选中的
     */
    private void isSelectToolsView(View selectView, boolean selectStatus) {
        // A null view sets all three panel icons to the given state. Otherwise the other two are
        // cleared and only the given one takes the state, e.g. selecting "more" clears the
        // attachment and znwl icons.
        if (selectView == null) {
            iv_email_more.setSelected(selectStatus);
            iv_email_fj.setSelected(selectStatus);
            iv_email_znwl.setSelected(selectStatus);
        } else {
            if (selectView != iv_email_more) {
                iv_email_more.setSelected(false);
            }
            if (selectView != iv_email_fj) {
                iv_email_fj.setSelected(false);
            }
            if (selectView != iv_email_znwl) {
                iv_email_znwl.setSelected(false);
            }
            selectView.setSelected(selectStatus);
        }


    }

    /**
     * 显示底部对其   底部高度
     *
     * @param keyboardHeight
     */
    private void isShowBottomSpaceView(int keyboardHeight) {
        // Keeps the host's spacer view as tall as whatever covers the bottom: the panel's layout
        // height while the panel is visible, otherwise the passed keyboard height. A hidden
        // keyboard with no panel gives 0.
        if (activity != null) {
            View bottomSpacingView = activity.getBottomSpaceView();
            if (bottomSpacingView != null) {
                boolean visible = isBottomViewShowing();
                ViewGroup.LayoutParams layoutParams = bottomSpacingView.getLayoutParams();
                if (visible) {
                    layoutParams.height = this.vBottomPanel.getLayoutParams().height;
                } else {
                    layoutParams.height = keyboardHeight;
                }
                bottomSpacingView.setLayoutParams(layoutParams);
            }
        }
    }

    private boolean isTranslationViewShown() {
        return mTranslationView != null && mTranslationView.getVisibility() != View.GONE;
    }

    private void onPickImageActivityResult(List<LocalMedia> selectList) {

        // A null list means the picker failed, so a toast is shown and nothing uploads. An empty
        // list still goes on to the upload call with no paths.
        if (selectList == null) {
            UtilsKt.toast(UtilsKt.id2String(R.string.error_getting_picture), Toast.LENGTH_SHORT);
            return;
        }
        List<String> photoPaths = new ArrayList<String>();
        for (LocalMedia localMedia : selectList) {
            photoPaths.add(localMedia.getRealPath());
        }

        // Image width in dp is the screen width minus a 32 dp margin, divided by the system
        // density. For example, if getDp(32) yields 96 px on a 1080 px screen at density 3.0, the
        // width is (1080 − 96) / 3 = 328.
        int width = (int) px2dp(StatusBarUtil.getScreenWidth(context) - UtilsKt.getDp(32));
        UpLoadImage.upLoadImageStr(photoPaths, "1", new UpLoadImage.ImageUpCallBack() {
            @Override
            public void onUpLoadPicIndex(int index, int total) {

            }

            @Override
            public void callBackListener(List list) {

                // The upload callback's raw list is read as image URLs, and each one is inserted
                // into the editor in order at the computed width.
                for (String imgUrl : (List<String>) list) {
                    richEditor.insertImage(imgUrl, "dachshund", width);
                }
            }

        });
    }

    private void postDelayed(Runnable runnable) {
        // Each call creates a Handler on the calling thread's looper and runs the task after a
        // fixed 100 ms.
        new Handler().postDelayed(runnable, 100);
    }

    public static float px2dp(int px) {
        // Uses the system display density, not the view's context. For example, 900 px at density
        // 2.5 gives 360.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    private void registerQuickTextActivity() {

        registerActivityResult = ((CreateEmailActivity) context).registerActivityResult(EmailShortcutActivity.class, "EmailShortcutActivity",
                (result -> {
                    // Results without "selectType" are ignored, which covers a screen closed
                    // without a pick. Otherwise selectData must be present, because its quick
                    // content is read even for links.
                    String selectType = result.getString("selectType");
                    if (selectType == null) return;
                    EmailQuickTextLinkBean selectData = (EmailQuickTextLinkBean) result.getSerializable("selectData");
                    String content = selectData.getQuickContent();
                    if (TextUtils.equals("text", selectType)) {
                        //插入快捷文本
                        if (FOCUS_TYPE == ET_THEME) {
                            if (cevTheme != null) {
                                // fromHtml keeps the text but drops tags. Concatenating it with a
                                // String then drops the spans, so "<b>Hi</b>" is appended as plain
                                // "Hi".
                                Spanned htmlStr = Html.fromHtml(content);
                                String selectsub = cevTheme.getEt_input().getText().toString();
                                cevTheme.getEt_input().setText(selectsub + htmlStr);
                            }
                        } else {
                            richEditor.insertHtml(content);
                        }
                    } else if (TextUtils.equals("link", selectType)) {
                        //插入超链接
                        String linkUrl = selectData.getLinkUrl();
                        String linkName = selectData.getLinkName();
                        richEditor.insertLink(linkUrl, linkName);
                    }

                }));
    }

    private void removeHideBottomView() {
        // Nothing to cancel before bindWindow has created the task.
        if (hideBottomTask == null) {
            return;
        }
        this.vBottomPanel.removeCallbacks(hideBottomTask);
    }


    private void setBottomViewHeight(int height) {
        // Compares against the measured height and writes new layout params only when they differ,
        // which avoids a relayout when the height is unchanged.
        if (this.vBottomPanel.getHeight() != height) {
            ViewGroup.LayoutParams layoutParams = this.vBottomPanel.getLayoutParams();
            layoutParams.height = height;
            this.vBottomPanel.setLayoutParams(layoutParams);
        }
    }

    private void setMargin(View view, int bottom) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                params = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            // Only the bottom margin is kept; left, top and right are reset to 0. Params that do
            // not support margins are wrapped in new MarginLayoutParams first.
            params.setMargins(0, 0, 0, bottom);
            view.setLayoutParams(params);
        }
    }

    private void setEmailToolsViewMargin(int bottom) {
        setMargin(emailToolsParent, bottom);
    }

    private void setFontSizeSelect(@IntRange(from = 1, to = 7) int fontSize) {
        // Selects the item whose size number equals fontSize and clears all others. No item is
        // selected if the value matches none.
        for (EmailBottomToolsItem bean : generateFontSizes()) {
            if (bean.getFontSize() == fontSize) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    private void setForeBgColorSelect(@ColorInt int bgColor) {
        for (EmailBottomToolsItem bean : generateColors()) {
            if (bean.getBgColor() == bgColor) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    private void setForeColorSelect(@ColorInt int textColor) {
        // Selects the colour item whose text colour equals the parsed editor colour and clears the
        // rest. The decoration listener calls it so the picker mirrors the text at the cursor.
        for (EmailBottomToolsItem bean : generateColors()) {
            if (bean.getTextColor() == textColor) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    private void showAuxiliaryView(int ty, EmailBottomToolsItem bean) {
        // ty 0 loads font sizes and ty 1 loads text colours into the first panel, and ty 2 loads
        // background colours into the second. Both click listeners are set again on every call,
        // replacing the earlier ones.
        if (ty == 0) {
            // 字体大小
            email_auxiliary_view_bg.setVisibility(GONE);
            email_auxiliary_view.setVisibility(VISIBLE);
            email_auxiliary_view.initData(generateFontSizes(), ty, bean);
        } else if (ty == 1) {
            // 字体颜色
            email_auxiliary_view_bg.setVisibility(GONE);
            email_auxiliary_view.setVisibility(VISIBLE);
            email_auxiliary_view.initData(generateColors(), ty, bean);
        } else if (ty == 2) {

            // 字体背景颜色
            email_auxiliary_view.setVisibility(GONE);
            email_auxiliary_view_bg.setVisibility(VISIBLE);
            email_auxiliary_view_bg.initData(generateBgColors(), ty, bean);
        }
        email_auxiliary_view.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EmailBottomToolsItem> list = email_auxiliary_view.getAdapter().getData();
                EmailBottomToolsItem item = list.get(position);
                // Single selection: every item is cleared and then the tapped one is set, before
                // the matching editor command runs for the item's type.
                for (EmailBottomToolsItem item2 : list) {
                    item2.setSelect(false);
                }
                item.setSelect(true);
                email_auxiliary_view.getAdapter().notifyDataSetChanged();
                if (item.isType() == 1) {
                    //颜色
                    int textColor = item.getTextColor();
                    richEditor.setTextColor(textColor);
                } else if (item.isType() == 2) {
                    //背景颜色
                    int bgColot = item.getBgColor();
                    richEditor.setTextBackgroundColor(bgColot);
                } else if (item.isType() == 0) {
                    //字体大小
                    int fontSize = item.getFontSize();
                    richEditor.setFontSize(fontSize);
                }
            }
        });

        email_auxiliary_view_bg.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EmailBottomToolsItem> list = email_auxiliary_view_bg.getAdapter().getData();
                EmailBottomToolsItem item = list.get(position);
                for (EmailBottomToolsItem item2 : list) {
                    item2.setSelect(false);
                }
                item.setSelect(true);
                email_auxiliary_view_bg.getAdapter().notifyDataSetChanged();
                //背景颜色
                int bgColot = item.getBgColor();
                richEditor.setTextBackgroundColor(bgColot);
            }
        });
    }

    private void showBottomView() {
        vBottomPanel.setVisibility(View.VISIBLE);

        // The panel is never shorter than 230 dp. For example, a recorded 600 px keyboard on a
        // 3.0-density screen becomes 690 px.
        int softKeyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getContext());
        int DEFAULT_BOARD_HEIGHT = UtilsKt.getDp(230);
        if (softKeyboardHeight < DEFAULT_BOARD_HEIGHT) {
            softKeyboardHeight = DEFAULT_BOARD_HEIGHT;
        }

        setBottomViewHeight(softKeyboardHeight);
        //显示静态竖屏和横屏的高度占位布局
        isShowBottomSpaceView(softKeyboardHeight);
    }

    private void showKeyboard() {
        UtilsKt.showKeyBoard(emailToolsParent);
    }

    private void showTranslationDialog(DrawableTextView textView) {
        LanguageTranslationDialog languageTranslationDialog = new LanguageTranslationDialog(context, translationItem);
        languageTranslationDialog.setGravity(Gravity.BOTTOM);
        languageTranslationDialog.show();
        // The selection listener is attached right after show. A pick replaces translationItem,
        // updates the chip text and closes the dialog.
        languageTranslationDialog.setOnClickSelectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatLanguageBean languageBean = (ChatLanguageBean) adapter.getData().get(position);
                EmailBottomView.this.translationItem = languageBean;
                textView.setText(EmailBottomView.this.translationItem.getLanguage());
                languageTranslationDialog.dismiss();

            }
        });
    }
    /**
     * -----------------------------业务对外方法-------------------------------
     */
    public int getFocusType() {
        return FOCUS_TYPE;
    }

    public ImageView getIvEmailHz() {
        return iv_email_hz;
    }

    public ImageView getIvEmailJj() {
        return iv_email_jj;
    }

    public ImageView getIvEmailZz() {
        return iv_email_zz;
    }

    public void isNeedRequestPerm() {
        // Asks for image-read permission before opening the picker with no preselection. Only the
        // granted path is handled, so a denial leaves the editor unchanged.
        XXPermissions.with(context)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PictureSelectorManager.Companion.getInstance().pictureSelect(context, new ArrayList<>(), new PictureSelectorManager.SelectPicCallBack() {
                                    @Override
                                    public void resultPicList(List<LocalMedia> datas) {
                                        onPickImageActivityResult(datas);
                                    }

                                }
                                , PICK_IMAGE_COUNT, true);
                    }
                });
    }

    public EmailSignEntity isSelectSignItem() {
        return selectSignItem;
    }

    @Override
    public void onClick(View v) {
        // "More" and the attachment icon share one pattern. If the other panel's icon is selected,
        // the content swaps inside the open panel. If the panel is showing, the keyboard returns
        // and the panel hides 100 ms later. Otherwise the keyboard closes and the panel opens 100
        // ms later.
        if (v.getId() == R.id.iv_email_more) {
            // 更多
            if (isTranslationViewShown()) {
                changeEmailTranslationView(false);
                changeEmailMoreView(true);
                // Coming from translation, the height is the recorded keyboard height as is,
                // without the 230 dp minimum applied by showBottomView.
                setBottomViewHeight(KeyboardPanelUtil.getKeyboardHeight(getContext()));
            } else {
                if (iv_email_fj.isSelected()) {

                    changeAttachmentView(false);
                    changeEmailMoreView(true);
                    isSelectToolsView(v, true);
                } else {
                    if (isBottomViewShowing()) {
                        showKeyboard();
                        postHideBottomView();
                        isSelectToolsView(v, false);
                    } else {
                        closeKeyboard();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callShowBottomView();
                            }
                        });
                        changeAttachmentView(false);
                        changeEmailMoreView(true);
                        isSelectToolsView(v, true);
                    }
                }
            }
        } else if (v.getId() == R.id.iv_email_fwb) {
            // The rich-text icon and the close icon toggle between the default tip row and the
            // formatting tools row.
            ll_default_tip.setVisibility(GONE);
            ll_email_tools.setVisibility(VISIBLE);
        } else if (v.getId() == R.id.iv_email_closed_tools) {
            ll_default_tip.setVisibility(VISIBLE);
            ll_email_tools.setVisibility(GONE);
        } else if (v.getId() == R.id.iv_email_fj) {
            if (isTranslationViewShown()) {
                changeEmailTranslationView(false);
            }
            if (iv_email_more.isSelected()) {
                //更多是选中状态
                changeEmailMoreView(false);
                changeAttachmentView(true);
                isSelectToolsView(v, true);
            } else {
                if (isBottomViewShowing()) {
                    showKeyboard();
                    postHideBottomView();
                    isSelectToolsView(v, false);
                } else {
                    closeKeyboard();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callShowBottomView();
                        }
                    });
                    changeEmailMoreView(false);
                    changeAttachmentView(true);
                    isSelectToolsView(v, true);
                }
            }
        } else if (v.getId() == R.id.iv_email_znwl) {
            // Opens the same file-library screen as the attachment item, but with "0" and no size
            // extra. The result returns to the host activity under INTELLIGENT_MATERIALS_REQUEST.
            Intent intent = new Intent(context, SelectEmailAllDatabaseFileActivity.class);
            intent.putExtra("isFileLib", "0");
            (((CreateEmailActivity) context)).startActivityForResult(intent, INTELLIGENT_MATERIALS_REQUEST);
        } else if (v.getId() == R.id.iv_email_jj) {
            // The icon's selected state is the flag itself, and the host can read it through the
            // public getters. The toast reports the new state, so a previously selected icon shows
            // the removal message.
            boolean isJJSelected = v.isSelected();
            v.setSelected(!isJJSelected);
            if (isJJSelected) {
                UtilsKt.toast(UtilsKt.id2String(R.string.unflag_urgent_messages), Toast.LENGTH_SHORT);
            } else {
                UtilsKt.toast(UtilsKt.id2String(R.string.mark_urgent_mail), Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.iv_email_hz) {
            boolean isHZSelected = v.isSelected();
            v.setSelected(!isHZSelected);
            if (isHZSelected) {
                UtilsKt.toast(UtilsKt.id2String(R.string.qxxydfdckhz), Toast.LENGTH_SHORT);
            } else {
                UtilsKt.toast(UtilsKt.id2String(R.string.xydfdckhz), Toast.LENGTH_SHORT);
            }

        } else if (v.getId() == R.id.iv_email_zz) {
            boolean isZZSelected = v.isSelected();
            v.setSelected(!isZZSelected);
            if (isZZSelected) {
                UtilsKt.toast(UtilsKt.id2String(R.string.untrack_email), Toast.LENGTH_SHORT);
            } else {
                UtilsKt.toast(UtilsKt.id2String(R.string.need_email_tracking), Toast.LENGTH_SHORT);
            }
        }
    }

    public void postHideBottomView() {
        if (hideBottomTask == null) {
            return;
        }
        // The hide runs 100 ms later on the panel's queue and can still be cancelled by
        // removeHideBottomView.
        vBottomPanel.postDelayed(hideBottomTask, 100L);
    }

    /**
     * 基于不同焦点业务实现
     */
    public void requestFocusType(int type) {
        // The subject shows only the "more" icon, the body shows both the rich-text and "more"
        // icons, and ET_OTHER hides both. Other values update FOCUS_TYPE without touching the
        // icons.
        FOCUS_TYPE = type;
        if (type == ET_THEME) {
            iv_email_fwb.setVisibility(GONE);
            iv_email_more.setVisibility(VISIBLE);
        } else if (type == ET_BODY) {
            iv_email_fwb.setVisibility(VISIBLE);
            iv_email_more.setVisibility(VISIBLE);
        } else if (type == ET_OTHER) {
            iv_email_fwb.setVisibility(GONE);
            iv_email_more.setVisibility(GONE);
        }
        // Refreshes an already inflated "more" grid so its items match the new focus. Before first
        // inflation, the grid is built with the current focus when it is shown.
        if (mMoreView != null) {
            mMoreView.initData(EmailLocalData.INSTANCE.getEmailBottomMoreDate(FOCUS_TYPE));
        }

    }

    public void setSelectSignItem(EmailSignEntity selectSignItem) {
        this.selectSignItem = selectSignItem;
    }

    /**
     * 填充翻译好的内容
     *
     * @param appTranslation
     */
    public void setTranslatedText(String appTranslation) {
        // Ignored unless the translation strip is visible. The result replaces the strip's input
        // text and is then appended to the subject or inserted into the editor, following
        // FOCUS_TYPE like quick text does.
        if (this.isTranslationViewShown()) {
            // Null becomes an empty string, so setText and the append below receive "" instead of
            // null.
            if (TextUtils.isEmpty(appTranslation)) {
                appTranslation = "";
            }
            mTranslationView.getEtinput().setText(appTranslation);
            if (FOCUS_TYPE == ET_THEME) {
                if (cevTheme != null) {
                    String selectsub = cevTheme.getEt_input().getText().toString();
                    cevTheme.getEt_input().setText(selectsub + appTranslation);
                }
            } else {
                richEditor.insertHtml(appTranslation);
            }
        }

    }

    /**
     * 必须通过这个方法设置，否则不会生效
     *
     * @param activity
     */
    public void setViewModel(CreateEmailActivity activity, CreateEmailViewModel viewModel, RichEditor richEditor, CreateEmailPublicView cevTheme, EmailBottomViewCallBack callBack) {
        this.richEditor = richEditor;
        this.cevTheme = cevTheme;
        this.activity = activity;
        this.mViewModel = viewModel;
        this.bottomViewCallBack = callBack;
        // Each time the editor reports formatting at the cursor, the toolbar flags are cleared and
        // re-set from the reported types, so the highlighted tools follow the caret.
        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                List<EmailBottomToolsItem> focusEditorList = richTextToolsAdapter.getData();
                clearSelect(focusEditorList);
                for (EmailBottomToolsItem item : focusEditorList) {
                    // Each item takes only the first branch that matches its name. Each type in
                    // the list can select at most the one item whose name pairs with it.
                    if (types.contains(RichEditor.Type.BOLD) && TextUtils.equals(item.getName(), "加粗")) {
                        item.setSelect(true);
                    } else if (types.contains(RichEditor.Type.ITALIC) && TextUtils.equals(item.getName(), "斜体")) {
                        item.setSelect(true);
                    } else if (types.contains(RichEditor.Type.UNDERLINE) && TextUtils.equals(item.getName(), "下划线")) {
                        item.setSelect(true);
                    } else if (types.contains(RichEditor.Type.ORDEREDLIST) && TextUtils.equals(item.getName(), "有序排列")) {
                        item.setSelect(true);
                    } else if (types.contains(RichEditor.Type.UNORDEREDLIST) && TextUtils.equals(item.getName(), "无序排列")) {
                        item.setSelect(true);
                    } else if (types.contains(RichEditor.Type.FORECOLOR) && TextUtils.equals(item.getName(), "文字颜色")) {
                        item.setSelect(true);
                        RichEditor.Type fontColorStr = types.get(types.indexOf(RichEditor.Type.FORECOLOR));
                        // The list entry equal to FORECOLOR carries the colour string as its
                        // value. Color.parseColor turns e.g. "#FF0000" into 0xFFFF0000 and throws
                        // IllegalArgumentException for text it cannot parse.
                        setForeColorSelect(Color.parseColor(fontColorStr.getValue().toString()));
                        // 修改颜色
                        if (email_auxiliary_view.getType() == 1) {
                            email_auxiliary_view.notifyDataSetChanged(generateColors(), Color.parseColor(fontColorStr.getValue().toString()));
                            List<EmailBottomToolsItem> data = richTextToolsAdapter.getData();

                            for (int i = 0; i < data.size(); i++) {
                                EmailBottomToolsItem item1 = data.get(i);
                                if (TextUtils.equals(item1.getName(), "文字颜色")) {
                                    item1.setTextColor(Color.parseColor(fontColorStr.getValue().toString()));
                                    richTextToolsAdapter.notifyItemChanged(i);
                                }
                            }
                        }

                    }

                }
                // One full refresh after the loop redraws every flag changed above, including
                // items that clearSelect turned off.
                richTextToolsAdapter.notifyDataSetChanged();

            }
        });

    }
}
